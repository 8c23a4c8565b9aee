/*
 * Writes a two-round log into a temporary DebugLog folder, opens it in the debug GUI and checks
 * each round's objects and collision lines.
 */
package DebugGUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import BrameDor.WriteFile;

import LanriRex.object;

import Main.Setting;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GuiMainTest {
	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	// a walker northbound and a car eastbound, logged as the simulation logs them
	private static String round(double carX) {
		object walker = new object();
		walker.passengerCreate(1, 0, 240, 234);
		walker.Vy = 1.5;
		walker.R = 7.5;
		walker.angleStart = -122.95;
		walker.angleExt = 65.9;
		object car = new object();
		// The walker sits at x 240: a radius of 50 carries the car's reach to 150 from x 100, but
		// to 250 from x 200.
		car.carCreate(2, 0, carX, 240);
		car.Vx = 10;
		car.R = 50;
		car.angleStart = -5.553;
		car.angleExt = 11.106;
		return walker.getOverAllInformation() + ";" + car.getOverAllInformation();
	}

	@Test
	public void logRoundsAreShownAndCheckedOnTheGrid() throws Exception {
		// Set before GuiMain is built, since the constructor and changeFile both build the
		// DebugLog path from user.dir.
		System.setProperty("user.dir", mFolder.getRoot().getPath());
		new File(mFolder.getRoot(), "DebugLog").mkdir();
		WriteFile.WriteData(mFolder.getRoot().getPath() + File.separator + "DebugLog", "crossing.Safety", round(100) + "\n" + round(200), true);
		Setting.GUI_debug = true;
		GuiMain gui = new GuiMain();

		gui.mEventHandler.changeFile("crossing.Safety");
		object car = gui.mSector.getCarList().get(0);
		object walker = gui.mSector.getPassengerList().get(0);
		assertEquals(100, car.x, 0);
		assertEquals(50, car.R, 0);
		assertEquals(234, walker.y, 0);
		assertEquals(7.5, walker.R, 0);
		assertTrue(CollisionInfo.mCollisionInfo.isEmpty());

		// doClick fires actionPerformed with mNext as its source, which shows the second round.
		gui.mNext.doClick();
		assertEquals(200, gui.mSector.getCarList().get(0).x, 0);
		assertTrue(CollisionInfo.mCollisionInfo.get(0).startsWith("Case"));
		assertTrue(CollisionInfo.mCollisionInfo.stream().anyMatch(line -> line.startsWith("Risk = ")));
	}
}
