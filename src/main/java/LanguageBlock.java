import java.io.IOException;

import norman.NSystem;
import norman.ndf.BlockNotFoundException;
import norman.ndf.NDFBlock;
import norman.ndf.NDFFile;
import norman.ndf.NDFInputStream;
import norman.ndf.NDFOutputStream;

/**
 * Block containing available language IDs and descriptions.
 */
public class LanguageBlock extends NDFBlock {
	public int		items				;   // number of languages
	public LangEntry[]	list				;
   	
	public LanguageBlock () {
		type = NOBJTYPE_NUPD_LANGLIST;
		items=0;
	}
   
   	/**
    	 * Constructor; read block from a file.
    	 * @param	myFile - NDF file to read from
    	 */
   	public LanguageBlock (NDFFile myFile) throws BlockNotFoundException,
	   	ClassNotFoundException, IOException {
      	super ("Languages",NOBJTYPE_NUPD_LANGLIST);
      	readFromFile (myFile);
		// Type 0 is accepted as well as the language list type; any other type is rejected.
		if (type != NOBJTYPE_NUPD_LANGLIST &&
	    		type != 0)
	 	throw new BlockNotFoundException ();
   	}
   	
	/**
	 * Get size of the block.
	 * @return	size of block on disk in bytes.
	 */
	public short getSize () {
		// The count is taken from the array when one exists, so the size matches what
		// writeExternal writes.
		if (list != null ) items = list.length;
		// Each language entry takes 36 bytes after a 4-byte count; two entries add 4+72=76 bytes
		// to the base size.
		return (short) (super.getSize()+4+items*36);
	}

	public String getName (int index) {
		return list[index].name;
	}

	public String getCode (int index) {
		return list[index].code;
	}

   	public void readExternal (NDFInputStream in) throws IOException, 
      		ClassNotFoundException {
     		// read header
		super.readExternal (in);
	 	// Every int in the block passes through NSystem.btol on both read and write.
	 	items = NSystem.btol(in.readInt());
     		// size counts bytes consumed: 4 for the count, then 36 per entry.
     		size += 4;

      	// read language entries
      	list = new LangEntry[items];
      	for (int currentItem=0; currentItem<items; currentItem++) {
	 		list[currentItem] = new LangEntry();
	 		list[currentItem].readExternal (in);
            	size += 36;
      	}
   	}
   	
   	public void writeExternal (NDFOutputStream out) throws IOException {
      	// The array length, not the stored count, decides how many entries are written.
      	items = list.length;
   		// write header
    		super.writeExternal (out);
    		out.writeInt (NSystem.btol(items));
      	// write language entries
      	for (int currentItem=0; currentItem<items; currentItem++) 
	 		list[currentItem].writeExternal (out);
   	}
   	
 	public String toString () {
      	return "LanguageBlock:\n  size            = "+size+"\n  objType         "+
	 		"= "+type+"\n  items           = "+items;
  	}
}
