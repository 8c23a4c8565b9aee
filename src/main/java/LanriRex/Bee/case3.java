/*
 * Finds where the circular rim of one sector meets a straight edge of another, running the search
 * in both directions. obj1ArcIntersectToObj2Edge takes the edge owner's heading from its velocity
 * and builds its two edge lines at heading plus and minus half the extent. Any edge closer to the
 * circle owner's center than its R goes to calTwoPointBetweenEdgeCircle, which builds candidate
 * crossing points. A candidate is appended to mPointList only when it lies on an edge of the edge
 * owner and inside the circle owner's sector.
 */
package LanriRex.Bee;

import LanriRex.object;

import java.util.ArrayList;

public class case3 {
	public boolean compute(object object1 , object object2,ArrayList<double[]> mPointList){
		boolean isTrue=false;
		if(obj1ArcIntersectToObj2Edge(object2, object1, mPointList))
			isTrue= true;
		if(obj1ArcIntersectToObj2Edge(object1, object2, mPointList))
			isTrue= true;
		return isTrue;
	}
	public double distanceBetweenLineAndxy(double slope,double obj1x,double obj1y,double obj2x,double obj2y){
		double a = slope;
		double b = -1;
		// The line through (obj1x, obj1y) is written as slope*x - y + c = 0 so the point-to-line
		// distance formula applies. For example, slope 1 through (0,0) and the point (1,0) give
		// 1/sqrt(2), about 0.707.
		double c = -(slope*obj1x) + (obj1y); 
		double distance = Math.abs(a * obj2x + b * obj2y + c) / Math.sqrt(a*a+b*b);
		return distance;
	}
	public boolean obj1ArcIntersectToObj2Edge(object object1, object object2,ArrayList<double[]> mPointList){
		boolean isTrue=false;
		double angleOfObj2OrientSlope;
		double objectVx = object2.Vx;
		double objectVy = object2.Vy;
		// atan yields only -90 to 90 degrees, so a leftward heading maps to the opposite
		// direction. That leaves the edge lines unchanged, since tan repeats every 180 degrees. A
		// zero Vx takes the other branch so no division by zero occurs.
		if(objectVx != 0){
			double obj2OrientSlope = (object2.Vy)/(object2.Vx);
			angleOfObj2OrientSlope = (Math.atan(obj2OrientSlope))*180/Math.PI;
		}
		else{
			angleOfObj2OrientSlope = 90;
			if(objectVy<0)
				angleOfObj2OrientSlope =270;
		}
		double angleofedge1 = angleOfObj2OrientSlope + (object2.angleExt/2);
		double edge1Slope = Math.tan(angleofedge1 * Math.PI / 180);
		double angleofedge2 = angleOfObj2OrientSlope -(object2.angleExt/2);
		double edge2Slope = Math.tan(angleofedge2 * Math.PI / 180);		
		double distToEdge1 = distanceBetweenLineAndxy(edge1Slope , object2.x , object2.y , object1.x , object1.y);
		if(distToEdge1 < object1.R){	
			isTrue = calTwoPointBetweenEdgeCircle(edge1Slope , distToEdge1, object2.x, object2.y, object1 , object2,mPointList);
		}
		double distToEdge2 = distanceBetweenLineAndxy(edge2Slope , object2.x , object2.y, object1.x , object1.y);
		if(distToEdge2 < object1.R){

			// OR-ing with the earlier result keeps a hit from edge1 when edge2 adds nothing.
			isTrue = calTwoPointBetweenEdgeCircle(edge2Slope , distToEdge2, object2.x , object2.y , object1 , object2,mPointList) || isTrue;
		}	   
		return isTrue; 
	}
	public boolean calTwoPointBetweenEdgeCircle(double slope , double dist , double viaX , double viaY , object obj ,object objedge,ArrayList<double[]> mPointList){
		boolean isTrue=false;
		// twoy1 equals half the chord, sqrt(R*R - dist*dist). For example, R 5 and dist 3 give
		// acos(0.6), whose tangent is 4/3, so twoy1 is 4.
		double acos = Math.acos(dist/obj.R);	
		double twoy1 = dist*Math.tan(acos);
		double twoy2 = -twoy1;
		double r;
		if(slope == Double.NaN)
			r = 0;
		else
			r = Math.atan(-(1/slope));
		// Each point is (dist, plus or minus twoy1) rotated by r, then shifted to obj's center.
		// Points 3 and 4 repeat this with r plus pi, covering the other side of the center.
		double twoPoint1x = dist * (Math.cos(r)) - twoy1*(Math.sin(r));
		double twoPoint1y = dist * (Math.sin(r)) + twoy1*(Math.cos(r));
		double twoPoint2x = dist * (Math.cos(r)) - twoy2*(Math.sin(r));
		double twoPoint2y = dist * (Math.sin(r)) + twoy2*(Math.cos(r));
		double twoPoint3x = dist * (Math.cos(r+Math.PI)) - twoy1*(Math.sin(r+Math.PI));
		double twoPoint3y = dist * (Math.sin(r+Math.PI)) + twoy1*(Math.cos(r+Math.PI));
		double twoPoint4x = dist * (Math.cos(r+Math.PI)) - twoy2*(Math.sin(r+Math.PI));
		double twoPoint4y = dist * (Math.sin(r+Math.PI)) + twoy2*(Math.cos(r+Math.PI));
		twoPoint1x = twoPoint1x + obj.x;
		twoPoint1y = twoPoint1y + obj.y;
		twoPoint2x = twoPoint2x + obj.x;
		twoPoint2y = twoPoint2y + obj.y;
		twoPoint3x = twoPoint3x + obj.x;
		twoPoint3y = twoPoint3y + obj.y;
		twoPoint4x = twoPoint4x + obj.x;
		twoPoint4y = twoPoint4y + obj.y;
		
		// pointInObjEdge drops candidates that are off the edge or past its length, and
		// pointInSector drops those outside obj's angular range.
		boolean temp1a = pointInObjEdge(twoPoint1x,twoPoint1y,objedge);
		boolean temp1b = pointInSector(twoPoint1x,twoPoint1y,obj);
		boolean temp2a = pointInObjEdge(twoPoint2x,twoPoint2y,objedge);
		boolean temp2b = pointInSector(twoPoint2x,twoPoint2y,obj);
		boolean temp3a = pointInObjEdge(twoPoint3x,twoPoint3y,objedge);
		boolean temp3b = pointInSector(twoPoint3x,twoPoint3y,obj);
		boolean temp4a = pointInObjEdge(twoPoint4x,twoPoint4y,objedge);
		boolean temp4b = pointInSector(twoPoint4x,twoPoint4y,obj);
		if(temp1a && temp1b)
			isTrue = addPointToList(twoPoint1x,twoPoint1y,mPointList);	
		if(temp2a && temp2b)
			isTrue = addPointToList(twoPoint2x,twoPoint2y,mPointList);	
		if(temp3a && temp3b)
			isTrue = addPointToList(twoPoint3x,twoPoint3y,mPointList);	
		if(temp4a && temp4b)
			isTrue = addPointToList(twoPoint4x,twoPoint4y,mPointList);	
		return isTrue;
	}
	public boolean pointInObjEdge(double x,double y,object obj){
			
			double vx = x - obj.x;
			double vy = y - obj.y;
			double objvx = obj.Vx;
			double objvy = obj.Vy;
			double r = (obj.angleExt * Math.PI/180)/2;
			// Rotating the velocity by plus and minus half the extent gives the two edge
			// directions. For example, velocity (1,0) with angleExt 90 gives (0.707, 0.707) and
			// (0.707, -0.707).
			double twoPoint1x = objvx*(Math.cos(r))-objvy*Math.sin(r);
			double twoPoint1y = objvx*(Math.sin(r))+objvy*Math.cos(r);
			double twoPoint2x = objvx*(Math.cos(-r))-objvy*Math.sin(-r);
			double twoPoint2y = objvx*(Math.sin(-r))+objvy*Math.cos(-r);
			double vr  = Math.sqrt(vx*vx +vy*vy);
			double newvx = vx/vr;
			double newvy = vy/vr;
			double newtwoPoint1x = twoPoint1x / (Math.sqrt(twoPoint1x*twoPoint1x+twoPoint1y*twoPoint1y));
			double newtwoPoint1y = twoPoint1y / (Math.sqrt(twoPoint1x*twoPoint1x+twoPoint1y*twoPoint1y));
			double newtwoPoint2x = twoPoint2x / (Math.sqrt(twoPoint2x*twoPoint2x+twoPoint2y*twoPoint2y));
			double newtwoPoint2y = twoPoint2y / (Math.sqrt(twoPoint2x*twoPoint2x+twoPoint2y*twoPoint2y));
			// A point counts as on an edge when its unit direction matches an edge direction
			// within 0.01 per component and it lies no farther than obj.R from the center.
			if((Math.abs(newvx-newtwoPoint1x)) <0.01 && (Math.abs(newvy-newtwoPoint1y)) <0.01 && (vr <= obj.R))
				return true;		
			else if((Math.abs(newvx-newtwoPoint2x)) <0.01 && (Math.abs(newvy-newtwoPoint2y)) <0.01 && (vr <= obj.R))
				return true;		
			else
				return false;
	}
	
	public boolean pointInSector(double x,double y,object obj){
		double rvx = x-obj.x;
		double rvy = y-obj.y;
		double orientx = obj.Vx;
		double orienty = obj.Vy;
		// The angle between the offset and the velocity comes from their dot product, in degrees.
		// For example, offset (1,1) and velocity (1,0) give 45, which passes when angleExt is at
		// least 90. Distance is not checked here.
		double costheta = (((rvx * orientx)+(rvy * orienty)))/((Math.sqrt(rvx*rvx+rvy*rvy))*(Math.sqrt(orientx*orientx+orienty*orienty)));
		double theta = Math.acos(costheta);
		theta = theta*180/Math.PI;
		
		if (theta<= obj.angleExt/2)
			return true; 
		else
			return false;

	}
	
	private boolean addPointToList(double x,double y,ArrayList<double[]> mPointList){
		double objx2[] = new double[2];
		objx2[0] = x;
		objx2[1] = y;
		mPointList.add(objx2);		
		return true;
	}
}
