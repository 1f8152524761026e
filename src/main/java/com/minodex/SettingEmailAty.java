/*
 * Lets the user send a new team email address to the server. Tapping the row around the input
 * gives the field focus and toggles the soft keyboard. Tapping confirm reads the stored team id,
 * trims the typed text, and sends both in an HTTP GET query. A non-empty reply counts as success:
 * it opens SettingAty, shows the reply as a toast and closes this screen.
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
import android.widget.TextView;

import xiaoyu.strong.net.CommNetHelper;
import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.util.MToast;

public class SettingEmailAty extends BaseActivity {
	private EditText mEmail;
	private Button mBtnSure;
	private LinearLayout mLlEmail;
	private TextView mShowEmail;
	/**
	 * Opened in onCreate. The confirm click reads "tid" from it each time, and -1 means no team id
	 * is stored.
	 */
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_setting_changeemail);
		sp = getSharedPreferences("MinoDex", Context.MODE_PRIVATE);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_changeemai_ll_email:
			setSoftKeyboard(mEmail);
			break;
		case R.id.setting_changeemail_btn_sure:
			int tid = sp.getInt("tid", -1);

			String email = mEmail.getText().toString().trim();
			changeEmail(tid, email);
			break;
		default:
			break;
		}
	}

	/**
	 * First hides any keyboard on the field's window, then makes the field focusable and enabled
	 * and requests focus, and finally toggles the soft input so the keyboard follows the focused
	 * field.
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

	@Override
	protected void initView() {
		mEmail = (EditText) mGetViewSetOnClick(R.id.setting_changeemai_et_email);
		mBtnSure = (Button) mGetViewSetOnClick(R.id.setting_changeemail_btn_sure);
		mLlEmail = (LinearLayout) mGetViewSetOnClick(R.id.setting_changeemai_ll_email);
		mShowEmail = (TextView) mGetView(R.id.setting_tv_showemail);

	}

	private void changeEmail(int tid, String email) {
		// A stored tid and non-empty text send the update. Empty text shows a prompt and clears
		// the field. With no stored tid, neither branch runs and the tap does nothing.
		if (tid != -1 && !TextUtils.isEmpty(email)) {
			String url = "http://www.teamservice.example/appVol/upTeamEmail";
			httpUpDate(tid, email, url);
		} else if (tid != -1 && TextUtils.isEmpty(email)) {
			MToast.showToast(getApplicationContext(), "请输入新的邮箱");
			mEmail.setText("");
		}
	}

	private void httpUpDate(int tid, String email, String url) {
		if (url != null) {
			url += "?tid=" + tid + "&email=" + Uri.encode(email);
			CommNetHelper<String> helper = new CommNetHelper<>();
			helper.setDataListener(new UIDataListener<String>() {

				@Override
				public void onError(String msg) {
					MToast.showToast(getApplicationContext(), msg);

				}

				@Override
				public void onDataChanged(String data) {
					// An empty reply leaves the user on this screen with no message.
					if (!TextUtils.isEmpty(data)) {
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
