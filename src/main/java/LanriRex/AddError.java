/*
 * Simulates GPS error by moving a point (x, y) a random distance in a random direction. The
 * distance comes from either a uniform or a clamped Gaussian draw. The result is returned as
 * {newX, newY, distance}. All methods share one static Random and three static error parameters,
 * and setError recomputes those parameters together.
 */
package LanriRex;

import java.util.Random;

public class AddError {
	private static Random random = new Random(System.currentTimeMillis());
	private static final double pi2 = 360;

	public static double simulation_GPS_max_error = 10;
	/**
	 * With the default max of 10 the expected error is 5 and the std is 5/3 ≈ 1.67, so the max
	 * sits three standard deviations above the mean.
	 */
	public static double simulation_GPS_expect_error = simulation_GPS_max_error/2;
	public static double simulation_GPS_std_error = (simulation_GPS_max_error-simulation_GPS_expect_error)/3;

	public static final String Uniform = "Uniform";
	public static final String Gaussian = "Gaussian";
	private static final String simulation_GPS_error_distribution = Gaussian;
	
	/**
	 * Picks the draw by name. A name matching neither constant prints a message and returns null,
	 * so callers must null-check.
	 */
	public static double[] getEstimatePoint(double x, double y, String distributionType) {
		switch(distributionType) {
		case Gaussian : {
			return gaussianDistanceError(x, y);
		}
		case Uniform : {
			return uniformDistanceError(x, y);
		}
		default : {
			System.out.println("The indicate distrituion type is not allowed");
			return null;
		}
		}
	}
	
	/**
	 * Uses the fixed Gaussian setting, so the default branch cannot be reached here.
	 */
	public static double[] getEstimatePoint(double x, double y) {
		switch(simulation_GPS_error_distribution) {
		case Gaussian : {
			return gaussianDistanceError(x, y);
		}
		case Uniform : {
			return uniformDistanceError(x, y);
		}
		default : {
			System.out.println("The indicate distrituion type is not allowed");
			return null;
		}
		}
	}
	
    private static double[] uniformDistanceError(double x, double y){
		// [expectError to maxError]
        double distance = random.nextDouble() * simulation_GPS_expect_error + simulation_GPS_expect_error;
        return calculateNewPosition(x, y, distance);
    }

	private static double[] gaussianDistanceError(double x, double y) {
		// Clamped to [0, max]. For example, a draw of 3.5 gives 5+3.5*1.67 ≈ 10.8, which is cut to
		// 10.
		double distance = random.nextGaussian()*simulation_GPS_std_error+simulation_GPS_expect_error;
		if(distance>simulation_GPS_max_error) {
			distance = simulation_GPS_max_error;
		}
		else if(distance<0) {
			distance = 0;
		}
		return calculateNewPosition(x, y, distance);
    }


	private static double[] calculateNewPosition(double x, double y, double distance) {
		double newPosition[] = new double[3];
        // Theta is in degrees within [0,360) and is converted to radians before the trig calls.
        double theta = random.nextDouble()*pi2;
        newPosition[0] = x + distance*Math.cos(Math.toRadians(theta));
        newPosition[1] = y + distance*Math.sin(Math.toRadians(theta));
        newPosition[2] = distance;
        return newPosition;
	}

	/**
	 * Uses a caller-given angle and returns only the two coordinates, with no distance slot.
	 */
	private static double[] calculateNewPosition(double x, double y, double theta, double distance) {
		double newPosition[] = new double[2];
        newPosition[0] = x + distance*Math.cos(Math.toRadians(theta));
        newPosition[1] = y + distance*Math.sin(Math.toRadians(theta));
        return newPosition;
	}
	
	public static void setError(double max_error) {
		simulation_GPS_max_error = max_error;
		simulation_GPS_expect_error = max_error/2;
		// The abs keeps the std non-negative even if a negative max is passed.
		simulation_GPS_std_error = Math.abs(simulation_GPS_max_error-simulation_GPS_expect_error)/3;
	}
	
    
}
