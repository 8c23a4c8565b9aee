package Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainSimulationTest {
	private static final File run = new File(System.getProperty("user.dir"), "run");

	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	private File workingFolder() {
		System.setProperty("user.dir", mFolder.getRoot().getPath());
		mFolder.getRoot().toPath().resolve("DebugLog").toFile().mkdir();
		mFolder.getRoot().toPath().resolve("SimulationResult").toFile().mkdir();
		return mFolder.getRoot();
	}

	@Test
	public void simulationWritesTheRatiosBeforeTheCollision() throws Exception {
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

		MainSimulation.simulation();

		// time,ratio, pairs; the ratio stays empty where the sectors do not overlap
		String[] cell = Files.readAllLines(new File(folder, "SimulationResult/crossing_TimeRatio_0s_MaxError_0.0.csv").toPath()).get(0).split(",", -1);
		assertEquals("-14.0", cell[0]);
		assertEquals("5.0", cell[cell.length - 3]);
		int ratios = 0;
		for (int i = 0; i + 1 < cell.length; i += 2) {
			if (!cell[i + 1].isEmpty()) {
				assertTrue(Double.valueOf(cell[i]) < 0);
				ratios++;
			}
		}
		assertTrue(ratios > 0);
		List<String> log = Files.readAllLines(new File(folder, "DebugLog/crossing_GUIObjectLog_0s_MaxError_0.0_round0.Safety").toPath());
		assertEquals(21, log.size());
	}

	@Test
	public void removeLogEmptiesBothFolders() throws Exception {
		File folder = workingFolder();
		new File(folder, "DebugLog/a.Safety").createNewFile();
		new File(folder, "SimulationResult/a.csv").createNewFile();
		MainRemoveLog.main(new String[0]);
		assertEquals(0, new File(folder, "DebugLog").list().length);
		assertEquals(0, new File(folder, "SimulationResult").list().length);
	}
}
