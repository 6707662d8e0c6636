/*
 * Represents one component record of a fixed 112 bytes: strings 16, 32, 12 and 32 bytes wide, then
 * five 4-byte integers. The record has no header of its own. ComponentBlock and InstallBlock place
 * lists of these records back to back and count 112 bytes for each. The widths and field order in
 * readExternal and writeExternal must therefore match and keep that total.
 */
import java.io.IOException;

import norman.NSystem;
import norman.StringTooLongException;
import norman.ndf.NDFInputStream;
import norman.ndf.NDFOutputStream;

public class CompEntry implements Cloneable {
    // Fields
    public String  zipFile;     // 16
    public String  name;        // 32
    public String  version;     // 12
    public String  executable;  // 32
    public int time;
    public int size;
    public int flags;
    public int state;
    public int delay;


    // Functions
    public CompEntry()
    {
        zipFile = "";
        name    = "";
        version = "";
        executable   = "";

        time    = 0;
        size    = 0;
        flags   = 0;
        state   = 0;
        delay   = 0;
    }

    public void readExternal(NDFInputStream stream) throws IOException, ClassNotFoundException
    {
        // These widths must equal those passed to writeString in writeExternal, or records written
        // here would be read back shifted.
        zipFile = stream.readString(16);
        name    = stream.readString(32);
        version = stream.readString(12);
        executable   = stream.readString(32);

        time    = NSystem.btol(stream.readInt());
        size    = NSystem.btol(stream.readInt());
        flags   = NSystem.btol(stream.readInt());
        state   = NSystem.btol(stream.readInt());
        delay   = NSystem.btol(stream.readInt());
    }

    public void writeExternal(NDFOutputStream stream) throws IOException
    {
        try {
            stream.writeString(zipFile, 16);
            stream.writeString(name, 32);
            stream.writeString(version, 12);
            stream.writeString(executable, 32);
        }
        catch (StringTooLongException e) {
            // An overlong value becomes an IOException, so callers handle a single exception type.
            // The fields before the failing one have already been written.
            throw new IOException("String too long!");
        }

        stream.writeInt(NSystem.btol(time));
        stream.writeInt(NSystem.btol(size));
        stream.writeInt(NSystem.btol(flags));
        stream.writeInt(NSystem.btol(state));
        stream.writeInt(NSystem.btol(delay));
    }

    public Object clone() {
        try {
            // Every field is a String or an int, and Strings are immutable, so the shallow copy
            // from Object.clone shares no mutable state with the original.
            return super.clone();
        }
        catch (CloneNotSupportedException e) {
            // This branch cannot run, because the class implements Cloneable.
            return null;
        }
    }
}
