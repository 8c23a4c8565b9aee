/*
 * Finds where the straight edges of two sectors cross each other. Each object's start edge and end
 * edge becomes a myline, and LineIntersection intersects every edge of object1 with every edge of
 * object2. Each of the four crossing points is kept only if it lies within both objects' radii and
 * within half of each object's angular extent from its velocity direction. Kept points are
 * appended to mPointList, and the method reports whether any were added.
 */
package LanriRex.Bee;

import LanriRex.object;

import java.util.ArrayList;

public class case2 {
	/**
	 * Crossing points from the last compute call, named by the two lines that meet (1_3 is line1
	 * with line3). Each is overwritten on every call, and index 0 is read as x and index 1 as y.
	 */
	double intersection1_3[],intersection1_4[],intersection2_4[],intersection2_3[];
	public boolean compute(object object1 , object object2 ,ArrayList<double[]> mPointList){
		boolean isTrue=false;
		// line1 and line2 lie along object1's start angle and its start plus extent, and line3 and
		// line4 do the same for object2. Every line is given object2.R as its R.
		myline line1 = new myline(object1.x,object1.y,object1.getAngleStart() ,object2.R);
		myline line2 = new myline(object1.x,object1.y,object1.getAngleStart() + object1.getAngleExt() ,object2.R);
		myline line3 = new myline(object2.x,object2.y,object2.getAngleStart() ,object2.R);
		myline line4 = new myline(object2.x,object2.y,object2.getAngleStart() + object2.getAngleExt() ,object2.R);
	
		LineIntersection mLineIntersection = new LineIntersection();
		intersection1_3 = mLineIntersection.compute(line1,line3);
		intersection1_4 = mLineIntersection.compute(line1,line4);
		intersection2_3 = mLineIntersection.compute(line2,line3);
		intersection2_4 = mLineIntersection.compute(line2,line4);
		
		double Obj1Vx       = object1.Vx; double Obj1Vy       = object1.Vy; 
		double Obj2Vx       = object2.Vx; double Obj2Vy       = object2.Vy;
		
		// Offsets from each center to each crossing point, later compared in direction with that
		// object's velocity.
		double Obj1Point1_3Vx = intersection1_3[0] - object1.x; double Obj1Point1_3Vy = intersection1_3[1] - object1.y; 
		double Obj1Point1_4Vx = intersection1_4[0] - object1.x; double Obj1Point1_4Vy = intersection1_4[1] - object1.y;
		double Obj1Point2_3Vx = intersection2_3[0] - object1.x; double Obj1Point2_3Vy = intersection2_3[1] - object1.y; 
		double Obj1Point2_4Vx = intersection2_4[0] - object1.x; double Obj1Point2_4Vy = intersection2_4[1] - object1.y;
		double Obj2Point1_3Vx = intersection1_3[0] - object2.x; double Obj2Point1_3Vy = intersection1_3[1] - object2.y; 
		double Obj2Point1_4Vx = intersection1_4[0] - object2.x; double Obj2Point1_4Vy = intersection1_4[1] - object2.y;
		double Obj2Point2_3Vx = intersection2_3[0] - object2.x; double Obj2Point2_3Vy = intersection2_3[1] - object2.y; 
		double Obj2Point2_4Vx = intersection2_4[0] - object2.x; double Obj2Point2_4Vy = intersection2_4[1] - object2.y;
		
		double Obj1Point1_3Angle = Compute_cosine.compute(Obj1Vx, Obj1Vy, Obj1Point1_3Vx, Obj1Point1_3Vy);
		double Obj1Point1_4Angle = Compute_cosine.compute(Obj1Vx, Obj1Vy, Obj1Point1_4Vx, Obj1Point1_4Vy);
		double Obj1Point2_3Angle = Compute_cosine.compute(Obj1Vx, Obj1Vy, Obj1Point2_3Vx, Obj1Point2_3Vy);
		double Obj1Point2_4Angle = Compute_cosine.compute(Obj1Vx, Obj1Vy, Obj1Point2_4Vx, Obj1Point2_4Vy);
		
		double Obj2Point1_3Angle = Compute_cosine.compute(Obj2Vx, Obj2Vy, Obj2Point1_3Vx, Obj2Point1_3Vy);
		double Obj2Point1_4Angle = Compute_cosine.compute(Obj2Vx, Obj2Vy, Obj2Point1_4Vx, Obj2Point1_4Vy);
		double Obj2Point2_3Angle = Compute_cosine.compute(Obj2Vx, Obj2Vy, Obj2Point2_3Vx, Obj2Point2_3Vy);
		double Obj2Point2_4Angle = Compute_cosine.compute(Obj2Vx, Obj2Vy, Obj2Point2_4Vx, Obj2Point2_4Vy);
		
		// Each point is tested on its own, so zero to four points may be appended. The array is
		// added as is, not copied.
		if(CheckIfInSec(object1,intersection1_3) && CheckIfInSec(object2,intersection1_3)){
			if( CheckContain(object1,object2,Obj1Point1_3Angle,Obj2Point1_3Angle)){
				mPointList.add(intersection1_3);	isTrue = true;
			}				
		}
		if(CheckIfInSec(object1,intersection1_4) && CheckIfInSec(object2,intersection1_4)){
			if(CheckContain(object1,object2,Obj1Point1_4Angle,Obj2Point1_4Angle)){
				mPointList.add(intersection1_4); isTrue = true;
			}
		}
		if(CheckIfInSec(object1,intersection2_3) && CheckIfInSec(object2,intersection2_3)){
			if(CheckContain(object1,object2,Obj1Point2_3Angle,Obj2Point2_3Angle)){
				mPointList.add(intersection2_3); isTrue = true;
			}				
		}
		if(CheckIfInSec(object1,intersection2_4) && CheckIfInSec(object2,intersection2_4)){
			if(CheckContain(object1,object2,Obj1Point2_4Angle,Obj2Point2_4Angle)){
				mPointList.add(intersection2_4);	isTrue = true;
			}				
		}
		
		return isTrue;
	}
	
	public boolean CheckIfInSec(object Object , double Point[] ){
		double Xdif = Object.x - Point[0];
		double Ydif = Object.y - Point[1];
		double mDistance = Math.sqrt(Xdif*Xdif+Ydif*Ydif);
		// Checks distance only, not direction. The 0.001 slack lets a point just past the rim
		// count: with R 10, a distance of 10.0005 gives 0.0005 < 0.001.
		if(mDistance - Object.getR() < 0.001)
			return true;
		else 
			return false;
	}
	
	public boolean CheckContain(object object1 , object object2 , double obj1Angle , double obj2Angle){
		// Both angles must be at most half their object's extent, with the same 0.001 slack; for
		// example, angleExt 60 accepts angles up to 30.001.
		if ( object1.angleExt/2-obj1Angle>=-0.001 && object2.angleExt/2-obj2Angle>=-0.001)
			return true;
		else
			return false;
	}
}
