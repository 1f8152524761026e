package com.minodex.net;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * 无参数的后台任务
 */
public abstract class MHttpTaskParamsNull<T> extends AsyncTask<Void, Void, T> {

	/** created on the activity's main thread, where its results are delivered */
	public MHttpTaskParamsNull(Activity activity) {
	}

	/**
	 * Calls execute() with no arguments; like any AsyncTask, one instance may run only once.
	 */
	public void executeProxy() {
		execute();
	}
}
