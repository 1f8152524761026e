/*
 * Enterprise-review screen with three tabs for pending, passed and refused records, each a
 * DepartmentListFrag inside a ViewPager. initView reads the stored "tid" from preferences and
 * builds the three fragments. Each fragment gets the same endpoint, the tid when one is stored,
 * and a status code of 0, 1 or 2. Tapping a tab button and swiping to a page both end in
 * buttonToggle, which colours the matching indicator line and button text and resets the other
 * two. Each onStart fetches the pending list again, so it is refreshed whenever the screen returns
 * to the foreground.
 */
package com.minodex;

import android.app.Activity;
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
import com.minodex.fragment.DepartmentListFrag;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业审核
 */
public class DepartmentAuditAty extends BaseFgtActivity {
	private SharedPreferences sp;
	
	private Button mBtnCheck, mBtnPass, mBtnRefuse;
	private View mVLine1, mVLine2, mVLine3;
	private ViewPager mVpFrag;
	private DepartmentListFrag frag1, frag2, frag3;
	/**
	 * Read from preferences under "tid". A value of -1 means none was stored, and then the
	 * fragments get no tid argument.
	 */
	private int tid;
	private UserInfo userInfo;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_department_audit);
	}

	protected void onStart() {
		super.onStart();
		// frag1 stays null until initViewPager builds it, so this guard skips the reload before
		// the pager exists. Only the pending tab is refreshed here.
		if (frag1 != null) {
			frag1.loadData();
		}
	};

	protected void initView() {
		sp=getSharedPreferences("MinoDex", Activity.MODE_PRIVATE);
		// The -1 default marks a missing key, and initViewPager checks for it before adding tid to
		// each Bundle.
		tid = sp.getInt("tid", -1);
		
		Intent intent = getIntent();
		userInfo = (UserInfo) intent.getSerializableExtra("department");
		
		mBtnCheck = (Button) mGetView(R.id.department_btn_button1);
		mBtnPass = (Button) mGetView(R.id.department_btn_button2);
		mBtnRefuse = (Button) mGetView(R.id.department_btn_button3);
		mBtnCheck.setOnClickListener(this);
		mBtnPass.setOnClickListener(this);
		mBtnRefuse.setOnClickListener(this);

		mVLine1 = mGetView(R.id.department_v_line1);
		mVLine2 = mGetView(R.id.department_v_line2);
		mVLine3 = mGetView(R.id.department_v_line3);

		mVpFrag = (ViewPager) mGetView(R.id.department_vp_frag);
		initViewPager();
	}

	private void initViewPager() {
		List<Fragment> fragments = new ArrayList<Fragment>();
		frag1 = new DepartmentListFrag();
		frag2 = new DepartmentListFrag();
		frag3 = new DepartmentListFrag();

		// 传三个参数给子Fragment
		Bundle bundle = new Bundle();
		// Each fragment gets its own Bundle, so the status written for one tab cannot overwrite
		// another's. tid is left out entirely rather than passed as -1.
		if (tid != -1) {
			bundle.putInt("tid", tid);
		}
		bundle.putInt("status", 0); // 待审核记录。
		bundle.putString("url", "http://www.appserver.example/appRunDream/enterpriseCheck");
		frag1.setArguments(bundle);

		Bundle bundle1 = new Bundle();
		if (tid != -1) {
			bundle1.putInt("tid", tid);
		}
		bundle1.putInt("status", 1); // 已通过记录。
		bundle1.putString("url", "http://www.appserver.example/appRunDream/enterpriseCheck");
		frag2.setArguments(bundle1);

		Bundle bundle2 = new Bundle();
		if (tid != -1) {
			bundle2.putInt("tid", tid);
		}
		bundle2.putInt("status", 2); // 已拒绝记录。
		bundle2.putString("url", "http://www.appserver.example/appRunDream/enterpriseCheck");
		frag3.setArguments(bundle2);

		fragments.add(frag1);
		fragments.add(frag2);
		fragments.add(frag3);
		// Page order follows the list: page 0 is pending, 1 is passed and 2 is refused. onClick
		// and onPageSelected both rely on this mapping.
		CommonFgtAdapter mAdapter = new CommonFgtAdapter(
				getSupportFragmentManager(), fragments);
		mVpFrag.setAdapter(mAdapter);
		mVpFrag.setCurrentItem(0);
		// A swipe changes the page without any button click, so this listener keeps the highlight
		// in step with the visible page.
		mVpFrag.setOnPageChangeListener(new myPageChangeListener());
	}

	/**
	 * 高亮选中的指示线和按钮，其余恢复默认
	 */
	private void buttonToggle(int id, int bID) {
		ColorStateList black = getResources().getColorStateList(R.color.black);
		ColorStateList theme = getResources().getColorStateList(R.color.theme);
		switch (id) {
		case 0:
			break;
		case R.id.department_v_line1:
			if (R.id.department_btn_button1 == bID) {
				mVLine1.setBackgroundResource(R.drawable.department_line_red);
				mVLine2.setBackgroundResource(R.drawable.department_line_write);
				mVLine3.setBackgroundResource(R.drawable.department_line_write);
				mBtnCheck.setTextColor(theme);
				mBtnPass.setTextColor(black);
				mBtnRefuse.setTextColor(black);
			}
			break;
		case R.id.department_v_line2:
			if (R.id.department_btn_button2 == bID) {
				mVLine2.setBackgroundResource(R.drawable.department_line_red);
				mVLine1.setBackgroundResource(R.drawable.department_line_write);
				mVLine3.setBackgroundResource(R.drawable.department_line_write);
				mBtnCheck.setTextColor(black);
				mBtnPass.setTextColor(theme);
				mBtnRefuse.setTextColor(black);
			}
			break;
		case R.id.department_v_line3:
			if (R.id.department_btn_button3 == bID) {
				mVLine3.setBackgroundResource(R.drawable.department_line_red);
				mVLine2.setBackgroundResource(R.drawable.department_line_write);
				mVLine1.setBackgroundResource(R.drawable.department_line_write);
				mBtnCheck.setTextColor(black);
				mBtnPass.setTextColor(black);
				mBtnRefuse.setTextColor(theme);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Each button moves the pager and highlights directly. If the page actually changes,
		// setCurrentItem also fires onPageSelected, so buttonToggle can run twice with the same
		// arguments and give the same result.
		switch (v.getId()) {
		case R.id.department_btn_button1:
			mVpFrag.setCurrentItem(0);
			buttonToggle(R.id.department_v_line1, R.id.department_btn_button1);
			break;
		case R.id.department_btn_button2:
			mVpFrag.setCurrentItem(1);
			buttonToggle(R.id.department_v_line2, R.id.department_btn_button2);
			break;
		case R.id.department_btn_button3:
			mVpFrag.setCurrentItem(2);
			buttonToggle(R.id.department_v_line3, R.id.department_btn_button3);
			break;
		default:
			break;
		}
	}

	/**
	 * Only page selection matters here; the scroll callbacks do nothing.
	 */
	private class myPageChangeListener implements ViewPager.OnPageChangeListener {
		public void onPageScrollStateChanged(int arg0) {
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageSelected(int position) {
			int RID = 0;
			int BID = 0;
			if (position == 0) {
				RID = R.id.department_v_line1;
				BID = R.id.department_btn_button1;
			} else if (position == 1) {
				RID = R.id.department_v_line2;
				BID = R.id.department_btn_button2;
			} else {
				RID = R.id.department_v_line3;
				BID = R.id.department_btn_button3;
			}
			buttonToggle(RID, BID);
		}
	}

}
