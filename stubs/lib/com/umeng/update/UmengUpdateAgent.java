/*
 * Stand-in for the Umeng app-store update service, which can't be had here: it finds no update.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	/**
	 * Does nothing here; Umeng's agent checks for an update at once.
	 */
	public static void forceUpdate(Context context) {
	}
}
