/*
 * FragmentActivity twin of BaseActivity, with the same registration, tint and setContentView
 * hooks. It also supplies an empty onClick, so subclasses override it only when they register
 * click targets.
 */
package com.minodex;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import xiaoyu.strong.ui.SystemStatusManager;

/**
 * 带Fragment的Activity基类，与BaseActivity相同
 */
public abstract class BaseFgtActivity extends FragmentActivity implements View.OnClickListener {

	private int mTopColor;

	protected void setTopColor(int color) {
		mTopColor = color;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppContext.getInstance().addActivity(this);
		if (mTopColor != 0) {
			SystemStatusManager tintManager = new SystemStatusManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(mTopColor);
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// initView runs before initData, so data setup can rely on the views it looked up; both
		// run only after super has set the layout.
		initView();
		initData();
	}

	protected abstract void initView();

	protected void initData() {
	}

	@Override
	public void onClick(View v) {
	}

	protected View mGetView(int id) {
		return findViewById(id);
	}

	protected View mGetViewSetOnClick(int id) {
		View view = findViewById(id);
		view.setOnClickListener(this);
		return view;
	}

	protected String mGetEditTextContent(EditText editText) {
		return editText.getText().toString().trim();
	}
}
