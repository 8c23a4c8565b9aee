package LanriRex;

import DebugGUI.CollisionInfo;

import Main.Setting;

import LanriRex.Bee.Compute_cosine;
import LanriRex.Bee.Simulation;
import LanriRex.Bee.case1;
import LanriRex.Bee.case2;
import LanriRex.Bee.case3;
import LanriRex.Bee.case4;

import java.util.ArrayList;

public class CollisionDetection {
	public static ArrayList<ArrayList<double[]>> mInterPoint = new ArrayList<ArrayList<double[]>>(); // Case1~Case4
	private static case4 mCase4 = new case4();
	private static case2 mCase2 = new case2();
	private static case3 mCase3 = new case3();
	private static case1 mCase1 = new case1();
	
	/**
	 * Creates the four lists only once and clears them on every later call. Index i holds the
	 * points of Case(i+1).
	 */
	public static boolean initialList() {
		if (mInterPoint.size()==0){
			for(int i = 0; i < 4; i++){
				mInterPoint.add(new ArrayList<double[]>());
			}
		}
        for(int i = 0; i < 4; i++){
        	mInterPoint.get(i).clear();
        }
        return true;
	}
	
	/**
	 * Synchronized because every call shares the static mInterPoint lists. Their contents stay
	 * readable until the next call clears them.
	 */
	public static synchronized boolean compute(object object1, object object2) {
		initialList(); // resume state. Empty of Intersection Points 
		boolean isCollision = false;
		// Runs the case checks only when the centers are within the sum of radii. Otherwise no
		// points are collected.
		if (Math.sqrt((Math.pow(object1.x-object2.x,2))+(Math.pow(object1.y-object2.y,2))) <= object1.R+object2.R) {
			
			if (mCase4.compute(object1, object2, mInterPoint.get(3))) { 
    			isCollision = true; 
    		}
			if (mCase2.compute(object1, object2, mInterPoint.get(1))) { 
    			isCollision = true; 
    		}
			if (mCase3.compute(object1, object2, mInterPoint.get(2))) { 
    			isCollision = true; 
    		}
			if (mCase1.compute(object1, object2, mInterPoint.get(0))) { 
    			isCollision = true; 
    		}
			
			// The recheck removes points from the lists. It returns false when no points remain.
			if (isCollision) if (!recheckIntersectionPoint(object1, object2)) { isCollision = false; } // Check GPS error will indicate that the collision event will be false.
			
			if (Setting.GUI_debug || Setting.simulation_run_flag) {
				// When both flags are set, the simulation branch wins and the GUI branch is
				// skipped.
				if (isCollision && Setting.simulation_run_flag) { // Ready for Simulation About Time Collision
					Simulation.logTimeAndRatio(object1, object2, mInterPoint); // Save Time to Simulation Results
					
				} else if (isCollision && Setting.GUI_debug) { // Ready for GUI Interface
					storeIntersectionPoint(); 	// Save Intersection Points to Display on the GUI interface
					double[] temp = Simulation.getOverlapTime(object1, object2, mInterPoint); // Starting Time and Ending Time
					ThreatRankingMethod.GetRankingValue(object1, object2, temp[0], temp[1]);
				}
			}
		}
		
		// In simulation, non-collisions are logged too.
		if ((!isCollision) && Setting.simulation_run_flag)
			Simulation.logTimeAndRatio(object1, object2);
		
		return isCollision;
	} 
	
	private static boolean recheckIntersectionPoint(object objectA, object objectB) { // Drop intersection points that lie against a vehicle's movement direction within the GPS error range
		boolean result = false;
		double[] point = null;
		// using pointNumber to check point intersection about collision detection
		int pointNumber = mInterPoint.get(3).size();
		for (int i = 0; i < (mInterPoint.size()-1); i++) {			// Check points of Case1 ~ Case3 only; points of Case4 are always kept
			for (int j = 0; j < mInterPoint.get(i).size(); j++) {
				pointNumber++;
				point = mInterPoint.get(i).get(j);
				// A point is dropped only if it lies behind at least one vehicle and also within
				// both vehicles' GpsError radius.
				if ((!InSameDirection(objectA, point) || !InSameDirection(objectB, point))
						&& InErrorArea(objectA, point) && InErrorArea(objectB, point)) {
					mInterPoint.get(i).remove(j);
					pointNumber--;
					// Removing shifts later elements left, so the same index is read again.
					j--;
				}
			}
		}
		if(pointNumber!=0) result = true;
		return result;
	}
	
	private static boolean InSameDirection(object objectA, double point[]) {		// Describe the movement direction of the vehicle.
		boolean result = false;
		// Vector from the vehicle's previous position to the point.
		double[] vector = new double[2]; vector[0] = point[0]-objectA.oldX; vector[1] = point[1]-objectA.oldY;
		double theta = Compute_cosine.compute(vector[0], vector[1], objectA.Vx, objectA.Vy);
		// The result is taken as radians. Up to 90 degrees counts as ahead, including exactly
		// perpendicular.
		if(Math.toDegrees(theta)<=90)
			result = true;
		return result;
	}

	private static boolean InErrorArea(object objectA, double point[]) {		// Describe the movement range of the vehicle i.e. GPS error range
		boolean result = false;
		double[] vector = new double[2]; vector[0] = point[0]-objectA.oldX; vector[1] = point[1]-objectA.oldY;
		if(Math.sqrt(vector[0]*vector[0]+vector[1]*vector[1])<=objectA.GpsError)
			result = true;
		return result;
	}
	
	
	private static void storeIntersectionPoint() { // Save Intersection Points to Display on the GUI interface
		for (int i = 0; i < mInterPoint.size(); i++) {
			for (int j = 0; j < mInterPoint.get(i).size(); j++) {
				String input = "Case";
				switch(i){
	                    case 0 : input += "1  "; break;
	                    case 1 : input += "2  "; break;
	                    case 2 : input += "3  "; break;
	                    case 3 : input += "4  "; break;
	            }
				double[] temp = mInterPoint.get(i).get(j);
				// Only two-element points are formatted. Any other length adds an empty line.
				if (temp.length==2) {
					input += object.formatter.format(temp[0]) + " " + object.formatter.format(temp[1]);
				} else {
					input = "";
				}
				CollisionInfo.mCollisionInfo.add(input);
	    	}
		}
	}
}
