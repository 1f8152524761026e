/*
 * Paged message list for the logged-in department. initData reads depcode and isZMSchool from the
 * "MinoDex" preferences and chooses one of two endpoints. getInfo then requests the page held in
 * pageNumber. The response listener writes that page into mInfos at its slot, sets a new adapter
 * on the list, and rolls pageNumber back on errors or empty pages. An empty first page opens
 * MessageNoMessAty and closes this screen. Pulling down resets to page 1, and pulling up asks for
 * the next page. Tapping a row opens the detail screen and reports that message as read. The "read
 * all" row reports every message as read, then reloads.
 */
package com.minodex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.minodex.adapter.MessListAdapter;
import com.minodex.bean.OurInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import xiaoyu.strong.net.CommNetHelper;
import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.util.MToast;

/**
 * 消息管理页面
 */
public class OurInfomationAty extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Pull-to-refresh list that shows mInfos; its pull handlers drive pageNumber.
	 */
	private PullToRefreshListView	mLvIndustry;
	private String					str;
	private static EditText			mEtName;
	private Button					mBtnSure;
	private ImageView				mIvDele;
	private LinearLayout			mLlSystemInfo;
	private LinearLayout			mLlMessRead;
	/**
	 * Same "MinoDex" file that initData reads depcode and isZMSchool from.
	 */
	private SharedPreferences		sp;
	private SharedPreferences.Editor	editor;
	private int						sid;
	/**
	 * "0" selects the school endpoints; any other value, including the "" default, selects the
	 * team endpoints.
	 */
	private String					isZMSchool;

	/**
	 * An empty depcode makes getInfo skip the request entirely, so no listener callback runs and
	 * the list stays as it was.
	 */
	private String					depcode;

	/**
	 * 1-based page index, shared by the pull handlers, which change it before a request, and by
	 * the response listener, which steps it back when a later page fails or is empty.
	 */
	private int						pageNumber	= 1;
	private int						pageSize	= 10;
	/**
	 * Messages loaded so far: page n fills the slots from index (n-1)*pageSize onward.
	 */
	private List<OurInfo>			mInfos		= new ArrayList<OurInfo>();
	private TextView				mShowName;
	private LinearLayout			mLlName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		sp = getApplicationContext().getSharedPreferences("MinoDex",
				Context.MODE_PRIVATE);
		editor = sp.edit();
		
		
		setContentView(R.layout.aty_user_message);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Only hides the red-dot view locally; nothing is sent to the server.
		case R.id.message_iv_deletesysteminfo:
			// 消除系统小红点
			mLlSystemInfo.setVisibility(View.INVISIBLE);
			break;
		case R.id.message_ll_messRead:
			// 全部已阅
			if(isZMSchool != null && isZMSchool.equals("0")){
				String url = "http://www.volunteer-service.example/appRunDream/getAllSchoolMess";
				// The reply to isAllLooked triggers initData, so the list reloads with updated
				// read states.
				isAllLooked(url,depcode);
				System.out.println("quan---逐梦高校");
			}else{
				String url = "http://www.volunteer-service.example/appRunDream/getAllTeamMess";
				isAllLooked(url,depcode);
				System.out.println("quan---团委");
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void initView() {
		mIvDele = (ImageView) findViewById(R.id.message_iv_deletesysteminfo);
		mLlSystemInfo = (LinearLayout) findViewById(R.id.message_ll_systeminfo);
		mLlMessRead = (LinearLayout) findViewById(R.id.message_ll_messRead);

		mIvDele.setOnClickListener(this);
		mLlSystemInfo.setOnClickListener(this);
		mLlMessRead.setOnClickListener(this);

		// Binds the list and its pull listeners after the header views.
		initChild();
	}

	// 初始化上下拉刷新组件
	private void initChild() {
		mLvIndustry = (PullToRefreshListView) findViewById(R.id.message_lv_messlist);
		setPullAdapter();
		// 上下拉刷新可用
		mLvIndustry.setMode(PullToRefreshBase.Mode.BOTH);
		// 修改上拉刷新的文本
		mLvIndustry.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		mLvIndustry.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				"正在加载...");
		mLvIndustry.getLoadingLayoutProxy(false, true).setReleaseLabel(
				"松开加载更多...");
		// 修改下拉刷新的文本
		mLvIndustry.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
		mLvIndustry.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				"正在加载...");
		mLvIndustry.getLoadingLayoutProxy(true, false).setReleaseLabel(
				"松开加载更多...");
	}

	// 设置监听操作
	private void setPullAdapter() {

		mLvIndustry
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// 下拉刷新
						pageNumber = 1;
						initData();
						// The spinner stops after a fixed 3000 ms, whether or not the request has
						// answered by then.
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
						// 上拉加载更多
						pageNumber++;
						initData();
						mLvIndustry.postDelayed(new Runnable() {

							@Override
							public void run() {
								mLvIndustry.onRefreshComplete();
							}
						}, 3000);

					}

				});

	}

	/**
	 * Fetches whatever page pageNumber currently holds; only the pull-down handler resets it to 1
	 * first, so onResume and onRefresh reuse the current page.
	 */
	@Override
	protected void initData() {

		// Re-read on every call, so changes to the stored account are picked up on the next load.
		depcode = sp.getString("depcode", "");
		isZMSchool = sp.getString("isZMSchool", "");
		// 完成请求的服务器地址
		if(isZMSchool != null && isZMSchool.equals("0")){//逐梦账号
			String url = "http://www.volunteer-service.example/appRunDream/getSchoolTeamMess";
			getInfo(url,depcode);
			System.out.println("本账号是---逐梦高校");
		}else{//团委账号
			String url = "http://www.volunteer-service.example/appRunDream/getTeamMess";
			getInfo(url,depcode);
			System.out.println("本账号是---团委");
		}
		

	}

	//获取数据
	private void getInfo(String url, String depCode) {
			// Configured to parse the JSON array under the key "list" into OurInfo objects.
			CommNetHelper<List<OurInfo>> helper = new CommNetHelper<List<OurInfo>>();
			// 2.设置实体类对象
			helper.setClass(OurInfo.class);
			// 3对应的参数
			helper.setKeyName("list");
			// 4.监听返回网络的结果
			helper.setDataListener(new UIDataListener<List<OurInfo>>() {
				@Override
				public void onError(String msg) {
					System.out.println("OURINFO---notinfo");
					// 没取到的页不算：页码退回，并提示
					if (pageNumber > 1) {
						pageNumber--;
					}
					MToast.showToast(getApplicationContext(), msg);
				}

				@Override
				public void onDataChanged(List<OurInfo> data) {
					if (data != null && data.size() != 0) {
						System.out.println("OURINFO---data.size-main=" + data.size());
						// 本页取代列表中它的位置：第1页重新开始列表，之后的页接在前几页后面
						mInfos.subList(Math.min((pageNumber - 1) * pageSize, mInfos.size()), mInfos.size()).clear();
						mInfos.addAll(data);
						// A new adapter over the same mInfos list is built on every non-empty
						// response.
						MessListAdapter adapter = new MessListAdapter(getApplicationContext(), mInfos, R.layout.lv_item_message);
						if(mLvIndustry != null){
							mLvIndustry.setAdapter(adapter); 
							// Re-registered with each response alongside the new adapter.
							mLvIndustry.setOnItemClickListener(new OurItemClickListener());
						}
						adapter.notifyDataSetChanged();
					} else if (pageNumber > 1) {
						// 最后一页之后没有消息：页码退回，列表不变
						pageNumber--;
					} else {
						// 传递值跳转
						Intent intent = new Intent();
						intent.setClass(getApplicationContext(),
								MessageNoMessAty.class);
						startActivity(intent);
						// 关闭本页，从无消息页返回时不再重复打开它
						finish();
					}

				}
			});
			// 5.向服务器提交参数
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// url is always a fixed endpoint here, so in practice only an empty depCode suppresses
			// the request.
			if(!TextUtils.isEmpty(depCode) && !TextUtils.isEmpty(url)){
				params.add(new BasicNameValuePair("depCode",depCode + ""));
				params.add(new BasicNameValuePair("pageNumber",pageNumber + ""));
				params.add(new BasicNameValuePair("pageSize",pageSize + ""));
				// 实现get请求
				helper.doHttpGet(url, params);
			}
			
	}

	//点击之后发送is已阅
		public void isLooked(int id) {
			// Marks one message read on the server; both callbacks are empty, so the result and
			// any error are ignored.
			CommNetHelper<String> helper = new CommNetHelper<String>();
			// 4.监听返回网络的结果
			helper.setDataListener(new UIDataListener<String>() {
				
				@Override
				public void onError(String msg) {
					
				}
				@Override
				public void onDataChanged(String data) {
					
				}
			});
			// 5.向服务器提交参数
			//设置URL
			
			StringBuffer buffer = new StringBuffer("http://www.volunteer-service.example/appRunDream/lookMess?");
			
			// The message id goes into the query string by hand rather than through a parameter
			// list.
			buffer.append("id=");
			buffer.append(id);
			String url = buffer.toString();
			helper.doHttpGet(url);
		}
		//全部已读发送请求
		public void isAllLooked(String url,String depCode){
			// Marks every message of the department read, then reloads through initData once the
			// server replies; on error nothing happens.
			CommNetHelper<String> helper = new CommNetHelper<String>();
			// 4.监听返回网络的结果
			helper.setDataListener(new UIDataListener<String>() {
				
				@Override
				public void onError(String msg) {
					
				}
				@Override
				public void onDataChanged(String data) {
					System.out.println("isAllLook===" + data);
					//刷新数据
					initData();
				}
			});
			// String.valueOf turns a null url into the text "null" rather than throwing.
			StringBuffer buffer = new StringBuffer(String.valueOf(url));
			buffer.append("?depCode=");
			buffer.append(depCode);
			helper.doHttpGet(buffer.toString());
		}
		
	/**
	 * SwipeRefreshLayout callback; reloads the current page the same way onResume does.
	 */
	@Override
	public void onRefresh() {
		//刷新
		OurInfomationAty.this.initData();
	}
	
	@Override
	protected void onResume() {
		// Every return to this screen reloads, including the return from the detail screen after a
		// message was marked read.
		super.onResume();
		//刷新
		initData();	
	}
	
	/**
	 * Opens the tapped message in OurDetailsInfomationAty and reports it as read.
	 */
	private class OurItemClickListener implements android.widget.AdapterView.OnItemClickListener{
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reads the row from the adapter the list hands back, not directly from mInfos.
		OurInfo ourInfo = (OurInfo) parent.getAdapter().getItem(position);
		// 传递值跳转
		Intent intent = new Intent();
		intent.setClass(OurInfomationAty.this,
				OurDetailsInfomationAty.class);
		// Passed as Serializable under "detailsinfo", the key OurDetailsInfomationAty reads.
		intent.putExtra("detailsinfo", ourInfo);
		startActivity(intent);
		//让消息列表里面的消息状态变成已读
		isLooked(ourInfo.getId());
		
		
	}
	
}
}
