/*
 * Holds two integer flag sets for a cleaning block, stored as 8 bytes after the NvccfBlock header.
 * Objects are either built empty or loaded from an NDFFile by block name, "Cleaning" unless
 * another name is given. readExternal and writeExternal handle the header through the parent and
 * then move the two integers in the same order.
 */
import java.io.IOException;

import norman.NSystem;
import norman.ndf.BlockNotFoundException;
import norman.ndf.NDFBlock;
import norman.ndf.NDFFile;
import norman.ndf.NDFInputStream;
import norman.ndf.NDFOutputStream;

public class CleaningBlock extends NvccfBlock {
    // Fields
    public int cleanFlags;
    public int dontCleanFlags;

    // Functions
    public CleaningBlock() {
        size = getSize();
        type = NDFBlock.NOBJTYPE_NVCCF_CLEANING;
        name = "Cleaning";

        cleanFlags = 0;
        dontCleanFlags = 0;
    }

    public CleaningBlock(NDFFile f) throws BlockNotFoundException, ClassNotFoundException, IOException {
      super(f, "Cleaning", NDFBlock.NOBJTYPE_NVCCF_CLEANING);
    }

    /**
     * Loads a cleaning-type block that is stored under a name other than "Cleaning".
     */
    public CleaningBlock(NDFFile f, String name) throws BlockNotFoundException, ClassNotFoundException, IOException {
      super(f, name, NDFBlock.NOBJTYPE_NVCCF_CLEANING);
    }

    public short getSize() {
        // 8 = two 4-byte ints.
        return (short)(super.getSize() + 8);
    }

    public void readExternal(NDFInputStream stream) throws IOException, ClassNotFoundException {
        super.readExternal(stream);

        cleanFlags = NSystem.btol(stream.readInt());
        // dontCleanFlags always comes second on disk, and writeExternal keeps that order so the
        // pair round-trips.
        dontCleanFlags = NSystem.btol(stream.readInt());
    }

    public void writeExternal(NDFOutputStream stream) throws IOException {
        super.writeExternal(stream);

        stream.writeInt(NSystem.btol(cleanFlags));
        stream.writeInt(NSystem.btol(dontCleanFlags));
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("CleaningBlock:\n");

        sb.append("  size         = "); sb.append(size);
        sb.append("\n  objType      = "); sb.append(type);
        sb.append("\n  access       = "); sb.append(access);
        sb.append("\n  validFlags   = "); sb.append(validFlags);

        sb.append("\n  cleanFlags   = "); sb.append(cleanFlags);
        sb.append("\n  dontCleanFlags = "); sb.append(dontCleanFlags);

        return sb.toString();
    }
}
