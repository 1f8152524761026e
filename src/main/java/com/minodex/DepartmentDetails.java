/*
 * Shows one enterprise's application details and, for pending records, lets the reviewer pass or
 * refuse it. initView reads the DepartmentInfo, tid and status extras, shows the company name at
 * once and decides whether the pass/refuse panel is visible. initData then fetches the full record
 * by eid and fills the remaining text fields and the three certificate images. A pass or refuse
 * tap sends a GET with eid, tid and a decision code, and closes the screen once the server replies
 * with a non-empty message.
 */
package com.minodex;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minodex.bean.DepartmentDetailsInfo;
import com.minodex.bean.DepartmentInfo;
import com.minodex.net.DialogNetHelper;

import xiaoyu.strong.bitmap.BitmapManager;
import xiaoyu.strong.net.CommNetHelper;
import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.util.MToast;

/**
 * 详情
 */

public class DepartmentDetails extends BaseActivity {
	private TextView mCompanyName, mProperty, mIndustry, mAddress,
			mScale, mLinkman, mPhone, mInfo;
	private ImageView mCompanyCode, mBusinessLicense, mTrc;  //入驻申请图片
	private ImageView mLogo;  //logo图片显示
	private LinearLayout mLlAppfor;
	private Button mBtnPass, mBtnRefuse;
	/**
	 * eid comes from the record that was passed in. status is the list status (-1 when the extra
	 * is missing) and only controls the panel. tid is -1 when absent and is sent to the server as
	 * is.
	 */
	private int eid,status,tid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_department_details);
	}

	@Override
	public void onClick(View v) {
		// Pass sends decision code 0 and refuse sends 1. Any other view id is ignored.
		switch (v.getId()) {
		case R.id.departdetails_btn_pass:
			departCheck(0);
			break;
		case R.id.departdetails_btn_refuse:
			departCheck(1);
			break;
		}
	}

	/**
	 * The parameter shadows the status field, so the request URL carries the decision code rather
	 * than the list status the screen was opened with.
	 */
	private void departCheck(int status) {
		CommNetHelper<String> helper=new CommNetHelper<String>();
		helper.setDataListener(new UIDataListener<String>() {

			@Override
			public void onError(String msg) {
				// Any request failure shows a fixed toast and keeps the screen open, so the
				// reviewer can try again.
				MToast.showToast(getApplicationContext(), "审核未通过");
			}
			
			@Override
			public void onDataChanged(String data) {
				// An empty reply leaves the screen open with no toast. A non-empty reply is shown
				// as-is and then finishes the activity.
				if(!TextUtils.isEmpty(data)){
					MToast.showToast(getApplicationContext(), data);
					finish();
				}
			}
		});
		String url="http://www.appserver.example/appRunDream/enterprisePass?eid="+eid+"&tid="+tid+"&status="+status;
		helper.doHttpGet(url);
	}
 

	@Override
	protected void initView() {
		Intent intent = getIntent();
		DepartmentInfo data = (DepartmentInfo) intent.getSerializableExtra("departmentinfo");
		tid = intent.getIntExtra("tid", -1);
		status = intent.getIntExtra("status", -1);
		// data must be non-null; a missing "departmentinfo" extra throws here, before any view is
		// bound.
		eid = data.getEid();
		String companyname = data.getName();

		mCompanyName = (TextView) findViewById(R.id.departdetails_tv_companyname);
		mCompanyName.setText(companyname);
		mProperty = (TextView) findViewById(R.id.departdetails_tv_departproperty);
		mIndustry = (TextView) findViewById(R.id.departdetails_tv_industry);
		mAddress = (TextView) findViewById(R.id.departdetails_tv_address);
		mScale = (TextView) findViewById(R.id.departdetails_tv_scale);
		mLinkman = (TextView) findViewById(R.id.departdetails_tv_linkman);
		mPhone = (TextView) findViewById(R.id.departdetails_tv_phone);
		
		mCompanyCode=(ImageView) findViewById(R.id.departdetails_iv_companyCode);
		mBusinessLicense=(ImageView) findViewById(R.id.departdetails_iv_businessLicense);
		mTrc=(ImageView) findViewById(R.id.departdetails_iv_trc);
		
		mInfo = (TextView) findViewById(R.id.departdetails_tv_info);
		mLlAppfor = (LinearLayout) findViewById(R.id.departdetails_ll_appfor);
		mBtnPass = (Button) findViewById(R.id.departdetails_btn_pass);
		mBtnRefuse = (Button) findViewById(R.id.departdetails_btn_refuse);

		// 0表待审核
		if( status != 0 & status != -1){
			mLlAppfor.setVisibility(View.GONE);
		}else {
			mLlAppfor.setVisibility(View.VISIBLE);
			mBtnPass.setOnClickListener(this);
			mBtnRefuse.setOnClickListener(this);
		}
	}

	@Override
	protected void initData() {
		if (Integer.valueOf(eid) != null) {
			DialogNetHelper<DepartmentDetailsInfo> helper = new DialogNetHelper<DepartmentDetailsInfo>(this);
			helper.setClass(DepartmentDetailsInfo.class);
			helper.setDataListener(new UIDataListener<DepartmentDetailsInfo>() {

				@Override
				public void onError(String msg) {
					MToast.showToast(getApplicationContext(), msg + "暂无数据");
				}

				@Override
				public void onDataChanged(DepartmentDetailsInfo data) {
					mProperty.setText(data.getType());
					mIndustry.setText(data.getIndustry());
					mAddress.setText(data.getAddress());
					mScale.setText(data.getScale());
					mLinkman.setText(data.getDutyMan());
					mPhone.setText(data.getMobile());
					// Two leading spaces indent the description text.
					mInfo.setText("  " + data.getInfo());
					
					data.getLogo();
					String companyCodeAdd=data.getCompanyCode();
					String trcAdd=data.getTRC();
					String businessLicenseAdd=data.getBusinessLicense();
					
					//加载图片
					setBitmap(companyCodeAdd,mCompanyCode);
					setBitmap(businessLicenseAdd,mBusinessLicense);
					setBitmap(trcAdd,mTrc);
					
				}
			});
			String url="http://www.appserver.example/appRunDream/enterpriseMes?eid="+eid;
			helper.doHttpGet(url);
		}
	}
	
	/**
	 * A null url or null view makes this a no-op; otherwise the host prefix plus the path is
	 * handed to the shared loader.
	 */
	protected void setBitmap(String url,ImageView im){
		if(url!=null&&im!=null){
			BitmapManager.loadImg("http://www.appserver.example"+url, im);
		}
	}
}
