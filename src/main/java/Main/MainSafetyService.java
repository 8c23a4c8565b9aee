/*
 * Entry point: loads the configuration, then runs each enabled mode in turn: server with data
 * creator, replay from a file, debug GUI, then simulation.
 */
package Main;

import DebugGUI.GuiMain;

import BrameDor.ReadFile;

import LanriRex.DataCreat;
import LanriRex.draw;

import Server.SafetyServer;

public class MainSafetyService {

	public static void main(String[] args) {
		LoadSetting.load();
		if (Setting.service_start) {
			new SafetyServer();
			new DataCreat();
		}
		if (Setting.GUI_replay) {
			ReadFile.readDataToQueue(System.getProperty("user.dir"), Setting.GUI_replay_file);
			draw.main();
		}
		if (Setting.GUI_debug) {
			GuiMain.main();
		}
		if (Setting.simulation_run_flag) {
			MainSimulation.simulation();
		}
	}
}
