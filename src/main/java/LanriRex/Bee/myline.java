/*
 * Stores a point and the slope tan(angle) of a line through it; an angle of exactly 90 becomes
 * 89.9 so the slope stays finite.
 */
package LanriRex.Bee;

public class myline {
	public double x=0;
	public double y=0;
	double m=0;
	double xRandom;
	double c=0;
	double yRandom;
	double R=0;
	public myline(double x,double y ,double angleStart, double R){
		this.x=x;
		this.y=y;
		if(angleStart == 90)
			angleStart = 89.9;
		this.m=Math.tan(Math.toRadians(angleStart));
		this.xRandom=1;
		this.R = R;
		
	}
	public double getM(){
		return m;
	}
	public double[] getOnePoint(){
		double[] answer = new double[2];
		answer[0] = xRandom;
		yRandom = -m*(xRandom-x)+y;
		answer[1] = yRandom;
		return answer;
	}
}
