/*
 * Reuses the parent's polling loop and remind but replaces poll. With a stored tid, it fetches
 * teamIndex for that id and notifies under NOTIFY_AUDIT when any of the four pending counts is
 * nonzero. A tid of -1 (none stored) skips the round, and errors are ignored without touching
 * preferences.
 */
package com.minodex.service;

import android.content.Context;

import com.minodex.bean.HomeIndex;

import xiaoyu.strong.net.CommNetHelper;
import xiaoyu.strong.net.UIDataListener;

/**
 * 循环接口2：定时查询待审核数量，有待审核时通知提醒
 */
public class LongRunningService1 extends LongRunningService {

	public static final int NOTIFY_AUDIT = 2;

	@Override
	protected void poll() {
		int tid = getSharedPreferences("MinoDex", Context.MODE_PRIVATE).getInt("tid", -1);
		if (tid == -1) {
			return;
		}
		CommNetHelper<HomeIndex> helper = new CommNetHelper<HomeIndex>();
		helper.setClass(HomeIndex.class);
		helper.setDataListener(new UIDataListener<HomeIndex>() {
			@Override
			public void onError(String msg) {
			}

			@Override
			public void onDataChanged(HomeIndex data) {
				if (data != null && (data.getDNum() != 0 || data.getGNum() != 0
						|| data.getSNum() != 0 || data.getSmNum() != 0)) {
					// Example: counts 1, 0, 2, 0 give 待审核：企业1 岗位0 实践2 实名0.
					remind(LongRunningService1.this, NOTIFY_AUDIT, "待审核：企业" + data.getDNum()
							+ " 岗位" + data.getGNum() + " 实践" + data.getSNum() + " 实名"
							+ data.getSmNum());
				}
			}
		});
		helper.doHttpGet("http://rundream.example/appRunDream/teamIndex?tid=" + tid);
	}
}
