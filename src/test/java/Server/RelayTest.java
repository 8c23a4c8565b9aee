package Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import BrameDor.WriteFile;

import LanriRex.DataCreat;

import Main.Setting;

import com.example.stra3b7rry1.myapplication.Object.Data;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RelayTest {
	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	@Test
	public void dataFromAPhoneOfAnotherServerIsRelayed() throws Exception {
		System.setProperty("user.dir", mFolder.getRoot().getPath());
		// The two addresses listed as known VMs.
		WriteFile.WriteData("VM_IP", "127.0.0.1\n127.0.0.2", true);
		Setting.service_delay_count = 50;
		new SafetyServer();
		new DataCreat();
		// 127.0.0.3 is in no VM_IP line: its data goes on to 127.0.0.1, whose relay then counts as local
		Phone car = new Phone("127.0.0.3");
		for (int i = 0; i < 3; i++) {
			// Three car records 1000 ms apart in time, x rising by 10, sent 300 ms apart.
			car.send(new Data("car01", 2, 1000.0 * i, 100 + 10 * i, 240, 10, 0, 0, 0, 0, 0, 0));
			Thread.sleep(300);
		}
		long deadline = System.currentTimeMillis() + 10000;
		// The relay arrives asynchronously, so this polls for up to 10 s.
		while (!"127.0.0.1".equals(ConnectedSocket.getip()) && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
		}
		assertTrue("127.0.0.1".equals(ConnectedSocket.getip()));
	}

	@Test
	public void aVmWhoseOnlyKnownIpIsItsOwnHasNoDestination() throws Exception {
		// this vm's address as Check_IP takes it: the last 192. address; on a machine without one every known ip is another vm's
		String local = null;
		for (NetworkInterface n : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			for (InetAddress i : Collections.list(n.getInetAddresses())) {
				local = i.getHostAddress().contains("192.") ? i.getHostAddress() : local;
			}
		}
		System.setProperty("user.dir", mFolder.getRoot().getPath());
		WriteFile.WriteData("VM_IP", local == null ? "127.0.0.2" : local, true);
		assertEquals(local == null ? "127.0.0.2" : null, new Check_IP().get_destination_ip());
	}
}
