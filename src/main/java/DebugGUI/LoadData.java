/*
 * Reads a text log line by line into the frame list held by an AllData instance, with each line
 * becoming one frame. A frame holds two lists, passengers at index 0 and cars at index 1. Each
 * line is split into semicolon-separated records of space-separated key=value fields. Each record
 * becomes an object placed by its DeviceType value.
 */
package DebugGUI;

import LanriRex.object;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;

public class LoadData {
	/**
	 * Points at the same list that allData exposes, so frames added here appear in allData
	 * directly.
	 */
	private static ArrayList<ArrayList<LinkedList<object>>> mAllData = null;

	public static void loadLog(String loadLogName, AllData allData) {

		mAllData = allData.getAllDataList();
		FileReader mFileReader = null;
		BufferedReader mBufferedReader = null;
		try {
			mFileReader = new FileReader(loadLogName);
			mBufferedReader = new BufferedReader(mFileReader);

			// A missing file or read error prints the stack trace and returns early, keeping any
			// frames already appended.
			while (mBufferedReader.ready()) {
				parseData(allData, mBufferedReader.readLine());
			}
			mBufferedReader.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		System.out.println("Read " + loadLogName + " Successfully");

	}

	private static void parseData(AllData allData, String data) {

		// init index 0 passenger 1 car
		mAllData.add(new ArrayList<LinkedList<object>>());
		int listSize = mAllData.size();
		for (int i = 0; i < 2; i++) {
			mAllData.get((listSize - 1)).add(new LinkedList<object>());
		}

		// For example "SerialNumber=5 DeviceType=2 x=10 y=20;SerialNumber=6 DeviceType=1 x=3 y=4"
		// gives a car 5 at (10,20) and a passenger 6 at (3,4).
		String[] eachPerson = data.split(";");
		for (int i = 0; i < eachPerson.length; i++) {
			String[] person = eachPerson[i].split(" ");
			double serialNum = 0;
			double isCar = 0;
			double time = 0;
			double x = 0;
			double y = 0;
			double oldX = 0;
			double oldY = 0;
			double Vx = 0;
			double Vy = 0;
			double lat = 0;
			double lng = 0;
			double startAngle = 0;
			double midAngle = 0;
			double extendAngle = 0;
			double R = 0;
			for (int j = 0; j < person.length; j++) {
				String[] detailInfo = person[j].split("=");
				// Unknown keys are skipped, and absent keys leave the value at 0. A field without
				// '=' throws ArrayIndexOutOfBoundsException, and a non-numeric value throws
				// NumberFormatException.
				switch (detailInfo[0]) {
				case "SerialNumber":
					serialNum = Double.valueOf(detailInfo[1]);
					break;
				case "DeviceType":
					isCar = Double.valueOf(detailInfo[1]);
					break;
				case "UpdateTime":
					time = Double.valueOf(detailInfo[1]);
					break;
				case "x":
					x = Double.valueOf(detailInfo[1]);
					break;
				case "y":
					y = Double.valueOf(detailInfo[1]);
					break;
				case "TWD97_X":
					oldX = Double.valueOf(detailInfo[1]);
					break;
				case "TWD97_Y":
					oldY = Double.valueOf(detailInfo[1]);
					break;
				case "TWD97_Velocity_X":
					Vx = Double.valueOf(detailInfo[1]);
					break;
				case "TWD97_Velocity_Y":
					Vy = Double.valueOf(detailInfo[1]);
					break;
				case "Lat":
					lat = Double.valueOf(detailInfo[1]);
					break;
				case "Long":
					lng = Double.valueOf(detailInfo[1]);
					break;
				case "StartAngle":
					startAngle = Double.valueOf(detailInfo[1]);
					break;
				case "MidAngle":
					midAngle = Double.valueOf(detailInfo[1]);
					break;
				case "ExtendAngle":
					extendAngle = Double.valueOf(detailInfo[1]);
					break;
				case "R":
					R = Double.valueOf(detailInfo[1]);
					break;
				}
			}
			object obj = new object();
			// DeviceType 1 means passenger and 2 means car. Any other value builds an object that
			// is set up below but added to neither list.
			if (isCar == 1) {
				obj.passengerCreate(serialNum, 0, x, y);
				mAllData.get(listSize - 1).get(0).add(obj);
			} else if (isCar == 2) {
				obj.carCreate(serialNum, 0, x, y);
				mAllData.get(listSize - 1).get(1).add(obj);
			}
			obj.oldX = oldX;
			obj.oldY = oldY;
			obj.Vx = Vx;
			obj.Vy = Vy;
			// Speed is the length of the velocity vector: Vx=3, Vy=4 gives 5.
			obj.setVel(Math.sqrt(Math.pow(Vx, 2) + Math.pow(Vy, 2)));
			obj.angleExt = extendAngle;
			obj.angleStart = startAngle;
			obj.R = R;
		}
	}

	/**
	 * Only static methods are offered, so instances cannot be created.
	 */
	private LoadData() {
	}
}
