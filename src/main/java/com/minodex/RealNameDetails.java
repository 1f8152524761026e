/*
 * Shows one registrant's real-name record and lets a reviewer approve or reject it. initView reads
 * a RealNameIndex and the tid and status extras from the launching Intent. It shows the
 * approve/reject bar only while status is -1 or 0. initData then fetches the full record, shows
 * it, and keeps name, nation, idcard and the two service fields so they can be sent back with the
 * verdict. initView must run before initData, because the fetch URL and the choice of endpoint use
 * vid, verid and status.
 */
package com.minodex;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minodex.bean.RealNameIndex;
import com.minodex.bean.RealNameInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import xiaoyu.strong.bitmap.BitmapManager;
import xiaoyu.strong.net.CommNetHelper;
import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.util.MToast;

public class RealNameDetails extends BaseActivity {
	private Button pass,refuse;
	//活动ID
	private int vid;
	//队伍ID
	private int tid;
	//核对用户ID
	private int verid;
	//用户名称
	private String name;
	//性别
	private int sex;
	//民族名称
	private String nation;
	//身份证
	private String idcard;
	//服务类型
	private String serverType;
	//服务领域
	private String serverArea;
	//验证描述
	private String verifyDescribe;
	//验证状态
	private int status;
	/**
	 * Reviewer's remark; it is read again when the verdict is sent, and made read-only once the
	 * record has a final status.
	 */
	private EditText mDescribe;
	private ImageView mIcon;
	private ImageView mIdcardImgZ;
	private ImageView mIdcardImgF;
	//活动名字
	private String indexName;
    private TextView mIndexName,mAccount,mNickname,mName,mMobile,mEmail,
    	mSex,mNation,mIdcard,mServerAreaStr,mServerTypeStr;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_realname_details);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.realnamedetails_btn_pass:
				realNameCheck(1);
				break;
			case R.id.realnamedetails_btn_refuse:
				realNameCheck(2);
				break;
			default:break;
		}
	}
	/**
	 * 核对登记信息
	 * @param verify 1 通过, 2 拒绝
	 */
	private void realNameCheck(int verify) {
		// Each submission builds its own helper. A non-empty reply is shown as a toast and closes
		// the screen, while an empty reply leaves the screen open without feedback.
		CommNetHelper<String>helper=new CommNetHelper<String>();
		helper.setDataListener(new UIDataListener<String>() {
			@Override
			public void onError(String msg) {
				MToast.showToast(getApplicationContext(), msg);
			}
			@Override
			public void onDataChanged(String data) {
				if (!TextUtils.isEmpty(data)) {
					MToast.showToast(getApplicationContext(), data);
					finish();
				}
			}
		});
		// 编码后的值另存，字段保留原文，再次提交时不会重复编码
		String name = "", nation = "";
		try {
			// A null name is encoded as an empty value; if encoding throws, the local keeps its
			// initial value and the field keeps the raw text.
			name=URLEncoder.encode(this.name != null ? this.name : "", "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		try {
			nation=URLEncoder.encode(this.nation != null ? this.nation : "", "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The remark is read fresh from the field, so edits made after initView count, and the
		// encoded form replaces the stored value.
		verifyDescribe=mDescribe.getText().toString().trim();
		try {
			verifyDescribe=URLEncoder.encode(verifyDescribe, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Only name, nation and the remark are percent-encoded; idcard, serverArea and serverType
		// are appended exactly as initData stored them. For example, reject sends verify=2.
		String url="http://www.teamapp.example/appteam/verifySmApp?vid="+vid+"&verid="+verid+"&verify="+verify+"&tid="+tid+"&verifyDescribe="+verifyDescribe+"&nation="+nation+"&name="+name+"&idcard="+idcard+"&serverArea="+serverArea+"&serverType="+serverType+"&sex="+sex;
		helper.doHttpGet(url);
	}
	@Override
	protected void initView() {
		Intent intent=getIntent();
		// The cast assumes the caller put a RealNameIndex under this key; its name, vid, verid and
		// sex are copied below.
		RealNameIndex data=(RealNameIndex) intent.getSerializableExtra("realnameinfo");
		LinearLayout llApplyfor=(LinearLayout)mGetView(R.id.realnamedetails_ll_appflyfor);
		pass =(Button)mGetView(R.id.realnamedetails_btn_pass);
		refuse =(Button)mGetView(R.id.realnamedetails_btn_refuse);
		mDescribe=(EditText)mGetView(R.id.realnamedetails_et_verifydescribe);
		mIcon=(ImageView)mGetView(R.id.realname_iv_icon);
		mIndexName=(TextView)mGetView(R.id.realname_tv_indexname);
		mAccount=(TextView)mGetView(R.id.realname_tv_account);
		mNickname=(TextView)mGetView(R.id.realname_tv_nickname);
		mName=(TextView)mGetView(R.id.realname_tv_name);
		mMobile=(TextView)mGetView(R.id.realname_tv_mobile);
		mEmail=(TextView)mGetView(R.id.realname_tv_email);
		mSex=(TextView)mGetView(R.id.realname_tv_sex);
		mNation=(TextView)mGetView(R.id.realname_tv_nation);
		mIdcard=(TextView)mGetView(R.id.realname_tv_idcard);
		mServerTypeStr=(TextView)mGetView(R.id.realname_tv_servertypestr);
		mServerAreaStr=(TextView)mGetView(R.id.realname_tv_serverareastr);
		mIdcardImgZ=(ImageView)mGetView(R.id.realname_iv_idcardimgz);
		mIdcardImgF=(ImageView)mGetView(R.id.realname_iv_idcardimgf);
		pass.setOnClickListener(this);
		indexName=data.getName();
		mIndexName.setText(indexName);
		vid=data.getVid();
		// Both tid and status default to -1 when the extra is absent.
		tid=intent.getIntExtra("tid", -1);
		verid=data.getVerid();
		sex=data.getSex();
		status=intent.getIntExtra("status", -1);
		verifyDescribe=mDescribe.getText().toString().trim();
		// Status -1 (absent) or 0 keeps the bar visible and wires both buttons; any other value,
		// e.g. 1, hides the bar and locks the remark.
		if (status!=-1&status!=0) {
			llApplyfor.setVisibility(View.GONE);
			mDescribe.setFocusable(false);
			mDescribe.setEnabled(false);
		}else {
			llApplyfor.setVisibility(View.VISIBLE);
			pass.setOnClickListener(this);
			refuse.setOnClickListener(this);
		}
	}
	@Override
	protected void initData() {
		CommNetHelper<RealNameInfo>helper=new CommNetHelper<RealNameInfo>();
		helper.setClass(RealNameInfo.class);
		helper.setDataListener(new UIDataListener<RealNameInfo>() {
			@Override
			public void onError(String msg) {
				MToast.showToast(getApplicationContext(), msg);
			}
			@Override
			public void onDataChanged(RealNameInfo data) {
				// A null body shows a no-data toast and leaves every field unset.
				if (data==null) {
					MToast.showToast(getApplicationContext(), "暂无数据");
				}else {
					judgeImg(data.getHeadPortrait(),mIcon);
					// These five values are kept for realNameCheck; the sex shown comes from the
					// passed index, not from this reply.
					nation=data.getNation();
					name=data.getName();
					idcard=data.getIdcard();
					serverArea=data.getServerArea();
					serverType=data.getServerType();
					judge(mAccount, "用户名称: ",data.getAccount());
					judge(mNickname, "用户昵称: ",data.getNickname());
					judge(mName, "真实姓名: ",data.getName());
					judge(mMobile, "手机号码: ",data.getMobile());
					judge(mEmail, "邮箱地址: ",data.getEmail());
					judgeSex(mSex, "性别: ",sex);
					judge(mNation, "民族: ",data.getNation());
					judge(mIdcard, "身份证号: ",data.getIdcard());
					judge2(mServerTypeStr, data.getServerTypeStr());
					judge2(mServerAreaStr,data.getServerAreaStr());
					judgeImg(data.getIdcardImgZ(),mIdcardImgZ);
					judgeImg(data.getIdcardImgF(),mIdcardImgF);
				}
			}
		});
		// Status 1 queries getTempPass; every other status, including -1, queries getTemp.
		if (status!=-1&status==1) {
			helper.doHttpGet("http://www.teamapp.example/appRunDream/getTempPass?vid="+vid+"&verid="+verid);
		}else {
			helper.doHttpGet("http://www.teamapp.example/appRunDream/getTemp?vid="+vid+"&verid="+verid);
		}
	}
	/**
	 * Server paths are relative, so the host is prefixed; a null path or view leaves the image as
	 * it was.
	 */
	protected void judgeImg(String data, ImageView mIcon) {
		if (mIcon!=null&data!=null) {
			BitmapManager.loadImg("http://www.teamapp.example"+data, mIcon);
		}
	}
	protected void judgeSex(TextView view, String prefix, int sex) {
		if (view!=null&Integer.valueOf(sex)!=null) {
			// 0 shows male, and any other value shows female.
			view.setText(sex==0?(prefix+"男"):(prefix+"女"));
		}
	}
	/**
	 * Null data leaves the view's earlier text untouched instead of showing the word null.
	 */
	protected void judge(TextView view,String prefix, String data) {
		if (view!=null&data!=null) {
			view.setText(prefix+data);
		}
	}
	/**
	 * Like judge, but sets the text without a label.
	 */
	protected void judge2(TextView view,String data) {
		if (view!=null&data!=null) {
			view.setText(data);
		}
	}
}
