package BrameDor;

import Server.SafetyServer;

import com.example.stra3b7rry1.myapplication.Object.Data;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class ReadFile {
	// the keys of a record, in the order of the Data constructor
	private static final String[] recordKeys = { "SerialNumber", "DeviceType", "UpdateTime", "TWD97_X", "TWD97_Y", "TWD97_Velocity_X",
			"TWD97_Velocity_Y", "Lat", "Long", "StartAngle", "MidAngle", "ExtendAngle" };

	private ReadFile() {

	}

	/**
	 * Parses every line of the file into a Data record and adds it to the server queue. A missing
	 * file adds nothing.
	 */
	public static void readDataToQueue(String path, String fileName) {
		try {
			FileReader mFileReader = new FileReader(path + File.separator + fileName);
			BufferedReader mBufferedReader = new BufferedReader(mFileReader);
			while (mBufferedReader.ready()) {
				// one record per line: space-separated Key=Value tokens, an absent key stays 0
				String[] record = mBufferedReader.readLine().split(" ");
				String serialNum = "";
				// Slots for the eleven keys after SerialNumber, in key order. A key absent from
				// the line keeps 0.
				double[] value = new double[11];
				for (int i = 0; i < record.length; i++) {
					String[] detailInfo = record[i].split("=");
					// Unknown keys give -1 and are skipped. Index 0 is the serial number, so the
					// others shift down by one slot.
					int index = Arrays.asList(recordKeys).indexOf(detailInfo[0]);
					if (index == 0) {
						serialNum = detailInfo[1];
					} else if (index > 0) {
						value[index - 1] = Double.valueOf(detailInfo[1]);
					}
				}
				// DeviceType is stored as a double and cast to int here.
				SafetyServer.getQueue().add(new Data(serialNum, (int) value[0], value[1], value[2], value[3], value[4], value[5], value[6], value[7], value[8], value[9], value[10]));
			}
			mBufferedReader.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns one entry per line. A missing or empty file gives null rather than an empty list, so
	 * callers must check for null.
	 */
	public static ArrayList<String> readData(String path, String fileName) {
		ArrayList<String> data = new ArrayList<String>();
		try {
			FileReader mFileReader = new FileReader(path + File.separator + fileName);
			BufferedReader mBufferedReader = new BufferedReader(mFileReader);
			while (mBufferedReader.ready()) {
				data.add(mBufferedReader.readLine());
			}
			mBufferedReader.close();
		} catch (FileNotFoundException e) {
			System.err.println(path + File.separator + fileName + " not found");
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println("Read " + path + File.separator + fileName + " Successfully");
		// A null result is how callers tell "nothing read" apart from data.
		if (data.size() == 0) {
			System.err.println("Read File data.size is equal to zero");
			data = null;
		}
		return data;

	}

	/**
	 * Same as readData(path, fileName) with the working directory as path, but without the
	 * zero-size message.
	 */
	public static ArrayList<String> readData(String fileName) {
		String path = System.getProperty("user.dir");
		ArrayList<String> data = new ArrayList<String>();
		try {
			FileReader mFileReader = new FileReader(path + File.separator + fileName);
			BufferedReader mBufferedReader = new BufferedReader(mFileReader);
			while (mBufferedReader.ready()) {
				data.add(mBufferedReader.readLine());
			}
			mBufferedReader.close();
		} catch (FileNotFoundException e) {
			System.err.println(path + File.separator + fileName + " not found");
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println("Read " + path + File.separator + fileName + " Successfully");
		if (data.size() == 0) {
			data = null;
		}
		return data;

	}
}
