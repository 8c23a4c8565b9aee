/*
 * A thread whose run opens one socket to the given address and port, writes updateData's current
 * data as a single serialized object and closes; failures are printed, not thrown.
 */
package Server;

import LanriRex.updateData;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.Socket;

/**
 * Relays the last processed data to the SafetyServer of another VM.
 */
public class Client extends Thread{
	private String mIp;
	private int mPort;

	public Client(String ip, int port){
		mIp = ip;
		mPort = port;
	}

	public void run(){
		try (Socket mSocket = new Socket(mIp, mPort); ObjectOutputStream oos = new ObjectOutputStream(mSocket.getOutputStream())) {
			oos.writeObject(updateData.getData());
			oos.flush();
		} catch (IOException e) {
			System.err.println("Problem with relay to " + mIp + ":" + mPort + " " + e);
		}
	}
}
