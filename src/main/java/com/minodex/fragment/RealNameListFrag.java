/*
 * Shows a paged list of RealNameIndex records, ten per page, in a pull-to-refresh list, and opens
 * RealNameDetails for a tapped row. loadData builds each request from the fragment arguments and
 * the shared pageNum counter. Pulling down resets pageNum to 1 and pulling up advances it; the
 * listener callbacks then either splice the page into mDatas or roll pageNum back. mDatas is the
 * single list every adapter is built over, so loaded pages persist across requests. initView must
 * run before any load, because the callbacks use the list and no-data views it looks up.
 */
package com.minodex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.minodex.R;
import com.minodex.RealNameDetails;
import com.minodex.adapter.RealNameAdapter;
import com.minodex.bean.RealNameIndex;

import java.util.ArrayList;
import java.util.List;

import xiaoyu.strong.net.CommNetHelper;
import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.util.MToast;

public class RealNameListFrag extends BaseFragment {

	private PullToRefreshListView mLvIndustry;
	private LinearLayout mLlNoAduit;
	/**
	 * Re-read from the arguments on every loadData call and set to -1 when absent; a value of -1
	 * also keeps the click handler from forwarding tid and status.
	 */
	private int tid;
	private int status;

	@Override
	protected void lazyLoad() {
		loadData();
	}

	/**
	 * One-based page sent as pageNum. The pull handlers change it before a load, and it is stepped
	 * back when a page fails or comes back empty.
	 */
	private int pageNum=1;
	/**
	 * Holds every loaded page in order; each response is spliced into it rather than replacing it.
	 */
	private List<RealNameIndex> mDatas = new ArrayList<RealNameIndex>();

	/**
	 * Requests one page, and the result arrives later in the listener rather than as a return
	 * value, so pageNum must already hold the wanted page.
	 */
	public void loadData() {
		CommNetHelper<List<RealNameIndex>> helper = new CommNetHelper<List<RealNameIndex>>();
		helper.setClass(RealNameIndex.class);
		// Page items are read from the response field named list, each one bound to RealNameIndex.
		helper.setKeyName("list");
		helper.setDataListener(new UIDataListener<List<RealNameIndex>>() {

			@Override
			public void onError(String msg) {
				MToast.showToast(getActivity(), msg);
				mLlNoAduit.setVisibility(View.VISIBLE);
				// 没取到的页不算：页码退回
				if (pageNum > 1) {
					pageNum--;
				}
			}

			@Override
			public void onDataChanged(List<RealNameIndex> data) {
				if (data == null) {
					MToast.showToast(getActivity(), "暂无数据");
					if (pageNum > 1) {
						// 最后一页之后没有数据：页码退回，列表不变
						pageNum--;
					} else {
						// 第1页为空：清空列表，显示无审核信息
						mDatas.clear();
						mLvIndustry.setAdapter(new RealNameAdapter(getActivity(), mDatas, R.layout.lv_item_realname_listview1));
						mLlNoAduit.setVisibility(View.VISIBLE);
					}
				} else {
					mLlNoAduit.setVisibility(View.GONE);
					// 本页取代列表中它的位置：第1页重新开始列表，之后的页接在前几页后面
					mDatas.subList(Math.min((pageNum - 1) * 10, mDatas.size()), mDatas.size()).clear();
					mDatas.addAll(data);
					if (status == 0) {
						RealNameAdapter adapter = new RealNameAdapter(
								getActivity(), mDatas,
								R.layout.lv_item_realname_listview1);
						mLvIndustry.setAdapter(adapter);
					} else {
						RealNameAdapter adapter = new RealNameAdapter(
								getActivity(), mDatas,
								R.layout.lv_item_realname_listview1);
						mLvIndustry.setAdapter(adapter);
					}
				}
			};
		});
		// The arguments are read on every call, so tid and status are refreshed before each
		// request; url is null when the argument is missing.
		Bundle bundle = getArguments();
		String url = bundle.getString("url", null);
	      tid=bundle.getInt("tid", -1);
	      status=bundle.getInt("status", -1);		
		// For example, tid 5, status 0 and pageNum 2 append ?tid=5&verify=0&pageSize=10&pageNum=2
		// to url.
		helper.doHttpGet(url + "?tid=" + tid + "&verify=" + status+"&pageSize=10&pageNum="+pageNum);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected View initView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.frag_department_listview1, null);
		initChild(view);
		return view;
	}

	private void initChild(View view) {
		mLlNoAduit = (LinearLayout) view.findViewById(R.id.work_lv_noaduit);
		mLvIndustry = (PullToRefreshListView) view
				.findViewById(R.id.work_lv_industry);
		setPullAdapter();
		mLvIndustry.setMode(PullToRefreshBase.Mode.BOTH);// 设置刷新模式为上拉下拉都启动
		// getLoadingLayoutProxy(false, true) addresses the pull-up indicator at the end of the
		// list, and (true, false) below addresses the pull-down indicator at the start.
		mLvIndustry.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		mLvIndustry.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				"正在加载...");
		mLvIndustry.getLoadingLayoutProxy(false, true).setReleaseLabel(
				"松开加载更多...");

		mLvIndustry.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
		mLvIndustry.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				"正在加载...");
		mLvIndustry.getLoadingLayoutProxy(true, false).setReleaseLabel(
				"松开加载更多...");
		mLvIndustry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				 
					RealNameIndex realnameinfo= (RealNameIndex) parent
							.getAdapter().getItem(position);
					Intent intent=new Intent();
					intent.setClass(getActivity(), RealNameDetails.class);
					// The whole record is passed as an extra, which requires RealNameIndex to be a
					// type putExtra accepts.
					intent.putExtra("realnameinfo", realnameinfo);
				// tid and status are forwarded only when a tid argument was supplied.
				if(tid!=-1){
					intent.putExtra("status", status);
					intent.putExtra("tid", tid);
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
						// Pull-down reloads from page 1, and the success path then empties mDatas
						// before adding that page.
						pageNum=1;
						loadData();
						// The refresh indicator is closed after a fixed 3 seconds, whether or not
						// the response has arrived.
						mLvIndustry.postDelayed(new Runnable() {
							@Override
							public void run() {
								mLvIndustry.onRefreshComplete();
							}
						}, 3000);

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// pageNum is advanced before the request is sent, and the error and
						// empty-page paths undo this step.
						pageNum++;
						loadData();  
						mLvIndustry.postDelayed(new Runnable() {

							@Override
							public void run() {
								mLvIndustry.onRefreshComplete();

							}
						}, 3000);
					}
				});
	}





}
