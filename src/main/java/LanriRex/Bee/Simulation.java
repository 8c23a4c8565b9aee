/*
 * Records, per simulation run, how far a car's time lies from a reference collision time and a
 * threat ranking value. Both go into Setting's result tables at row Setting.simulation_count and
 * column count. The static count is shared by both logTimeAndRatio overloads and advances once per
 * stored entry. getOverlapTime turns intersection points into one time span per object with
 * minMaxTime and measures their overlap for GetRankingValue.
 */
package LanriRex.Bee;

import Main.Setting;

import LanriRex.ThreatRankingMethod;
import LanriRex.object;

import java.util.ArrayList;

public class Simulation {
	
	public static int count = 0;
	
	//For Simulation Data
	public static void logTimeAndRatio(object mObjectA, object mObjectB, ArrayList<ArrayList<double[]>> mInterPoint) {
		
		object car;
		// isCar must be exactly 1.0 for mObjectB to be chosen; any other value picks mObjectA.
		if(mObjectB.isCar == 1.0)	//mObjectB is Car
			car = mObjectB;
		else						//mObjectA is Car
			car = mObjectA;
		
		//(1) Save Time
		double carT = car.time;

		double collisionT;
		// Read-file indexes 7–22 share reference slot 7 and indexes 23–38 share slot 8; other
		// indexes use their own slot. E.g. carT 12500 with a reference of 10000 gives time 2.5.
		if(Setting.simulation_read_file_index >= 7 && Setting.simulation_read_file_index <= 22)
		{
			collisionT = Setting.simulation_real_collision_time[7];
		}
		else if(Setting.simulation_read_file_index >= 23 && Setting.simulation_read_file_index <= 38)
		{
			collisionT = Setting.simulation_real_collision_time[8];
		}
		else
		{
			collisionT = Setting.simulation_real_collision_time[Setting.simulation_read_file_index];
		}
		double time = (carT - collisionT)/1000;
		Setting.simulation_result_collision_time[Setting.simulation_count][count] = time;
		
		//(2) Save Ratio
		double[] temp = getOverlapTime(mObjectA, mObjectB, mInterPoint);
		Setting.simulation_result_collision_ratio[Setting.simulation_count][count] = ThreatRankingMethod.GetRankingValue(mObjectA, mObjectB, temp[0], temp[1]);
		
		count++;
	}
	
	public static void logTimeAndRatio(object mObjectA, object mObjectB)
	{
		object car;
		if(mObjectB.isCar == 1.0)	//mObjectB is Car
			car = mObjectB;
		else						//mObjectA is Car
			car = mObjectA;
		
		//(1) Save Time
		double carT = car.time;

		double collisionT;
		if(Setting.simulation_read_file_index >= 7 && Setting.simulation_read_file_index <= 22)
		{
			collisionT = Setting.simulation_real_collision_time[7];
		}
		else if(Setting.simulation_read_file_index >= 23 && Setting.simulation_read_file_index <= 38)
		{
			collisionT = Setting.simulation_real_collision_time[8];
		}
		else
		{
			collisionT = Setting.simulation_real_collision_time[Setting.simulation_read_file_index];
		}
		double time = (carT - collisionT)/1000;
		
		// Without intersection points, only times within ±30.5 are stored; the ratio is set to -1,
		// and count advances only in that case.
		if (-30.5<=time && time<=30.5) {
			Setting.simulation_result_collision_time[Setting.simulation_count][count] = time;
			Setting.simulation_result_collision_ratio[Setting.simulation_count][count] = -1;
			
			count++;	
		}
	}	
	
	public static double[] getOverlapTime(object mObjectA, object mObjectB, ArrayList<ArrayList<double[]>> mInterPoint){
		double overLapMin;	//겹치는 구간의 최소
		double overLapMax;
		
		double minA; double maxA;
		double minB; double maxB;
		
		double[] temp;
		temp = minMaxTime(mObjectA, mInterPoint);
		minA = temp[0];
		maxA = temp[1];
		
		temp = minMaxTime(mObjectB, mInterPoint);
		minB = temp[0];
		maxB = temp[1];
		
		// E.g. A [1, 4] and B [2, 6] take the second branch, giving overlap [2, 4] of length 2;
		// the longer span 4 then gives {2, 4}. The fifth branch is reached only when A lies inside
		// B; touching or disjoint spans give 0.
		if(minA==minB && maxA==maxB){
			overLapMin = minA;
			overLapMax = maxA;
		}else if(minA < minB && maxA > minB && maxA < maxB){
			overLapMin = minB;
			overLapMax = maxA;
		}else if(minB < minA && maxB > minA && maxB < maxA){
			overLapMin = minA;
			overLapMax = maxB;
		}else if(minA <= minB && maxB <= maxA){
			overLapMin = minB;
			overLapMax = maxB;
		}else if(minB <= minA && maxB > minA){
			overLapMin = minA;
			overLapMax = maxA;
		}else{
			overLapMin = 0;
			overLapMax = 0;
		}
		
		double[] result = new double[2];
		result[0] = Math.abs(overLapMax - overLapMin);	//겹치는 구간
		result[1] = Math.abs(maxB - minB);	//B 구간
		if(Math.abs(maxA - minA) > Math.abs(maxB - minB))
			result[1] = Math.abs(maxA - minA);	//긴 구간
		
		if (result[0] == 0.0f && result[1] == 0.0f) {
			System.out.println("Results in getOverlapTime are all zero");
		}
		
		return result;
	}

	private static double[] minMaxTime(object mObject, ArrayList<ArrayList<double[]>> mInterPoint){
		double[] result = new double[2];
		
		result[0] = Double.MAX_VALUE;
		result[1] = -Double.MAX_VALUE;
		
		for(int i=0; i<mInterPoint.size(); i++){
			for(int j=0; j<mInterPoint.get(i).size(); j++){
				double[] tempPoint = mInterPoint.get(i).get(j);
				
				// Distance is taken from (oldX, oldY), but theta uses the vector from the current
				// (x, y). Theta is in degrees, so only the speed component toward the point
				// counts. A zero component gives an infinite or NaN time under double division.
				double distance = getDistance(tempPoint[0], tempPoint[1], mObject.oldX, mObject.oldY);
				double theta = Compute_cosine.compute(mObject.Vx, mObject.Vy, tempPoint[0] - mObject.x, tempPoint[1] - mObject.y);
				double velocity = mObject.getVel() * Math.cos(Math.toRadians(theta));
				double time = distance / velocity;
				
				if(time < result[0])
					result[0] = time;
				if(time > result[1])
					result[1] = time;
			}
		}
		
		// Lowers the min by 0.001 so that a single point, or points at one time, still give a span
		// of 0.001. Empty lists leave MAX_VALUE and -MAX_VALUE.
		if(result[0] == result[1])	//min과 max가 같지 않도록 함
			result[0] = result[0]-0.001;	//min
		
		
		return result;
	}

	private static double getDistance(double x1, double y1, double x2, double y2){
		return Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
	}
}
