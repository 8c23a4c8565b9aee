/*
 * Holds global configuration as public static fields that any code may read or overwrite. The
 * private constructor blocks instantiation. Values here are only defaults.
 */
package Main;

import java.util.ArrayList;

public class Setting {
	public static final String system_configure_file = "Setting";
	
	// Service Setting
	public static boolean service_start = false;
	public static double service_delay_count = 1000;
	public static double service_predict_length = 5;
	public static String service_log_name = null;
	/**
	 * CollisionDetection.compute reads this together with the simulation flag. When both are set,
	 * simulation logging takes precedence over GUI output.
	 */
	public static boolean GUI_debug = false;
	
	// System Setting
	public static double location_x_basic = 0;
	public static double location_y_basic = 0;
	public static double location_x_offset = 0;
	public static double location_y_offset = 0;
	
	// Simulation Setting
	public static boolean simulation_run_flag = false;
	public static boolean position_add_GPS_error = false;
	public static boolean simulation_create_debug_log = false;
	public static int simulation_time = 0;
	public static int simulation_count = 0;
	public static int simulation_record_size = 0;
	public static int simulation_start_shift_time = 0;
	public static int simulation_end_shift_time = 0;
	/**
	 * Stays null until a file index list is assigned.
	 */
	public static int simulation_read_file_indexs[] = null;
	public static int simulation_read_file_index = 0;
	public static boolean simulation_shift_flag = false;
	public static boolean simulation_continuous_shift_time = false;
	public static int simulation_shift_time = 0;
	/**
	 * A fixed count of four input files.
	 */
	public static final int simulation_total_num_file = 4; 
	/**
	 * Nine reference values, one per entry, stored as doubles.
	 */
	public static double simulation_real_collision_time[] = {
			1488522424135.0,
			1492077463070.0,
			1488522552488.0,
			1488522964252.0,
			1492090276486.0,
			1493004276832.0,
			1493004427782.0,
			1493004012741.0,
			1493004143776.0
	};
	/**
	 * These result tables stay null until they are allocated with their two dimensions.
	 */
	public static double simulation_result_collision_time[][] = null;
	public static double simulation_result_collision_ratio[][] = null;
	public static double simulation_result_collision_ranking_relative_velocity[][] = null;
	public static ArrayList<ArrayList<String>> simulation_object_shift = null;
	
	// Algorithm Setting
	public static String sector_add_turning_extend_file = null;
	public static boolean sector_add_turning_extend_algorithm = false;
	public static boolean sector_add_GPS_error = false;
	public static boolean sector_add_vehicular_length = false;
	public static boolean location_add_kalman_filiter = false;
	
	/**
	 * The 500-pixel panel leaves a 20-pixel margin beyond the 480 grid.
	 */
	public static int panelWidth = 500;
	public static int panelHight = 500;
	/**
	 * A 480 map with 80 cells gives (480+79)/80 = 6 rows and 6 columns, matching GridCreate's
	 * defaults.
	 */
	public static int grid_map_width = 480;
	public static int grid_map_hight = 480;
	public static int grid_cell_size = 80;
	
	/**
	 * Null by default, so code must assign it before use.
	 */
	public static double gps_max_errors[] = null;
	
	// Replay Setting
	public static String GUI_replay_file = null;
	public static boolean GUI_replay = false;
	
	private Setting() {}
}
