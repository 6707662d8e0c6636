// Stand-in for the maker's norman.nplg.NPlugin: a page that an NPluginHost shows over an NDF file.
package norman.nplg;

import java.awt.Panel;
import java.io.IOException;

import norman.ndf.NDFFile;

public abstract class NPlugin extends Panel {
	public abstract void openFile (NDFFile file) throws IOException, ClassNotFoundException;

	public abstract void saveFile (NDFFile file) throws IOException;

	public abstract void newFile ();

	public abstract boolean getModified ();
}
