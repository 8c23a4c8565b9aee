package Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainSimulationTest {
	/**
	 * Resolved once at class load from the starting user.dir, before the tests move user.dir to
	 * temporary folders.
	 */
	private static final File run = new File(System.getProperty("user.dir"), "run");

	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	/**
	 * Every test gets its own folder with DebugLog and SimulationResult made.
	 */
	private File workingFolder() {
		System.setProperty("user.dir", mFolder.getRoot().getPath());
		mFolder.getRoot().toPath().resolve("DebugLog").toFile().mkdir();
		mFolder.getRoot().toPath().resolve("SimulationResult").toFile().mkdir();
		return mFolder.getRoot();
	}

	// one round over the recorded crossing, the walker's records shifted by shift seconds; the first line of its CSV
	private String[] simulate(int shift) throws Exception {
		File folder = workingFolder();
		new File(folder, "SimulationFile").mkdir();
		Files.copy(new File(run, "FileNameList.txt").toPath(), new File(folder, "FileNameList.txt").toPath());
		Files.copy(new File(run, "SimulationFile/crossing.txt").toPath(), new File(folder, "SimulationFile/crossing.txt").toPath());
		Setting.simulation_run_flag = true;
		Setting.simulation_time = 1;
		Setting.simulation_record_size = 200;
		Setting.simulation_read_file_indexs = new int[] { 0 };
		Setting.gps_max_errors = new double[] { 0 };
		Setting.simulation_create_debug_log = true;
		Setting.simulation_shift_flag = shift > 0;
		Setting.simulation_start_shift_time = shift;
		Setting.simulation_end_shift_time = shift;

		MainSimulation.simulation();

		// The name holds shift and error, e.g. crossing_TimeRatio_0s_MaxError_0.0.csv; split with
		// -1 keeps trailing empty ratios.
		return Files.readAllLines(new File(folder, "SimulationResult/crossing_TimeRatio_" + shift + "s_MaxError_0.0.csv").toPath()).get(0).split(",", -1);
	}

	@Test
	public void simulationWritesTheRatiosBeforeTheCollision() throws Exception {
		// time,ratio, pairs; the ratio stays empty where the sectors do not overlap
		String[] cell = simulate(0);
		assertEquals("-15.0", cell[0]);
		assertEquals("5.0", cell[cell.length - 3]);
		int ratios = 0;
		// Times sit at even indexes and ratios after them; every ratio present must come at a
		// negative time.
		for (int i = 0; i + 1 < cell.length; i += 2) {
			if (!cell[i + 1].isEmpty()) {
				assertTrue(Double.valueOf(cell[i]) < 0);
				ratios++;
			}
		}
		assertTrue(ratios > 0);
		List<String> log = Files.readAllLines(new File(mFolder.getRoot(), "DebugLog/crossing_GUIObjectLog_0s_MaxError_0.0_round0.Safety").toPath());
		// One line per second from -15 to 5: 21 lines.
		assertEquals(21, log.size());
		// the first records carry no velocity yet: their sectors stay numbers
		assertFalse(log.get(0).contains("NaN"));
	}

	@Test
	public void aWalkerShiftedTwoSecondsLaterIsSimulated() throws Exception {
		// the walker's records come two seconds late: the car's first two have no one to be checked against
		assertEquals("-13.0", simulate(2)[0]);
	}

	@Test
	public void removeLogEmptiesBothFolders() throws Exception {
		File folder = workingFolder();
		new File(folder, "DebugLog/a.Safety").createNewFile();
		new File(folder, "SimulationResult/a.csv").createNewFile();
		// Files are removed, the folders kept: list() gives an empty array, not null.
		MainRemoveLog.main(new String[0]);
		assertEquals(0, new File(folder, "DebugLog").list().length);
		assertEquals(0, new File(folder, "SimulationResult").list().length);
	}
}
