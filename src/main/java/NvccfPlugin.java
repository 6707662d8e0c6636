/*
 * Builds a two-column AWT page with one labelled text field per public instance field of each
 * settings block, and moves values between those fields and an NDF file. The constructor walks the
 * blocks by reflection once. It records each setting in three parallel vectors that share one
 * index. showValues copies block fields into the text through format, and takeValues copies them
 * back through parse. getModified compares the text with the snapshot in shown.
 */
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.TextField;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.StringTokenizer;
import java.util.Vector;

import norman.ndf.BlockNotFoundException;
import norman.ndf.NDFBlock;
import norman.ndf.NDFFile;
import norman.nplg.NPlugin;

/**
 * Configuration page: a text field for each public field of the settings blocks;
 * lists are shown with their elements joined by '|'
 */
public class NvccfPlugin extends NPlugin {
	NvccfBlock	blocks[];
	Vector		owners = new Vector ();	// index of the block of each setting
	Vector		fields = new Vector ();	// field of each setting
	Vector		texts = new Vector ();	// TextField of each setting
	String		shown[];		// text of each setting as last shown, opened or saved

	public NvccfPlugin () {
		setLayout (new GridLayout (0, 2));
		blocks = newBlocks ();
		for (int i=0; i<blocks.length; i++) {
			Label heading = new Label (blocks[i].name);
			heading.setFont (new Font ("Dialog", Font.BOLD, 12));
			add (heading);
			// The empty label fills the second column, so the block's settings start on a new row.
			add (new Label ());

			Field blockFields[] = blocks[i].getClass ().getFields ();
			for (int j=0; j<blockFields.length; j++) {
				// Skips static fields and the fields declared by NDFBlock itself, so that only a
				// block's own settings get a row.
				if (Modifier.isStatic (blockFields[j].getModifiers ()) ||
						blockFields[j].getDeclaringClass () == NDFBlock.class) continue;
				TextField text = new TextField (20);
				add (new Label (blockFields[j].getName ()));
				add (text);
				owners.addElement (Integer.valueOf (i));
				fields.addElement (blockFields[j]);
				texts.addElement (text);
			}
		}
		// Sized only once every setting is known; its length is the setting count that every loop
		// below uses.
		shown = new String[texts.size ()];
		showValues ();
	}

	/**
	 * owners holds indexes into this array, so each call must return the same block classes in the
	 * same order as at construction.
	 */
	NvccfBlock[] newBlocks () {
		NvccfBlock newBlocks[] = { new ScanningBlock (), new ExcludeBlock (), new CleaningBlock (),
				new QtnBlock (), new MessengerBlock (), new InternetBlock (),
				new AuthenticationBlock (), new UpdateBlock () };
		return newBlocks;
	}

	public void openFile (NDFFile file) throws IOException, ClassNotFoundException {
		// Fresh defaults come first, so a block missing from the file doesn't keep values from the
		// file opened before.
		blocks = newBlocks ();
		for (int i=0; i<blocks.length; i++) {
			try {
				blocks[i].readFromFile (file);
			}
			catch (BlockNotFoundException e) {
				// a block the file lacks keeps its defaults
			}
		}
		showValues ();
	}

	public void newFile () {
		blocks = newBlocks ();
		showValues ();
	}

	public void saveFile (NDFFile file) throws IOException {
		// After writing, showValues resets shown so that getModified turns false. It also puts the
		// kept value back into any field whose text didn't parse.
		takeValues ();
		for (int i=0; i<blocks.length; i++) blocks[i].writeToFile (file);
		showValues ();
	}

	public boolean getModified () {
		for (int i=0; i<shown.length; i++)
			if (!((TextField) texts.elementAt (i)).getText ().equals (shown[i])) return true;
		return false;
	}

	void showValues () {
		try {
			for (int i=0; i<shown.length; i++) {
				Object block = blocks[((Integer) owners.elementAt (i)).intValue ()];
				shown[i] = format (((Field) fields.elementAt (i)).get (block));
				((TextField) texts.elementAt (i)).setText (shown[i]);
			}
		}
		catch (IllegalAccessException e) {
			throw new IllegalAccessError (e.getMessage ());
		}
	}

	void takeValues () {
		try {
			for (int i=0; i<shown.length; i++) {
				Object block = blocks[((Integer) owners.elementAt (i)).intValue ()];
				Field field = (Field) fields.elementAt (i);
				try {
					// A parse failure leaves just this setting unchanged: empty text for an int
					// throws, since Integer.valueOf("") does. One bad element in an int list keeps
					// the whole list.
					field.set (block, parse (field.getType (), ((TextField) texts.elementAt (i)).getText ()));
				}
				catch (NumberFormatException e) {
					// not a number: the setting keeps its value
				}
			}
		}
		catch (IllegalAccessException e) {
			throw new IllegalAccessError (e.getMessage ());
		}
	}

	static String format (Object value) {
		String text = "";

		// A null field, such as a list never set, shows as empty text.
		if (value == null) return text;
		if (!value.getClass ().isArray ()) return value.toString ();
		for (int i=0; i<Array.getLength (value); i++)
			text += (i>0 ? "|" : "") + Array.get (value, i);
		return text;
	}

	static Object parse (Class type, String text) {
		// Only int is parsed as a number, after trimming spaces; other non-array types get the
		// text unchanged.
		if (type == int.class) return Integer.valueOf (text.trim ());
		if (!type.isArray ()) return text;

		// StringTokenizer drops empty items, so "a||b" gives two elements and "" gives an array of
		// length zero rather than null.
		StringTokenizer items = new StringTokenizer (text, "|");
		Object value = Array.newInstance (type.getComponentType (), items.countTokens ());
		for (int i=0; items.hasMoreTokens (); i++)
			Array.set (value, i, parse (type.getComponentType (), items.nextToken ()));
		return value;
	}
}
