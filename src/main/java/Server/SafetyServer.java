/*
 * Runs a TCP server on port 12345 that wraps each accepted connection in a ConnectedSocket and
 * keeps them in a list sorted by serial id. The constructor starts the accept thread plus two
 * helpers sharing that list under its lock. TransmitThread takes id-addressed records from the
 * static transmit queue, formats each as a semicolon-separated Safety message and sends it to the
 * matching client. CheckDisconnectThread sends a keep-alive line to every client, drops those
 * whose send fails, then sleeps 500 ms. Incoming Data from all clients collects on the static
 * receive queue.
 */
package Server;

import com.example.stra3b7rry1.myapplication.Object.Data;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class SafetyServer extends Thread{
	
	private static int mPort = 12345;
	/**
	 * Both queues hold 100000 items; put blocks when full, so a consumer that falls behind stalls
	 * every reader thread.
	 */
	public static BlockingQueue<Data> mReceiveQueue = new ArrayBlockingQueue<Data>(100000);
	public static BlockingQueue<ArrayList<Double>> mTransmitQueue = new ArrayBlockingQueue<ArrayList<Double>>(100000);	
	
	private TransmitThread mTransmitThread;
	private CheckDisconnectThread mCheckThread;
	
	private ArrayList<ConnectedSocket> mSocketList = new ArrayList<ConnectedSocket>();
	private static HashMap<String,Double> mHashMap = new HashMap<String,Double>();
	
	private static final String AliveMessage = "Hello";
	private static final String SafetyMessage = "Safety";
	public void run(){
		
		ServerSocket serverSocket = null;
		try {
			serverSocket = new ServerSocket(mPort);
			System.out.println("Connection Socket Created");
		    while (true){
		        System.out.println("Waiting for Connection");
				// accept blocks until a client connects, and the new ConnectedSocket starts its
				// own reading thread.
				ConnectedSocket mConnectedSocket = new ConnectedSocket(serverSocket.accept(), mReceiveQueue, mHashMap);
				// the list is shared with the transmit and disconnect threads: each works on it under its lock
				synchronized(mSocketList){
				mSocketList.add(mConnectedSocket);
				// kept sorted by serial id for the binary search
				if(mSocketList.size()>1){
					Collections.sort(mSocketList);
				}
				}
		    }
		}
		catch (IOException e) {
			System.err.println("Could not listen on port:" + mPort);
			// Any IOException from binding or accepting exits the JVM.
			System.exit(1);
		}
		finally{
			try {
				serverSocket.close();
			}
			catch (IOException e) {
				System.err.println("Could not close port:" + mPort);
				System.exit(1);
			}
		}
	}
	
	/**
	 * The accept loop starts before the helpers; the list, map and queues are field initializers,
	 * so they exist before any thread runs.
	 */
	public SafetyServer() {
		this.start();
		mTransmitThread = new TransmitThread();
		mTransmitThread.start();
		mCheckThread = new CheckDisconnectThread();
		mCheckThread.start();
	}
	
	public static BlockingQueue<Data> getQueue(){
		return mReceiveQueue;
	}

	public boolean sendData(ArrayList<Double> data){
		try {
			mTransmitQueue.put(data);
		} catch (InterruptedException e) {
			System.err.println("Problem with mTransmitQueue " + e);
		}
		// Returns true even if the put was interrupted and nothing was queued.
		return true;
	}
	
	class TransmitThread extends Thread{
		
		private ArrayList<Double> mSendData;
		
		@Override
		public void run() {
			while(true){
				try {
					mSendData = mTransmitQueue.take();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				synchronized(mSocketList){
				if(mSocketList.size() > 0 ){
				// Record layout: index 0 is the client's serial id, 1 a type cut to int, 2 to 4
				// appended as text; [97.0, 2.0, 1.5, 3.0, 0.25] gives
				// "Safety;97.0;2;1.5;3.0;0.25".
				double id = mSendData.get(0);
				int type = (int)(double)mSendData.get(1);
				int index = search(id);
				// continue leaves the lock and drops this record, as does an empty list.
				if(index < 0){continue;}
				String sendData = SafetyMessage + ";" +
							Double.toString(id) + ";" +
							Integer.toString(type) + ";" +
							mSendData.get(2).toString() + ";" +
							mSendData.get(3).toString() + ";" +
							mSendData.get(4).toString();
				if(!mSocketList.get(index).transmitData(sendData)){
					// A failed send removes that client; the index is still valid because the lock
					// is held.
					mSocketList.remove(index);
				}
			}
				}
			}
		}
		
	}
	/**
	 * Sorts the list in place and binary-searches it for an exact serial id, returning its index
	 * or -1; callers must hold mSocketList's lock.
	 */
	private int search(double id) {
		Collections.sort(mSocketList); // serial ids are set by the first Data, after the sort at accept
        int lower = 0;
        int upper = mSocketList.size() - 1;
 
        while (lower <= upper)
        {
            int mid = (lower + upper) / 2;
 	
            if (id < mSocketList.get(mid).getSerialID())
                upper = mid - 1;
            else if (id > mSocketList.get(mid).getSerialID())
                lower = mid + 1;
            else
                return mid;
        }
        System.out.println("NOT FOUND!!!!!!!!!!!");
        return -1;
    }
	
	class CheckDisconnectThread extends Thread{

		@Override
		public void run() {
			while(true){
				synchronized(mSocketList){
				for(int i =0; i<mSocketList.size(); i++){
					if(!mSocketList.get(i).transmitData(AliveMessage)){
						// Stepping i back makes the element shifted into slot i get checked too.
						mSocketList.remove(i);
						i--;
					}
				}
				}
				System.out.println("queue size = "+mReceiveQueue.size());
				System.out.println("queue size = "+ (SafetyServer.getQueue().size()));
				System.out.println(new Date() +" Thread size = " + mSocketList.size());
				try {
					sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		
	}

}
