/*
 * Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu), which no registry serves.
 * Only the members that the app calls. The behind view lives in this menu; showMenu() shows it
 * over the content, and a touch on the uncovered strip beside it hides it again.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;

	private View mBehind;

	public SlidingMenu(Context context) {
		super(context);
		setVisibility(GONE);
		setBackgroundColor(0x66000000);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setVisibility(GONE);
			}
		});
	}

	public void setMenu(View behind) {
		removeAllViews();
		mBehind = behind;
		behind.setClickable(true);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** the menu always lies on the left */
	public void setMode(int mode) {
	}

	/** the stand-in has no dragging, so no touch mode */
	public void setTouchModeAbove(int mode) {
	}

	/** the stand-in draws no shadow */
	public void setShadowWidthRes(int resId) {
	}

	/** the width of the content left uncovered on the right of the menu */
	public void setBehindOffsetRes(int resId) {
		LayoutParams params = (LayoutParams) mBehind.getLayoutParams();
		params.rightMargin = getResources().getDimensionPixelSize(resId);
		mBehind.setLayoutParams(params);
	}

	/** the stand-in shows the menu at once, without fading */
	public void setFadeDegree(float degree) {
	}

	/**
	 * Unlike the library, which slides the content aside, this shows the menu over it at once.
	 */
	public void showMenu() {
		setVisibility(VISIBLE);
		bringToFront();
	}
}
