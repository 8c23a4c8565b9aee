/*
 * Writes a Setting file into a temporary working folder, loads it and checks the mode flags and
 * lists it sets.
 */
package Main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import BrameDor.WriteFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LoadSettingTest {
	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	@Test
	public void modeAndListsAreReadFromTheWorkingFolder() {
		System.setProperty("user.dir", mFolder.getRoot().getPath());
		// The line starting with // names another mode, while the assertions expect mode 3's
		// flags.
		WriteFile.WriteData("Setting", "// System_mode 1\nSystem_mode 3\nsimulation_read_file_indexes 1,3\ngps_max_errors 0,10\nservice_delayCount 250", true);
		LoadSetting.load();
		assertTrue(Setting.simulation_run_flag);
		assertFalse(Setting.service_start);
		// The indexes 1,3 in the file come out as 0,2, one less each.
		assertArrayEquals(new int[] { 0, 2 }, Setting.simulation_read_file_indexs);
		assertArrayEquals(new double[] { 0, 10 }, Setting.gps_max_errors, 0);
		assertEquals(250, Setting.service_delay_count, 0);
	}
}
