/*
 * Application subclass that, at process start, stores itself in static fields, initialises the
 * shared network queue and bitmap loader, and records the cache directory path. It also keeps a
 * static list of registered activities, so exit() can finish all of them at once.
 */
package com.minodex;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import java.util.LinkedList;
import java.util.List;

import xiaoyu.strong.bitmap.BitmapManager;
import xiaoyu.strong.net.VolleyQueueController;

public class AppContext extends Application {
	private static AppContext instance;
	private SharedPreferences sp;
	private static AppContext mcontext;
	public static String diskCachePath;
	public static final int memoryCacheSize = 1024 * 1024 * 10; // 缓存大小 10M

	public static Boolean flag = false;
	
	private static List<Activity> activityList = null;

	public static AppContext getAppContext() {
		return mcontext;
	}

	public static AppContext getInstance() {
		if (null == instance) {
			instance = new AppContext();
		}
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Both statics point at the running application, so getAppContext() and getInstance()
		// return this object once onCreate has run.
		instance = this;
		mcontext = this;
		VolleyQueueController.init(this);
		BitmapManager.init(this);
		diskCachePath = this.getCacheDir().getAbsolutePath();
	}
	
	public void addActivity(Activity activity) {
		if (activity != null) {
			if (activityList != null) {
				activityList.add(activity);
			} else {
				// The list is created on the first registration; null activities are ignored.
				activityList = new LinkedList<Activity>();
				activityList.add(activity);
			}
		}
	}
	
	public void exit() {
		if (activityList != null) {
			for (Activity activity : activityList) {
				activity.finish();
			}
			activityList.clear();
			// Nulling the list lets a later addActivity start a new one.
			activityList = null;
		}
	}
}
