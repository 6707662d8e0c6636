/*
 * Reads and writes an install block. After the NvccfBlock header come a 36-byte LangEntry, a
 * 4-byte component count and that many 112-byte CompEntry records. getSize counts 40 bytes for the
 * language and the count, plus 112 per component. The file constructor loads the block named
 * "Install".
 */
import java.io.IOException;
import java.util.ArrayList;

import norman.NSystem;
import norman.ndf.BlockNotFoundException;
import norman.ndf.NDFBlock;
import norman.ndf.NDFFile;
import norman.ndf.NDFInputStream;
import norman.ndf.NDFOutputStream;

public class InstallBlock extends NvccfBlock {
	// Fields
	public LangEntry  language;
	public int items;
	public CompEntry components[];

	// Functions
	public InstallBlock() {
		language = null;
		items = 0;
		components = null;
		
		size = getSize();
        name = "Install";
		type = NDFBlock.NOBJTYPE_NVCCF_INSTALL;
	}

	public InstallBlock(NDFFile f) throws BlockNotFoundException, ClassNotFoundException, IOException {
		super(f, "Install", NDFBlock.NOBJTYPE_NVCCF_INSTALL);
	}

	public short getSize() {
	    // For example, 2 components give header + 40 + 224.
	    return (short)(super.getSize() + 40 + items * 112);
	}

    public void readExternal(NDFInputStream stream) throws IOException, ClassNotFoundException
    {
        super.readExternal(stream);

	language = new LangEntry();
	// A new LangEntry is created on every read, replacing any earlier one.
	language.readExternal(stream);

	items = NSystem.btol(stream.readInt());

	// A negative count is rejected before any entry is read; a count of 0 gives an empty array.
	if (items < 0)
	    throw new IOException("Invalid item count: " + items);

	ArrayList entries = new ArrayList();
	for(int i = 0; i < items; ++i)
	{
	    CompEntry entry = new CompEntry();
	    entry.readExternal(stream);
	    entries.add(entry);
	}
	components = (CompEntry[]) entries.toArray(new CompEntry[entries.size()]);
    }

    public void writeExternal(NDFOutputStream stream) throws IOException
    {
	super.writeExternal(stream);

	// language is null after the no-argument constructor, so it must be assigned before
	// writeExternal or toString is called.
	language.writeExternal(stream);

	stream.writeInt(NSystem.btol(items));

	for(int i = 0; i < items; ++i)
	{
	    // components must hold at least items entries.
	    components[i].writeExternal(stream);
	}
    }

	public String toString() {
		StringBuffer sb = new StringBuffer("InstallBlock:\n");
		
		sb.append("  size            = "); sb.append(size);
		sb.append("\n  type            = "); sb.append(type);
		sb.append("\n  access          = "); sb.append(access);
		sb.append("\n  validFlags      = "); sb.append(validFlags);

                sb.append("\n  language.code   = "); sb.append(language.code);
                sb.append("\n  language.name   = "); sb.append(language.name);
                sb.append("\n  items           = "); sb.append(items);

        return sb.toString();
    }
}
