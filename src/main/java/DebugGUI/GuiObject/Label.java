/*
 * A Swing label that takes its position, size and text in one constructor call.
 */
package DebugGUI.GuiObject;

import java.awt.Rectangle;

import javax.swing.JLabel;

public class Label extends JLabel {
	public Label(int x, int y, int width, int height, String text) {
		super();
		setSize(width, height);
		setText(text);
		setBounds(new Rectangle(x, y, width, height));
	}
}
