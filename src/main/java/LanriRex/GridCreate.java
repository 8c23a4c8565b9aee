package LanriRex;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GridCreate{
	public static List<List<LinkedList<object>>> arrayGrid;
	public int rows;
	public int cols;
	public static int mapWidth = 480;
	public static int mapHeight = 480;
	public static int cellSize = 80;
	
	public GridCreate(){
		Grid(mapWidth, mapHeight, cellSize);
	}
	/*
	 * mapWidth the width of grid map
	 * mapHeight the height of grid map
	 * cellSize the cell size
	 */
	public GridCreate(int mapWidth, int mapHeight, int cellSize){
		// These fields are static, so this also changes the sizes used by every later
		// GridCreate().
		this.mapWidth = mapWidth;
		this.mapHeight = mapHeight;
		this.cellSize = cellSize;
		
		Grid(this.mapWidth, this.mapHeight, this.cellSize);
	}
	
	/*
	 * initialized array grid map size
	 */
	public void Grid(int mapWidth, int mapHeight, int cellSize){
    	// Ceiling division, so a partial cell is still covered. 480/80 gives 6 rows, and 500 with
    	// 80 gives 7.
    	this.rows = (mapHeight+cellSize-1)/cellSize;
    	this.cols = (mapWidth + cellSize -1)/cellSize;
    	// arrayGrid is static, so every new grid replaces the one all other code reads.
    	this.arrayGrid = new ArrayList<List<LinkedList<object>>>();
    	initializeArray();
    }
	
	/*
	 * arrayGrid is a nest list which a collection of object
	 * return is nothing, only a initial function
	 */
	public void initializeArray(){
    	// Indexed as arrayGrid.get(row).get(col), with every cell starting as an empty list.
    	for (int j = 0; j < rows; j++) {
    		List<LinkedList<object>> row = new ArrayList<LinkedList<object>>(cols);
    		for (int i = 0; i < cols; i++) {
    		    LinkedList<object> cell = new LinkedList<object>();
    		    row.add(i, cell);
    		}
    		arrayGrid.add(j, row);
    	}
    }
}
