/*
 * Static helpers that write one string or a list of strings to a file as lines, under a given
 * directory or the working directory; I/O errors are printed, not thrown.
 */
package BrameDor;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class WriteFile {

	private WriteFile() {

	}

	/**
	 * Overloads without a path write into the working directory (user.dir).
	 */
	public static void WriteData(String fileName, String data, boolean overWrite) {
		WriteData(System.getProperty("user.dir"), fileName, data, overWrite);
	}

	public static void WriteData(String fileName, ArrayList<String> data, boolean overWrite) {
		WriteData(System.getProperty("user.dir"), fileName, data, overWrite);
	}

	public static void WriteData(String path, String fileName, String data, boolean overWrite) {
		try {
			// Appends when overWrite is false; each call opens and closes the file, and a newline
			// follows the data.
			BufferedWriter mBufferedWriter = new BufferedWriter(new FileWriter(path + File.separator + fileName, !overWrite));
			mBufferedWriter.write(data);
			mBufferedWriter.newLine();
			mBufferedWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void WriteData(String path, String fileName, ArrayList<String> data, boolean overWrite) {
		try {
			BufferedWriter mBufferedWriter = new BufferedWriter(new FileWriter(path + File.separator + fileName, !overWrite));
			// Writes each element on its own line, in list order.
			for (int i = 0; i < data.size(); i++) {
				mBufferedWriter.write(data.get(i));
				mBufferedWriter.newLine();
			}
			mBufferedWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
