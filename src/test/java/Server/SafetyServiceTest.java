/*
 * Runs one server and one DataCreat for all tests on loopback port 12345 and feeds them the
 * recorded crossing through phones, an object of another class and a stream with a bad header.
 */
package Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import BrameDor.ReadFile;

import LanriRex.DataCreat;

import Main.Setting;

import com.example.stra3b7rry1.myapplication.Object.Data;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

public class SafetyServiceTest {
	private static ArrayList<Data> mRecords = new ArrayList<Data>();

	@BeforeClass
	public static void startService() {
		System.setProperty("user.dir", System.getProperty("user.dir") + File.separator + "run");
		ReadFile.readDataToQueue(System.getProperty("user.dir") + File.separator + "SimulationFile", "crossing.txt");
		// readDataToQueue fills the server's static queue; draining it here keeps the records for
		// the phones to send in the test.
		SafetyServer.getQueue().drainTo(mRecords);
		Setting.service_delay_count = 50;
		new SafetyServer();
		new DataCreat();
	}

	@Test
	public void eachPhoneGetsTheWarningMeantForIt() throws Exception {
		// the walker connects first although "car01" has the smaller serial id
		Phone walker = new Phone("127.0.0.1");
		Thread.sleep(300);
		Phone car = new Phone("127.0.0.1");
		for (Data mData : mRecords) {
			if (mData.getSeialNum().equals("walker01")) {
				walker.send(mData);
			} else {
				car.send(mData);
				// Only the car's records are paced, 100 ms apart, while the walker's go out at
				// once.
				Thread.sleep(100);
			}
		}
		// Each line carries the receiver's serial hashCode written as a double, then 1 for the
		// walker or 0 for the car.
		assertTrue(walker.receives("Safety;" + (double) "walker01".hashCode() + ";1;"));
		assertTrue(car.receives("Safety;" + (double) "car01".hashCode() + ";0;"));
	}

	@Test
	public void anObjectOfAnotherClassIsRefused() throws Exception {
		Phone intruder = new Phone("127.0.0.1");
		try {
			intruder.send(new Date());
		} catch (IOException e) {
			// the server may close before the whole object is written
		}
		assertTrue(intruder.isClosedByServer());
		// A new phone still gets Hello, so refusing one client leaves the server accepting others.
		assertTrue(new Phone("127.0.0.1").receives("Hello"));
	}

	@Test
	public void aClientWithABadStreamHeaderIsClosed() throws Exception {
		Socket mSocket = new Socket(InetAddress.getLoopbackAddress(), 12345);
		mSocket.setSoTimeout(10000);
		mSocket.getOutputStream().write("bad header".getBytes());
		// read returning -1 means the server closed the connection without sending a byte.
		assertEquals(-1, mSocket.getInputStream().read());
		mSocket.close();
	}
}
