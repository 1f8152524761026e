/*
 * Shows one company's details for a work listing and, when the review status allows it, offers
 * pass and refuse buttons that send the decision to the server. initChild reads the WorkIndex and
 * tid from the arguments and binds the views. lazyLoad then fetches the company by eid, and
 * fillData copies its fields into the views. The ids set in initChild are used by both the fetch
 * and the review call, so initView has to run first.
 */
package com.minodex.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minodex.R;
import com.minodex.bean.CompanyDetails;
import com.minodex.bean.WorkIndex;
import com.minodex.widght.DTextView;

import xiaoyu.strong.net.CommNetHelper;
import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.util.MToast;

public class StationCompanyFgt extends BaseFragment {
	private int tid;
	private int wid;
	private int eid;
	private TextView mName;
	private DTextView mType;
	private DTextView mDTvAddr;
	private DTextView mDTvEmail;
	private DTextView mDTvScale;
	private DTextView mDTvCate;
	private TextView mTvInfo;
	private LinearLayout mLlAppfor;
	private Button pass,refuse;

	@Override
	protected void lazyLoad() {
		// A tid of -1 shows the no-data toast instead of sending a request.
		if(tid==-1||Integer.valueOf(wid)==null){
			MToast.showToast(getActivity(),"暂无数据");
		}else{
			CommNetHelper<CompanyDetails> helper = new CommNetHelper<CompanyDetails>();
			helper.setClass(CompanyDetails.class);
			helper.setDataListener(new UIDataListener<CompanyDetails>() {
				@Override
				public void onError(String msg) {
					MToast.showToast(getActivity(), msg);
				}

				@Override
				public void onDataChanged(CompanyDetails data) {
					// A null body leaves the views as they are.
					if (data != null) {
						fillData(data);
					}
				}
			});
			helper.doHttpGet("http://api.rundream.example/appRunDream/getEnterpriseDetails?eid="
					+ eid);
		}

	}

	/**
	 * Each view receives one field of the response; no formatting or null handling happens here.
	 */
	protected void fillData(CompanyDetails data) {
		mName.setText(data.getName());
		mType.setContentText(data.getType());
		mDTvAddr.setContentText(data.getAddress());
		mDTvEmail.setContentText(data.getEmail());
		mDTvScale.setContentText(data.getScale());
		mDTvCate.setContentText(data.getIndustry());
		mTvInfo.setText(data.getInfo());
	}

	@Override
	protected void initData() {

	}

	@Override
	protected View initView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.aty_position_company, null);
		initChild(view);
		return view;
	}

	private void initChild(View view) {
		// The workindex argument must be present, because its wid and eid are read straight away.
		WorkIndex workindex= (WorkIndex) getArguments().getSerializable("workindex");
		 // getInt without a default gives 0 when tid is absent, so lazyLoad's -1 check only
		 // applies when -1 was passed explicitly.
		 tid=getArguments().getInt("tid");
		 wid=workindex.getWid();
		eid=workindex.getEid();
		mName = (TextView) view.findViewById(R.id.company_tv_name);
		mType = (DTextView) view.findViewById(R.id.company_dtv_type);
		mDTvAddr = (DTextView) view.findViewById(R.id.company_dtv_addr);
		mDTvCate = (DTextView) view.findViewById(R.id.company_dtv_cata);
		mDTvEmail = (DTextView) view.findViewById(R.id.company_dtv_email);
		mDTvScale = (DTextView) view.findViewById(R.id.company_dtv_scale);
		mTvInfo = (TextView) view.findViewById(R.id.company_tv_info);
		mLlAppfor = (LinearLayout) view.findViewById(R.id.company_ll_appfor);
		pass=(Button) view.findViewById(R.id.company_btn_pass);
		refuse=(Button) view.findViewById(R.id.company_btn_refuse);
		 int status=getArguments().getInt("status", -1);
		// The review panel is shown for status -1 (none given) or 0 and hidden for any other
		// value. The buttons only receive listeners when the panel is shown.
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
		// Pass sends 0 and refuse sends 1 as the status in the review request.
		switch (v.getId()) {
		case R.id.company_btn_pass:
			workCheck(0);
			break;
		case R.id.company_btn_refuse:
			workCheck(1);
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the decision for this wid and tid. A non-empty reply closes the host activity and
	 * shows the reply text, while an empty reply changes nothing on screen.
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
					MToast.showToast(getActivity(), data);
				}
			}
		});
		// For example, wid 7, tid 3 and refuse produce workPass?wid=7&tid=3&status=1.
		String url = "http://api.rundream.example/appRunDream/workPass?wid="+wid+"&tid="+tid+"&status="+status;
		helper.doHttpGet(url);
	}
}
