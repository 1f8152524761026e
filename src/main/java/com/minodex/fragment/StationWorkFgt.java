/*
 * Shows the details of one job position and, when the review status allows it, lets the reviewer
 * pass or refuse it through the server. initChild reads the WorkIndex and tid from the arguments
 * and binds every view. lazyLoad fetches the position by wid, and fillData writes its fields into
 * the views and toggles the meal, putUp and reward tags. The wid and tid set during view setup are
 * shared by the fetch and by workCheck, so initView has to come before either of them.
 */
package com.minodex.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minodex.R;
import com.minodex.bean.PositionDetails;
import com.minodex.bean.WorkIndex;
import com.minodex.widght.DTextView;

import xiaoyu.strong.net.CommNetHelper;
import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.util.MToast;

public class StationWorkFgt extends BaseFragment {
	private LinearLayout mLlAppfor;
	private DTextView mDTvLinkMan;
	private DTextView mDTvLinkPhone;
	private DTextView mDTvMajor;
	private DTextView mDTvPeriod;
	private DTextView mDTvReportTime;
	private DTextView mDTvWorkAddr;
	private TextView mTvAddr;
	private TextView mTvAddtime;
	private TextView mTvComyName;
	private TextView mTvName;
	private TextView mTvNeeds;
	private TextView mTvNotice;
	private TextView mTvSalary;
	private TextView mTvWorkduty;
	private int wid;
	private int tid;
	private Button pass,refuse;
	private TextView mTvPutUp;
	private TextView mTvMeal;
	private TextView mTvReward;

	@Override
	protected void lazyLoad() {
		// A tid of -1 skips the request without any message, leaving the views unfilled.
		if(tid==-1||Integer.valueOf(wid)==null){

		}else{
			CommNetHelper<PositionDetails> helper = new CommNetHelper<PositionDetails>();
			helper.setClass(PositionDetails.class);
			helper.setDataListener(new UIDataListener<PositionDetails>() {

				@Override
				public void onError(String msg) {
					MToast.showToast(getActivity(), msg);
				}

				@Override
				public void onDataChanged(PositionDetails data) {
					// A null body keeps whatever the views already show.
					if (data != null) {
						fillData(data);
					}
				}
			});
			helper.doHttpGet("http://api.rundream.example/appRunDream/getPositionDetails?wid="
					+ wid);
		}



	}

	protected void fillData(PositionDetails details) {
		if(details!=null){
			mDTvLinkMan.setContentText(details.getDutyman());
			mDTvLinkPhone.setContentText(details.getMobile());
			mDTvMajor.setContentText(details.getMajor());
			// The period is rendered as the start and end joined by a hyphen; for example, a start
			// of 9:00 and an end of 18:00 show as 9:00-18:00.
			mDTvPeriod.setContentText(details.getStartTime() + "-" + details.getEndTime());
			mDTvReportTime.setContentText(details.getReportTime());
			mDTvWorkAddr.setContentText(details.getWorkAddress());
			mTvAddr.setText(details.getArea());
			mTvAddtime.setText(details.getAddtime());
			mTvComyName.setText(details.getEname());
			mTvName.setText(details.getName());
			mTvNeeds.setText(details.getNeeds());
			mTvNotice.setText(details.getNotice());
			mTvSalary.setText(details.getSalary());
			mTvWorkduty.setText(details.getWorkduty());
			// Each tag is shown only when its flag equals 1 and is hidden for any other value, so
			// a tag left visible by an earlier fill gets cleared.
			if(!TextUtils.isEmpty((details.getMeal()+""))&&details.getMeal()==1){
				mTvMeal.setVisibility(View.VISIBLE);
			}else{
				mTvMeal.setVisibility(View.GONE);
			}
			if(!TextUtils.isEmpty((details.getPutUp()+""))&&details.getPutUp()==1){
				mTvPutUp.setVisibility(View.VISIBLE);
			}else{
				mTvPutUp.setVisibility(View.GONE);
			}
			if(!TextUtils.isEmpty((details.getReward()+""))&&details.getReward()==1){
				mTvReward.setVisibility(View.VISIBLE);
			}else{
				mTvReward.setVisibility(View.GONE);
			}
		}

	}

	@Override
	protected void initData() {

	}

	@Override
	protected View initView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.aty_position_work, null);
		initChild(view);
		return view;
	}

	private void initChild(View view) {

		// The workindex argument is required. Only its wid is used in this class.
		WorkIndex workindex= (WorkIndex) getArguments().getSerializable("workindex");
		 // getInt without a default gives 0 when tid is absent, so the -1 check in lazyLoad only
		 // applies when -1 was passed.
		 tid=getArguments().getInt("tid");
		 wid=workindex.getWid();
		mDTvLinkMan = (DTextView) view
				.findViewById(R.id.position_dtv_linkman);
		mDTvLinkPhone = (DTextView) view
				.findViewById(R.id.position_dtv_linktype);
		mDTvMajor = (DTextView) view.findViewById(R.id.position_dtv_major);
		mDTvPeriod = (DTextView) view.findViewById(R.id.position_dtv_period);
		mDTvReportTime = (DTextView) view
				.findViewById(R.id.position_dtv_start_report_time);
		mDTvWorkAddr = (DTextView) view
				.findViewById(R.id.position_dtv_start_work_addr);
		mTvAddr = (TextView) view.findViewById(R.id.position_tv_addr);
		mTvAddtime = (TextView) view.findViewById(R.id.position_tv_addtime);
		mTvComyName = (TextView) view.findViewById(R.id.position_tv_comy_name);
		mTvName = (TextView) view.findViewById(R.id.position_tv_name);
		mTvNeeds = (TextView) view.findViewById(R.id.position_tv_needs);
		mTvNotice = (TextView) view.findViewById(R.id.position_tv_notice);
		mTvSalary = (TextView) view.findViewById(R.id.position_tv_salary);
		mTvWorkduty = (TextView) view.findViewById(R.id.position_tv_workduty);
		mTvPutUp = (TextView) view.findViewById(R.id.position_tv_putup);
		mTvMeal = (TextView) view.findViewById(R.id.position_tv_meal);
		mTvReward = (TextView) view.findViewById(R.id.position_tv_reward);
		mLlAppfor = (LinearLayout) view.findViewById(R.id.position_ll_appfor);
		pass=(Button) view.findViewById(R.id.position_btn_pass);
		refuse=(Button) view.findViewById(R.id.position_btn_refuse);
		 // The panel is visible for status -1 or 0 and hidden otherwise. Listeners are attached
		 // only when it is visible, so hidden buttons never trigger a request.
		 int status=getArguments().getInt("status", -1);
		if(status!=-1&status!=0){
			mLlAppfor.setVisibility(View.GONE);
		}else{
			mLlAppfor.setVisibility(View.VISIBLE);
			pass.setOnClickListener(this);
			refuse.setOnClickListener(this);
		}


	}

	@Override
	public void onClick(View v) {
		// Pass maps to status 0 and refuse to status 1 in the workPass request.
		switch (v.getId()) {
			case R.id.position_btn_pass:
				workCheck(0);
				break;
			case R.id.position_btn_refuse:
				workCheck(1);
				break;
			default:
				break;
		}
	}


	/**
	 * On a non-empty reply, the host activity is finished and the reply is shown as a toast. An
	 * empty reply leaves the screen open and shows no message.
	 */
	private void workCheck(int status) {
		CommNetHelper<String> helper = new CommNetHelper<String>();
		helper.setDataListener(new UIDataListener<String>() {

			@Override
			public void onError(String msg) {
				MToast.showToast(getContext(),msg);
			}

			@Override
			public void onDataChanged(String data) {
				if (!TextUtils.isEmpty(data)) {
					getActivity().finish();
					MToast.showToast(getContext(), data);
				}
			}
		});
		// For example, wid 12, tid 4 and pass send wid=12&tid=4&status=0 to the same review
		// endpoint that the company view uses.
		String url = "http://api.rundream.example/appRunDream/workPass?wid="+wid+"&tid="+tid+"&status="+status;
		helper.doHttpGet(url);
	}
}
