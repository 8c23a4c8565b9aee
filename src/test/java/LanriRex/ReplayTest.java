/*
 * Replays the recorded crossing from the run folder in the demo window and waits up to ten seconds
 * for the car and the walker to be marked by color.
 */
package LanriRex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import BrameDor.ReadFile;

import Main.Setting;

import java.awt.Frame;
import java.io.File;

import org.junit.Test;

public class ReplayTest {
	private static boolean marked() {
		// Marked means exactly one car and one passenger, with red channel 0 on the car and 255 on
		// the passenger.
		return DataCreat.carList.size() == 1 && DataCreat.passengerList.size() == 1
				&& DataCreat.carList.get(0).color[0] == 0 && DataCreat.passengerList.get(0).color[0] == 255;
	}

	@Test
	public void replayShowsTheCrossingPairAndMarksIt() throws Exception {
		System.setProperty("user.dir", System.getProperty("user.dir") + File.separator + "run");
		Setting.GUI_replay = true;
		Setting.service_delay_count = 100;
		ReadFile.readDataToQueue(System.getProperty("user.dir"), "SimulationFile/crossing.txt");
		draw.main();
		long deadline = System.currentTimeMillis() + 10000;
		while (!marked() && System.currentTimeMillis() < deadline) {
			Thread.sleep(5);
		}
		assertTrue(marked());
		assertArrayEquals(new int[] { 0, 0, 255 }, DataCreat.carList.get(0).color);
		boolean shown = false;
		for (Frame mFrame : Frame.getFrames()) {
			// The |= keeps any earlier match, so one showing frame with this title is enough.
			shown |= mFrame.getTitle().equals("Safety DEMO") && mFrame.isShowing();
		}
		assertTrue(shown);
	}
}
