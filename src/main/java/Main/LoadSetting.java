/*
 * Loads the system configuration file into Setting's static fields, one key-value pair per line,
 * then applies the required System_mode, which forces one run mode on. Each line is split on
 * single spaces; the first token selects a case and the second is parsed as the value, so a later
 * line with the same key overwrites an earlier one. Keys with no matching case are skipped.
 * MainSafetyService calls it first, before checking the mode flags.
 */
package Main;

import BrameDor.ReadFile;

import java.util.ArrayList;

public class LoadSetting {

	private LoadSetting() {

	}

	public static void load() {
		// readData returns the file's lines; an empty list leaves mode at -1, which ends the
		// process below.
		ArrayList<String> mArrayList = ReadFile.readData(Setting.system_configure_file);
		String[] selectedFileIndex;
		int mode = -1;
		for (int i = 0; i < mArrayList.size(); i++) {
			// A recognised key with no value after it makes mData[1] throw
			// ArrayIndexOutOfBoundsException; two spaces in a row yield an empty value token.
			String[] mData = mArrayList.get(i).split(" ");
			switch (mData[0]) {
			// Lines starting with "//" followed by a space are comments; other unknown first
			// tokens fall through the switch the same way.
			case "//":
				break;
			case "grid_map_width":
				Setting.grid_map_width = Integer.valueOf(mData[1]);
				break;
			case "grid_map_hight":
				Setting.grid_map_hight = Integer.valueOf(mData[1]);
				break;
			case "grid_cell_size":
				Setting.grid_cell_size = Integer.valueOf(mData[1]);
				break;
			case "location_x_basic":
				Setting.location_x_basic = Double.valueOf(mData[1]);
				break;
			case "location_y_basic":
				Setting.location_y_basic = Double.valueOf(mData[1]);
				break;
			case "location_add_kalman_filiter":
				Setting.location_add_kalman_filiter = Boolean.valueOf(mData[1]);
				break;
			case "service_predict_length":
				Setting.service_predict_length = Double.valueOf(mData[1]);
				break;
			case "service_delayCount":
				Setting.service_delay_count = Double.valueOf(mData[1]);
				break;
			case "service_log_name":
				Setting.service_log_name = mData[1];
				break;
			// Only recorded here; the flag it selects is set after the loop, so it overrides a
			// false value read from the file.
			case "System_mode":
				mode = Integer.valueOf(mData[1]);
				break;
			case "service_start":
				Setting.service_start = Boolean.valueOf(mData[1]);
				break;
			case "GUI_debug":
				Setting.GUI_debug = Boolean.valueOf(mData[1]);
				break;
			case "GUI_replay_file":
				Setting.GUI_replay_file = mData[1];
				break;
			case "GUI_replay":
				Setting.GUI_replay = Boolean.valueOf(mData[1]);
				break;
			case "panel_hight":
				Setting.panelHight = Integer.valueOf(mData[1]);
				break;
			case "panel_width":
				Setting.panelWidth = Integer.valueOf(mData[1]);
				break;
			case "simulation_start_shift_time":
				Setting.simulation_start_shift_time = Integer.valueOf(mData[1]);
				break;
			case "simulation_end_shift_time":
				Setting.simulation_end_shift_time = Integer.valueOf(mData[1]);
				break;
			case "simulation_run_flag":
				Setting.simulation_run_flag = Boolean.valueOf(mData[1]);
				break;
			case "simulation_record_size":
				Setting.simulation_record_size = Integer.valueOf(mData[1]);
				break;
			case "simulation_time":
				Setting.simulation_time = Integer.valueOf(mData[1]);
				break;
			case "simulation_read_file_indexes":
				// A comma list of 1-based file numbers stored 0-based: "1,3" becomes {0, 2}.
				selectedFileIndex = mData[1].split(",");
				Setting.simulation_read_file_indexs = new int[selectedFileIndex.length];
				for (int j = 0; j < selectedFileIndex.length; j++) {
					Setting.simulation_read_file_indexs[j] = Integer.valueOf(selectedFileIndex[j]) - 1;
				}
				break;
			case "sector_add_turning_extend_algorithm":
				Setting.sector_add_turning_extend_algorithm = Boolean.valueOf(mData[1]);
				break;
			case "sector_add_vehicular_length":
				Setting.sector_add_vehicular_length = Boolean.valueOf(mData[1]);
				break;
			case "sector_add_GPS_error":
				Setting.sector_add_GPS_error = Boolean.valueOf(mData[1]);
				break;
			case "simulation_continuous_shift_time":
				Setting.simulation_continuous_shift_time = Boolean.valueOf(mData[1]);
				break;
			case "simulation_shift_time":
				Setting.simulation_shift_time = Integer.valueOf(mData[1]);
				break;
			case "simulation_shift_flag":
				Setting.simulation_shift_flag = Boolean.valueOf(mData[1]);
				break;
			case "simulation_create_debug_log":
				Setting.simulation_create_debug_log = Boolean.valueOf(mData[1]);
				break;
			case "location_x_offset":
				Setting.location_x_offset = Double.valueOf(mData[1]);
				break;
			case "location_y_offset":
				Setting.location_y_offset = Double.valueOf(mData[1]);
				break;
			case "position_add_GPS_error":
				Setting.position_add_GPS_error = Boolean.valueOf(mData[1]);
				break;
			case "gps_max_errors":
				// A comma list of error sizes, one simulation pass each: "0,5" becomes {0.0, 5.0}.
				String[] gps_max_errors = mData[1].split(",");
				Setting.gps_max_errors = new double[gps_max_errors.length];
				for (int j = 0; j < gps_max_errors.length; j++) {
					Setting.gps_max_errors[j] = Double.valueOf(gps_max_errors[j]);
				}
				break;
			case "simulation_count":
				Setting.simulation_count = Integer.valueOf(mData[1]);
				break;

			}

		}
		// Exits when no mode line was read or the value exceeds 4; a value of 0 or below -1 passes
		// and sets no flag.
		if (mode == -1 || mode > 4) {
			System.err.println("mode error");
			System.err.println("service_start, GUI_debug, simulation_run_flag, GUI_replay");
			System.err.println("none of modes are selected");
			System.exit(0);
		}
		// Only switches a flag on, so any other mode flags set true in the file stay true.
		switch (mode) {
		case 1:
			Setting.service_start = true;
			break;
		case 2:
			Setting.GUI_replay = true;
			break;
		case 3:
			Setting.simulation_run_flag = true;
			break;
		case 4:
			Setting.GUI_debug = true;
			break;

		}

	}
}
