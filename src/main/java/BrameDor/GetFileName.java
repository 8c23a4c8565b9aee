/*
 * Returns the line at a 1-based position of a list file, or an empty string when the file can't be
 * opened.
 */
package BrameDor;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class GetFileName {

	public static String GetTestFileName(String FileNameList, int index) {
		String mFileNameTemp = "";
		FileReader mFileReader = null;
		try {
			mFileReader = new FileReader(FileNameList);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return mFileNameTemp;
		}
		BufferedReader mBufferedReader = new BufferedReader(mFileReader);
		// Keeps the last of index lines read: index 2 gives the second line, 0 gives "", and a
		// shorter file gives its last line.
		for (int i = 0; i < index; i++) {

			try {
				if (mBufferedReader.ready()) {
					mFileNameTemp = mBufferedReader.readLine();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			mBufferedReader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return mFileNameTemp;
	}
}
