// Stand-in for the maker's norman.NSystem (shared library, not to be had): byte order and the Norman folders.
package norman;

public class NSystem {
	public final static int NPATH_NVC_CONFIG = 1;

	/** Swaps the byte order: the configuration file is little-endian, Java's streams big-endian. */
	public static int btol (int value) {
		return Integer.reverseBytes (value);
	}

	public static short btol (short value) {
		return Short.reverseBytes (value);
	}

	/** The folder in the system property norman.path, else the current folder. */
	public static String queryNormanPath (int which) {
		return System.getProperty ("norman.path", System.getProperty ("user.dir"));
	}
}
