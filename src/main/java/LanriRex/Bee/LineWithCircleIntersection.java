/*
 * Finds where four boundary lines meet two circles and compares values at those points to decide
 * whether two moving objects interact. Intersection calls compute for all eight line-circle pairs
 * and stores each point in the public arrays a1–a4 and b1–b4. Every call overwrites these arrays
 * and resets their index fields to 0. Only the first four points are fed, with both centres, into
 * Compute_cosine for the final comparison.
 */
package LanriRex.Bee;

import static java.lang.Math.pow;
import static java.lang.Math.sqrt;

import LanriRex.object;

public class LineWithCircleIntersection
{
	public double[] a1 = new double[4];
	public int a1_index =0;
	public double[] a2 = new double[4];
	public int a2_index =0;
	
	public double[] b3 = new double[4];
	public int b3_index =0;
	public double[] b4 = new double[4];
	public int b4_index =0;
	
	public double[] b1 = new double[4];
	public int b1_index =0;
	public double[] b2 = new double[4];
	public int b2_index =0;
	
	public double[] a3 = new double[4];
	public int a3_index =0;
	public double[] a4 = new double[4];
	public int a4_index =0;
		
	public boolean Intersection(object object1 , myline line1 , myline line2 , object object2, myline line3 , myline line4)
	{
		//(1) line1 & object1 interaction
		a1 = compute(line1,object1); a1_index = 0;
		double a1Angle = Compute_cosine.compute(object1.x, object1.y, a1[a1_index], a1[a1_index + 1], object2.x, object2.y);
		//(2) line2 & object1 interaction
		a2 = compute(line2,object1); a2_index = 0;
		double a2Angle = Compute_cosine.compute(object1.x, object1.y, a2[a2_index], a2[a2_index + 1], object2.x, object2.y);
		//(3) line3 & object1 interaction
		b3 = compute(line3,object1); b3_index = 0;
		double b3Angle = Compute_cosine.compute(object2.x, object2.y, b3[b3_index], b3[b3_index + 1], object1.x, object1.y);
		//(4) line4 & object1 interaction
		b4 = compute(line4,object1); b4_index = 0;
		double b4Angle = Compute_cosine.compute(object2.x, object2.y, b4[b4_index], b4[b4_index + 1], object1.x, object1.y);
		//(5) line3 & object2 interaction
		b1 = compute(line3,object2); b1_index = 0;
		// This result and the next three are discarded; only the stored points b1, b2, a3 and a4
		// remain from these steps.
		Compute_cosine.compute(object2.x, object2.y, b1[b1_index], b1[b1_index + 1], object1.x, object1.y);
		//(6) line4 & object2 interaction
		b2 = compute(line4,object2); b2_index = 0;
		Compute_cosine.compute(object2.x, object2.y, b2[b2_index], b2[b2_index + 1], object1.x, object1.y);
		//(7) line1 & object2 interaction
		a3 = compute(line1,object2); a3_index = 0;
		Compute_cosine.compute(object1.x, object1.y, a3[a3_index], a3[a3_index + 1], object2.x, object2.y);
		//(8) line2 & object2 interaction
		a4 = compute(line2,object2); a4_index = 0;
		Compute_cosine.compute(object1.x, object1.y, a4[a4_index], a4[a4_index + 1], object2.x, object2.y);
		
		// a1 is paired with b3 and a2 with b4; either pair with the a-side value greater gives
		// true.
		if(a1Angle > b3Angle || a2Angle > b4Angle)
			return true;
		return false;
	}
	
	//t_answer[0] = x좌표 
	//t_answer[1] = y좌표 
	public double[] compute(myline a , object object1)
	{
		double[] answer = new double[4];	//직선과 원이 겹치는 지점
		double[] t_answer = new double [2]; 
		
		// Substitutes y = m x - (m a.x - a.y) into (x - object1.x)^2 + (y - object1.y)^2 = R^2,
		// which gives ca x^2 + cb x + cc = 0.
		double m = -a.m;
		
		double ca = 1 + pow(m,2);
		double cb = -2 * object1.x - 2 * m * (m*a.x - a.y) - 2 * object1.y * m;
		double cc = pow(object1.x,2) + pow((m*a.x - a.y),2) + 2*object1.y*m*a.x - 2 * object1.y * a.y + pow(object1.y,2) - object1.R * object1.R;
		
		double discriminant = (pow(cb,2)-4*ca*cc);
		
		// When the line misses the circle, the returned array has length 4, with -99999 at index 0
		// and zeros elsewhere, so callers reading indexes 0 and 1 get (-99999, 0).
		if(discriminant < 0)
		{
			answer[0] = -99999;
			return answer;
		}
				
		answer[0] = (-cb + sqrt(discriminant)) / (2*ca);
		answer[2] = (-cb - sqrt(discriminant)) / (2*ca);
		
		answer[1] = m*(answer[0] - a.x)+a.y;
		answer[3] = m*(answer[2] - a.x)+a.y;
		
		// Of the two roots, the one with the smaller Compute_cosine value against (Vx, Vy) is
		// returned as a two-element {x, y}; on a tie the second root is taken.
		double cos1 = Compute_cosine.compute(object1.x,object1.y,answer[0],answer[1],object1.Vx,object1.Vy);
		double cos2 = Compute_cosine.compute(object1.x,object1.y,answer[2],answer[3],object1.Vx,object1.Vy);
		
		if(cos1<cos2)
		{
			t_answer[0] = answer[0];
			t_answer[1] = answer[1];
		}
		else
		{
			t_answer[0] = answer[2];
			t_answer[1] = answer[3];
		}
		
		return t_answer;
	}

}
