/*
 * Floods the transmit queue with warnings for unknown ids while 101 phones connect, then checks
 * that the last phone still gets the warning for its own serial.
 */
package Server;

import static org.junit.Assert.assertTrue;

import com.example.stra3b7rry1.myapplication.Object.Data;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ConcurrentPhonesTest {
	private static ArrayList<Double> warning(double id) {
		return new ArrayList<Double>(Arrays.asList(id, 1.0, 0.5, 1.0, 2.0));
	}

	@Test
	public void phonesThatConnectWhileWarningsAreSentStillGetTheirs() throws Exception {
		new SafetyServer();
		Thread.sleep(300);
		new Phone("127.0.0.1");
		Thread.sleep(300);
		// warnings for ids no phone has keep the transmit thread sorting the socket list while phones connect
		for (int i = 0; i < 50000; i++) {
			SafetyServer.mTransmitQueue.put(warning(i));
		}
		for (int i = 0; i < 100; i++) {
			new Phone("127.0.0.1");
		}
		Phone last = new Phone("127.0.0.1");
		last.send(new Data("last", 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
		// Gives the server time to take in the phone's Data before the warning for its id is
		// queued.
		Thread.sleep(500);
		SafetyServer.mTransmitQueue.put(warning("last".hashCode()));
		assertTrue(last.receives("Safety;" + (double) "last".hashCode()));
	}
}
