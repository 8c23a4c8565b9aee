/*
 * Checks whether two objects' circles meet at a point lying inside both objects' viewing sectors,
 * and collects each such point. compute gets the circle intersections and, for each point, the
 * angle between each object's velocity and the vector from its centre to that point. It adds the
 * point to mPointList when CheckContain accepts both angles.
 */
package LanriRex.Bee;

import LanriRex.object;

import java.util.ArrayList;

public class case1
{
	public case1()
	{}
	
	public boolean compute(object object1 , object object2 , ArrayList<double[]> mPointList)
	{
		boolean isTrue = false;
		CircleWithCircleIntersection CirWithCirIntersection = new CircleWithCircleIntersection();
		double[] IntersectionPoint = CirWithCirIntersection.compute(object1, object2);
		
		// null means the circles do not intersect, so nothing is added and false is returned.
		// Tangent circles give two equal points, and both may be added.
		if(IntersectionPoint != null)	//There is Circle's Intersection Point
		{
			//object1's velocity vector
			double Obj1Vx = object1.Vx;
			double Obj1Vy = object1.Vy;
			
			//object2's velocity vector
			double Obj2Vx = object2.Vx;
			double Obj2Vy = object2.Vy;
			
			//object1's tempVector(vector to Intersection Point)
			double Obj1Point1Vx = IntersectionPoint[0]-object1.x;
			double Obj1Point1Vy = IntersectionPoint[1]-object1.y;
			
			double Obj1Point2Vx = IntersectionPoint[2]-object1.x;
			double Obj1Point2Vy = IntersectionPoint[3]-object1.y;
			
			//object2's tempVector(vector to Intersection Point)
			double Obj2Point1Vx = IntersectionPoint[0]-object2.x;
			double Obj2Point1Vy = IntersectionPoint[1]-object2.y;
			
			double Obj2Point2Vx = IntersectionPoint[2]-object2.x;
			double Obj2Point2Vy = IntersectionPoint[3]-object2.y;
			
			//Compute Angle between Velocity vector & tempVector
			double Obj1Point1Angle = Compute_cosine.compute(Obj1Vx, Obj1Vy, Obj1Point1Vx, Obj1Point1Vy);
			double Obj1Point2Angle = Compute_cosine.compute(Obj1Vx, Obj1Vy, Obj1Point2Vx, Obj1Point2Vy);
			
			double Obj2Point1Angle = Compute_cosine.compute(Obj2Vx, Obj2Vy, Obj2Point1Vx, Obj2Point1Vy);
			double Obj2Point2Angle = Compute_cosine.compute(Obj2Vx, Obj2Vy, Obj2Point2Vx, Obj2Point2Vy);
			
			if(CheckContain(object1,object2,Obj1Point1Angle,Obj2Point1Angle))
			{
				// addPointToList always returns true, so isTrue ends true when at least one point
				// was added.
				isTrue=addPointToList(IntersectionPoint[0], IntersectionPoint[1], mPointList);
			}
			
			if(CheckContain(object1,object2,Obj1Point2Angle,Obj2Point2Angle))
			{
				isTrue=addPointToList(IntersectionPoint[2], IntersectionPoint[3], mPointList);
			}
		}
		return isTrue;
	}
	
	public boolean CheckContain(object object1, object object2, double obj1Angle , double obj2Angle)
	{
		// Each angle must be at most half of that object's angleExt; e.g. angleExt 60 accepts 30
		// but not 31.
		if( (object1.angleExt/2 - obj1Angle) >= 0)
		{
			if( (object2.angleExt/2 - obj2Angle) >= 0)
			{
				return true;
			}
		}
		return false;
	}
	private boolean addPointToList(double x, double y, ArrayList<double[]> mPointList){
		double[] temp = {x, y};
		mPointList.add(temp);

		return true;
	}
}
