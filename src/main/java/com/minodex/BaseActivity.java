/*
 * Base for plain activities. onCreate registers the activity with AppContext after the framework
 * setup, and paints the status bar area through SystemStatusManager when a tint resource was set.
 * The layout-id setContentView then runs initView and initData against the layout it just set.
 * Subclasses must supply initView and onClick.
 */
package com.minodex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import xiaoyu.strong.ui.SystemStatusManager;

/**
 * Activity基类：setContentView之后初始化控件和数据，并登记到AppContext以便退出时统一关闭
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

	/**
	 * Resource id passed to setStatusBarTintResource, so it names a drawable or color resource
	 * rather than an ARGB value; 0 means no tint.
	 */
	private int mTopColor;

	/**
	 * 状态栏颜色，在super.onCreate之前调用
	 */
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
		initView();
		initData();
	}

	protected abstract void initView();

	protected void initData() {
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
