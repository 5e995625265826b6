/*
 * Stand-in for the class of the engine that hosts this plug-in; the engine is not part of this
 * project. Only what IMConfig calls: the running app's string resources by name.
 */
package org.sytavik.wbpalmstar.engine.universalex;

import android.app.ActivityThread;
import android.content.Context;

public class EUExUtil {

	/**
	 * @return the running app's string resource of that name
	 * @throws android.content.res.Resources.NotFoundException where the app has none
	 */
	public static String getString(String name) {
		Context context = ActivityThread.currentApplication();
		int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
		return context.getString(id);
	}

}
