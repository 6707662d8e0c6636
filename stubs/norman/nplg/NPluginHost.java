// Stand-in for the maker's norman.nplg.NPluginHost: a window that loads the plug-ins listed in NAME.plg
// on the classpath ("ClassName version" a line), shows them over a row of buttons and hands them an NDF file.
package norman.nplg;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.StringTokenizer;
import java.util.Vector;

import datarep.common.MessageBox;
import norman.ndf.NDFFile;

public class NPluginHost extends Frame implements ActionListener {
	Vector	pluginNames = new Vector ();
	Vector	plugins = new Vector ();
	Panel	pluginPanel = new Panel (new GridLayout (0, 1));
	Panel	buttonPanel = new Panel ();
	Button	closeButton;

	public NPluginHost (String title) {
		super (title);
		add (pluginPanel, BorderLayout.CENTER);
		add (buttonPanel, BorderLayout.SOUTH);
		closeButton = addButton ("Close", this);
		addWindowListener (new WindowAdapter () {
			public void windowClosing (WindowEvent e) {
				destroyPlugins ();
			}
		});
	}

	public Button addButton (String label, ActionListener listener) {
		Button button = new Button (label);

		button.addActionListener (listener);
		buttonPanel.add (button);
		return button;
	}

	/** Reads the plug-in list name.plg from the classpath; lines of another version are skipped. */
	public void loadPlugins (String name, int version) {
		InputStream list = getClass ().getClassLoader ().getResourceAsStream (name + ".plg");
		String line;

		if (list == null) return;
		try {
			BufferedReader in = new BufferedReader (new InputStreamReader (list));
			while ((line = in.readLine ()) != null) {
				StringTokenizer words = new StringTokenizer (line);
				if (words.countTokens () == 2) {
					String className = words.nextToken ();
					if (words.nextToken ().equals (String.valueOf (version))) pluginNames.addElement (className);
				}
			}
			in.close ();
		}
		catch (IOException e) {
			error ("Plug-in list " + name + ".plg", e);
		}
	}

	public int getNumberOfPlugins () {
		return pluginNames.size ();
	}

	public void createPlugins () {
		Dimension screen = getToolkit ().getScreenSize ();

		addNotify ();	// the window's peers, so that a plug-in can be measured
		for (int i = 0; i < pluginNames.size (); i++) {
			try {
				NPlugin plugin = (NPlugin) Class.forName ((String) pluginNames.elementAt (i)).getDeclaredConstructor ().newInstance ();
				plugins.addElement (plugin);
				pluginPanel.add (plugin);
				Dimension size = plugin.getPreferredSize ();
				if (size.height > screen.height * 3 / 4) {
					ScrollPane scroller = new ScrollPane ();
					pluginPanel.add (scroller);
					scroller.add (plugin);
					scroller.setPreferredSize (new Dimension (size.width + 20, screen.height * 3 / 4));
				}
			}
			catch (ReflectiveOperationException e) {
				error ("Plug-in " + pluginNames.elementAt (i), e);
			}
		}
		pack ();
	}

	/** Takes the plug-ins out of the window; the closing hook, which a host overrides to decide whether the window goes. */
	public void destroyPlugins () {
		pluginPanel.removeAll ();
		plugins.removeAllElements ();
	}

	public void openFile (File file, InputStream notUsed) {
		NDFFile ndf = new NDFFile (0, file.getAbsolutePath ());

		try {
			for (int i = 0; i < plugins.size (); i++) ((NPlugin) plugins.elementAt (i)).openFile (ndf);
		}
		catch (IOException e) {
			error (file.getPath (), e);
		}
		catch (ClassNotFoundException e) {
			error (file.getPath (), e);
		}
	}

	public void newFile () {
		for (int i = 0; i < plugins.size (); i++) ((NPlugin) plugins.elementAt (i)).newFile ();
	}

	public void saveFile (File file, OutputStream notUsed) {
		NDFFile ndf = new NDFFile (0, file.getAbsolutePath ());

		try {
			for (int i = 0; i < plugins.size (); i++) ((NPlugin) plugins.elementAt (i)).saveFile (ndf);
		}
		catch (IOException e) {
			error (file.getPath (), e);
		}
	}

	public boolean getModified () {
		for (int i = 0; i < plugins.size (); i++)
			if (((NPlugin) plugins.elementAt (i)).getModified ()) return true;
		return false;
	}

	public Frame getFrame () {
		return this;
	}

	public void actionPerformed (ActionEvent e) {
		if (e.getSource () == closeButton) destroyPlugins ();
	}

	void error (String what, Exception e) {
		String labels[] = { "", "OK" };

		new MessageBox (this, "Error", what + ":\n" + e, labels);
	}
}
