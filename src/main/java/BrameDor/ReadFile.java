package BrameDor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class ReadFile {
	private ReadFile() {

	}

	public static void readDataToQueue(String path, String fileName) {
		try {
			FileReader mFileReader = new FileReader(path + File.separator + fileName);
			BufferedReader mBufferedReader = new BufferedReader(mFileReader);
			while (mBufferedReader.ready()) {

			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static ArrayList<String> readData(String path, String fileName) {
		ArrayList<String> data = new ArrayList<String>();
		try {
			FileReader mFileReader = new FileReader(path + File.separator + fileName);
			BufferedReader mBufferedReader = new BufferedReader(mFileReader);
			while (mBufferedReader.ready()) {
				data.add(mBufferedReader.readLine());
			}
		} catch (FileNotFoundException e) {
			System.err.println(path + File.separator + fileName + " not found");
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println("Read " + path + File.separator + fileName + " Successfully");
		if (data.size() == 0) {
			System.err.println("Read File data.size is equal to zero");
			data = null;
		}
		return data;

	}

	public static ArrayList<String> readData(String fileName) {
		String path = System.getProperty("user.dir");
		ArrayList<String> data = new ArrayList<String>();
		try {
			FileReader mFileReader = new FileReader(path + File.separator + fileName);
			BufferedReader mBufferedReader = new BufferedReader(mFileReader);
			while (mBufferedReader.ready()) {
				data.add(mBufferedReader.readLine());
			}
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
