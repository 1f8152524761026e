/*
 * Login screen that checks the account and password fields are non-empty and sends them as a GET
 * to the login endpoint. On a non-null UserInfo, it stores the user in the local database and key
 * fields in shared preferences. It then opens MainActivity with the user and finishes. The
 * register and forgot-password links only show fixed dialogs, each dismissed by its single text
 * view. The "MinoDex" preferences written here hold the "tid" that DepartmentAuditAty later reads.
 */
package com.minodex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minodex.bean.UserInfo;
import com.minodex.db.UserDBManager;
import com.minodex.net.DialogNetHelper;

import java.net.URLEncoder;

import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.util.Base64Utils;
import xiaoyu.strong.util.MToast;

/**
 * 登录 
 * 登录成功即进入主页
 */
public class LoginAty extends BaseActivity {
	private EditText mEtAccount, mPassword;
	private TextView mIKnow;
	UserInfo userInfo=null;

	private SharedPreferences sp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTopColor(R.color.black);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_login);
		sp = getSharedPreferences("MinoDex",Activity.MODE_PRIVATE);
		 
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_tv_regist:
			setDialog(R.layout.dialog);
			break;
		case R.id.login_iv_deleteaccount:
			mEtAccount.setText("");
			break;
		case R.id.login_btn_login:
			login();
			break;
		case R.id.login_tv_forgetpw:
			setDialog(R.layout.dialog1);
			break;
		default:
			break;
		}
	}
	
	/**
	 * The layout's root must be a LinearLayout containing a dialog_iknow view. The dialog is sized
	 * to the screen width minus 100 px and one third of the screen height; for example, a
	 * 1080x1920 display gives 980x640.
	 */
	private void setDialog(int dia) {
		@SuppressWarnings("deprecation")
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
				.inflate(dia, null);
		mIKnow = (TextView) layout.findViewById(R.id.dialog_iknow);

		final Dialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		// Content and size are applied after show(), once AlertDialog has built its own window
		// content, so they replace it.
		dialog.getWindow().setContentView(layout);
		android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		WindowManager windowManager = this.getWindowManager();
		int width = windowManager.getDefaultDisplay().getWidth();
		int height = windowManager.getDefaultDisplay().getHeight();
		params.width = width - 100;
		params.height = height / 3;
		dialog.getWindow().setAttributes(params);
		mIKnow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * 登录
	 */
	private void login() {
		try {
			// The account is trimmed and URL-encoded before the emptiness check, so
			// whitespace-only input fails the check. The encoded form is both sent and saved as
			// "username".
			String account = URLEncoder.encode(mEtAccount.getText().toString().trim(), "UTF-8");
			if (TextUtils.isEmpty(account)) {
				MToast.showToast(getApplicationContext(), R.string.login_hint_account);
			} else {
				// The raw password is URL-encoded separately for the request, and Base64-encoded
				// for storage.
				final String password = mGetEditTextContent(mPassword);
				if (TextUtils.isEmpty(password)) {
					MToast.showToast(getApplicationContext(),R.string.login_hint_password);
				} else {
					DialogNetHelper<UserInfo> helper = new DialogNetHelper<UserInfo>(
							this);
					helper.setClass(UserInfo.class);
					helper.setDataListener(new UIDataListener<UserInfo>() {

						@Override
						public void onError(String msg) {
							MToast.showToast(getApplicationContext(), msg);
						}

						@Override
						public void onDataChanged(UserInfo data) {
							// A null user is treated as a server-side problem and only shows a
							// toast; nothing is stored.
							if (data != null) {
								System.out.println("登录DepCode=" + data.getDepCode()
										+ "  name=" + data.getPhoto());
								UserDBManager dbManager = new UserDBManager(
										AppContext.getInstance());
								dbManager.insertUserInfo(data);

								SharedPreferences.Editor edit = sp.edit();
								// The tid stored here is the one DepartmentAuditAty passes to its
								// list fragments.
								edit.putInt("tid", data.getTid());
								edit.putString("username", account);
								edit.putString("depcode", data.getDepCode());
								edit.putString("password",
										Base64Utils.encode(password.getBytes()));
								// commit() writes synchronously, so the values are saved before
								// MainActivity starts.
								edit.commit();

								Intent intent = new Intent(LoginAty.this,
										MainActivity.class);
								intent.putExtra("userInfo", data);
								startActivity(intent);
								finish();
							}else{
								MToast.showToast(getApplicationContext(), "后台小二出了点小问题");
							}
						}
					});
					String url = "http://www.appserver.example/appRunDream/teamLogin?account=" + account
							+ "&password=" + URLEncoder.encode(password, "UTF-8");
					helper.doHttpGet(url);
				}
			}
		} catch (Exception e) {
			// Any exception, including an unsupported encoding, is only printed. The screen stays
			// as it is and shows no message.
			e.printStackTrace();
		}
	}

	@Override
	protected void initView() {
		// Wires the four clickable views to onClick, which dispatches on their ids.
		mGetViewSetOnClick(R.id.login_iv_deleteaccount);
		mGetViewSetOnClick(R.id.login_btn_login);
		mGetViewSetOnClick(R.id.login_tv_forgetpw);
		mGetViewSetOnClick(R.id.login_tv_regist);
		mEtAccount = (EditText) mGetView(R.id.login_et_account);
		mPassword = (EditText) mGetView(R.id.login_et_password);
	}
}
