/*
 * Deletes the files directly inside the SimulationResult and DebugLog folders of the working
 * directory, the two folders MainSimulation writes to.
 */
package Main;

import java.io.File;

public class MainRemoveLog {
	public static void main(String[] args) {
		removeResultLog();
		removeObjectLog();
	}

	public static void removeAllLogFile() {
		removeResultLog();
		removeObjectLog();
	}

	public static void removeResultLog() {
		File mFile = new File(System.getProperty("user.dir") + File.separator + "SimulationResult");
		if (!mFile.isDirectory()) {
			return;
		}
		for (File temp : mFile.listFiles()) {
			// File.delete fails on non-empty subdirectories and the result is ignored, so those
			// are left in place.
			temp.delete();
		}
	}

	public static void removeObjectLog() {
		File mFile = new File(System.getProperty("user.dir") + File.separator + "DebugLog");
		if (!mFile.isDirectory()) {
			return;
		}
		for (File temp : mFile.listFiles()) {
			temp.delete();
		}
	}
}
