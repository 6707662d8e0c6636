// Stand-in for the maker's norman.ndf.NDFOutputStream: writes the fixed-size strings of an NDF block.
package norman.ndf;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import norman.StringTooLongException;

public class NDFOutputStream extends DataOutputStream {
	public NDFOutputStream (OutputStream out) {
		super (out);
	}

	/** Writes s padded with NULs to n bytes. */
	public void writeString (String s, int n) throws IOException, StringTooLongException {
		byte bytes[] = s.getBytes ();

		if (bytes.length > n) throw new StringTooLongException (s);
		write (bytes);
		write (new byte[n - bytes.length]);
	}
}
