/*
 * Shows the start screen for two seconds, then opens MainActivity or LoginAty. onCreate first
 * starts update checks from two update libraries, then runs init. If a tid is saved, init loads
 * the cached UserInfo from the local database and starts a background re-login with the saved
 * username and decoded password. The delayed task decides on the destination: MainActivity with
 * the cached user when one was found, LoginAty otherwise.
 */
package com.minodex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.qihoo.appstore.updatelib.UpdateManager;
import com.umeng.update.UmengUpdateAgent;
import com.minodex.bean.UserInfo;
import com.minodex.db.UserDBManager;
import com.minodex.net.DialogNetHelper;

import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.util.Base64Utils;
import xiaoyu.strong.util.SPUtils;

public class SplashAty extends BaseActivity {
	/**
	 * Set only from the local database, before the delay starts. The network refresh never assigns
	 * it, so navigation uses the cached record.
	 */
	private UserInfo userInfo = null;
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_splash);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.forceUpdate(this);
		UpdateManager.checkUpdate(this);

		sp = getSharedPreferences("MinoDex", Context.MODE_PRIVATE);

		init();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void initView() {

	}

	private void init() {

		// The flag becomes false after the first launch. Nothing else in this class reads it.
		boolean first = (boolean) SPUtils.get(AppContext.getInstance(), "first", true);
		if (first) {

			SPUtils.put(AppContext.getInstance(), "first", false);
		}
		int tid = sp.getInt("tid", -1);
		if (tid != -1) {
			userInfo = new UserDBManager(AppContext.getInstance()).findUserById(String.valueOf(tid));
			updateInfo();
		}

		// The Handler is created on the main thread in onCreate, so run executes there after 2000
		// ms. finish removes the splash from the back stack.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (userInfo != null) {

					Intent intent = new Intent(SplashAty.this, MainActivity.class);
					intent.putExtra("userInfo", userInfo);
					startActivity(intent);
				} else {
					startActivity(new Intent(SplashAty.this, LoginAty.class));
				}
				finish();
			}
		}, 2000);
	}

	private void updateInfo() {
		String username = sp.getString("username", null);
		String password = sp.getString("password", null);
		// Refreshing needs both a saved username and a saved password. Otherwise no request is
		// made, and the splash still navigates by the cached record.
		if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(username)) {
			String decode = new String(Base64Utils.decode(password));
			if (TextUtils.isEmpty(username) && TextUtils.isEmpty(decode)) {
				return;
			}
			DialogNetHelper<UserInfo> helper = new DialogNetHelper<>(this);
			helper.setClass(UserInfo.class);
			helper.setDataListener(new UIDataListener<UserInfo>() {

				// Failures are ignored, so a failed refresh does not block or change navigation.
				@Override
				public void onError(String msg) {

				}

				@Override
				public void onDataChanged(UserInfo data) {
					// A returned user replaces the local record and re-saves its tid, which is
					// ready for the next launch.
					if (data != null) {
						new UserDBManager(AppContext.getInstance()).insertUserInfo(data);
						SPUtils.put(getApplicationContext(), "tid", data.getTid());
					}
				}
			});
			helper.doHttpGet("http://www.teamservice.example/appRunDream/teamLogin?account=" + username + "&password="
					+ Uri.encode(decode));
		}

	}

}
