/*
 * Holds a language code and name stored as fixed-width strings of 4 and 32 bytes, 36 bytes in all.
 * InstallBlock reads and writes this record just before its component count.
 */
import java.io.IOException;

import norman.StringTooLongException;
import norman.ndf.NDFInputStream;
import norman.ndf.NDFOutputStream;

public class LangEntry {
	public String code; // Size: 4
	public String name; // Size: 32

	public LangEntry() {
		code = "";
		name = "";
	}

	public LangEntry(String _code, String _name) {
		code = _code;
		name = _name;
	}

    public void readExternal(NDFInputStream stream) throws IOException, ClassNotFoundException
    {
	code = stream.readString(4);
	name = stream.readString(32);
    }

    public void writeExternal(NDFOutputStream stream) throws IOException
    {
        try {
            stream.writeString(code, 4);
            stream.writeString(name, 32);
        }
        catch (StringTooLongException e) {
            // An overlong value becomes an IOException; if the name is the one that fails, the
            // code has already been written.
            throw new IOException("String too long!");
        }
    }
}
