// Stand-in for the maker's norman.ndf.NDFBlock: a named block of an NDF file, with its size and type header.
package norman.ndf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import norman.NSystem;

public class NDFBlock {
	public final static short NOBJTYPE_NVCCF_SCANNING	= 0x0101;
	public final static short NOBJTYPE_NVCCF_EXCLUDE	= 0x0102;
	public final static short NOBJTYPE_NVCCF_CLEANING	= 0x0103;
	public final static short NOBJTYPE_NVCCF_QUARANTINE	= 0x0104;
	public final static short NOBJTYPE_NVCCF_MESSENGER	= 0x0105;
	public final static short NOBJTYPE_NVCCF_INTERNET	= 0x0106;
	public final static short NOBJTYPE_NVCCF_AUTHENTICATION	= 0x0107;
	public final static short NOBJTYPE_NVCCF_UPDATE		= 0x0108;
	public final static short NOBJTYPE_NVCCF_INSTALL	= 0x0109;
	public final static short NOBJTYPE_NVCCF_START		= 0x010A;
	public final static short NOBJTYPE_NUPD_COMPLIST	= 0x0201;
	public final static short NOBJTYPE_NUPD_LANGLIST	= 0x0202;

	public short	size;
	public short	type;
	public String	name;

	public NDFBlock () {
	}

	public NDFBlock (String name, short type) {
		this.name = name;
		this.type = type;
	}

	/** The header: size and type. */
	public short getSize () {
		return 4;
	}

	public void readExternal (NDFInputStream in) throws IOException, ClassNotFoundException {
		size = NSystem.btol (in.readShort ());
		type = NSystem.btol (in.readShort ());
	}

	public void writeExternal (NDFOutputStream out) throws IOException {
		out.writeShort (NSystem.btol (size));
		out.writeShort (NSystem.btol (type));
	}

	public void readFromFile (NDFFile file) throws BlockNotFoundException, ClassNotFoundException, IOException {
		byte data[] = file.readBlock (name);

		if (data == null) throw new BlockNotFoundException (name);
		readExternal (new NDFInputStream (new ByteArrayInputStream (data)));
	}

	public void writeToFile (NDFFile file) throws IOException {
		ByteArrayOutputStream data = new ByteArrayOutputStream ();

		size = getSize ();
		writeExternal (new NDFOutputStream (data));
		file.writeBlock (name, data.toByteArray ());
	}
}
