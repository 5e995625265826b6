/*
 * Pins where ChatFileManager puts the chat folder: the external cache by default, a custom path
 * when set, back to the external cache when that path cannot be made, and still absolute without
 * external storage. The folder always holds .nomedia, remade if deleted. All tests share one
 * static manager, so each resets its path first.
 */
package org.sytavik.wbpalmstar.plugin.uexim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatFileManagerTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final ChatFileManager manager = ChatFileManager.getInstance(context);

	// The instance is static and outlives one test's application: point it at this test's folders.
	@Before
	public void useThisTestsDefaultFolder() {
		// An empty path is what selects the default folder, as the end of the second test checks.
		manager.setCacheDirPath("");
	}

	@Test
	public void chatFolderIsMadeInTheExternalCacheAndMadeAgainOnceDeleted() {
		File chat = new File(context.getExternalCacheDir(), ChatFileManager.CHAT_FOLDER);
		assertEquals(chat, manager.getChatFolder());
		assertTrue(new File(chat, ".nomedia").exists());
		assertEquals(chat.getAbsolutePath(), manager.getChatPath());

		// .nomedia goes first because delete() only removes an empty folder; creating a photo must
		// then remake both.
		new File(chat, ".nomedia").delete();
		chat.delete();
		manager.createRandomPhotoFile();
		assertTrue(new File(chat, ".nomedia").exists());
	}

	@Test
	public void customFolderIsUsedAndFallsBackWhenItCannotBeMade() throws Exception {
		File dir = new File(context.getCacheDir(), "custom");
		manager.setCacheDirPath(dir.getPath());
		assertEquals(new File(dir, "chat"), manager.getChatFolder());
		assertTrue(new File(dir, "chat/.nomedia").exists());

		// A plain file where a folder should be makes regular/sub/chat impossible to create, which
		// forces the fallback.
		File regular = new File(context.getCacheDir(), "regular");
		regular.createNewFile();
		manager.setCacheDirPath(new File(regular, "sub").getPath());
		File defaultChat = new File(context.getExternalCacheDir(), "chat");
		assertEquals(defaultChat, manager.getChatFolder());

		// Setting a custom path and then an empty one shows that empty restores the default rather
		// than keeping the last folder.
		manager.setCacheDirPath(dir.getPath());
		manager.setCacheDirPath("");
		assertEquals(defaultChat, manager.getChatFolder());
	}

	@Test
	public void fallbackWithoutExternalStorageIsStillAnAbsoluteFolder() throws Exception {
		// Clearing the private static field makes the next getInstance build a manager from the
		// wrapper below.
		Field instance = ChatFileManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		ChatFileManager noStorage = ChatFileManager.getInstance(new ContextWrapper(context) {
			@Override
			public Context getApplicationContext() {
				return this;
			}

			@Override
			public File getExternalCacheDir() {
				return null;
			}
		});
		// Cleared again so later tests get a manager of the real application, not this one without
		// external storage.
		instance.set(null, null);
		File regular = new File(context.getCacheDir(), "regular");
		regular.createNewFile();
		noStorage.setCacheDirPath(new File(regular, "sub").getPath());
		assertTrue(noStorage.getChatFolder().isAbsolute());
	}

	@Test
	public void fileNamesCarryADigestAndTheirDetails() {
		File chat = manager.getChatFolder();
		String hex = "[0-9a-f]{32}";
		// The known digest of "a" fixes the format: lowercase, 32 digits, leading zero kept.
		assertEquals("0cc175b9c0f1b6a831c399e269772661", IMUtility.getDigestCode("a"));
		assertEquals(new File(chat, "a.txt"), manager.createSpecificateFile("a.txt"));
		File photo = manager.createRandomPhotoFile();
		assertEquals(chat, photo.getParentFile());
		assertTrue(photo.getName().matches(hex + "\\.png"));
		// Details go in parentheses before the extension: 12 seconds gives <digest>(12).amr.
		assertTrue(manager.createRandomVoiceFile(12).getName().matches(hex + "\\(12\\)\\.amr"));
		assertTrue(manager.createRandomLocationFile(116.4, 39.9).getName()
				.matches(hex + "\\(116\\.4,39\\.9\\)\\.png"));
		assertTrue(manager.createRandomBizCardFile("Alice").getName().matches(hex + "\\(Alice\\)\\.png"));
		assertNotEquals(manager.getUUString(), manager.getUUString());
	}

}
