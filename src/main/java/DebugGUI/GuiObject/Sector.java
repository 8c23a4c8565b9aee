/*
 * A Swing panel that draws passengers and cars as filled pie-slice sectors. Callers fill the lists
 * returned by getPassengerList and getCarList, then repaint. The initial methods empty one or both
 * lists, and each returns true. Each drawn object gets back its sector shape through setArc, and a
 * counter tallies how many objects have been drawn.
 */
package DebugGUI.GuiObject;

import LanriRex.object;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.util.LinkedList;

import javax.swing.JPanel;

public class Sector extends JPanel {
	private LinkedList<object> passengerList = new LinkedList<>();
	private LinkedList<object> carList = new LinkedList<>();
	public Graphics2D g2d;

	public boolean initialAll() {
		passengerList.clear();
		carList.clear();
		return true;
	}

	public boolean initialPassenger() {
		passengerList.clear();
		return true;
	}

	public boolean initialCar() {
		carList.clear();
		return true;
	}

	public LinkedList<object> getPassengerList() {
		return passengerList;
	}

	public LinkedList<object> getCarList() {
		return carList;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Keeps the graphics context of the latest paint in a public field.
		g2d = (Graphics2D) g;

		// Cars are painted before passengers, so a passenger that overlaps a car is drawn on top
		// of it.
		if (carList.size() != 0) {
			for (int i = 0; i < carList.size(); i++)
				paintCarPass(g2d, carList.get(i));
		}

		if (passengerList.size() != 0) {
			for (int i = 0; i < passengerList.size(); i++)
				paintCarPass(g2d, passengerList.get(i));
		}

	}

	/**
	 * Counts every object drawn across all repaints and is never reset here.
	 */
	public int countTime = 0;

	// Draws an object as a filled sector with its id and a center dot
	public void paintCarPass(Graphics2D g2d, object obj) {
		countTime++;
		// The bounding square is centred on the object: x=100, y=50, R=20 gives a box at (80,30)
		// of size 40×40, swept from the start angle by the extent angle.
		Arc2D pie = new Arc2D.Double(obj.x - obj.getR(), obj.y - obj.getR(), obj.getR() * 2, obj.getR() * 2,
				obj.getAngleStart(), obj.getAngleExt(), Arc2D.PIE);

		obj.setArc(pie);

		g2d.setPaint(this.getForeground());

		// Fill color
		int[] color = obj.color;
		// The color array needs at least three entries, each in 0–255, or the Color constructor
		// throws.
		g2d.setColor(new Color(color[0], color[1], color[2]));
		g2d.fill(pie);
		g2d.setColor(Color.BLACK);
		g2d.setFont(new Font("monospaced", Font.BOLD, 16));
		g2d.drawString(String.valueOf(obj.id), (float) obj.x, (float) obj.y);
		// An 8-pixel dot centred on the object's position.
		g2d.fill(new Ellipse2D.Double(obj.x - 4, obj.y - 4, 8, 8));
	}
}
