/*
 * Shows a paged list of DepartmentInfo records from the URL given in the fragment arguments.
 * Pull-down reloads from page 1 and pull-up fetches the next page. initView reads url, tid and
 * status. loadData builds the query with a fixed page size of 10 and the current pageNum, and its
 * listener splices the returned page into mDatas and sets a new adapter. Tapping a row opens
 * DepartmentDetails with that record.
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
import com.minodex.DepartmentDetails;
import com.minodex.R;
import com.minodex.adapter.DepartmentAdapter;
import com.minodex.bean.DepartmentInfo;
import com.minodex.config.IntentKey;

import java.util.ArrayList;
import java.util.List;

import xiaoyu.strong.net.CommNetHelper;
import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.util.MToast;

/**
 * Description ： 企业列表
 */
public class DepartmentListFrag extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
	private PullToRefreshListView mLvIndustry;

	/**
	 * The page sent to the server: pull-down resets it to 1 and pull-up increments it; it goes back
	 * by one when a later page comes back empty or fails.
	 */
	int pageNum = 1;
	private String url;
	private LinearLayout mLlNoAduit;
	/**
	 * A value of -1 means the argument was missing. loadData sends no request unless both tid and
	 * status are set and url is non-null.
	 */
	private int tid,status;
	/**
	 * Holds every page loaded so far, in page order. Each page starts at index (pageNum - 1) * 10.
	 */
	private List<DepartmentInfo> mDatas = new ArrayList<DepartmentInfo>();

	@Override
	protected void lazyLoad() {
		loadData();
	}

	/**
	 * 按页加载列表数据
	 */
	public void loadData() {
		CommNetHelper<List<DepartmentInfo>> helper = new CommNetHelper<List<DepartmentInfo>>();
		helper.setClass(DepartmentInfo.class);
		helper.setKeyName("list");
		helper.setDataListener(new UIDataListener<List<DepartmentInfo>>() {
			@Override
			public void onError(String msg) {
				MToast.showToast(getActivity(), msg);
				// The empty panel is shown even when rows from earlier pages are still in the
				// list.
				mLlNoAduit.setVisibility(View.VISIBLE);
				// 没取到的页不算：页码退回
				if (pageNum > 1) {
					pageNum--;
				}
			}

			@Override
			public void onDataChanged(List<DepartmentInfo> data) {
				// A null page does not affect a list that is already showing, unless that page is
				// page 1.
				if (data == null) {
					MToast.showToast(getActivity(), "暂无数据");
					if (pageNum > 1) {
						// 最后一页之后没有数据：页码退回，列表不变
						pageNum--;
					} else {
						// 第1页为空：清空列表，显示无审核信息
						mDatas.clear();
						mLvIndustry.setAdapter(new DepartmentAdapter(getActivity(), mDatas, R.layout.lv_item_department_listview1));
						mLlNoAduit.setVisibility(View.VISIBLE);
					}
				} else {
					MToast.showToast(getActivity(), "数据获取成功");
					mLlNoAduit.setVisibility(View.GONE);
					// 本页取代列表中它的位置：第1页重新开始列表，之后的页接在前几页后面
					mDatas.subList(Math.min((pageNum - 1) * 10, mDatas.size()), mDatas.size()).clear();
					mDatas.addAll(data);
					DepartmentAdapter adapter = new DepartmentAdapter(
							getActivity(), mDatas,
							R.layout.lv_item_department_listview1);
					// A new adapter over the same mDatas is set on each load; the old adapter is
					// not notified.
					mLvIndustry.setAdapter(adapter);
				}
			}

		});

		// The non-short-circuit & gives the same result as && here, because all three operands are
		// plain comparisons. When this check fails, neither callback runs and the pull indicator
		// only closes on its timer.
		if ((url != null) & (tid!=-1) & (status!=-1)) {
			// Example: tid 5, status 0 and pageNum 2 produce
			// url?tid=5&status=0&pageSize=10&pageNum=2.
			helper.doHttpGet(url+"?tid="+tid+"&status="+status+"&pageSize="+10+"&pageNum="+pageNum);
		}
	}

	@Override
	protected View initView(LayoutInflater inflater) {
		View inflate = inflater.inflate(R.layout.frag_department_listview1,
				null);
		Bundle arguments = getArguments();
		// Requires the fragment to have been given arguments; getArguments() is dereferenced
		// without a null check.
		url = arguments.getString("url", null);
		tid =  arguments.getInt("tid", -1);
		status=  arguments.getInt("status", -1);
		initChild(inflate);
		mLlNoAduit=(LinearLayout) inflate.findViewById(R.id.work_lv_noaduit);
		return inflate;
	}

	private void initChild(View inflate) {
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
						DepartmentInfo info = (DepartmentInfo) parent
								.getAdapter().getItem(position);
						Intent intent = new Intent();
						intent.setClass(getActivity(), DepartmentDetails.class);
						intent.putExtra(IntentKey.DEPARTMENTINFO, info);
						// tid and status are passed only together, and only when both were
						// supplied.
						if(tid!=-1 && status!=-1){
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
						// The reset comes before loadData so the request asks for page 1 and the
						// listener clears the list.
						pageNum = 1;
						loadData();
						// The indicator closes after 3 seconds whether or not the response has
						// come back.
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
						// The page number is advanced before the request; the listener steps it
						// back if this page is empty or fails.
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
		// Reloads whatever page pageNum currently holds; it does not go back to page 1.
		lazyLoad();
	}
}
