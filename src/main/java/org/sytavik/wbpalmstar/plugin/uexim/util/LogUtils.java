/*
 * Writes plug-in messages at info level to Android's log.
 */
package org.sytavik.wbpalmstar.plugin.uexim.util;

import android.util.Log;

public class LogUtils {

	/** Writes msg to Android's log under the plug-in's tag. */
	public static void o(String msg) {
		Log.i("uexIM", msg);
	}

}
