package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.osgi.framework.FrameworkUtil;

public class HostTest {

	@Test
	public void startsTheActivatorsServesTheUiAndStopsThem() throws Exception {
		System.setProperty("host.data", Files.createTempDirectory("host").toString());
		Host host = Host.start("foodmart", 0);
		try {
			assertNotNull(net.pelnono.sample.foodmart.organization.Activator.getDefault());
			// the activator's own listener detached itself when its bundle reported STARTED
			assertTrue(HostBundles.listenersOf(FrameworkUtil.getBundle(net.pelnono.sample.foodmart.cube.Activator.class)).isEmpty());
			HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + host.getPort() + "/").openConnection();
			assertEquals(200, connection.getResponseCode());
			try (InputStream in = connection.getInputStream()) {
				assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("vaadin"));
			}
		} finally {
			host.stop();
		}
		assertNull(net.pelnono.sample.foodmart.organization.Activator.getDefault());
		assertNull(net.pelnono.sample.foodmart.cube.Activator.getDefault());
	}
}
