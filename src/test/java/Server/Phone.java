package Server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

// a phone on loopback: sends objects to the SafetyServer and reads its lines, every wait bounded
class Phone {
	private static final long waitMillis = 10000;
	private Socket mSocket;
	private ObjectOutputStream oos;
	private BufferedReader in;

	Phone(String localAddress) throws IOException {
		// Binding the local address lets a phone appear as any 127.0.0.x; port 0 takes any free
		// local port.
		mSocket = new Socket(InetAddress.getLoopbackAddress(), 12345, InetAddress.getByName(localAddress), 0);
		// Each readLine waits at most 500 ms, so the loops below can check their deadline.
		mSocket.setSoTimeout(500);
		// The stream header is written here, before any object.
		oos = new ObjectOutputStream(mSocket.getOutputStream());
		in = new BufferedReader(new InputStreamReader(mSocket.getInputStream()));
	}

	void send(Object mObject) throws IOException {
		oos.writeObject(mObject);
		oos.flush();
	}

	// true once a line starting with prefix arrives
	boolean receives(String prefix) throws IOException {
		long deadline = System.currentTimeMillis() + waitMillis;
		while (System.currentTimeMillis() < deadline) {
			try {
				String line = in.readLine();
				// A closed connection gives no more lines to match.
				if (line == null) {
					return false;
				}
				if (line.startsWith(prefix)) {
					return true;
				}
			} catch (SocketTimeoutException e) {
			}
		}
		return false;
	}

	// true once the server has closed the connection
	boolean isClosedByServer() {
		long deadline = System.currentTimeMillis() + waitMillis;
		while (System.currentTimeMillis() < deadline) {
			try {
				if (in.readLine() == null) {
					return true;
				}
			} catch (SocketTimeoutException e) {
			} catch (IOException e) {
				// Any other read failure also counts as closed.
				return true;
			}
		}
		return false;
	}
}
