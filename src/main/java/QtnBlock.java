/*
 * Holds a quarantine location path, a set of quarantine flags and three int limits. They are
 * stored after the NvccfBlock fields as a fixed 256-byte, zero-padded string followed by four
 * ints, which is why getSize adds 272 bytes. readExternal strips the trailing zero padding to
 * rebuild the string. writeExternal trims the string and pads it back to 256 bytes.
 */
import java.io.IOException;

import norman.NSystem;
import norman.ndf.NDFInputStream;
import norman.ndf.NDFOutputStream;

/**
 * This class implements the quarantine file function for Nvccf
 */
public class QtnBlock extends NvccfBlock {
	public String	location;
	public int	flags;
	public int	minTime;
	public int	maxTime;
	public int	maxSpace;
   
	/**
	 * Bits for flags that can be combined; for example, QUARANTINE_BACKUP|QUARANTINE_MOVE_INFECTED
	 * gives 3.
	 */
	public final static int QUARANTINE_BACKUP		= 1;
	public final static int QUARANTINE_MOVE_INFECTED	= 2;
	public final static int QUARANTINE_COPY_INTERESTING	= 4;
	public final static int QUARANTINE_MOVE_ATTACHMENTS	= 8;
   
	public QtnBlock () {
		super ();
		size = getSize(); 
		type = NOBJTYPE_NVCCF_QUARANTINE; 
		name = "Quarantine";
		location = "";
		flags=0;
		minTime=0;
		maxTime=0;
		maxSpace=0; 
	}
   
  	public short getSize () {
		// 256 bytes for the location field plus 16 for the four ints.
		return (short) (super.getSize() + 256 + 16);
	}
   	
   	public void readExternal (NDFInputStream in) throws IOException, ClassNotFoundException {
      	int len;
      	// The buffer is exactly the size of the on-disk location field.
      	byte buffer[] = new byte [256];
      	
      	super.readExternal (in);
      	in.readFully (buffer,0,256);
      	// strip trailing zero padding
      	for (len=256; len>0 && buffer[len-1]==0; len--);
      	// len counts back over the trailing zero bytes; 4 path bytes followed by 252 zeros gives
      	// len 4.
      	location = new String (buffer,0,len);
      	location.trim();
      	flags 	= NSystem.btol(in.readInt() );
      	minTime	= NSystem.btol(in.readInt() );
      	maxTime	= NSystem.btol(in.readInt() );
      	maxSpace= NSystem.btol(in.readInt() );
   	}
   	
  	public void writeExternal (NDFOutputStream out) throws IOException {
      	int len = 256;
      	super.writeExternal (out);
      	// The string is trimmed before its length is taken, so the padding is computed from what
      	// is actually written.
      	location = location.trim();
      	out.writeBytes (location);
      	// The padding is 256 minus the string length; a 10-character location gets 246 bytes. The
      	// len>0 check skips padding when the string fills the field.
      	len -= location.length();
      	if (len>0) {
	 		// A new byte array is all zeros, which is the padding readExternal strips.
	 		byte buffer[] = new byte[len];
	 		out.write (buffer);
      	}
      	// These four ints must follow the same order as in readExternal.
      	out.writeInt (NSystem.btol (flags));
      	out.writeInt (NSystem.btol (minTime));
      	out.writeInt (NSystem.btol (maxTime));
      	out.writeInt (NSystem.btol (maxSpace));
   	}
   	
 	public String toString () {
      	return "QtnBlock:"+
	 		"\n  size         = "+size+
	 		"\n  objType      = "+type+
	 		"\n  access       = "+access+
	 		"\n  validFlags   = "+validFlags+
	 		"\n  Location     = "+location+
	 		"\n  flags        = "+flags+
	 		"\n  minTime      = "+minTime+
	 		"\n  maxTime      = "+maxTime+
	 		"\n  maxSpace     = "+maxSpace;
  	}
}
