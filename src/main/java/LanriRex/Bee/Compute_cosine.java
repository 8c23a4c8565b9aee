package LanriRex.Bee;

import Android.LanriRex.ComputeDegreeFromVector;

public class Compute_cosine {
	// angle in degrees between the vectors (vx1, vy1) and (vx2, vy2)
	public static double compute(double vx1, double vy1, double vx2, double vy2) {
		return ComputeDegreeFromVector.Compute(vx1, vy1, vx2, vy2);
	}

	// angle in degrees at (x0, y0) between the directions to (x1, y1) and to (x2, y2)
	public static double compute(double x0, double y0, double x1, double y1, double x2, double y2) {
		return compute(x1 - x0, y1 - y0, x2 - x0, y2 - y0);
	}
}
