/*
 * Stand-in for the SlidingMenu library's SlidingActivity, which no registry serves: an Activity
 * whose behind view is laid over the content by its SlidingMenu.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Unlike the library, this never throws when the behind view is missing.
 */
public class SlidingActivity extends Activity {

	private SlidingMenu mSlidingMenu;

	public void setBehindContentView(int layoutResID) {
		SlidingMenu menu = getSlidingMenu();
		menu.setMenu(LayoutInflater.from(this).inflate(layoutResID, menu, false));
	}

	public SlidingMenu getSlidingMenu() {
		if (mSlidingMenu == null) {
			mSlidingMenu = new SlidingMenu(this);
			ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
			content.addView(mSlidingMenu, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		return mSlidingMenu;
	}
}
