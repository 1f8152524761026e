/*
 * Shows a paged list of PracticeIndex records. Pull-down reloads from page 1 and pull-up fetches
 * the next 10-row page. Unlike the department list, loadData reads url, tid and status from the
 * fragment arguments on every call. The listener splices each returned page into mDatas and sets a
 * new adapter. Tapping a row opens PracticeDetails with that record.
 */
package com.minodex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.minodex.PracticeDetails;
import com.minodex.R;
import com.minodex.adapter.PracticeAdapter;
import com.minodex.bean.PracticeIndex;
import com.minodex.config.IntentKey;

import java.util.ArrayList;
import java.util.List;

import xiaoyu.strong.net.CommNetHelper;
import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.util.MToast;

/**
 * Description ： 实践列表
 */
public class PracticeListFrag extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Pull-down resets the page to 1, pull-up increments it; a later page that comes back empty or
	 * fails sets it back by one.
	 */
	int pageNum = 1;
	private PullToRefreshListView mLvIndustry;
	private LinearLayout mLlNoAduit;
	/**
	 * Filled on each loadData call, where -1 marks a missing argument. The click handler reads
	 * them, so they keep their default 0 until the first load.
	 */
	private int tid,status;
	/**
	 * Holds every page loaded so far; page n starts at index (n - 1) * 10.
	 */
	private List<PracticeIndex> mDatas = new ArrayList<PracticeIndex>();

	@Override
	protected void lazyLoad() {
		loadData();
	}

	/**
	 * 按页加载列表数据
	 */
	public void loadData() {
		CommNetHelper<List<PracticeIndex>> helper = new CommNetHelper<List<PracticeIndex>>();
		helper.setClass(PracticeIndex.class);
		helper.setKeyName("list");
		helper.setDataListener(new UIDataListener<List<PracticeIndex>>() {
			@Override
			public void onError(String msg) {
				MToast.showToast(getActivity(), msg);
				// The panel appears even when rows from earlier pages remain in the list.
				mLlNoAduit.setVisibility(View.VISIBLE);
				// 没取到的页不算：页码退回
				if (pageNum > 1) {
					pageNum--;
				}
			}

			@Override
			public void onDataChanged(List<PracticeIndex> data) {
				// A null later page leaves the list as it is; only a null first page clears it.
				if (data == null) {
					MToast.showToast(getActivity(), "暂无数据");
					if (pageNum > 1) {
						// 最后一页之后没有数据：页码退回，列表不变
						pageNum--;
					} else {
						// 第1页为空：清空列表，显示无审核信息
						mDatas.clear();
						mLvIndustry.setAdapter(new PracticeAdapter(getActivity(), mDatas, R.layout.lv_item_practice_listview1));
						mLlNoAduit.setVisibility(View.VISIBLE);
					}
				} else {
					MToast.showToast(getActivity(), "数据获取成功");
					mLlNoAduit.setVisibility(View.GONE);
					// 本页取代列表中它的位置：第1页重新开始列表，之后的页接在前几页后面
					mDatas.subList(Math.min((pageNum - 1) * 10, mDatas.size()), mDatas.size()).clear();
					mDatas.addAll(data);
					PracticeAdapter adapter = new PracticeAdapter(getActivity(), mDatas, R.layout.lv_item_practice_listview1);
					// Each load sets a new adapter over the same mDatas instead of notifying the
					// old one.
					mLvIndustry.setAdapter(adapter);
				}
			}

		});
		// Requires arguments to be set, since getArguments() is used without a null check. The url
		// stays local to this method.
		Bundle arguments = getArguments();
		String url = arguments.getString("url", null);
		tid =  arguments.getInt("tid", -1);
		status=  arguments.getInt("status", -1);
		// With & on plain comparisons the result equals &&. If the check fails, no request is sent
		// and no callback runs.
		if ((url != null) & (tid!=-1) & (status!=-1)) {
			// Example: tid 7, status 1 and pageNum 1 produce
			// url?tid=7&status=1&pageSize=10&pageNum=1.
			helper.doHttpGet(url+"?tid="+tid+"&status="+status+"&pageSize="+10+"&pageNum="+pageNum);
		}
	}

	@Override
	protected View initView(LayoutInflater inflater) {
		// Uses the same layout and view ids as the department list.
		View inflate = inflater.inflate(R.layout.frag_department_listview1,
				null);
		initChild(inflate);
		return inflate;
	}

	private void initChild(View inflate) {
		mLlNoAduit=(LinearLayout) inflate.findViewById(R.id.work_lv_noaduit);
		mLvIndustry = (PullToRefreshListView) inflate
				.findViewById(R.id.work_lv_industry);

		setPullAdapter();
		// 模式 上拉和下拉均可刷新
		mLvIndustry.setMode(PullToRefreshBase.Mode.BOTH);

		mLvIndustry.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		mLvIndustry.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				"正在加载...");
		mLvIndustry.getLoadingLayoutProxy(false, true).setReleaseLabel(
				"松开加载更多...");
		// 设置下拉刷新的标签
		mLvIndustry.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
		mLvIndustry.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				"正在加载...");
		mLvIndustry.getLoadingLayoutProxy(true, false).setReleaseLabel(
				"松开加载更多...");
		mLvIndustry
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						PracticeIndex info = (PracticeIndex) parent
								.getAdapter().getItem(position);
						Intent intent = new Intent();
						intent.setClass(getActivity(), PracticeDetails.class);
						intent.putExtra(IntentKey.PRACTICEINFO, info);
						// Only tid is checked here, so status is passed whenever tid is set, even
						// if status is -1.
						if (tid != -1) {
							intent.putExtra(IntentKey.TID, tid);
							intent.putExtra(IntentKey.STATUS, status);
						}
						getActivity().startActivity(intent);
					}
				});
	}

	private void setPullAdapter() {
		mLvIndustry
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// The reset comes before loadData so the listener starts the list over
						// from page 1.
						pageNum = 1;
						loadData();
						// The indicator is closed after a fixed 3 seconds, independent of when the
						// response arrives.
						mLvIndustry.postDelayed(new Runnable() {
							@Override
							public void run() {
								mLvIndustry.onRefreshComplete();
							}
						},3000);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Advanced before the request; it is stepped back if the page comes back
						// empty or the request fails.
						pageNum++;
						loadData();
						mLvIndustry.postDelayed(new Runnable() {
							@Override
							public void run() {
								mLvIndustry.onRefreshComplete();
							}
						},3000);
					}
				});
	}

	@Override
	protected void initData() {
		
	}

	@Override
	public void onRefresh() {
		// Reloads the current pageNum; it does not reset to page 1.
		lazyLoad();
	}
}
