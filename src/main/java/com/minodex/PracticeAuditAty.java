/*
 * Practice review screen with three swipeable tabs, each a PracticeListFrag that loads from the
 * same endpoint filtered by status 0, 1 or 2. initView reads the user's tid from the "MinoDex"
 * preferences, and initViewPager puts it into each fragment's arguments along with the status and
 * URL. Both button clicks and page swipes end in buttonToggle, which highlights the active button
 * and moves the red underline. onStart asks the first tab to reload whenever it already has a
 * view.
 */
package com.minodex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.minodex.adapter.CommonFgtAdapter;
import com.minodex.bean.UserInfo;
import com.minodex.fragment.PracticeListFrag;

import java.util.ArrayList;
import java.util.List;

public class PracticeAuditAty extends BaseFgtActivity {

	private Button	mBtnCheck;
	private Button	mBtnPass;
	private Button	mBtnRefuse;
	private View	mVLine1;
	private View	mVLine2;
	private View	mVLine3;
	private ViewPager		mVpFrag;		//展示自定义Fragment
	private PracticeListFrag	frag1;
	private PracticeListFrag	frag2;
	private PracticeListFrag	frag3;
	private UserInfo userInfo;
	private SharedPreferences		sp;
	private int						tid;		//登录用户的唯一标识
	
	/**
	 * On the first start the fragment has no view yet, so loadData runs only on later starts, such
	 * as returning from another screen.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if(frag1 != null && frag1.getView() != null){
			frag1.loadData();
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_practice_audit);
	}

	@Override
	protected void initView() {
		sp = getSharedPreferences("MinoDex", Context.MODE_PRIVATE);
		// -1 is the default when no tid is stored, and it keeps tid out of the fragment arguments.
		tid = sp.getInt("tid", -1);
		Intent intent = getIntent();
		userInfo = (UserInfo) intent.getSerializableExtra("practice");
		
		
		mBtnCheck = (Button) mGetView(R.id.practice_btn_button1);
		mBtnPass = (Button) mGetView(R.id.practice_btn_button2);
		mBtnRefuse = (Button) mGetView(R.id.practice_btn_button3);
		mBtnCheck.setOnClickListener(this);
		mBtnPass.setOnClickListener(this);
		mBtnRefuse.setOnClickListener(this);

		
		mVLine1 = mGetView(R.id.practice_v_line1);
		mVLine2 = mGetView(R.id.practice_v_line2);
		mVLine3 = mGetView(R.id.practice_v_line3);

		mVpFrag = (ViewPager) mGetView(R.id.practice_vp_frag);
		initViewPager();//初始化Fragment

	}


	private void initViewPager() {

		List<Fragment> fragments = new ArrayList<Fragment>();
		frag1 = new PracticeListFrag();
		frag2 = new PracticeListFrag();
		frag3 = new PracticeListFrag();
		Bundle bundle = new Bundle();
		// Without a stored tid the fragment receives no "tid" key at all, not a -1.
		if(!(tid == -1)){
			bundle.putInt("tid", tid);
		}
		// Status 0 is the pending tab, 1 the passed tab and 2 the refused tab, matching the button
		// labels in onClick.
		bundle.putInt("status", 0);
        bundle.putString("url", "http://www.volunteer-service.example/appRunDream/studentWorkCheck");
		frag1.setArguments(bundle);
		
		Bundle bundle1 = new Bundle();
		if(!(tid == -1)){
			bundle1.putInt("tid", tid);
		}
		bundle1.putInt("status", 1);
        bundle1.putString("url", "http://www.volunteer-service.example/appRunDream/studentWorkCheck");
		frag2.setArguments(bundle1);
		
		Bundle bundle2 = new Bundle();
		if(!(tid == -1)){
			bundle2.putInt("tid", tid);
		}
		bundle2.putInt("status", 2);
        bundle2.putString("url", "http://www.volunteer-service.example/appRunDream/studentWorkCheck");
		frag3.setArguments(bundle2);
		
		fragments.add(frag1);
		fragments.add(frag2);
		fragments.add(frag3);

		// The list order fixes page indexes 0 to 2, which onClick and onPageSelected map to
		// buttons 1 to 3.
		CommonFgtAdapter mAdapter = new CommonFgtAdapter(getSupportFragmentManager(), fragments);
		mVpFrag.setAdapter(mAdapter);
		mVpFrag.setCurrentItem(0);
		// Swiping between pages routes through this listener so the button highlight follows the
		// visible page.
		mVpFrag.setOnPageChangeListener(new myPageChangeListener());

	}

	//点击事件之后变色&移动红桌子
	private void buttonToggle(int id, int bID) {
		// 字体变色
		ColorStateList black = getResources().getColorStateList(R.color.black);
		// id names the underline to make red and bID must be its paired button; a mismatched pair
		// or an id of 0 changes nothing.
		ColorStateList theme = getResources().getColorStateList(R.color.theme);
		// 底部红桌子
		if (id != 0 && id == R.id.practice_v_line1) {
			if (bID == R.id.practice_btn_button1) {
				mVLine1.setBackgroundResource(R.drawable.department_line_red);
				mVLine2.setBackgroundResource(R.drawable.department_line_write);
				mVLine3.setBackgroundResource(R.drawable.department_line_write);
				mBtnCheck.setTextColor(theme);
				mBtnPass.setTextColor(black);
				mBtnRefuse.setTextColor(black);
			}
		} else if (id != 0 && id == R.id.practice_v_line2) {
			if (bID == R.id.practice_btn_button2) {
				mVLine2.setBackgroundResource(R.drawable.department_line_red);
				mVLine1.setBackgroundResource(R.drawable.department_line_write);
				mVLine3.setBackgroundResource(R.drawable.department_line_write);
				mBtnCheck.setTextColor(black);
				mBtnPass.setTextColor(theme);
				mBtnRefuse.setTextColor(black);
			}
		} else if (id != 0 && id == R.id.practice_v_line3) {
			if (bID == R.id.practice_btn_button3) {
				mVLine3.setBackgroundResource(R.drawable.department_line_red);
				mVLine2.setBackgroundResource(R.drawable.department_line_write);
				mVLine1.setBackgroundResource(R.drawable.department_line_write);
				mBtnCheck.setTextColor(black);
				mBtnPass.setTextColor(black);
				mBtnRefuse.setTextColor(theme);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.practice_btn_button1:// 待审核按钮
			// If the page actually changes, onPageSelected runs buttonToggle again with the same
			// pair, giving the same result.
			mVpFrag.setCurrentItem(0);
			buttonToggle(R.id.practice_v_line1, R.id.practice_btn_button1);
			break;
		case R.id.practice_btn_button2:// 已通过按钮
			mVpFrag.setCurrentItem(1);
			buttonToggle(R.id.practice_v_line2, R.id.practice_btn_button2);
			break;
		case R.id.practice_btn_button3:// 未通过按钮
			mVpFrag.setCurrentItem(2);
			buttonToggle(R.id.practice_v_line3, R.id.practice_btn_button3);
			break;
		}

	}
	
	private class myPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Both stay 0 only until one of the branches below assigns them, and every position
			// reaches a branch.
			int RID = 0;
			int BID = 0;

			if (position == 0) {
				RID = R.id.practice_v_line1;
				BID = R.id.practice_btn_button1;

			} else if (position == 1) {
				RID = R.id.practice_v_line2;
				BID = R.id.practice_btn_button2;

			} else{
				// The else branch covers position 2 and any higher index.
				RID = R.id.practice_v_line3;
				BID = R.id.practice_btn_button3;

			}	
			buttonToggle(RID, BID);
			
		}
		
	}

}
