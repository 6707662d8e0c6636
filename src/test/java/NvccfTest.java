/*
 * Drives the whole Nvccf window. Each test writes Nvccf.ndf into a temporary folder, starts the
 * host and finds its NvccfPlugin page. It edits text fields, saves or closes, then reads the
 * blocks back from the file to check what was written.
 */
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;

import datarep.common.MessageBox;
import norman.ndf.NDFFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Nvccf as main joins it, over Nvccf.ndf in the folder given by norman.path. */
public class NvccfTest {
	/**
	 * Each test gets a fresh folder, which is removed after it.
	 */
	@Rule public TemporaryFolder folder = new TemporaryFolder();

	NDFFile ndf;
	Nvccf host;
	NvccfPlugin plugin;

	@Before public void setUp() {
		// Must be set before start builds the host, since the file is looked up in that folder.
		System.setProperty("norman.path", folder.getRoot().getPath());
		ndf = new NDFFile(0, new File(folder.getRoot(), "Nvccf.ndf").getPath());
	}

	@After public void tearDown() {
		// host stays null when a test fails before start; dispose frees the window between tests.
		if (host != null) host.dispose();
	}

	void start() {
		host = new Nvccf(new String[0]);
		host.loadPlugins("Nvccf", 2);
		host.createPlugins();
		host.setVisible(true);
		// Searched depth-first because the page may sit inside nested containers of the window.
		plugin = (NvccfPlugin) find(host);
	}

	static Component find(Container container) {
		Component children[] = container.getComponents();
		Component found = null;
		for (int i = 0; found == null && i < children.length; i++) {
			if (children[i] instanceof NvccfPlugin) found = children[i];
			else if (children[i] instanceof Container) found = find((Container) children[i]);
		}
		return found;
	}

	/** The text field of the setting shown under the block's heading. */
	TextField field(String block, String setting) {
		Component c[] = plugin.getComponents();
		int i = 0;
		while (!(c[i] instanceof Label && ((Label) c[i]).getText().equals(block))) i++;
		while (!(c[i] instanceof Label && ((Label) c[i]).getText().equals(setting))) i++;
		// The plugin adds each setting's label just before its text field, so the field is the
		// next component. Searching from the block heading first picks the right one where two
		// blocks share a setting name.
		return (TextField) c[i + 1];
	}

	void writeScanning(int maxTime) throws Exception {
		// The new file holds no block, so only Scanning is present and every other block comes
		// from its defaults.
		ndf.createFile(2);
		ScanningBlock scanning = new ScanningBlock();
		scanning.maxTime = maxTime;
		scanning.writeToFile(ndf);
	}

	void save() {
		// dispatchEvent runs the listeners on this thread, so the save has finished when save
		// returns.
		host.saveButton.dispatchEvent(new ActionEvent(host.saveButton, ActionEvent.ACTION_PERFORMED, "Save"));
	}

	@Test public void opensTheFileWithDefaultsForMissingBlocks() throws Exception {
		writeScanning(30);
		start();
		assertEquals("30", field("Scanning", "maxTime").getText());
		// Neither value is in the file; both come from the Internet block's defaults.
		assertEquals("15", field("Internet", "shortMboxtTimer").getText());
		assertEquals("-1", field("Internet", "longMboxtTimer").getText());
		assertFalse(host.getModified());
	}

	@Test public void saveButtonWritesAnEditedField() throws Exception {
		writeScanning(30);
		start();
		field("Scanning", "maxTime").setText("45");
		assertTrue(host.getModified());
		save();
		assertEquals(45, new ScanningBlock(ndf, "Scanning").maxTime);
		assertFalse(host.getModified());

		field("Scanning", "priority").setText("7");
		// Empty text fails to parse, so maxTime stays 45 and shows again after the save, while
		// priority 7 is written.
		field("Scanning", "maxTime").setText("");
		save();
		ScanningBlock saved = new ScanningBlock(ndf, "Scanning");
		assertEquals(45, saved.maxTime);
		assertEquals(7, saved.priority);
		assertEquals("45", field("Scanning", "maxTime").getText());
	}

	@Test public void saveCreatesANewFileWithAllBlocks() throws Exception {
		start();
		// 66816 is 0x10500, the default findFlags that BlockTest checks on ScanningBlock.
		assertEquals("66816", field("Scanning", "findFlags").getText());
		assertEquals("", field("Exclude", "masks").getText());
		field("Exclude", "masks").setText("*.tmp|*.bak");
		field("Exclude", "comments").setText("temporary|backup");
		save();

		NvccfBlock blocks[] = plugin.newBlocks();
		// readFromFile throws BlockNotFoundException for any block missing, so this checks that
		// the first save wrote every block.
		for (int i = 0; i < blocks.length; i++) blocks[i].readFromFile(ndf);
		assertArrayEquals(new String[] { "*.tmp", "*.bak" }, new ExcludeBlock(ndf).masks);
	}

	/** Presses the button of the "Save changes?" dialog once it shows. */
	static void answer(final String label) {
		// Runs apart from the test thread, which is held inside destroyPlugins while the dialog is
		// open. It polls every 100 ms for up to about 10 seconds, presses the matching button on
		// the event thread and stops after the first dialog found.
		new Thread() {
			public void run() {
				for (int tries = 0; tries < 100; tries++) {
					Window windows[] = Window.getWindows();
					for (int i = 0; i < windows.length; i++) {
						if (!(windows[i] instanceof MessageBox) || !windows[i].isShowing()) continue;
						// The second child of the dialog is the panel that holds its buttons.
						Component buttons[] = ((Container) windows[i].getComponent(1)).getComponents();
						for (int j = 0; j < buttons.length; j++) {
							final Button button = (Button) buttons[j];
							if (button.getLabel().equals(label)) EventQueue.invokeLater(new Runnable() {
								public void run() {
									button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, label));
								}
							});
						}
						return;
					}
					try { Thread.sleep(100); } catch (InterruptedException e) { return; }
				}
			}
		}.start();
	}

	@Test(timeout = 30000) public void closingAfterAnEditAsksToSave() throws Exception {
		writeScanning(30);
		start();
		field("Scanning", "maxTime").setText("45");
		// answer is started first because destroyPlugins returns only once the dialog is closed;
		// Cancel keeps the window.
		answer("Cancel");
		host.destroyPlugins();
		assertTrue(host.isDisplayable());
		answer("No");
		host.destroyPlugins();
		assertFalse(host.isDisplayable());
		// No closed the window without saving, so the file still holds 30.
		assertEquals(30, new ScanningBlock(ndf, "Scanning").maxTime);

		start();
		field("Scanning", "maxTime").setText("45");
		answer("Yes");
		host.destroyPlugins();
		assertFalse(host.isDisplayable());
		assertEquals(45, new ScanningBlock(ndf, "Scanning").maxTime);
	}
}
