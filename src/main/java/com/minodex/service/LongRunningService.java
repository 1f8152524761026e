/*
 * Started service that polls on a Handler made in onCreate, which runs on the main thread.
 * onStartCommand restarts the mPoll loop, which calls poll and reposts itself every INTERVAL until
 * onDestroy removes it. poll reads the department code and school flag from the MinoDex
 * preferences and picks the endpoint. It stores the reply's count as hasmess and info_number, and
 * raises a notification when the count is nonzero. Subclasses swap in their own poll and reuse
 * remind.
 */
package com.minodex.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.minodex.R;
import com.minodex.bean.OurInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import xiaoyu.strong.net.CommNetHelper;
import xiaoyu.strong.net.UIDataListener;

/**
 * 循环接口1：定时查询消息列表，有消息时通知提醒
 */
public class LongRunningService extends Service {

	/** 轮询间隔 */
	public static final long INTERVAL = 60 * 1000;
	/**
	 * Notification id. A new count replaces the earlier notice instead of stacking, and
	 * LongRunningService1 uses 2 so both notices can show at once.
	 */
	public static final int NOTIFY_MESSAGE = 1;
	private static final String CHANNEL = "remind";

	private Handler mHandler;
	/**
	 * Reposting follows poll even when poll skips the request, so the loop keeps ticking until its
	 * callbacks are removed.
	 */
	private final Runnable mPoll = new Runnable() {
		@Override
		public void run() {
			poll();
			mHandler.postDelayed(this, INTERVAL);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		mHandler = new Handler();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Removing first keeps repeated startService calls from running two loops; each start
		// still triggers an immediate poll.
		mHandler.removeCallbacks(mPoll);
		mHandler.post(mPoll);
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		mHandler.removeCallbacks(mPoll);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	protected void poll() {
		final SharedPreferences sp = getSharedPreferences("MinoDex", Context.MODE_PRIVATE);
		String depCode = sp.getString("depcode", "");
		// No department code is stored yet, so this round is skipped and hasmess and info_number
		// stay as they were.
		if (TextUtils.isEmpty(depCode)) {
			return;
		}
		// Only the exact string "0" selects the school endpoint; a missing flag reads as "" and
		// falls through to the team endpoint.
		String url = "0".equals(sp.getString("isZMSchool", ""))
				? "http://rundream.example/appRunDream/getSchoolTeamMess"
				: "http://rundream.example/appRunDream/getTeamMess";
		CommNetHelper<List<OurInfo>> helper = new CommNetHelper<List<OurInfo>>();
		helper.setClass(OurInfo.class);
		helper.setKeyName("list");
		helper.setDataListener(new UIDataListener<List<OurInfo>>() {
			@Override
			public void onError(String msg) {
				// A failed poll resets the stored flag and count to false and 0.
				sp.edit().putBoolean("hasmess", false).putInt("info_number", 0).commit();
			}

			@Override
			public void onDataChanged(List<OurInfo> data) {
				int number = data == null ? 0 : data.size();
				sp.edit().putBoolean("hasmess", number != 0).putInt("info_number", number).commit();
				if (number != 0) {
					// Example: a list of 3 items stores hasmess true and info_number 3, and shows
					// 您有3条消息 under id 1.
					remind(LongRunningService.this, NOTIFY_MESSAGE, "您有" + number + "条消息");
				}
			}
		});
		List<NameValuePair> pars = new ArrayList<NameValuePair>();
		pars.add(new BasicNameValuePair("depCode", depCode));
		helper.doHttpGet(url, pars);
	}

	/**
	 * 通知栏提醒
	 */
	static void remind(Context context, int id, String text) {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// From Android 8 a notification needs a channel; creating it again with the same id on
		// later calls keeps the existing channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL,
					context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(R.drawable.applogo).setContentTitle(context.getString(R.string.app_name))
				.setContentText(text).setAutoCancel(true);
		manager.notify(id, builder.build());
	}
}
