/*
 * Holds a variable-length list of CompEntry components after the NvccfBlock fields: an int count
 * followed by 112 bytes per entry. getSize and writeExternal both derive the size from items, so
 * items must match the number of entries in components. readExternal allocates the array from the
 * count it reads.
 */
import java.io.IOException;

import norman.NSystem;
import norman.ndf.BlockNotFoundException;
import norman.ndf.NDFFile;
import norman.ndf.NDFInputStream;
import norman.ndf.NDFOutputStream;

public class StartBlock extends NvccfBlock {
	public long		items;
	public CompEntry[]	components;   
   
	public StartBlock () {
		super ();
		// size already holds getSize with items 0 from the parent constructor; 126 more is added
		// here.
		size+=126;
		name = "Start"; 
		type = NOBJTYPE_NVCCF_START; 
		items = 0;
		components= null;
	}
   
  	public StartBlock (NDFFile myFile) throws BlockNotFoundException, ClassNotFoundException, IOException {
		super (myFile, "Start" ,NOBJTYPE_NVCCF_START);
	}
   
	public short getSize () {
		// For example, 3 items gives parent size + 4 + 336; items is a long, so the sum is
		// narrowed to short.
		return (short) (super.getSize()+4+items*112);
	}
   	
   	public void readExternal (NDFInputStream in) throws IOException, ClassNotFoundException {
      	super.readExternal (in);
      	items = NSystem.btol(in.readInt());
      	// The array length comes from the count just read.
      	components = new CompEntry[(int)items];
      	for (int i=0; i<items; i++) {
	 		components[i] = new CompEntry();
	 		components[i].readExternal(in);
      	}
   	}
   	
 	public void writeExternal (NDFOutputStream out) throws IOException {
    		// size is set before the parent fields are written; 2 items gives 14 + 224 = 238.
    		size = (short) (14+items*112);
    		super.writeExternal(out);
      	out.writeInt (NSystem.btol ((int) items));
      	// Writes items entries, so components must hold at least that many.
      	for (int i=0; i<items; i++) components[i].writeExternal(out);
   	}
   	
  	public String toString () {
     	return "StartBlock:\n  size            = "+size+"\n  type            = "+type+
	 		"\n  access          = "+access+"\n  validFlags      = "+validFlags+
	 		"\n  items           = "+items;
  	}
 	
}
