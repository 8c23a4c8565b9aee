package LanriRex.Bee;

import static java.lang.Math.pow;
import static java.lang.Math.sqrt;

import LanriRex.object;

public class CircleWithCircleIntersection
{
	public CircleWithCircleIntersection()
	{
		
	}
	/**
	 * Returns {x1, y1, x2, y2} for the two crossing points, or null when the circles do not meet.
	 * Touching circles give the same point twice.
	 */
	public double[] compute(object object1 , object object2)
	{
		double[] result  = new double[4];
		double c1_x = object1.x; //Circle_1's x position
		double c1_y = object1.y; //Circle_1's y position
		double c1_r = object1.R; //Circle_1's R  
		double c2_x = object2.x; //Circle_2's x position
		double c2_y = object2.y; //Circle_2's y position
		double c2_r = object2.R; //Circle_2's R  

		if(c1_y != c2_y)	//y좌표가 같지 않을 때
		{
			// Subtracting the two circle equations leaves the common chord line y = m*x + k. Its x
			// values come from substituting that line into circle 2.
			double m = (c1_x - c2_x) / (c2_y - c1_y); //기울기 m
			//위에 두원을 빼면 기울기가 m이고 y절편이 k인 직선의 방정식을 도출할 수 있다. k도 아래와 같이 구할 수 있다.
			double k =(pow(c1_r,2) - pow(c2_r,2) + pow(c2_x,2) - pow(c1_x,2) + pow(c2_y,2) - pow(c1_y,2)) / (2 * (c2_y - c1_y));
			
			double a = 1 + pow(m,2);
			double b = 2 *(k * m - c2_x - m * c2_y);
			double c = pow(c2_x,2) + pow(c2_y,2) + pow(k,2) - 2 * k * c2_y - pow(c2_r,2);
			
			if((b*b-4*a*c) >= 0)	//실근이 존재할 때
			{
				result[0] = (-b + sqrt(b*b-4*a*c)) / (2*a);
				result[1] = m * result[0] + k;
				result[2] = (-b - sqrt(b*b-4*a*c)) / (2*a);
				result[3] = m * result[2] + k;
			}
			else	//실근이 존재하지 않을 때 ( 원이 겹치지 않을 때 ) 
			{
				return null;
			}
		}
		else if(c1_y == c2_y)	//y좌표가 같을 때
		{
			// With equal y the chord is vertical. Example: centres (0,0) and (6,0), both radius 5,
			// give x = 3 and then y = 4 and -4.
			result[0] = -(pow(c1_x,2)-pow(c2_x,2)-pow(c1_r,2)+pow(c2_r,2))/(2*c2_x-2*c1_x); //x 좌표만 구할 수 있다 
			result[2] = result[0];
			
			double a = 1,b,c;
			b = -2*c1_y;
			c = pow(result[0],2)+pow(c1_x,2)-2*c1_x*result[0]+pow(c1_y ,2)-pow(c1_r ,2);
			
			if((b*b-4*a*c) >= 0)	//실근이 존재할 때
			{
				result[1] = (-b + sqrt(b*b-4*a*c)) / (2*a);
				result[3] = (-b - sqrt(b*b-4*a*c)) / (2*a);
			}
			else	//실근이 존재하지 않을 때 ( 원이 겹치지 않을 때 ) 
			{
				return null;
			}
		}
		
		return result;
	}
}
