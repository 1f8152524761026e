/*
 * Adds nothing but a constructor, so it behaves exactly like DialogNetHelper<String>.
 */
package com.minodex.net;

import android.content.Context;

/**
 * 检查更新：有新版本时回调下载地址（success），否则回调错误
 */
public class AppUpDateNetHelper extends DialogNetHelper<String> {

	public AppUpDateNetHelper(Context context) {
		super(context);
	}
}
