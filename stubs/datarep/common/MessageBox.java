// Stand-in for datarep.common.MessageBox (outside library, not to be had): a modal dialog shown from its
// constructor, with the text's lines and a button for each of labels[1..]; the pressed label goes to labels[0].
package datarep.common;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

public class MessageBox extends Dialog implements ActionListener {
	String	labels[];

	public MessageBox (Frame parent, String title, String text, String labels[]) {
		super (parent, title, true);
		this.labels = labels;

		Panel lines = new Panel (new GridLayout (0, 1));
		for (StringTokenizer st = new StringTokenizer (text, "\n"); st.hasMoreTokens ();)
			lines.add (new Label (st.nextToken ()));
		add (lines, BorderLayout.CENTER);

		Panel buttons = new Panel ();
		for (int i = 1; i < labels.length; i++) {
			Button button = new Button (labels[i]);
			button.addActionListener (this);
			buttons.add (button);
		}
		add (buttons, BorderLayout.SOUTH);

		addWindowListener (new WindowAdapter () {
			public void windowClosing (WindowEvent e) {
				dispose ();
			}
		});
		pack ();
		setLocationRelativeTo (parent);
		setVisible (true);
	}

	public void actionPerformed (ActionEvent e) {
		labels[0] = e.getActionCommand ();
		dispose ();
	}
}
