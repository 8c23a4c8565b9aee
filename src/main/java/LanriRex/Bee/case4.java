/*
 * Detects when one object's center lies inside the other's sector, testing object1 in object2
 * first and stopping at the first hit. A hit appends four points: object1's center, the center
 * advanced by its velocity times predictHowLong, and the same advance along the velocity turned by
 * plus and minus half its extent.
 */
package LanriRex.Bee;

import Main.Setting;

import LanriRex.object;

import java.util.ArrayList;

public class case4 {
	private final double predictHowLong = Setting.service_predict_length;
	public boolean compute(object object1 , object object2 , ArrayList<double[]> mPointList){
		if (obj1isinObj2Sector(object1,object2,mPointList))
			return true;
		else if (obj1isinObj2Sector(object2,object1,mPointList))
			return true;		
		return false;
	}
	public boolean obj1isinObj2Sector(object object1 , object object2, ArrayList<double[]> mPointList){
		double twoObjDistance = Math.sqrt((object1.x-object2.x)*(object1.x-object2.x)+(object1.y-object2.y)*(object1.y-object2.y));
		if (object2.R < twoObjDistance){
			
			return false;
		}
		else 
		{	
			double angle = Compute_cosine.compute(object2.x,object2.y,object2.x+100,object2.y,object1.x, object1.y);	
			if(object1.y > object2.y)  angle = 360 - angle;
			double Ext   = object2.angleExt;
			double Start = (object2.angleStart + 360)%360;
			double angleEnd   = (Ext+Start)%360;
			// When the sector crosses zero, the end wraps below the extent, so angles on either
			// side of zero pass. For example, start 330 and extent 60 give end 30, and both 350
			// and 10 pass. Both bounds are strict.
			if(((angleEnd - Ext< 0) && ((angle>Start) || (angle<angleEnd))) || ((angle>Start) && angle < angleEnd))
			{
				addPointToList(object1.x,object1.y,mPointList);
				double x = object1.x + object1.Vx*predictHowLong;
				double y = object1.y + object1.Vy*predictHowLong;
				addPointToList(x,y,mPointList);
				// predicted points along the two edges of object1's sector
				double rotateAngle = Math.toRadians(object1.angleExt/2);
				// This form rotates the velocity by minus rotateAngle; the next pair uses plus,
				// giving both edges.
				double newx = object1.x + (object1.Vx*Math.cos(rotateAngle)+object1.Vy*Math.sin(rotateAngle))*predictHowLong;
				double newy = object1.y + (-object1.Vx*Math.sin(rotateAngle)+object1.Vy*Math.cos(rotateAngle))*predictHowLong;
				addPointToList(newx,newy,mPointList);
				
				double newx1 = object1.x + (object1.Vx*Math.cos(-rotateAngle)+object1.Vy*Math.sin(-rotateAngle))*predictHowLong;
				double newy1 = object1.y + (-object1.Vx*Math.sin(-rotateAngle)+object1.Vy*Math.cos(-rotateAngle))*predictHowLong;
				addPointToList(newx1,newy1,mPointList);
				return true;
			}
			else
				return false;
			}
	}	
	private boolean addPointToList(double x,double y,ArrayList<double[]> mPointList){
		double objx2[] = new double[2];
		objx2[0] = x;
		objx2[1] = y;
		mPointList.add(objx2);		
		return true;
	}
}
