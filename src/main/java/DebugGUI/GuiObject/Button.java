/*
 * A Swing button that takes its position, size and label in one constructor call.
 */
package DebugGUI.GuiObject;

import java.awt.Rectangle;

import javax.swing.JButton;

public class Button extends JButton {
	String type;

	public Button(int x, int y, int width, int height, String text) {
		super();
		setSize(width, height);
		setText(text);
		setBounds(new Rectangle(x, y, width, height));
		type = text;
	}

}
