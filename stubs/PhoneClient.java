/*
 * Stand-in for the phone app (not part of the server): sends one phone's recorded positions to the
 * SafetyServer on this machine and prints every line the server sends back.
 *
 *   java -cp target/classes stubs/PhoneClient.java FILE SERIAL PAUSE_MS
 *
 * FILE is a records file (one Key=Value record per line), SERIAL the SerialNumber whose records are sent,
 * PAUSE_MS the pause between two records.
 */

import BrameDor.ReadFile;

import Server.SafetyServer;

import com.example.stra3b7rry1.myapplication.Object.Data;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.net.Socket;

public class PhoneClient {
	private static final int lingerAfterLastRecord = 3000;

	public static void main(String[] args) throws Exception {
		File mFile = new File(args[0]).getAbsoluteFile();
		ReadFile.readDataToQueue(mFile.getParent(), mFile.getName());
		Socket mSocket = new Socket("127.0.0.1", 12345);
		Thread mReader = new Thread() {
			public void run() {
				try {
					BufferedReader in = new BufferedReader(new InputStreamReader(mSocket.getInputStream()));
					String line;
					while ((line = in.readLine()) != null) {
						System.out.println(line);
					}
				} catch (IOException e) {
					System.err.println("Problem with the server's lines " + e);
				}
			}
		};
		mReader.setDaemon(true);
		mReader.start();
		ObjectOutputStream oos = new ObjectOutputStream(mSocket.getOutputStream());
		for (Data mData : SafetyServer.getQueue()) {
			if (mData.getSeialNum().equals(args[1])) {
				oos.writeObject(mData);
				oos.flush();
				Thread.sleep(Long.parseLong(args[2]));
			}
		}
		Thread.sleep(lingerAfterLastRecord);
		mSocket.close();
	}
}
