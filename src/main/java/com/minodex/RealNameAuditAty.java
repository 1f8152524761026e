/*
 * Shows the real-name review lists in three swipeable tabs, for pending, approved and refused
 * entries. Each tab is a RealNameListFrag that gets the same list address, a status of 0, 1 or 2,
 * and the team id stored in the "MinoDex" preferences, which is passed only when it is present.
 * The pending tab reloads its data each time the screen starts again.
 */
package com.minodex;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.minodex.adapter.CommonFgtAdapter;
import com.minodex.bean.UserInfo;
import com.minodex.fragment.RealNameListFrag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import xiaoyu.strong.view.IndicatorBar;

/**
 * 
 * 实名认证主页面
 */

public class RealNameAuditAty extends BaseFgtActivity {

	private CommonFgtAdapter mAdapter;
	private IndicatorBar mIndicatorBar;
	private ViewPager mViewPager;
	private SharedPreferences sp;
	private int tid;
	/**
	 * frag1 is the pending tab and is kept so that onStart can reload it; frag2 and frag3 are the
	 * approved and refused tabs.
	 */
	private RealNameListFrag frag1;
	private RealNameListFrag frag2;
	private RealNameListFrag frag3;
	
	private UserInfo userInfo;
	
	@Override
	protected void onStart() {
		super.onStart();
		// 每次回到页面时刷新待审核列表
			if (frag1 != null && frag1.getView() != null) {
			frag1.loadData();
			}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_realname_audit);
	}

	@Override
	protected void initView() {
		sp = getSharedPreferences("MinoDex", Activity.MODE_PRIVATE);
		// -1 means no team id is stored, and then the tabs get no "tid" argument.
		tid = sp.getInt("tid", -1);
		Intent intent = getIntent();
		// The UserInfo passed under "realname" is stored but not read by the code here.
		userInfo = (UserInfo) intent.getSerializableExtra("realname");
		mIndicatorBar = (IndicatorBar) mGetView(R.id.realname_indicatorBar);
		mViewPager = (ViewPager) mGetView(R.id.realname_vp_frag);
		initViewPager();

	}

	private void initViewPager() {

		List<Fragment> fragments = new ArrayList<Fragment>();

		frag1 = new RealNameListFrag();
		frag2 = new RealNameListFrag();
		frag3 = new RealNameListFrag();

		// Each tab needs its own Bundle, since the only difference between them is the status
		// value.
		Bundle args = new Bundle();
		if (tid != -1) {
			args.putInt("tid", tid);
		}
		args.putInt("status", 0);
		args.putString("url", "http://www.volunteer-site.example/appteam/listAutonymApp");
		frag1.setArguments(args);

		Bundle args2 = new Bundle();
		if (tid != -1) {
			args2.putInt("tid", tid);
		}
		args2.putInt("status", 1);
		args2.putString("url", "http://www.volunteer-site.example/appteam/listAutonymApp");
		frag2.setArguments(args2);

		Bundle args3 = new Bundle();
		if (tid != -1) {
			args3.putInt("tid", tid);
		}
		args3.putInt("status", 2);
		args3.putString("url", "http://www.volunteer-site.example/appteam/listAutonymApp");
		frag3.setArguments(args3);

		fragments.add(frag1);
		fragments.add(frag2);
		fragments.add(frag3);

		mAdapter = new CommonFgtAdapter(getSupportFragmentManager(), fragments);
		mViewPager.setAdapter(mAdapter);
		// The titles are in the same order as the fragments, so the tab at index i names page i.
		mIndicatorBar.setTitles(Arrays.asList(new String[] { "待审核", "已通过", "已拒绝" }));

		mIndicatorBar.setViewPager(mViewPager);
	}

}
