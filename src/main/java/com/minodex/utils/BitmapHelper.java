/*
 * Hands out one shared BitmapUtils loader, built on first request with the application context and
 * the app's disk cache path, then given default loading and failure images.
 */
package com.minodex.utils;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;
import com.minodex.AppContext;
import com.minodex.R;

public class BitmapHelper {
	private static BitmapUtils bitmapUtils = null;

	private BitmapHelper() {
	}
	/**
	 * 获取 BitmapUtils 实例.
	 * 
	 * @param context
	 *            the context
	 * @return the bitmap utils
	 */
	public static BitmapUtils getInstance(Context context) {
		if (bitmapUtils == null) {
			synchronized (BitmapHelper.class) {
				if (bitmapUtils == null) {
					// The size argument is 10*1024*1024 = 10485760 bytes, and the application
					// context keeps the static field from holding a short-lived Activity.
					bitmapUtils = new BitmapUtils(context.getApplicationContext(),AppContext.diskCachePath, 10*1024 * 1024);
					init(context.getApplicationContext());
				}
			}
		}
		return bitmapUtils;
	}

	/**
	 * 类初始化.
	 * 
	 * @param context
	 *            the context
	 */
	public static void init(Context context) {
		bitmapUtils.configDefaultLoadingImage(R.drawable.ic_stub);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.applogo);
		bitmapUtils.configDefaultShowOriginal(false);
	}
}
