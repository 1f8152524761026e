/*
 * Keeps one static, non-cancelable ProgressDialog, and each loadingWindow call closes the previous
 * one first. Back presses do not dismiss it, so callers must call closeWindow.
 */
package com.minodex.ui;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 模态的加载窗口
 */
public class LoadingWindow {

	private static ProgressDialog sWindow;

	public static void loadingWindow(Activity activity, String text) {
		closeWindow();
		sWindow = new ProgressDialog(activity);
		sWindow.setMessage(text);
		sWindow.setCancelable(false);
		sWindow.show();
	}

	public static void closeWindow() {
		if (sWindow != null && sWindow.isShowing()) {
			sWindow.dismiss();
		}
		sWindow = null;
	}
}
