/*
 * Hands the listener the isZMSchool value as a string when the reply has that key. Otherwise it
 * reports the reply's fail text, or a fixed message if fail is missing too.
 */
package com.minodex.net;

import android.content.Context;

import org.json.JSONObject;

/**
 * 从teamLogin的返回中取出学校标志isZMSchool（"0"为逐梦高校）
 */
public class IsZMSchoolNetHelper extends DialogNetHelper<String> {

	private static final String KEY = "isZMSchool";

	public IsZMSchoolNetHelper(Context context) {
		super(context);
	}

	@Override
	protected void disposeResponse(JSONObject response) {
		if (response.has(KEY)) {
			notifyDataChanged(response.optString(KEY));
		} else {
			notifyErrorHappened(response.optString("fail", "后台小二出了点小问题"));
		}
	}
}
