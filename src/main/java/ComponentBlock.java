/*
 * Reads and writes a component list block. After the NDFBlock header come a 4-byte flags word, a
 * 4-byte item count and that many 112-byte CompEntry records. The file constructor loads the block
 * named "Components" through readFromFile and then resets the type. readExternal grows size by 8
 * and then by 112 per entry, matching what getSize adds. writeExternal writes exactly items
 * entries from list, so items and list must agree before writing.
 */
import java.io.IOException;
import java.util.ArrayList;

import norman.NSystem;
import norman.ndf.BlockNotFoundException;
import norman.ndf.NDFBlock;
import norman.ndf.NDFFile;
import norman.ndf.NDFInputStream;
import norman.ndf.NDFOutputStream;

public class ComponentBlock extends NDFBlock {
    // Masks
    public static final int NUPDFLAG_CRASHED		= 0x00000001;
    public static final int NUPDFLAG_DIRTY			= 0x00000002;
    public static final int NUPDFLAG_PAGE1			= 0x00000001;
    public static final int NUPDFLAG_PAGE2			= 0x00000002;
    public static final int NUPDFLAG_INSTALL		= 0x00000004;
    public static final int NUPDFLAG_START			= 0x00000008;

    public static final int NUPDCMD_INSTALL			= 0x00000010;
    public static final int NUPDCMD_UNINSTALL		= 0x00000020;
    public static final int NUPDCMD_LOAD			= 0x00000040;
    public static final int NUPDCMD_UNLOAD			= 0x00000080;
    public static final int NUPDCMD_DELETE			= 0x00000100;

    /**
     * 0xFF0 spans bits 4 to 11, so it covers every NUPDCMD value above (0x10 through 0x100) and
     * none of the NUPDFLAG values (0x1 through 0x8).
     */
    public static final int NUPDCMD_MASK			= 0x00000FF0;

    // States
    public static final int NUPDSTATE_MUST_GET_ARCHIVE	    = 0;
    public static final int NUPDSTATE_GET_ARCHIVE_ERROR	    = 1;
    public static final int NUPDSTATE_MUST_UNZIP			= 2;
    public static final int NUPDSTATE_UNZIP_ERROR			= 3;
    public static final int NUPDSTATE_MUST_COPY			    = 4;
    public static final int NUPDSTATE_COPY_ERROR			= 5;
    public static final int NUPDSTATE_COPIED_DEFERRED		= 6;
    public static final int NUPDSTATE_MUST_REGISTER		    = 7;
    public static final int NUPDSTATE_REGISTER_ERROR		= 8;
    public static final int NUPDSTATE_REGISTERED_DEFERRED	= 9;
    public static final int NUPDSTATE_INSTALLED			    = 10;
    public static final int NUPDSTATE_MUST_DELETE			= 11;

    // Fields
    public int flags;
    public int items;
    public CompEntry list[];

    // Functions
    public ComponentBlock() {
        // list stays null here; with items at 0, writeExternal writes no entries and never touches
        // list.
        super.type = NDFBlock.NOBJTYPE_NUPD_COMPLIST;
        flags = 0;
        items = 0;
    }
    
    public ComponentBlock(NDFFile f) throws BlockNotFoundException, ClassNotFoundException, IOException {
        super("Components", NDFBlock.NOBJTYPE_NUPD_COMPLIST);

        readFromFile(f);
        
        // Reading may have replaced the type, so set it again
        super.type = NDFBlock.NOBJTYPE_NUPD_COMPLIST;
    }

    public short getSize() {
        // 8 bytes for flags and count, plus 112 per entry; for example, 3 items add 8 + 336 = 344
        // to the header size.
        return (short)(super.getSize() + 8 + 112 * items);
    }

    public String getCompName(int index) {
        // index must lie in 0..items-1 of a loaded list, or the array access throws.
        return list[index].name;
    }

    public int getCompFlags(int index) {
        return list[index].flags;
    }

    public void readExternal(NDFInputStream stream) throws IOException, ClassNotFoundException
    {
        super.readExternal(stream);

        flags = NSystem.btol(stream.readInt());
        items = NSystem.btol(stream.readInt());

        // Accounts for the flags and count just read; the loop adds 112 per entry, so size ends up
        // grown by the same amount getSize adds.
        super.size += 8;

        // A negative count is rejected before any entry is read; a count of 0 gives an empty list.
        if (items < 0)
            throw new IOException("Invalid item count: " + items);

        ArrayList entries = new ArrayList();

        for(int i = 0; i < items; ++i)
        {
            CompEntry entry = new CompEntry();
            entry.readExternal(stream);
            entries.add(entry);

            super.size += 112;
        }

        // After a successful read, list.length equals items.
        list = (CompEntry[]) entries.toArray(new CompEntry[entries.size()]);
    }

    public void writeExternal(NDFOutputStream stream) throws IOException
    {
        super.writeExternal(stream);

        stream.writeInt(NSystem.btol(flags));
        stream.writeInt(NSystem.btol(items));

        for(int i = 0; i < items; ++i)
        {
            // list must hold at least items entries.
            list[i].writeExternal(stream);
        }
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("ComponentBlock:\n");
        
        sb.append("  size            = "); sb.append(super.size);
        sb.append("\n  objType         = "); sb.append(super.type);
        sb.append("\n  flags           = "); sb.append(flags);
        sb.append("\n  items           = "); sb.append(items);

        return sb.toString();
    }
}
