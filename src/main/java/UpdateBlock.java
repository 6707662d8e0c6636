/*
 * Holds five int settings (mode, time2, time3, slack3 and time4) stored after the NvccfBlock
 * fields. getSize adds 20 bytes to the parent size. The default constructor sets the type and name
 * and leaves mode at the int default of 0.
 */
import java.io.IOException;

import norman.NSystem;
import norman.ndf.NDFInputStream;
import norman.ndf.NDFOutputStream;

public class UpdateBlock extends NvccfBlock {
	public int	mode;
	public int	time2;
	public int	time3;
	public int	slack3;
	public int	time4;
   	
	public UpdateBlock () {
		super ();
		// getSize is fixed at the parent size plus 20, so it does not depend on field values.
		size = getSize();
		type = NOBJTYPE_NVCCF_UPDATE; 
		name = "Update";
		time2=0;
		time3=0;
		slack3=0;
		time4=0;
	}
   	
   	public short getSize () {
		// 20 bytes are five 4-byte ints.
		return (short) (super.getSize() + 20);
	}
   
  	public void readExternal (NDFInputStream in) throws IOException, ClassNotFoundException {
      	// The read order must match writeExternal: mode, time2, time3, slack3, time4.
      	super.readExternal (in);
      	mode	= NSystem.btol(in.readInt());
      	time2	= NSystem.btol(in.readInt() );
      	time3	= NSystem.btol(in.readInt() );
      	slack3	= NSystem.btol(in.readInt() );
      	time4	= NSystem.btol(in.readInt() );
   	}
   	
  	public void writeExternal (NDFOutputStream out) throws IOException {
      	super.writeExternal (out);
      	out.writeInt (NSystem.btol (mode));
      	out.writeInt (NSystem.btol (time2));
      	out.writeInt (NSystem.btol (time3));
      	out.writeInt (NSystem.btol (slack3));
      	out.writeInt (NSystem.btol (time4));
   	}
   	
  	public String toString () {
     	return "UpdateBlock:"+
	 		"\n  size         = "+size+
	 		"\n  objType      = "+type+
	 		"\n  access       = "+access+
	 		"\n  validFlags   = "+validFlags+
	 		"\n  time2        = "+time2+
	 		"\n  time3        = "+time3+
	 		"\n  slack3       = "+slack3+
	 		"\n  time4        = "+time4;
   	}
}
