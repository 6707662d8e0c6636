/*
 * Runs a plugin host window that edits a single configuration file. The constructor picks the file
 * from the command line or a default path and adds a Save button. main then loads and creates the
 * plugins, and createPlugins fills them from the file, or starts a new one if the file is missing.
 * Saving creates the NDF file if needed, then lets the host write it, and remembers it as the
 * current file. On shutdown, modified settings prompt a Yes/No/Cancel dialog before the plugins
 * are destroyed.
 */
import datarep.common.MessageBox;

import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.OutputStream;

import norman.NSystem;
import norman.ndf.NDFFile;
import norman.nplg.NPluginHost;

public class Nvccf extends NPluginHost implements ActionListener {
	File		configFile;
	Button		saveButton;

	public static void main(String[] args) {
		Nvccf myHost;

	 	myHost = new Nvccf(args);
	 	// The constructor must run first because it sets configFile, which createPlugins then
	 	// opens.
	 	myHost.loadPlugins("Nvccf",2);
	 	myHost.createPlugins();
	 	myHost.setVisible(true);
	}

   	Nvccf (String args[]) {
      	super ("Norman Virus Control Configuration");
      	String fileName;

      	// determine configuration file
      	for (int i=0;i<args.length; i++) {
	 		// The first argument not starting with '/' or '-' becomes the file; later ones are
	 		// skipped once configFile is set. For example, {"-x", "a.ndf", "b.ndf"} gives a.ndf.
	 		if (args[i].charAt(0) != '/' && args[i].charAt(0) != '-' && configFile == null )
	    			configFile = new File (args[i]);
      	}

		if (configFile == null) {
			// With no file argument, the default is Nvccf.ndf inside the folder returned by
			// NSystem.queryNormanPath for NPATH_NVC_CONFIG.
			fileName = NSystem.queryNormanPath(NSystem.NPATH_NVC_CONFIG);
			fileName += File.separator+"Nvccf.ndf";
			configFile = new File (fileName);
		}

		// add save button
      	saveButton = addButton("Save", this);
   	}

   	public void createPlugins() {
      	getNumberOfPlugins();
      	
      	// Plugins are created before the file check so openFile or newFile has plugins to load
      	// settings into.
      	super.createPlugins();

      	// load the configuration file into all plugins, or start a new one
      	if (configFile.exists()) openFile (configFile,null);
      	else  newFile();
   	}

   	public void destroyPlugins() {
      	// Slot 0 starts empty and is compared after the dialog closes to learn which button was
      	// pressed; the other slots are the button labels.
      	String buttonLabel[] = { "", "Yes", "No", "Cancel"};

      	if (getModified()) {
	 		new MessageBox(getFrame(),"Save changes?", 
			 		"Some of the configuration settings may have been changed.\n" +
			 		"Do you want to save the changes before exiting?", buttonLabel);
	 		// Yes saves to configFile before continuing; Cancel returns and leaves the plugins and
	 		// window open; any other answer falls through without saving.
	 		if (buttonLabel[0].compareTo("Yes")==0) {
	    			saveFile (configFile,null);
            	dispose ();
	 		}
	 		else if (buttonLabel[0].compareTo("Cancel")==0) return;
      	}
      	super.destroyPlugins();
      	dispose ();
   	}

   	public void saveFile (File file,OutputStream notUsed) {
      	NDFFile 		myNdf;

      	// A missing file is first created as an empty NDF file, so the host's saveFile writes into
      	// an existing file.
      	if (!file.exists()) {	
			myNdf = new NDFFile (0, file.getAbsolutePath());
			myNdf.createFile(2);
		}
      	super.saveFile (file, null);
      	// The saved file becomes current, so later Save clicks and getDirectory use it.
      	configFile =file;

   	}
   	
   	public String getDirectory () {
   		return configFile.getParent();
   	}

  	public void actionPerformed(ActionEvent e) {
    		Object src = e.getSource();
    		// The Save button always writes to the current configFile; all other events go to the
    		// host.
    		if (src==saveButton) saveFile (configFile,null);
    		else super.actionPerformed (e);
	} 
}
