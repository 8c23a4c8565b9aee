/*
 * Places one car and one walker on GridCreate's static grid, runs the collision check and reads
 * the warnings that the check puts on SafetyServer's transmit queue.
 */
package LanriRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Server.SafetyServer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;

public class GridManageTest {
	// a car driving up the screen towards a walker 20 ahead of it
	private static LinkedList<object> car(double x, double y) {
		object car = new object();
		car.carCreate(2, 0, x, y);
		car.Vy = -10;
		car.setVel(10);
		car.angleStart = 80;
		car.angleExt = 20;
		car.R = 50;
		return new LinkedList<object>(List.of(car));
	}

	private static LinkedList<object> walker(double x, double y) {
		object walker = new object();
		walker.passengerCreate(1, 0, x, y);
		walker.Vx = 1;
		walker.setVel(1);
		walker.angleExt = 60;
		walker.R = 5;
		return new LinkedList<object>(List.of(walker));
	}

	private static List<List<LinkedList<object>>> check(LinkedList<object> cars, LinkedList<object> walkers) {
		// The queue is static and shared, so it is emptied first to hold only this check's
		// warnings.
		SafetyServer.mTransmitQueue.clear();
		GridManage mGridManage = new GridManage(null);
		mGridManage.updatePosition(walkers, GridCreate.arrayGrid);
		mGridManage.updatePosition(cars, GridCreate.arrayGrid);
		mGridManage.collisionDetection(cars, GridCreate.arrayGrid);
		return mGridManage.clear(GridCreate.arrayGrid);
	}

	@Test
	public void aPairAcrossACellBorderIsWarnedOfEachOther() throws Exception {
		// With cells of 80, the walker at y 150 lies in row 1 (80 to 160) and the car at y 170 in
		// row 2 (160 to 240).
		new GridCreate(480, 480, 80);
		check(car(150, 170), walker(150, 150));
		ArrayList<Double> toCar = SafetyServer.mTransmitQueue.take();
		ArrayList<Double> toWalker = SafetyServer.mTransmitQueue.take();
		// Each warning holds the receiver's id at index 0 and the other object's position at 3 and
		// 4; index 1 is 0 for the car's warning and 1 for the walker's.
		assertEquals(List.of(2.0, 0.0, 150.0, 150.0), List.of(toCar.get(0), toCar.get(1), toCar.get(3), toCar.get(4)));
		assertEquals(List.of(1.0, 1.0, 150.0, 170.0), List.of(toWalker.get(0), toWalker.get(1), toWalker.get(3), toWalker.get(4)));
		assertTrue(toCar.get(2) > 0);
		assertEquals(toCar.get(2), toWalker.get(2));
	}

	@Test
	public void aMapWiderThanHighIsCheckedAndCleared() {
		// A map of 480 by 240 gives six columns and three rows, and the pair at x 400 falls in the
		// last column, index 5.
		new GridCreate(480, 240, 80);
		List<List<LinkedList<object>>> arrayGrid = check(car(400, 120), walker(400, 100));
		assertEquals(2, SafetyServer.mTransmitQueue.size());
		for (List<LinkedList<object>> row : arrayGrid) {
			for (LinkedList<object> cell : row) {
				assertNull(cell);
			}
		}
	}
}
