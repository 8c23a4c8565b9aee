/*
 * Runs batch simulations over every configured GPS error size and input file, writing per-round
 * results as CSV under SimulationResult. For each pair, createRecord allocates the result arrays,
 * run replays the input file simulation_time times, and outPutResult summarises and writes what
 * the arrays hold. All state passes through Setting's static fields, so the three must be called
 * in that order.
 */
package Main;

import BrameDor.ReadFile;
import BrameDor.WriteFile;

import LanriRex.AddError;
import LanriRex.Bee.Simulation;
import LanriRex.DataCreat;
import LanriRex.GridCreate;

import Server.SafetyServer;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class MainSimulation {

	private MainSimulation() {

	}

	/**
	 * Zero-padding pattern sized to simulation_time's digit count, used for round numbers in debug
	 * log names.
	 */
	public static DecimalFormat formatter = new DecimalFormat();

	public static void simulation() {
		ArrayList<String> mFileNameList = ReadFile.readData(System.getProperty("user.dir"), "FileNameList.txt");
		String mformat = "";
		int temp = Setting.simulation_time;
		// Adds one "0" per decimal digit: simulation_time 250 gives "000", so round 7 prints as
		// 007.
		while (temp != 0) {
			mformat += "0";
			temp /= 10;
		}
		formatter.applyPattern(mformat);
		System.out.println("Start simulation.");
		for (int dif_error_count = 0; dif_error_count < Setting.gps_max_errors.length; dif_error_count++) {
			for (int index = 0; index < Setting.simulation_read_file_indexs.length; index++) {

				AddError.setError(Setting.gps_max_errors[dif_error_count]);
				Setting.simulation_read_file_index = Setting.simulation_read_file_indexs[index];
				Setting.location_x_basic = 0;
				Setting.location_y_basic = 0;
				// Indexes 5 and 6 are 0-based, so they match file numbers 6 and 7 in the
				// configuration; other files use a zero base.
				if (Setting.simulation_read_file_index == 5) {
					Setting.location_x_basic = 251100;
					Setting.location_y_basic = 2742900;
				} else if (Setting.simulation_read_file_index == 6) {
					Setting.location_x_basic = 249800;
					Setting.location_y_basic = 2743200;
				}
				Setting.simulation_shift_time = Setting.simulation_start_shift_time;
				// Repeats with shift time increased by one each pass up to the end value only when
				// both continuous and shift flags are on; otherwise it runs once at the start
				// shift time.
				while (Setting.simulation_shift_time <= Setting.simulation_end_shift_time) {
					createRecord();
					run(mFileNameList, Setting.simulation_read_file_index);
					outPutResult(mFileNameList, Setting.simulation_read_file_index);
					if (Setting.simulation_continuous_shift_time && Setting.simulation_shift_flag) {
						Setting.simulation_shift_time++;
						continue;
					}
					break;

				}

			}
		}
		System.out.println("Finish simulation.");

	}

	private static void outPutResult(ArrayList<String> nameList, int readIndex) {
		String saveFileName = "";
		String saveData = "";
		String shiftLogName = "";
		double sum = 0;
		int size = 0, detectCount = 0;
		double sumRatio = 0;
		int detectNumber = 0;
		// Per round, Double.MAX_VALUE marks an unused slot and a ratio of -1 writes the time with
		// an empty ratio field.
		for (int i = 0; i < Setting.simulation_time; i++) {
			saveData = "";
			sumRatio = 0;
			detectNumber = 0;
			for (int j = 0; j < Setting.simulation_record_size; j++) {
				if (Setting.simulation_result_collision_time[i][j] != Double.MAX_VALUE && Setting.simulation_result_collision_ratio[i][j] != Double.MAX_VALUE) {
					if (Setting.simulation_result_collision_ratio[i][j] != -1) {
						saveData += Setting.simulation_result_collision_time[i][j] + "," + Setting.simulation_result_collision_ratio[i][j] + ",";
						// Totals for the overall mean cover entries at or before shift time plus
						// 0.1, across all rounds.
						if (Setting.simulation_result_collision_time[i][j] <= 0.1 + Setting.simulation_shift_time) {
							sum += Setting.simulation_result_collision_ratio[i][j];
							size += 1;
						}
						if (Setting.simulation_result_collision_time[i][j] <= -2.5 && Setting.simulation_result_collision_time[i][j] >= -5.5) {
							sumRatio += Setting.simulation_result_collision_ratio[i][j];
							detectNumber++;
						}
					} else {
						saveData += Setting.simulation_result_collision_time[i][j] + "," + ",";
					}
				}
			}
			// A round counts as detected when its mean ratio within times -5.5 to -2.5 is at least
			// 0.3; with no such entries the 0/0 is NaN and the round is not counted.
			if (sumRatio / detectNumber >= 0.3) {
				detectCount++;
			}
			if (!saveData.equals("")) {
				// split takes a regular expression, so the dot matches any character and [0] keeps
				// the text before the first match; the write appends one CSV line per round.
				saveFileName = nameList.get(readIndex).split(".txt")[0] + "_TimeRatio_" + Setting.simulation_shift_time + "s_" + "MaxError_" + AddError.simulation_GPS_max_error + ".csv";
				WriteFile.WriteData(System.getProperty("user.dir") + File.separator + "SimulationResult", saveFileName, saveData, false);
			} else {
				System.err.println("Round " + i + " no result");
			}
			if (Setting.simulation_create_debug_log) {
				shiftLogName = nameList.get(readIndex).split(".txt")[0] + "_GUIObjectLog_" + Setting.simulation_shift_time + "s_" + "MaxError_" + AddError.simulation_GPS_max_error + "_round" + formatter.format(i) + ".Safety";
				for (int k = 0; k < Setting.simulation_object_shift.get(i).size(); k++) {
					WriteFile.WriteData(System.getProperty("user.dir") + File.separator + "DebugLog", shiftLogName, Setting.simulation_object_shift.get(i).get(k), false);
				}
			}
		}
		// Prints the last saved name, the mean ratio, and the share of detected rounds, e.g. 3 of
		// 10 gives 0.3; a size of 0 prints NaN.
		System.out.println(saveFileName + " " + sum / size + " " + (double) detectCount / Setting.simulation_time);
	}

	private static void run(ArrayList<String> nameList, int readIndex) {
		Setting.simulation_count = 0;
		while (Setting.simulation_count < Setting.simulation_time) {
			// Each round reloads the input from SimulationFile and builds a fresh DataCreat, then
			// clears the shared static lists and queues so the next round starts empty.
			ReadFile.readDataToQueue(System.getProperty("user.dir") + File.separator + "SimulationFile", nameList.get(readIndex) + ".txt");
			if (Setting.sector_add_turning_extend_algorithm) {
				Setting.sector_add_turning_extend_file = "1" + "routingPath" + nameList.get(readIndex) + ".txt";
			}
			DataCreat mDataCreat = new DataCreat(true);
			mDataCreat.setBounds(0, 0, Setting.panelWidth, Setting.panelHight);
			mDataCreat.setOpaque(false);
			DataCreat.passengerList.clear();
			DataCreat.carList.clear();
			SafetyServer.getQueue().clear();
			SafetyServer.mTransmitQueue.clear();
			GridCreate.arrayGrid.clear();
			Simulation.count = 0;
			Setting.simulation_count++;
		}
	}

	private static void createRecord() {
		// Exits the process on an invalid setting instead of returning.
		if (Setting.simulation_time <= 0 || Setting.simulation_record_size <= 0 || Setting.simulation_start_shift_time < 0 || Setting.simulation_end_shift_time < 0 || Setting.simulation_read_file_indexs.length <= 0) {
			System.err.println("There are several errors in Simulation Setting");
			System.err.println("simulation_record_size must lager than or equal to 0");
			System.err.println("simulation_time must lager than or equal to 0");
			System.err.println("simulation_start_shift_time must lager than or equal to 0");
			System.err.println("simulation_end_shift_time must lager than or equal to 0");
			System.err.println("simulation_read_file_indexs must select at least one file");
			System.exit(0);
		}
		// Fresh arrays per shift-time pass, filled with Double.MAX_VALUE so outPutResult skips
		// slots no round wrote.
		Setting.simulation_result_collision_time = new double[Setting.simulation_time][Setting.simulation_record_size];
		Setting.simulation_result_collision_ratio = new double[Setting.simulation_time][Setting.simulation_record_size];
		Setting.simulation_object_shift = new ArrayList<>();
		for (int i = 0; i < Setting.simulation_time; i++) {
			Setting.simulation_object_shift.add(new ArrayList<String>());
			for (int j = 0; j < Setting.simulation_record_size; j++) {
				Setting.simulation_result_collision_time[i][j] = Double.MAX_VALUE;
				Setting.simulation_result_collision_ratio[i][j] = Double.MAX_VALUE;
			}
		}
	}
}
