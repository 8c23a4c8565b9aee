/*
 * Runs the per-round collision check for moving objects on a uniform grid. Each round calls
 * updateData.main, then sorts passengers and then cars into grid cells by position. It tests each
 * car against the other objects in its own cell and in the neighbouring cells that lie inside the
 * grid. For every pair that CollisionDetection.compute flags, it queues one record per side on
 * SafetyServer.mTransmitQueue and recolours the pair. It then empties the grid for the next round.
 * run repeats rounds with a delay for as long as SafetyServer's queue has items; simulation drains
 * them back to back. The round order is update, bucket, detect, clear; it works on DataCreat's
 * static lists and GridCreate's static arrayGrid.
 */
package LanriRex;

import Android.LanriRex.Algorithm;

import BrameDor.WriteFile;

import Main.Setting;

import Server.SafetyServer;

import com.example.stra3b7rry1.myapplication.Object.Data;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.BlockingQueue;

public class GridManage implements Runnable {
	/**
	 * Handed to updateData.main each round and repainted after every checked pair; null is
	 * allowed, and then repaints are skipped.
	 */
	DataCreat mDataCreat=null;
	Algorithm mAlgorithm;
	
	boolean algorithmflag;
	boolean routeFlag;
	
	public GridManage(DataCreat dataCreat_Real){
		mDataCreat=dataCreat_Real;
	}
	
	@Override
	public void run() {
		
			System.err.print("Start updating");
			// The instance is discarded; only the static GridCreate.arrayGrid and
			// GridCreate.cellSize are read afterwards.
			new GridCreate(Setting.grid_map_width,Setting.grid_map_hight,Setting.grid_cell_size);
			
			// References to DataCreat's static lists are taken once, so a list later replaced in
			// DataCreat would not be seen by this loop.
			LinkedList<object> passengerList=DataCreat.passengerList;
			LinkedList<object> carList=DataCreat.carList;
			
			List<List<LinkedList<object>>> arryGrid=GridCreate.arrayGrid;
			
			try {
			    updateData updateData1 = new updateData();
		        BlockingQueue<Data> mQueue = SafetyServer.getQueue();
		        // Ends only when the sleep is interrupted; a round runs only while SafetyServer's
		        // queue holds items, and otherwise the check repeats at once without sleeping.
		        while(true){
		         if( mQueue != null && mQueue.size() > 0 ){
		         	updateData1.main(mDataCreat);
					// Passengers are bucketed before cars, so a car's no index counts the
					// passengers already placed in its cell.
					updatePosition(passengerList,arryGrid);
					updatePosition(carList,arryGrid);
					if(Setting.simulation_create_debug_log) {
						String temp="";
						// Only the first passenger and first car are logged; with no passengers
						// but at least one car, the line starts with ";".
						if(passengerList.size()>0) temp=passengerList.get(0).getOverAllInformation();
						
						if(carList.size()>0) temp=(temp+";"+carList.get(0).getOverAllInformation());
						
						
						WriteFile.WriteData(System.getProperty("user.dir")+File.separator+"DebugLog", "sdas.Safety", temp, false);
					
					}
					
					// Cars are the checking side; passengers are reached only as the other object
					// in a cell.
					collisionDetection(carList,arryGrid);
					
					// Cells go back to null so the next round rebuilds them from fresh positions;
					// without this, objects would be appended again and their no indices would go
					// stale.
					clear(arryGrid);
					// Thread.sleep takes milliseconds, so Setting.service_delay_count is the pause
					// per round in ms.
					Thread.sleep((long) Setting.service_delay_count);
				 }
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		
	}
	
	public void simulation(){
		// the whole queued round at once, as run() does it per tick
		new GridCreate(Setting.grid_map_width,Setting.grid_map_hight,Setting.grid_cell_size);
		LinkedList<object> passengerList=DataCreat.passengerList;
		LinkedList<object> carList=DataCreat.carList;
		List<List<LinkedList<object>>> arryGrid=GridCreate.arrayGrid;
		updateData updateData1 = new updateData();
		try {
			// Ends only once SafetyServer's queue is empty, with no delay between rounds.
			while(SafetyServer.getQueue().size() > 0){
				updateData1.main(mDataCreat);
				updatePosition(passengerList,arryGrid);
				updatePosition(carList,arryGrid);
				if(Setting.simulation_create_debug_log) {
					String temp="";
					if(passengerList.size()>0) temp=passengerList.get(0).getOverAllInformation();
					if(carList.size()>0) temp=(temp+";"+carList.get(0).getOverAllInformation());
					// Debug lines go to the in-memory list for the current
					// Setting.simulation_count rather than to a file, one string per round.
					Setting.simulation_object_shift.get(Setting.simulation_count).add(temp);
				}
				collisionDetection(carList,arryGrid);
				clear(arryGrid);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Records each object's cell in gridX and gridY, and in no its index in that cell's list, then
	 * appends it there. Coordinates must map inside the grid, or get throws
	 * IndexOutOfBoundsException.
	 */
	public void updatePosition(LinkedList<object> List1,List<List<LinkedList<object>>> arryGrid){
			int cellsize=GridCreate.cellSize;
			int passSize=List1.size();
			for(int i=0;i<passSize;i++){
				// The cast applies to x before the integer division, so the cell is the truncated
				// quotient: with cellsize 10, x = 25.7 gives 25 / 10 = 2.
				int cellX=(int) List1.get(i).x/cellsize;
				int cellY=(int) List1.get(i).y/cellsize;
				// A point exactly on a cell border goes to the lower cell except at 0: with
				// cellsize 10, x = 20 gives 2, then 20 % 10 == 0 moves it to 1. The remainder uses
				// the uncast x, so 20.5 stays in cell 2.
				if(List1.get(i).x%cellsize==0&&cellX!=0) cellX--;
				if(List1.get(i).y%cellsize==0&&cellY!=0) cellY--;
				
				object adaptObj=List1.get(i);
				adaptObj.setgridX(cellX);
				adaptObj.setgridY(cellY);
				// no is the cell size before adding, which is the index this object takes in the
				// list; collisionDetection uses it to skip the object itself.
				if(arryGrid.get(cellY).get(cellX)==null) {
					adaptObj.setno(0);
				}else{
					adaptObj.setno(arryGrid.get(cellY).get(cellX).size());
				}
				
				// Empty cells hold null until their first object arrives.
				if (arryGrid.get(cellY).get(cellX)==null) {
		
					LinkedList<object> linklistTemp= new LinkedList<object>();
					linklistTemp.add(adaptObj);
					arryGrid.get(cellY).set(cellX, linklistTemp);
				}else{
					arryGrid.get(cellY).get(cellX).add(adaptObj);
				}
			}
			
		}
	
	
		/**
		 * Needs updatePosition to have run on the same grid this round, so that gridX, gridY and
		 * no are current. When carList is passed, as both callers do, two cars in the same or
		 * adjoining cells are tested once from each car. A hit between two cars therefore queues
		 * four records, and a car–passenger hit queues two.
		 */
		public void collisionDetection(LinkedList<object> List1,List<List<LinkedList<object>>> arryGrid){

			System.out.println("IN COLLITION");
			int passSize=List1.size();
			for(int i=0;i<passSize;i++){
				///////CORE AlGORITHM 
				object adaptObj=List1.get(i);
				if(arryGrid.get(adaptObj.gridY).get(adaptObj.gridX)!=null){
					// exist other objects
					for(int j=0;j<arryGrid.get(adaptObj.gridY).get(adaptObj.gridX).size();j++){
						// Skips the entry at this object's own index, so it is not tested against
						// itself.
						if (j!=adaptObj.getno()) {
							object otherObj=arryGrid.get(adaptObj.gridY).get(adaptObj.gridX).get(j);
							// compute
							if(CollisionDetection.compute(adaptObj,otherObj)){
								// Each hit builds two records, one per side: own id, other's
								// isCar, ratio, other's x, other's y. Coordinates are shifted by
								// location_x_basic minus location_x_offset and the y pair, so x =
								// 12 with basic 100 and offset 5 sends 107.
								ArrayList<Double> tempList=new ArrayList<Double>();
	
								double ratio=ThreatRankingMethod.GetRankingValue(adaptObj, otherObj);
								System.out.printf("ratio=%f\n",ratio);
								tempList.add(adaptObj.id);
								tempList.add(otherObj.isCar);
								tempList.add(ratio);
								tempList.add(otherObj.x+Setting.location_x_basic-Setting.location_x_offset);
								tempList.add(otherObj.y+Setting.location_y_basic-Setting.location_y_offset);
								ArrayList<Double> tempList2=new ArrayList<Double>();
								tempList2.add(otherObj.id);
								tempList2.add(adaptObj.isCar);
								tempList2.add(ratio);
								tempList2.add(adaptObj.x+Setting.location_x_basic-Setting.location_x_offset);
								tempList2.add(adaptObj.y+Setting.location_y_basic-Setting.location_y_offset);
								try {
									// put waits while the queue has no room, which stalls
									// detection; an interrupt on the first put skips the second
									// record.
									SafetyServer.mTransmitQueue.put(tempList);
									SafetyServer.mTransmitQueue.put(tempList2);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
									
								adaptObj.setColor(0, 0, 255);
								otherObj.setColor(255, 106, 106);
								if(mDataCreat!=null)
									mDataCreat.repaint();
							}else{
								adaptObj.setColor(60, 179,113);
								otherObj.setColor(60, 179,113);
								if(mDataCreat!=null)
									mDataCreat.repaint();
							}
						}
					}
				}
				String detectionType=isEdge(adaptObj.gridX,adaptObj.gridY,arryGrid);
				// check the neighbouring cells that exist for this cell position
				switch (detectionType) {
				// An interior cell checks all eight neighbours.
				case "normal":
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, 0, -1);
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, -1, 0);
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, -1, -1);
	                collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, 1, 0);
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, 1, -1);
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, 0, 1);
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, -1, 1);
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, 1, 1);
					break;
				// Each letter lists only the offsets (extX, extY) that stay inside the grid; at
				// column 0 of row 0, only (1,0), (0,1) and (1,1) remain.
				case "A":
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, 1, 0);
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, 0, 1);
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, 1, 1);
					break;
				case "B":
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, -1, 0);
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, 0, 1);
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, -1, 1);
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, 1, 0);
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, 1, 1);
					break;
				case "C":
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, -1, 0);
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, 0, 1);
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, -1, 1);
					break;
				case "D":
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, 0, 1);
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, 1, 0);
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, 1, -1);
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, 0, -1);
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, 1, 1);
					break;
				case "E":
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, 0, -1);
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, -1, 0);
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, -1, -1);
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, 0, 1);
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, -1, 1);
					break;
				case "F":
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, 1, 0);
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, 0, -1);
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, 1, -1);
					break;
				case "G":
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, 0, -1);
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, 1, 0);
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, -1, -1);
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, -1, 0);
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, 1, -1);
					break;
				case "H":
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, -1, 0);
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, 0, -1);
					collDetecManage(arryGrid, adaptObj.gridX, adaptObj.gridY,
							adaptObj, -1, -1);
					break;
				default:
					break;
				}
			}
			
		}
	
	/**
	 * Classifies a cell by its place on the grid border. The row count is arryGrid.size() and the
	 * column count is the size of row 0. Row 0 gives A, B or C for the first, middle and last
	 * column; the first and last columns of middle rows give D and E; the last row gives F, G or
	 * H. Any other cell is "normal". In a grid of 5 rows and 4 columns, column 3 of row 2 gives
	 * "E".
	 */
	public String isEdge(int cellX, int cellY,List<List<LinkedList<object>>> arryGrid) {
		if (cellY == 0) {
			if (cellX == 0)
				return "A";
			else if (cellX >= 1 && cellX <= arryGrid.get(0).size() - 1 - 1)
				return "B";
			else if (cellX == arryGrid.get(0).size() - 1)
				return "C";
		} 
		if (cellX == 0 && (cellY >= 1 && cellY <= arryGrid.size() - 1 - 1))
			return "D";
		else if (cellX == arryGrid.get(0).size() - 1
				&& (cellY >= 1 && cellY <= arryGrid.size() - 1 - 1))
			return "E";
		if (cellY == arryGrid.size() - 1) {
			if (cellX == 0)
				return "F";
			else if (cellX >= 1 && cellX <= arryGrid.get(0).size() - 1 - 1)
				return "G";
			else if (cellX == arryGrid.get(0).size() - 1)
				return "H";
		}
		return "normal";
	}


	/**
	 * Tests adaptObj against every object in the cell at offset (extX, extY), with the same
	 * records, queue puts and colouring as the own-cell loop. No self-skip is needed because this
	 * is a different cell; the offset cell must exist.
	 */
	public void collDetecManage(List<List<LinkedList<object>>> arryGrid, int cellX,
			int cellY, object adaptObj, int extX, int extY) {
		if (arryGrid.get(cellY + extY).get(cellX + extX) != null) {
			for (int j = 0; j < arryGrid.get(cellY + extY).get(cellX + extX)
					.size(); j++) {

				object otherObj = arryGrid.get(cellY + extY).get(cellX + extX)
						.get(j);
				if (CollisionDetection.compute(adaptObj, otherObj)) {
					ArrayList<Double> tempList=new ArrayList<Double>();
					double ratio=ThreatRankingMethod.GetRankingValue(adaptObj, otherObj);
					tempList.add(adaptObj.id);
					tempList.add(otherObj.isCar);
					tempList.add(ratio);
					tempList.add(otherObj.x+Setting.location_x_basic-Setting.location_x_offset);
					tempList.add(otherObj.y+Setting.location_y_basic-Setting.location_y_offset);
					ArrayList<Double> tempList2=new ArrayList<Double>();
					tempList2.add(otherObj.id);
					tempList2.add(adaptObj.isCar);
					tempList2.add(ratio);
					tempList2.add(adaptObj.x+Setting.location_x_basic-Setting.location_x_offset);
					tempList2.add(adaptObj.y+Setting.location_y_basic-Setting.location_y_offset);
					try {
						SafetyServer.mTransmitQueue.put(tempList);
						SafetyServer.mTransmitQueue.put(tempList2);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					adaptObj.setColor(0, 0, 255);
					otherObj.setColor(255, 106, 106);
					if(mDataCreat!=null)
						mDataCreat.repaint();
					
				} else {
					adaptObj.setColor(60, 179,113); // 绿色
					otherObj.setColor(60, 179,113);
					if(mDataCreat!=null)
						mDataCreat.repaint();
				}
			}
		}
	}
	
	/**
	 * Returns the same list; every row is cleared up to the length of row 0.
	 */
	public List<List<LinkedList<object>>> clear(List<List<LinkedList<object>>> arryGrid){
		for (int i=0;i<arryGrid.size();i++){
			for (int j=0;j<arryGrid.get(0).size();j++){
				arryGrid.get(i).set(j,null);
			}
		}
		
		return arryGrid;
	}
}
