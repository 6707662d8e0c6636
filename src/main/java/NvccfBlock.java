/*
 * Base class for configuration blocks that adds two ints, access and validFlags, right after the
 * NDFBlock fields. Subclasses call these read and write methods first and add their own bytes to
 * getSize. The file constructor sets the expected name and type, then fills the block with
 * readFromFile.
 */
import java.io.IOException;

import norman.NSystem;
import norman.ndf.BlockNotFoundException;
import norman.ndf.NDFBlock;
import norman.ndf.NDFFile;
import norman.ndf.NDFInputStream;
import norman.ndf.NDFOutputStream;

/**
 * Super class for all individual configuration file blocks
 * handles access flags
 */

public class NvccfBlock extends NDFBlock {
	/**
	 * Access levels meant for the access field; the default access of 0 matches none of them.
	 */
	public final static int	ACCESS_READWRITE	= 0x1000;
	public final static int ACCESS_READONLY		= 0x2000;
	public final static int ACCESS_NONE		= 0x3000;
	
	public int			access;
	public int			validFlags;
   
   	public NvccfBlock () {
		super ();
		// getSize dispatches to a subclass override, so a subclass's size already covers its own
		// fixed fields here.
		size = getSize();
		access=0;
		validFlags=0;		//default: no specific access flags
   	}
   
  	public NvccfBlock (NDFFile file, String name, short type) throws 
			BlockNotFoundException, ClassNotFoundException,IOException {
		super (name, type);
		readFromFile (file);
   	}
   	
	public short getSize () {
		// 8 bytes are access plus validFlags.
		return (short) (super.getSize()+8);
	}
   	
   	public void readExternal (NDFInputStream in) throws IOException, ClassNotFoundException {
      	super.readExternal (in);
      	access		= NSystem.btol(in.readInt());
      	validFlags	= NSystem.btol(in.readInt());
   	}
   	
  	public void writeExternal (NDFOutputStream out) throws IOException {
      	super.writeExternal (out);
      	out.writeInt (NSystem.btol(access ));
      	out.writeInt (NSystem.btol(validFlags ));
   	}   	
}
