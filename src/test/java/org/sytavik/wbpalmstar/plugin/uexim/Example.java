/*
 * Prints rather than checks, so the run only fails if a call throws.
 */
package org.sytavik.wbpalmstar.plugin.uexim;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the hosting engine's part: hands the running app to the plug-in, then prints the chat
 * folder, one file of each kind and the IM server settings. Run with mvn -q test -Dtest=Example.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void run() {
		Context context = RuntimeEnvironment.getApplication();
		// The instance is kept in a static field, so this context stays in use for the rest of the
		// run.
		ChatFileManager manager = ChatFileManager.getInstance(context);
		System.out.println("chat folder: " + manager.getChatPath());
		// The random names below are a 32-digit hex digest followed by details such as (12) or
		// (116.4,39.9), as ChatFileManagerTest checks.
		System.out.println("named file:  " + manager.createSpecificateFile("a.txt"));
		System.out.println("photo:       " + manager.createRandomPhotoFile());
		System.out.println("voice, 12 s: " + manager.createRandomVoiceFile(12));
		System.out.println("location:    " + manager.createRandomLocationFile(116.4, 39.9));
		System.out.println("bizcard:     " + manager.createRandomBizCardFile("Alice"));
		// Reading these fields loads IMConfig, which takes the values from the app's string
		// resources through EUExUtil.
		System.out.println("IM_URL:      " + IMConfig.IM_URL);
		System.out.println("SERVER_IP:   " + IMConfig.SERVER_IP);
		System.out.println("SERVER_PORT: " + IMConfig.SERVER_PORT);
	}

}
