/*
 * Shows a modal progress dialog in connStart and dismisses it in connEnd, the two sharing mDialog.
 * A dialog appears only for an Activity context that is not finishing.
 */
package com.minodex.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import xiaoyu.strong.net.CommNetHelper;

/**
 * 请求期间显示进度框的CommNetHelper
 */
public class DialogNetHelper<T> extends CommNetHelper<T> {

	private final Context mContext;
	private ProgressDialog mDialog;

	public DialogNetHelper(Context context) {
		mContext = context;
	}

	@Override
	public void connStart() {
		if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
			mDialog = ProgressDialog.show(mContext, null, "加载中...");
		}
	}

	@Override
	public void connEnd() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		mDialog = null;
	}
}
