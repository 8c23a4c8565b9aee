package Server;

import static org.junit.Assert.assertTrue;

import BrameDor.WriteFile;

import LanriRex.DataCreat;

import Main.Setting;

import com.example.stra3b7rry1.myapplication.Object.Data;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RelayTest {
	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	@Test
	public void dataFromAPhoneOfAnotherServerIsRelayed() throws Exception {
		System.setProperty("user.dir", mFolder.getRoot().getPath());
		WriteFile.WriteData("VM_IP", "127.0.0.1\n127.0.0.2", true);
		Setting.service_delay_count = 50;
		new SafetyServer();
		new DataCreat();
		// 127.0.0.3 is in no VM_IP line: its data goes on to 127.0.0.1, whose relay then counts as local
		Phone car = new Phone("127.0.0.3");
		for (int i = 0; i < 3; i++) {
			car.send(new Data("car01", 2, 1000.0 * i, 100 + 10 * i, 240, 10, 0, 0, 0, 0, 0, 0));
			Thread.sleep(300);
		}
		long deadline = System.currentTimeMillis() + 10000;
		while (!"127.0.0.1".equals(ConnectedSocket.getip()) && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
		}
		assertTrue("127.0.0.1".equals(ConnectedSocket.getip()));
	}
}
