/*
 * Serves one accepted client socket on its own thread, which the constructor starts. run reads
 * serialized objects, accepting only the Data class, and stamps each with a serial id from its
 * serial number's hash code. It records the peer address in the static ip field and puts the Data
 * on the shared receive queue. transmitData writes text lines back to the client until the
 * connection flag drops, and compareTo orders instances by serial id so the server can sort and
 * search them.
 */
package Server;

import com.example.stra3b7rry1.myapplication.Object.Data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;

public class ConnectedSocket extends Thread implements Comparable<ConnectedSocket>{
	private Socket clientSocket;
	private BlockingQueue<Data> mBlockingQueue;
	private Data mData = null;
	private String mAndroidSerialID;
	private double mSerialID;
	private boolean connectFlag = false;
	private PrintWriter out = null;
	private BufferedReader in = null;
	private ObjectInputStream ois = null;
	private HashMap<String, Double> mHashMap = null;
	private static int counter = 0;
	public static String ip;
	public String[] ip_array;
	ConnectedSocket(Socket acceptSocket, BlockingQueue<Data> receiveBlockingQueue, HashMap<String, Double> hashtable){
		clientSocket = acceptSocket;
		mBlockingQueue = receiveBlockingQueue;
		mHashMap = hashtable;
		// Every field is assigned before start, since run may begin before the caller stores this
		// object.
		this.start();
	}
	public void run(){
		try {
			out = new PrintWriter(clientSocket.getOutputStream(), true);
			ois = new ObjectInputStream(clientSocket.getInputStream()) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					// InvalidClassException is an IOException, so any other class in the stream
					// ends the read loop through the outer catch and closes the socket.
					if (!Data.class.getName().equals(desc.getName())) {
						throw new InvalidClassException(desc.getName(), "Unexpected class in stream");
					}
					return super.resolveClass(desc);
				}
			};
			connectFlag = true;
			System.err.println("in");
			while (connectFlag) {
				try {
			        mData = (Data) ois.readObject();
			        	// The id is the String hash code widened to double, for example "a" gives
			        	// 97.0; serial numbers with equal hashes share an id.
			        	setSerialID(mData.getSeialNum().hashCode());
				        ip_array = clientSocket.getRemoteSocketAddress().toString().replace("/", "").split(":",2);
				        // ip is static, so it holds the address of whichever connection received
				        // data last, across all instances.
				        ip = ip_array[0];
				        mData.setSerialID(mSerialID);
				        mBlockingQueue.put(mData);
			}
			catch (InterruptedException e) {
				System.err.println("Problem with receiveBlockingQueue " + e);
				connectFlag = false;
			}
			catch (NullPointerException e) {
				connectFlag = false;
			} catch (ClassNotFoundException e) {
				System.err.println("HAHAHAHAHA");
				e.printStackTrace();
			}

		}
			System.err.println("out");
		} catch (IOException e) {
			System.err.println("Problem with Communication Server" + e);	
		}	
		// Reached after the loop ends or after an IOException, so the streams and socket are
		// closed on every exit path of run.
		try {
			closeSocketThread();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}	
	
	public static String getip(){
		return ip; 
	}
	private void setAndroidSerialID(String ID){
		mAndroidSerialID = ID;
	}
	public String getAndroidSerialID(){
		return mAndroidSerialID;
	}
	
	public double getSerialID(){
		return mSerialID;
	}
	public void setSerialID(double mSerialID){
		this.mSerialID = mSerialID;
	}
	
	public boolean transmitData(String data){
		// Once connectFlag is cleared this returns false, which the server's threads treat as a
		// disconnected client.
		if(connectFlag){
			try {
				out.println(data);
				out.flush();
				return true;
			} catch (NullPointerException e) {
				System.err.println("Problem with PrintWriter " + e);
				connectFlag = false;
			}
		}
		return false;
	}
	
	private void closeSocketThread() throws IOException{
		mHashMap.remove(mSerialID);
		connectFlag = false;
		if(ois != null) ois.close(); // null when the client's stream header could not be read
		out.close();
		clientSocket.close();
	}
	@Override
	public int compareTo(ConnectedSocket arg0) {
		if(mSerialID > arg0.mSerialID){
			return 1;
		}
		else if(mSerialID == arg0.mSerialID){
			return 0;
		}
		else {
			return -1;
		}
	} 
}
