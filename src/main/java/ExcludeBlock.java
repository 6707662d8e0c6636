/*
 * Stores pairs of exclusion masks and comments as two '|'-separated, zero-terminated text lists.
 * On disk, after the parent header, come a 4-byte mask-list offset, a 4-byte comment-list offset
 * and a data area holding both lists. readExternal takes the area's length from size, cuts each
 * list out by its offset and splits it. writeExternal always places the masks at offset 0 with the
 * comments right after them. masks and comments are parallel arrays that share one index.
 */
import java.io.IOException;
import java.util.StringTokenizer;

import norman.NSystem;
import norman.ndf.BlockNotFoundException;
import norman.ndf.NDFBlock;
import norman.ndf.NDFFile;
import norman.ndf.NDFInputStream;
import norman.ndf.NDFOutputStream;

public class ExcludeBlock extends NvccfBlock {
  // Fields
  public String[] masks;
  public String[] comments;

  // Functions
  public ExcludeBlock() {
    size = getSize();
    type = NDFBlock.NOBJTYPE_NVCCF_EXCLUDE;

    masks = null;
    comments = null;

        name = "Exclude";
  }

  public ExcludeBlock(NDFFile f) throws BlockNotFoundException, ClassNotFoundException, IOException {
    super(f, "Exclude", NDFBlock.NOBJTYPE_NVCCF_EXCLUDE);
  }

  public short getSize() {
    short s = (short)(super.getSize() + 8);
    // With either array null, only the 8 offset bytes count. Otherwise each pair adds both lengths
    // plus 2, one '|' or terminator byte per string; for example, "*.tmp" with "temp" adds 5 + 4 +
    // 2 = 11.
    if ((masks == null) || (comments == null))
      return s;
    
    for (int i = 0; i < masks.length; i++)
    {
    s += masks[i].length() + comments[i].length() + 2;
    }
    return s;
  }

  public void readExternal(NDFInputStream stream) throws IOException, ClassNotFoundException {
    super.readExternal(stream);

    // size minus 20 is taken as the length of the list data that follows the two offsets; for
    // example, a size of 51 gives a 31-byte area.
    int len = size - 20;
    if (len < 0)
      throw new IOException("Invalid block size: " + size);
    byte[] buf = new byte[len];

    int maskOffset = NSystem.btol(stream.readInt());
    int commentOffset =  NSystem.btol(stream.readInt());


    if (len > 0)
    {
	    stream.readFully(buf, 0, len);

	    // The two offsets must differ and both must point inside the data area.
	    if (maskOffset < 0 || commentOffset < 0 || maskOffset == commentOffset || maskOffset >= len || commentOffset >= len)
	      throw new IOException("Invalid list offsets");
  
	    String commentList;
	    String maskList;
      
	    // Each list is null-terminated; whichever comes last runs to the end of the buffer
	    if (maskOffset < commentOffset)
	    {
	      // Each length stops one byte short to leave out the zero terminator; for example, masks
	      // at 0 and comments at 6 give a 5-character mask list.
	      maskList = new String(buf, maskOffset, commentOffset - maskOffset -1); 
	      commentList = new String(buf, commentOffset , len - commentOffset -1); 
	    }
	    else
	    {
	      maskList = new String(buf, maskOffset, len - maskOffset -1); 
	      // Here the comments come first and end just before the mask list's start.
	      commentList = new String(buf, commentOffset , maskOffset - commentOffset -1); 
	    }
      
      StringTokenizer maskTokens = new StringTokenizer(maskList, "|");
      StringTokenizer commentTokens = new StringTokenizer(commentList, "|");
  
      // The mask count sets both array sizes. StringTokenizer skips empty tokens, so "a||b" gives
      // two masks. Arrays are built only when at least one mask is present.
      int i = maskTokens.countTokens();
      if (i > 0)
      {
        masks = new String[i];
        comments = new String[i];

        int k = 0;
        
        while(maskTokens.hasMoreTokens()) 
        {
          masks[k] = maskTokens.nextToken();
          
          if (commentTokens.hasMoreTokens())
            comments[k] = commentTokens.nextToken();
          else
            comments[k] = "No description";
          
          k++;
        }
      }
	}
  }

  public void writeExternal(NDFOutputStream stream) throws IOException {
    super.writeExternal(stream);

    String buf = "";

    for (int i = 0; masks != null && i < masks.length; i++)
    {
      buf += masks[i];
      if (i < masks.length-1)
        buf += "|";
    }
    // Masks always start at offset 0, and the comments start after the mask text and its
    // terminator; for example, "a|b" puts the comments at offset 4.
    stream.writeInt(NSystem.btol(0));
    stream.writeInt(NSystem.btol(buf.length()+1));
    // getBytes uses the platform default charset, as the String constructors in readExternal do.
    stream.write(buf.getBytes());
    stream.writeByte(0x00);


    buf = "";
    for (int i = 0; comments != null && i < comments.length; i++)
    {
      buf += comments[i];
      if (i < comments.length-1)
        buf += "|";
    }
    stream.write(buf.getBytes());
    stream.writeByte(0x00);
  }
}
