// Stand-in for the maker's norman.ndf.NDFInputStream: reads the fixed-size strings of an NDF block.
package norman.ndf;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class NDFInputStream extends DataInputStream {
	public NDFInputStream (InputStream in) {
		super (in);
	}

	/** Reads n bytes; the string ends at the first NUL. */
	public String readString (int n) throws IOException {
		byte buffer[] = new byte[n];
		int len;

		readFully (buffer);
		for (len = 0; len < n && buffer[len] != 0; len++);
		return new String (buffer, 0, len);
	}
}
