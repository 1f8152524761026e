/*
 * Stand-in for the 360 app-store update library, which can't be had here: it finds no update.
 */
package com.qihoo.appstore.updatelib;

import android.content.Context;

public class UpdateManager {

	/**
	 * Does nothing here; the real library checks for an update.
	 */
	public static void checkUpdate(Context context) {
	}
}
