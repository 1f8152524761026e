/*
 * Lets the user submit a new team phone number. A tap on the surrounding row focuses the input and
 * toggles the keyboard. The confirm button pairs the trimmed input with the "tid" saved in the
 * "MinoDex" preferences and sends both as query parameters of a GET request. When the server
 * answers with non-empty text, the screen shows it, switches to SettingAty and finishes.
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

public class SettingPhoneAty extends BaseActivity {
	private EditText mPhone;
	private Button mBtnSure;
	private LinearLayout mLlPhone;
	private TextView mShowPhone;
	/**
	 * Shared with the other setting screens through the same "MinoDex" file name, so they all see
	 * the same saved tid.
	 */
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_setting_changephone);
		sp = getSharedPreferences("MinoDex", Context.MODE_PRIVATE);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_changephone_ll_phone:
			setSoftKeyboard(mPhone);
			break;
		case R.id.setting_changephone_btn_sure:
			int tid = sp.getInt("tid", -1);
			String phone = mPhone.getText().toString().trim();
			changePhone(tid, phone);
			break;
		default:
			break;
		}
	}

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
		// onClick switches on the ids of the row and button looked up here, so those ids must stay
		// in step.
		mPhone = (EditText) mGetViewSetOnClick(R.id.setting_changephone_et_phone);
		mBtnSure = (Button) mGetViewSetOnClick(R.id.setting_changephone_btn_sure);
		mLlPhone = (LinearLayout) mGetViewSetOnClick(R.id.setting_changephone_ll_phone);
		mShowPhone = (TextView) mGetView(R.id.setting_tv_showphone);

	}

	private void changePhone(int tid, String phone) {
		// The number is checked only for emptiness, not for format. A stored tid is required,
		// otherwise the tap has no effect.
		if (tid != -1 && !TextUtils.isEmpty(phone)) {
			String url = "http://www.teamservice.example/appVol/upTeamPhone";
			httpUpDate(tid, phone, url);
		} else if (tid != -1 && TextUtils.isEmpty(phone)) {
			MToast.showToast(getApplicationContext(), "请输入新的手机号");
			mPhone.setText("");
		}
	}

	private void httpUpDate(int tid, String phone, String url) {
		if (url != null) {
			// The value is escaped with Uri.encode. For example, +86 123 becomes %2B86%20123, so a
			// leading plus is not read as a space by the server.
			url += "?tid=" + tid + "&phone=" + Uri.encode(phone);
			CommNetHelper<String> helper = new CommNetHelper<>();
			helper.setDataListener(new UIDataListener<String>() {

				@Override
				public void onError(String msg) {
					MToast.showToast(getApplicationContext(), msg);

				}

				@Override
				public void onDataChanged(String data) {
					// An empty or absent reply keeps the screen open, so the user can edit and
					// retry.
					if (!TextUtils.isEmpty(data)) {
						MToast.showToast(getApplicationContext(), data);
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
