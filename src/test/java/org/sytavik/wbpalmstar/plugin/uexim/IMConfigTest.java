package org.sytavik.wbpalmstar.plugin.uexim;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IMConfigTest {

	@Test
	public void serverSettingsComeFromTheAppsStrings() {
		assertEquals("http://127.0.0.1:8080", IMConfig.IM_URL);
		assertEquals("127.0.0.1", IMConfig.SERVER_IP);
		assertEquals(5222, IMConfig.SERVER_PORT);
	}

}
