/*
 * Tracks a point in the plane with two independent one-axis Kalman filters, one for x and one for
 * y. Each axis holds a position and a velocity, plus a 2×2 covariance stored as a and b for row 0
 * and c and d for row 1. Both axes share the constructor's time step and process noise. Callers
 * seed the state with setState, then alternate predict, which takes per-axis accelerations, and
 * update, which takes a measured position.
 */
package LanriRex;

public class KalmanFilter {
	
	public static final double TIME_STEP = 1;
	public static final double COORDINATE_NOISE = 4.0;	

	/**
	 * Powers of the time step T (T, T², T²/2, T³/2, T⁴/4), precomputed once; the X and Y copies
	 * always hold equal values.
	 */
	private final double Xmt;
	private final double Xmt2;
	private final double Xmt2d2;
	private final double Xmt3d2;
	private final double Xmt4d4;
	private final double Ymt;
	private final double Ymt2;
	private final double Ymt2d2;
	private final double Ymt3d2;
	private final double Ymt4d4;

	/**
	 * Process noise Q = n²·[[T⁴/4, T³/2], [T³/2, T²]] for processNoise n; T = 1 and n = 4 give a =
	 * 4, b = c = 8, d = 16.
	 */
	private final double XmQa;
	private final double XmQb;
	private final double XmQc;
	private final double XmQd;
	private final double YmQa;
	private final double YmQb;
	private final double YmQc;
	private final double YmQd;

	/**
	 * Per-axis state: a is position, b is velocity.
	 */
	private double mXa;
	private double mXb;
	private double mYa;
	private double mYb;

	private double XmPa;
	private double XmPb;
	private double XmPc;
	private double XmPd;
	private double YmPa;
	private double YmPb;
	private double YmPc;
	private double YmPd;

	public KalmanFilter(double timeStep, double processNoise) {
		Xmt = timeStep;
		Xmt2 = Xmt * Xmt;
		Xmt2d2 = Xmt2 / 2;
		Xmt3d2 = Xmt2 * Xmt / 2;
		Xmt4d4 = Xmt2 * Xmt2 / 4;

		Ymt = timeStep;
		Ymt2 = Ymt * Ymt;
		Ymt2d2 = Ymt2 / 2;
		Ymt3d2 = Ymt2 * Ymt / 2;
		Ymt4d4 = Ymt2 * Ymt2 / 4;

		double n2 = processNoise * processNoise;
		XmQa = n2 * Xmt4d4;
		XmQb = n2 * Xmt3d2;
		XmQc = XmQb;
		XmQd = n2 * Xmt2;

		YmQa = n2 * Ymt4d4;
		YmQb = n2 * Ymt3d2;
		YmQc = YmQb;
		YmQd = n2 * Ymt2;

		// Initial covariance estimate = process noise.
		XmPa = XmQa;
		XmPb = XmQb;
		XmPc = XmQc;
		XmPd = XmQd;

		YmPa = YmQa;
		YmPb = YmQb;
		YmPc = YmQc;
		YmPd = YmQd;
	}

	// Provide exact initial positional data. Presumed to be accurate.
	public void setState(double X, double Y, double Vx, double Vy,
			double noiseX, double noiseY) {
		mXa = X;
		mXb = Vx;
		mYa = Y;
		mYb = Vy;
		// Reset the initial covariance estimate to the accuracy of this data.
		double n2 = noiseX * noiseX;
		XmPa = n2 * Xmt4d4;
		XmPb = n2 * Xmt3d2;
		XmPc = XmPb;
		XmPd = n2 * Xmt2;

		n2 = noiseY * noiseY;
		YmPa = n2 * Ymt4d4;
		YmPb = n2 * Ymt3d2;
		YmPc = YmPb;
		YmPd = n2 * Ymt2;
	}

	/**
	 * Measures position only: the innovation is X minus the predicted position, S = Pa + r, and
	 * the gains are Pa/S and Pc/S. With T = 1, setState noise 4 and measurement noise 4: Pa = 4, r
	 * = 16, S = 20, Ka = 0.2, so predicted 10 and measured 15 give 11. Pc = 8 gives Kb = 0.4, so
	 * velocity rises by 2.
	 */
	public void update(double X, double Y, double noiseX, double noiseY) {
		double r1 = noiseX * noiseX;
		double r2 = noiseY * noiseY;

		double x = X - mXa;
		double y = Y - mYa;

		double Sx = XmPa + r1;
		double Six = 1 / Sx;
		double Sy = YmPa + r2;
		double Siy = 1 / Sy;

		double XKa = XmPa * Six;
		double XKb = XmPc * Six;
		double YKa = YmPa * Siy;
		double YKb = YmPc * Siy;

		mXa += XKa * x;
		mXb += XKb * x;
		mYa += YKa * y;
		mYb += YKb * y;

		// P = (I − K·H)·P; all new terms use the old P before any field is overwritten.
		double PaX = XmPa - XKa * XmPa;
		double PbX = XmPb - XKa * XmPb;
		double PcX = XmPc - XKb * XmPa;
		double PdX = XmPd - XKb * XmPb;

		double PaY = YmPa - YKa * YmPa;
		double PbY = YmPb - YKa * YmPb;
		double PcY = YmPc - YKb * YmPa;
		double PdY = YmPd - YKb * YmPb;

		XmPa = PaX;
		XmPb = PbX;
		XmPc = PcX;
		XmPd = PdX;
		YmPa = PaY;
		YmPb = PbY;
		YmPc = PcY;
		YmPd = PdY;
	}

	/**
	 * Vx and Vy act as accelerations over one step: T = 1, position 10, velocity 2 and Vx = 1 give
	 * position 12.5 and velocity 3.
	 */
	public void predict(double Vx, double Vy) {
		// x = F x;
		mXa = mXa + mXb * Xmt + Vx * Xmt2d2;
		mXb = mXb + Vx * Xmt;
		mYa = mYa + mYb * Ymt + Vy * Ymt2d2;
		mYb = mYb + Vy * Ymt;

		// p = F P Ft + Q
		// FP = [a+Tc b+Td]
		// [ c d ]
		// FPFt = FP + [FPb FPd]
		// [0 0]
		// FPFt = [a+T(b+c)+T2d b+Td]
		// [ c+Td d ]
		double PdtX = XmPd * Xmt;
		double FPFtbX = XmPb + PdtX;
		double FPFtaX = XmPa + Xmt * (XmPc + FPFtbX);
		double FPFtcX = XmPc + PdtX;
		double FPFtdX = XmPd;

		double PdtY = YmPd * Ymt;
		double FPFtbY = YmPb + PdtY;
		double FPFtaY = YmPa + Ymt * (YmPc + FPFtbY);
		double FPFtcY = YmPc + PdtY;
		double FPFtdY = YmPd;

		// P = FPFt + Q
		XmPa = FPFtaX + XmQa;
		XmPb = FPFtbX + XmQb;
		XmPc = FPFtcX + XmQc;
		XmPd = FPFtdX + XmQd;

		YmPa = FPFtaY + YmQa;
		YmPb = FPFtbY + YmQb;
		YmPc = FPFtcY + YmQc;
		YmPd = FPFtdY + YmQd;
	}

	/**
	 * Each getter returns a new array, so writes to it do not reach the filter.
	 */
	public double[] getPosition() {
		double[] Position = new double[2];
		Position[0] = mXa;
		Position[1] = mYa;
		return Position;
	}

	public double[] getVelocity() {
		double[] Velocity = new double[2];
		Velocity[0] = mXb;
		Velocity[1] = mYb;
		return Velocity;
	}

	public double[] getAccuracy() {
		double[] Accuracy = new double[2];
		// Square root of velocity variance over T²; right after setState with noise n this equals
		// n, e.g. 4 for noise 4.
		Accuracy[0] = Math.sqrt(XmPd / Xmt2);
		Accuracy[1] = Math.sqrt(YmPd / Ymt2);
		return Accuracy;
	}
}
