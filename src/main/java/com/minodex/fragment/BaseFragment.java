/*
 * Splits fragment setup into initView, which builds and returns the view, then initData, then
 * lazyLoad, which runs only once the view exists and the page is visible. mPrepared links the two
 * lifecycles: onCreateView sets it, onDestroyView clears it, and setUserVisibleHint loads only
 * while it is set.
 */
package com.minodex.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基类：视图已建好且页面对用户可见时才加载数据
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

	private boolean mPrepared;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = initView(inflater);
		initData();
		mPrepared = true;
		if (getUserVisibleHint()) {
			lazyLoad();
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mPrepared = false;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// lazyLoad runs again every time the page becomes visible, so it must tolerate repeats.
		if (isVisibleToUser && mPrepared) {
			lazyLoad();
		}
	}

	protected abstract View initView(LayoutInflater inflater);

	protected abstract void initData();

	protected abstract void lazyLoad();

	@Override
	public void onClick(View v) {
	}

	public Context getContext() {
		return getActivity();
	}
}
