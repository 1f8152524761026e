/*
 * Pager adapter backed by the caller's list, which it keeps without copying: the page count is the
 * list size and page n is element n.
 */
package com.minodex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager的Fragment适配器
 */
public class CommonFgtAdapter extends FragmentPagerAdapter {

	private final List<Fragment> mFragments;

	public CommonFgtAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		mFragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}
}
