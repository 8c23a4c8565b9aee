/*
 * A Swing panel that draws a square grid over a map area and holds a matching two-dimensional
 * table of per-cell object lists. The constructor works out how many rows and columns cover the
 * map and fills the table with empty lists. Callers reach the table through getArrayGrid and place
 * objects into its cells.
 */
package DebugGUI.GuiObject;

import LanriRex.object;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JPanel;

public class Grid extends JPanel {
	int mapWidth, mapHeight, // 地圖大小
			cellSize; // 網格大小
	private List<List<LinkedList<object>>> arrayGrid = null;
	public int rows, cols;
	public List<List<LinkedList<object>>> getArrayGrid(){
		return arrayGrid;
	}
	public Grid(int width, int height, int size) {
		mapWidth = width;
		mapHeight = height;
		cellSize = size;
		// Rounds up so a partial cell at the edge still gets a row or column: height 250 with cell
		// size 100 gives (250+99)/100 = 3 rows.
		rows = (mapHeight + cellSize - 1) / cellSize;
		cols = (mapWidth + cellSize - 1) / cellSize;
		arrayGrid = new ArrayList<>();
		initializeArray();
	}
	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// 畫直線
		for (int i = 0; i <= mapWidth; i += cellSize) {
			g.drawLine(i, 0, i, mapHeight);
		}
		// 畫橫線
		for (int i = 0; i <= mapHeight; i += cellSize) {
			g.drawLine(0, i, mapWidth, i);
		}
	}
	/**
	 * Appends rows to the existing table, so each call adds another rows × cols set of empty lists
	 * to whatever is already there.
	 */
	public void initializeArray(){
		for(int j = 0 ; j < rows ; j++) {
			List<LinkedList<object>> row = new ArrayList<>(cols);
			for(int i = 0 ; i < cols ; i++) {
					LinkedList<object> cell = new LinkedList<>();
					row.add(i, cell);
			}
			arrayGrid.add(j,row);
		}
	}
}
