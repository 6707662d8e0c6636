// Stand-in for the maker's norman.ndf.NDFFile: an NDF file of named blocks.
// A file is a short signature, the version, then each block as its name (32 bytes, NUL-padded),
// its length and its bytes; numbers little-endian. Block order is kept; writing a block rewrites the file.
package norman.ndf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import norman.NSystem;
import norman.StringTooLongException;

public class NDFFile {
	final static short SIGNATURE = 0x464E;

	String	fileName;
	int	version;

	/** Touches nothing yet; version 0 takes the version from the file. */
	public NDFFile (int version, String fileName) {
		this.version = version;
		this.fileName = fileName;
	}

	/** Writes a new NDF file that holds no block; false when it can't be written. */
	public boolean createFile (int version) {
		this.version = version;
		try {
			write (new LinkedHashMap ());
			return true;
		}
		catch (IOException e) {
			return false;
		}
	}

	/** The block's bytes, or null when the file has none of that name. */
	byte[] readBlock (String name) throws IOException {
		return (byte[]) read ().get (name);
	}

	/** Stores the block's bytes under its name, replacing a block of that name. */
	void writeBlock (String name, byte data[]) throws IOException {
		LinkedHashMap blocks = read ();
		blocks.put (name, data);
		write (blocks);
	}

	LinkedHashMap read () throws IOException {
		LinkedHashMap blocks = new LinkedHashMap ();
		NDFInputStream in = new NDFInputStream (new ByteArrayInputStream (Files.readAllBytes (Paths.get (fileName))));

		if (in.available () < 2 || NSystem.btol (in.readShort ()) != SIGNATURE)
			throw new IOException (fileName + " is not an NDF file");
		int fileVersion = NSystem.btol (in.readInt ());
		if (version == 0) version = fileVersion;
		while (in.available () > 0) {
			String name = in.readString (32);
			byte data[] = new byte[NSystem.btol (in.readInt ())];
			in.readFully (data);
			blocks.put (name, data);
		}
		return blocks;
	}

	void write (LinkedHashMap blocks) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream ();
		NDFOutputStream out = new NDFOutputStream (bytes);

		out.writeShort (NSystem.btol (SIGNATURE));
		out.writeInt (NSystem.btol (version));
		for (Iterator i = blocks.entrySet ().iterator (); i.hasNext ();) {
			Map.Entry block = (Map.Entry) i.next ();
			byte data[] = (byte[]) block.getValue ();
			try {
				out.writeString ((String) block.getKey (), 32);
			}
			catch (StringTooLongException e) {
				throw new IOException ("Block name too long: " + block.getKey ());
			}
			out.writeInt (NSystem.btol (data.length));
			out.write (data);
		}
		FileOutputStream file = new FileOutputStream (fileName);
		try {
			bytes.writeTo (file);
		}
		finally {
			file.close ();
		}
	}
}
