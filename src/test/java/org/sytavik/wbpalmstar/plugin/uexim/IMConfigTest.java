/*
 * Checks that IMConfig's server settings come from the app's string resources, and that empty
 * strings leave its built-in defaults.
 */
package org.sytavik.wbpalmstar.plugin.uexim;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.sytavik.wbpalmstar.engine.universalex.EUExUtil;

@RunWith(RobolectricTestRunner.class)
public class IMConfigTest {

	@Test
	public void serverSettingsComeFromTheAppsStrings() {
		assertEquals("http://127.0.0.1:8080", IMConfig.IM_URL);
		assertEquals("127.0.0.1", IMConfig.SERVER_IP);
		// 5222 differs from the 5223 default seen below, so the port is read from the strings too.
		assertEquals(5222, IMConfig.SERVER_PORT);
	}

	// An app whose strings are empty; the shadow also gives IMConfig a fresh sandbox to load in.
	@Implements(EUExUtil.class)
	public static class EmptyStrings {
		@Implementation
		protected static String getString(String name) {
			// Every resource name then gives an empty string and none throws.
			return "";
		}
	}

	@Test
	@Config(shadows = EmptyStrings.class)
	public void anEmptyTcpHostKeepsTheDefaultAddress() {
		assertEquals("192.168.1.171", IMConfig.SERVER_IP);
		// The port falls back to 5223 together with the host.
		assertEquals(5223, IMConfig.SERVER_PORT);
	}

}
