/*
 * Holds six scanning settings stored as ints after the NvccfBlock fields: hook flags, find flags,
 * exclude flags, unscanned mode, maxTime and priority. Each int is passed through NSystem.btol
 * when read and when written, and the order is fixed. getSize adds 24 bytes to the parent size.
 * The default constructor starts every setting at zero except findFlags. The file constructor
 * reads a named block, checked against the scanning type.
 */
import java.io.IOException;

import norman.NSystem;
import norman.ndf.BlockNotFoundException;
import norman.ndf.NDFFile;
import norman.ndf.NDFInputStream;
import norman.ndf.NDFOutputStream;

public class ScanningBlock extends NvccfBlock {
	public int	hookFlags;
	public int	findFlags;
	public int	excludeFlags;
	public int	unscannedMode;
	public int	maxTime;
	public int	priority;
   
	/**
	 * Bits for excludeFlags; for example, EXCLUDE_REMOTE|EXCLUDE_LIST gives 5.
	 */
	public final static int EXCLUDE_REMOTE	= 1;
	public final static int EXCLUDE_XFILES	= 2;
	public final static int EXCLUDE_LIST	= 4;
	
	/**
	 * Bits for hookFlags; for example, HOOK_OPEN_FOR_READ|HOOK_RENAME gives 5.
	 */
	public final static int HOOK_OPEN_FOR_READ	= 1;
	public final static int HOOK_CLOSE_AFTER_WRITE	= 2;
	public final static int HOOK_RENAME       	= 4;
	public final static int HOOK_OPEN_FOR_READ_WRITE= 8;
	
	/**
	 * These have the same names and values as the constants in QtnBlock.
	 */
	public final static int QUARANTINE_BACKUP		= 1;
	public final static int QUARANTINE_MOVE_INFECTED		= 2;
	public final static int QUARANTINE_COPY_INTERESTING	= 4;
	public final static int QUARANTINE_MOVE_ATTACHMENTS	= 8;
	
  	public ScanningBlock () {
      	// getSize is always the parent size plus 24, so it does not depend on the fields set
      	// below.
      	size = getSize();
      	type = NOBJTYPE_NVCCF_SCANNING;
      	name = "Scanning";
      	hookFlags = 0;
      	// findFlags is the only setting that starts non-zero.
      	findFlags = 0x10500;
      	excludeFlags = 0;
      	unscannedMode = 0;
      	maxTime = 0;
      	priority = 0;
   	}
   	
   	public ScanningBlock (NDFFile myFile, String myBlock) throws 
			BlockNotFoundException, ClassNotFoundException,IOException {
    		// Unlike StartBlock, the block name is passed in by the caller.
    		super (myFile,myBlock,NOBJTYPE_NVCCF_SCANNING);
	}
	
	public short getSize () {
		// 24 bytes are six 4-byte ints.
		return (short) (super.getSize() + 24);
	}
	
   	public void readExternal (NDFInputStream in) throws IOException, ClassNotFoundException {
      	// Fields are read in this fixed order; writeExternal must match it, or every later field
      	// shifts by four bytes.
      	super.readExternal (in);
      	hookFlags    = NSystem.btol(in.readInt() );
      	findFlags    = NSystem.btol(in.readInt() );
      	excludeFlags = NSystem.btol(in.readInt() );
      	unscannedMode= NSystem.btol(in.readInt() );
      	maxTime      = NSystem.btol(in.readInt() );
      	priority     = NSystem.btol(in.readInt() );
   	}
   	
 	public void writeExternal (NDFOutputStream out) throws IOException {
    		super.writeExternal(out);
      	out.writeInt (NSystem.btol (hookFlags ));
      	out.writeInt (NSystem.btol (findFlags ));
      	out.writeInt (NSystem.btol (excludeFlags ));
      	out.writeInt (NSystem.btol (unscannedMode ));
      	out.writeInt (NSystem.btol (maxTime ));
      	out.writeInt (NSystem.btol (priority ));
   	}
   	
 	public String toString () {
      	return "ScanningBlock:\n  size         = "+size+
	 		"\n  type         = "+type+"\n  access       = "+access+
	 		"\n  validFlags   = "+validFlags+"\n  hookFlags    = "+hookFlags+
	 		"\n  findFlags    = "+findFlags+"\n  excludeFlags = "+excludeFlags+
	 		"\n  unscannedMode= "+unscannedMode+"\n  maxTime      = "+maxTime+
	 		"\n  priority     = "+priority;
  	}
}
