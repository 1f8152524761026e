/*
 * Lets the user rename the team. The confirm button takes the trimmed text from the field, and the
 * stored "tid" from the "MinoDex" preferences. When both are usable, it sends them as name and tid
 * parameters in a GET request. Any non-empty server reply returns to SettingAty, shows that reply
 * as a toast and finishes this activity. Tapping the surrounding row only moves focus and the
 * keyboard to the input.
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

public class SettingNameAty extends BaseActivity {
	private EditText mName;
	private Button mBtnSure;
	private LinearLayout mLlName;
	private TextView mShowName;
	private SharedPreferences sp;
	/**
	 * Holds the trimmed text from the most recent confirm tap; it is overwritten on every tap,
	 * even when empty.
	 */
	private String newName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_setting_changename);
		sp = getSharedPreferences("MinoDex", Context.MODE_PRIVATE);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_changename_ll_name:
			setSoftKeyboard(mName);
			break;
		case R.id.setting_changename_btn_sure:
			int tid = sp.getInt("tid", -1);
			newName = mName.getText().toString().trim();
			changeName(tid, newName);
			break;
		default:
			break;
		}
	}

	/**
	 * Hiding the keyboard comes before the focus calls, and the toggle comes after them, so the
	 * keyboard ends up shown for this field.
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
		mName = (EditText) mGetViewSetOnClick(R.id.setting_changename_et_name);
		mBtnSure = (Button) mGetViewSetOnClick(R.id.setting_changename_btn_sure);
		mLlName = (LinearLayout) mGetViewSetOnClick(R.id.setting_changename_ll_name);

	}

	private void changeName(int tid, String name) {
		// The tid of -1 is the default from getInt when no team id has been saved. In that case no
		// request is sent and no prompt appears.
		if (tid != -1 && !TextUtils.isEmpty(name)) {
			String url = "http://www.teamservice.example/appteam/upTeamName";
			httpUpDate(tid, name, url);
		} else if (tid != -1 && TextUtils.isEmpty(name)) {
			MToast.showToast(getApplicationContext(), "请输入新的名称");
			mName.setText("");
		}
	}

	private void httpUpDate(int tid, String name, String url) {
		if (url != null) {
			// Uri.encode keeps spaces and non-ASCII names from breaking the query. For example,
			// "Red Team" is sent as Red%20Team.
			url += "?tid=" + tid + "&name=" + Uri.encode(name);
			CommNetHelper<String> helper = new CommNetHelper<>();
			helper.setDataListener(new UIDataListener<String>() {

				@Override
				public void onError(String msg) {
					MToast.showToast(getApplicationContext(), msg);

				}

				@Override
				public void onDataChanged(String data) {
					// The reply text is only shown and tested for emptiness, not parsed, so any
					// non-empty body is treated as success.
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
