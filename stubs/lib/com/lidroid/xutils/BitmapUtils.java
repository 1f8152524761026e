/*
 * Stand-in for xUtils 2's BitmapUtils (com.lidroid.xutils), which no registry serves. Only the
 * members that the app calls; the loading is handed on to Universal Image Loader.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Constructor's disk cache path and size are ignored here; xUtils uses them.
 */
public class BitmapUtils {

	private final DisplayImageOptions.Builder mOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true);

	/** the disk cache of Universal Image Loader is the one configured when the app starts */
	public BitmapUtils(Context context, String diskCachePath, int diskCacheSize) {
	}

	public BitmapUtils configDefaultLoadingImage(int resId) {
		mOptions.showImageOnLoading(resId);
		return this;
	}

	public BitmapUtils configDefaultLoadFailedImage(int resId) {
		mOptions.showImageOnFail(resId).showImageForEmptyUri(resId);
		return this;
	}

	/** true: the image at its own size; false: scaled down to the view */
	public BitmapUtils configDefaultShowOriginal(boolean showOriginal) {
		mOptions.imageScaleType(showOriginal ? ImageScaleType.NONE : ImageScaleType.IN_SAMPLE_POWER_OF_2);
		return this;
	}

	public void display(ImageView view, String uri) {
		ImageLoader.getInstance().displayImage(uri, view, mOptions.build());
	}
}
