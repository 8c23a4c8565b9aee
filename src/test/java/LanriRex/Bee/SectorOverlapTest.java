package LanriRex.Bee;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import LanriRex.object;

import java.util.ArrayList;

import org.junit.Test;

public class SectorOverlapTest {
	/**
	 * Every object is made with carCreate and id 1; only position, velocity and sector differ.
	 */
	private static object moving(double x, double y, double Vx, double Vy, double angleStart, double angleExt, double R) {
		object mObject = new object();
		mObject.carCreate(1, 0, x, y);
		mObject.Vx = Vx;
		mObject.Vy = Vy;
		mObject.angleStart = angleStart;
		mObject.angleExt = angleExt;
		mObject.R = R;
		return mObject;
	}

	@Test
	public void anArcCrossingOneEdgeCountsWhenTheOtherEdgeGivesNoPoint() {
		// the car's edges run at +-30 degrees; the walker's half circle meets only the upper one
		object car = moving(0, 0, 10, 0, -30, 60, 50);
		object walker = moving(20, 0, 0, 5, 0, 180, 15);
		ArrayList<double[]> points = new ArrayList<double[]>();
		assertTrue(new case3().compute(walker, car, points));
		assertFalse(points.isEmpty());
	}

	@Test
	public void anObjectJustAboveZeroDegreesIsInASectorSpanningZero() {
		// the car's sector runs from 330 to 30 degrees; the walker lies at about 11 degrees
		object car = moving(90, 100, 10, 0, -30, 60, 50);
		// Start -30 with extent 60 wraps to the span 330 to 30; the walker lies 10.2 from the car,
		// inside its radius of 50.
		object walker = moving(100, 98, 0, 1, 0, 60, 5);
		assertTrue(new case4().compute(walker, car, new ArrayList<double[]>()));
	}
}
