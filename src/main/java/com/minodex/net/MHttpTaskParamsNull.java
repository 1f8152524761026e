package com.minodex.net;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * 无参数的后台任务
 */
public abstract class MHttpTaskParamsNull<T> extends AsyncTask<Void, Void, T> {

	protected final Activity mActivity;

	public MHttpTaskParamsNull(Activity activity) {
		mActivity = activity;
	}

	public void executeProxy() {
		execute();
	}
}
