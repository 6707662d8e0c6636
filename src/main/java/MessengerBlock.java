/*
 * Holds a plugin-enabled flag and two message-type filter masks, stored after the NvccfBlock
 * fields as three ints. Each int is passed through NSystem.btol both when read and when written.
 * The default constructor builds a new block with the plugin enabled and the same filter in both
 * slots. The file constructor fills the block from a named block in an NDF file instead.
 */
import java.io.IOException;

import norman.NSystem;
import norman.ndf.BlockNotFoundException;
import norman.ndf.NDFFile;
import norman.ndf.NDFInputStream;
import norman.ndf.NDFOutputStream;

public class MessengerBlock extends NvccfBlock {
   	public int	flags;
   	public int	msgFilter[];   
   	
   	/**
   	 * PLUGINENABLED is meant for flags, while the message-type bits below go into the msgFilter
   	 * entries, which is why PLUGINENABLED and INFO can share a value.
   	 */
   	public final static int PLUGINENABLED	= 0x0001; 
   	public final static int INFO		= 0x0001;
   	public final static int WARNING	= 0x0002;
   	public final static int ERROR		= 0x0004;
   	public final static int ALARM		= 0x0008;
   	public final static int FILE		= 0x0010;
   	public final static int DATA		= 0x0020;
   	public final static int POLL		= 0x0040;
   	public final static int SYSTEM		= 0x0080;
   
   	public MessengerBlock () {
      	// getSize is always the parent size plus 12, so it can be taken before any field is set.
      	size = getSize();
      	name = "Messenger";
      	type = NOBJTYPE_NVCCF_MESSENGER;
      	flags=PLUGINENABLED;
      	msgFilter = new int[2];
      	// Default mask INFO|WARNING|ERROR|ALARM|SYSTEM is 0x01+0x02+0x04+0x08+0x80 = 0x8F; FILE,
      	// DATA and POLL stay off.
      	msgFilter[0] = INFO|WARNING|ERROR |ALARM |SYSTEM;
      	msgFilter[1] = INFO|WARNING|ERROR |ALARM |SYSTEM;
   	}
   	
   	/**
	 * Constructor; read block from a file.
    * @param	myFile - NDF file to read from
    */
	public MessengerBlock (NDFFile myFile, String myBlock) throws 
			BlockNotFoundException, ClassNotFoundException, IOException {
      	// Reads the named block through NvccfBlock's file constructor, checking it against the
      	// messenger type.
      	super (myFile, myBlock, NOBJTYPE_NVCCF_MESSENGER);
	}
   	
   	public short getSize () {
		// 12 bytes are three 4-byte ints: flags, msgFilter[0] and msgFilter[1].
		return (short) (super.getSize() + 12);
	}
   	
   	public void readExternal (NDFInputStream in) throws IOException, ClassNotFoundException {
      	super.readExternal (in);
      	flags = NSystem.btol(in.readInt());
      	// A fresh two-slot array is allocated, so a block read from a file always has exactly two
      	// filters.
      	msgFilter = new int[2];
      	msgFilter[0] = NSystem.btol(in.readInt());
      	msgFilter[1] = NSystem.btol(in.readInt());
   	}
   	
   	public void writeExternal (NDFOutputStream out) throws IOException {
      	// Write order must match readExternal: parent fields, then flags, then filter 0, then
      	// filter 1.
      	super.writeExternal (out);
    		out.writeInt (NSystem.btol (flags));
    		out.writeInt (NSystem.btol (msgFilter[0]));
    		out.writeInt (NSystem.btol (msgFilter[1]));
   	}
   	
  	public String toString () {
  		String str;
      	str = super.toString ();
      	str += "\n  flags      = "+flags+"\n  msgFilter  = "+msgFilter;
      	return str;
   	}
}
