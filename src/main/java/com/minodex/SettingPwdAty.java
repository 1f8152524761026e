/*
 * Lets the user change the account password. The old password typed in is checked locally against
 * the Base64 value saved under "password" in the "MinoDex" preferences, and the two new entries
 * must match. Only then are tid, old and new password sent in a GET request. On a non-empty reply,
 * the new password is saved back under "password" in Base64, which is the value the later login
 * reads. The screen then opens SettingAty and finishes. Each of the three rows routes focus and
 * the keyboard to its own field.
 */
package com.minodex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import xiaoyu.strong.net.CommNetHelper;
import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.util.Base64Utils;
import xiaoyu.strong.util.MToast;

public class SettingPwdAty extends BaseActivity {
	private Button mBtnSure;
	private EditText mOldpwd;
	private EditText mNewpwd;
	private EditText mNewpwd2;
	private LinearLayout mLlOldpwd;
	private LinearLayout mLlNewpwd;
	private LinearLayout mLlNewpwd2;
	/**
	 * Holds both the saved tid and the Base64 password. commit reads them, and the success
	 * callback rewrites the password.
	 */
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_setting_changpwd);
		sp = getSharedPreferences("MinoDex", Context.MODE_PRIVATE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_changpwd_ll_oldpwd:
			setSoftKeyboard(mOldpwd);
			break;
		case R.id.setting_changpwd_ll_newpwd:
			setSoftKeyboard(mNewpwd);
			break;
		case R.id.setting_changpwd_ll_newpwd2:
			setSoftKeyboard(mNewpwd2);
			break;
		case R.id.setting_changpwd_btn_sure:
			commit();
			break;
		default:
			break;
		}
	}

	/**
	 * The same focus and keyboard routine serves all three password fields.
	 */
	private void setSoftKeyboard(EditText et) {
		getApplicationContext();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
		et.setFocusableInTouchMode(true);
		et.setFocusable(true);
		et.setEnabled(true);
		et.requestFocus();
		InputMethodManager imm2 = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm2.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Decodes the saved password before comparing it with the plain text typed as the old
	 * password. Because the new password is written back in the same Base64 form, the next change
	 * compares against it.
	 */
	private void commit() {
		int tid = sp.getInt("tid", -1);
		String encodedPwd = sp.getString("password", null);
		String storedPwd = new String(Base64Utils.decode(encodedPwd));
		String newpwd = mNewpwd.getText().toString().trim();
		String newpwd2 = mNewpwd2.getText().toString().trim();
		String oldpwd = mOldpwd.getText().toString().trim();
		// Branches are tried in order. With all three fields filled, the request is sent only when
		// the old password matches and both new entries agree. For example, old "abc" stored as
		// "abc" with new entries "x" and "y" reaches the third branch and reports that the new
		// passwords differ.
		if (!TextUtils.isEmpty(oldpwd) && !TextUtils.isEmpty(newpwd) && !TextUtils.isEmpty(newpwd2)
				&& oldpwd.equals(storedPwd) && newpwd2.equals(newpwd)) {
			changePwd(tid, newpwd2, oldpwd);
		} else if (!TextUtils.isEmpty(oldpwd) && !TextUtils.isEmpty(newpwd) && !TextUtils.isEmpty(newpwd2)
				&& !oldpwd.equals(storedPwd) && newpwd2.equals(newpwd)) {
			MToast.showToast(getApplicationContext(), "密码验证错误，请重新输入");
		} else if (!TextUtils.isEmpty(oldpwd) && !TextUtils.isEmpty(newpwd) && !TextUtils.isEmpty(newpwd2)
				&& oldpwd.equals(storedPwd) && !newpwd2.equals(newpwd)) {
			MToast.showToast(getApplicationContext(), "新密码不一致，请重新输入");
		} else {
			MToast.showToast(getApplicationContext(), "请填写完整");
			mNewpwd2.setText("");
			mNewpwd.setText("");
			mOldpwd.setText("");
		}

	}

	@Override
	protected void initView() {
		mNewpwd2 = (EditText) mGetViewSetOnClick(R.id.setting_changpwd_et_newpwd2);
		mNewpwd = (EditText) mGetViewSetOnClick(R.id.setting_changpwd_et_newpwd);
		mOldpwd = (EditText) mGetViewSetOnClick(R.id.setting_changpwd_et_oldpwd);
		mBtnSure = (Button) mGetViewSetOnClick(R.id.setting_changpwd_btn_sure);
		mLlNewpwd2 = (LinearLayout) mGetViewSetOnClick(R.id.setting_changpwd_ll_newpwd2);
		mLlNewpwd = (LinearLayout) mGetViewSetOnClick(R.id.setting_changpwd_ll_newpwd);
		mLlOldpwd = (LinearLayout) mGetViewSetOnClick(R.id.setting_changpwd_ll_oldpwd);

	}

	private void changePwd(int tid, String newpwd, String oldpwd) {
		// Also requires a stored tid. With -1, the call ends silently after commit has already
		// passed validation.
		if (tid != -1 && newpwd != null && oldpwd != null) {
			String url = "http://www.teamservice.example/appVol/upTeamPWD";
			httpUpDate(tid, newpwd, oldpwd, url);
		}
	}

	private void httpUpDate(int tid, String newpwd, String oldpwd, String url) {
		if (url != null) {
			// Both passwords are escaped separately with Uri.encode, so characters such as & or =
			// in a password cannot split the query.
			url += "?tid=" + tid + "&oldPWD=" + Uri.encode(oldpwd) + "&newPWD=" + Uri.encode(newpwd);
			CommNetHelper<String> helper = new CommNetHelper<>();
			helper.setDataListener(new UIDataListener<String>() {

				@Override
				public void onError(String msg) {
					MToast.showToast(getApplicationContext(), msg);

				}

				@Override
				public void onDataChanged(String data) {
					// Only a non-empty reply saves the new password. An error or empty body leaves
					// the saved value unchanged, so the next local check still expects the old
					// password.
					if (!TextUtils.isEmpty(data)) {
						MToast.showToast(getApplicationContext(), data);
						// 保存新密码，之后的登录用它
						sp.edit().putString("password", Base64Utils.encode(newpwd.getBytes())).commit();
						Intent intent = new Intent();
						intent.setClass(getApplicationContext(), SettingAty.class);
						startActivity(intent);
						MToast.showToast(getApplicationContext(), data);
						finish();
					}
				}
			});
			helper.doHttpGet(url);
		}
	}
}
