/*
 * Decides whether two swept paths cross. Each path is bounded by two straight lines, each given as
 * a point (x, y), a value m whose negation is the slope, and a radius R. intersection intersects
 * every line of one pair with every line of the other through compute. It returns true as soon as
 * a crossing lies within R of the centre of the line being tested. No state is kept between calls.
 */
package LanriRex.Bee;

import static java.lang.Math.pow;

public class LineIntersection 
{
	public LineIntersection()
	{
		
	}
	//선 -4개, 원 -2개
	public boolean intersection(myline a1 , myline a2 , myline b3 , myline b4)
	{		
		// When a1 has the larger R, crossings are first measured from a1's centre against a1.R and
		// then from b3 and b4; otherwise only the b3 and b4 tests run.
		if(a1.R > b3.R)	//a1으로 운동하는 물체가 더 크다.
		{
			double[] Line1with3Inter = compute(a1,b3);
			
			if(Math.sqrt(pow(Line1with3Inter[0]-a1.x,2) + pow(Line1with3Inter[1]-a1.y,2)) <= a1.R)
				return true;
			
    		double[] Line1with4Inter = compute(a1,b4);
    		
    		if(Math.sqrt(pow(Line1with4Inter[0]-a1.x,2) + pow(Line1with4Inter[1]-a1.y,2)) <= a1.R)
    			return true;
    		
			double[] Line2with3Inter = compute(a2,b3);
			
			if(Math.sqrt(pow(Line2with3Inter[0]-a1.x,2) + pow(Line2with3Inter[1]-a1.y,2)) <= a1.R)
				return true;
			
			double[] Line2with4Inter = compute(a2,b4);
			
			if(Math.sqrt(pow(Line2with4Inter[0]-a1.x,2) + pow(Line2with4Inter[1]-a1.y,2)) <= a1.R)
				return true;
			
			double[] Line3with1Inter = compute(b3,a1);
			
			if(Math.sqrt(pow(Line3with1Inter[0]-b3.x,2) + pow(Line3with1Inter[1]-b3.y,2)) <= b3.R)
				return true;
			
			double[] Line3with2Inter = compute(b3,a2);
			
			if(Math.sqrt(pow(Line3with2Inter[0]-b3.x,2) + pow(Line3with2Inter[1]-b3.y,2)) <= b3.R)
				return true;
			
			double[] Line4with1Inter = compute(b4,a1);
			
			if(Math.sqrt(pow(Line4with1Inter[0]-b4.x,2) + pow(Line4with1Inter[1]-b4.y,2)) <= b4.R)
				return true;
			
			double[] Line4with2Inter = compute(b4,a2);
			
			if(Math.sqrt(pow(Line4with2Inter[0]-b4.x,2) + pow(Line4with2Inter[1]-b4.y,2)) <= b4.R)
				return true;
		}
		else	//b3, b4 으로 운동하는 물체가 더 크다.
		{
			double[] Line3with1Inter = compute(b3,a1);
			
			if(Math.sqrt(pow(Line3with1Inter[0]-b3.x,2) + pow(Line3with1Inter[1]-b3.y,2)) <= b3.R)
				return true;
			
			double[] Line3with2Inter = compute(b3,a2);
			
			if(Math.sqrt(pow(Line3with2Inter[0]-b3.x,2) + pow(Line3with2Inter[1]-b3.y,2)) <= b3.R)
				return true;
			
			double[] Line4with1Inter = compute(b4,a1);
			
			if(Math.sqrt(pow(Line4with1Inter[0]-b4.x,2) + pow(Line4with1Inter[1]-b4.y,2)) <= b4.R)
				return true;
			
			double[] Line4with2Inter = compute(b4,a2);
			
			if(Math.sqrt(pow(Line4with2Inter[0]-b4.x,2) + pow(Line4with2Inter[1]-b4.y,2)) <= b4.R)
				return true;
		}
		
		return false;
	}
	
	/**
	 * Solves m1(x - x1) + y1 = m2(x - x2) + y2 for x. E.g. a at (0,0) with m -1 and b at (2,0)
	 * with m 1 give m1 1, m2 -1, x = 2/2 = 1 and y = 1.
	 */
	public double[] compute(myline a , myline b)	//a , b 두선사이에 겹치는 지점 계산 
	{
		double[] answer = new double[2];	//a, b 두선사이에 겹치는 지점
		
		double x1 = a.x;
		double y1 = a.y;
		
		double x2 = b.x;
		double y2 = b.y;
		
		double m1 = -a.m;
		double m2 = -b.m;
		
		// Equal slopes have no single crossing: answer[0] becomes -99999, answer[1] stays 0, and
		// intersection measures that point like any other.
		if(m1 == m2 ) //기울기가 같은 경우 = answer(-99999) 
		{
			answer[0] = -99999;
			return answer;
		}
		
		//answer[0] = answer x좌표 
		answer[0] = (x1*m1 - x2*m2 - y1 + y2) / (m1 - m2) ;
		
		//answer[1] = answer y좌표 
		answer[1] = (answer[0] - x1)*m1 + y1;
		
		return answer;
	}
	

}
