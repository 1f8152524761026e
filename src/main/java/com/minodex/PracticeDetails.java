/*
 * Shows one student's placement (顶岗实习) record and lets the viewer approve or refuse it. initView
 * reads the student, team and placement ids from the launching intent, and initData then fetches
 * the record's details into the labels. The approve and refuse buttons open dialogs that collect a
 * teacher name and phone, or a refusal reason and note, into fields. practiceCheck sends those
 * fields to the server with status 0 for approval or 1 for refusal, and closes the screen once the
 * server replies with text.
 */
package com.minodex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.minodex.bean.PracticeDetailsInfo;
import com.minodex.bean.PracticeIndex;
import com.minodex.widght.DTextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import xiaoyu.strong.bitmap.BitmapManager;
import xiaoyu.strong.net.CommNetHelper;
import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.util.MToast;
import xiaoyu.strong.util.VerificationUtils;

/**
 * 顶岗实习详情
 * 
 */
public class PracticeDetails extends BaseActivity {
	private Button mRefuse;  //拒绝
	private Button mPass;  //通过
	/**
	 * wid, tid and vid are set in initView and are sent with both the detail request and the
	 * approve or refuse request.
	 */
	private int wid;
	private int tid;
	/**
	 * Refusal reason code from 1 to 4; -1 means no reason has been picked yet, and a refusal is
	 * not sent while it stays -1.
	 */
	private int snopassType = -1;
	private String snnopassInfo = "";
	private ImageView mPhoto;
	private TextView mUserName;
	private TextView mAge;
	private TextView mSex;
	private DTextView mIdCardNum;
	private DTextView  mWorkName;
	private DTextView  mVmobile;
	private DTextView  mName;
	private DTextView  mJyname;
	private DTextView  mWmobile;
	private DTextView  mWorkaddress;
	private DTextView  mStartTime;
	private DTextView  mPracticeTime;
	/**
	 * teacherName and phone are filled only by the approve dialog; until then they are null and
	 * are sent as the text "null".
	 */
	private String teacherName;
	private String phone;
	private LinearLayout mLlAppfor;
	private int vid;
	/**
	 * Note box of the refuse dialog; it is replaced each time that dialog is built.
	 */
	private EditText mContent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_practice_details);
	}

	@Override
	public void onClick(View v) {
		// The buttons get this listener only while the record is still open for review (see
		// initView).
		switch (v.getId()) {
		case R.id.practicedetails_btn_pass:   //审核通过

			setPassDialog(R.layout.dialog5);
			break;
		case R.id.practicedetails_btn_refuse:  //拒绝
			
			setRefuseDialog(R.layout.dialog6);
			break;
		}
	}

	/**
	 * Builds the refusal dialog: a radio group picks the reason code, the note is read on submit,
	 * and practiceCheck(1) runs only once a reason is chosen.
	 */
	private void setRefuseDialog(int dia) {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(
				dia, null);
	    final	RadioGroup SelectRG = (RadioGroup) layout.findViewById(R.id.dialog6_rg_select); 
	    mContent = (EditText) layout.findViewById(R.id.dialog6_et_content);

		Button mBtnPass = (Button) layout.findViewById(R.id.dialog6_btn_pass);

		Button mBtnRefuse = (Button) layout.findViewById(R.id.dialog6_btn_refuse);

		// The reason code is chosen by matching the checked button's visible text, so the labels
		// in the layout must match these four strings exactly.
		SelectRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// For example, checking the button labelled 其他原因 sets snopassType to 4; a label
				// matching none of the four leaves the previous value.
				RadioButton btn =  (RadioButton) SelectRG.findViewById(checkedId);
				String reason = btn.getText().toString().trim();
				if (reason.equals("学生因个人原因放弃")) {
					snopassType=1;
                }
				if (reason.equals("学生因岗位选择错误放弃")) {
					snopassType=2;
                }
				if (reason.equals("用人单位原因协商放弃")) {
					snopassType=3;
                }
				if (reason.equals("其他原因")) {
					snopassType=4;
                }
				
			}
		});
		// 得到dialog实例
		final Dialog dialog = new AlertDialog.Builder(this).create();
		// The dialog is shown before its window content is replaced with the inflated layout and
		// resized.
		dialog.show();
		dialog.getWindow().setContentView(layout);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		WindowManager windowManager = getWindowManager();
		int width = windowManager.getDefaultDisplay().getWidth();
		int height = windowManager.getDefaultDisplay().getHeight();
		// On a 1080 x 1920 screen this gives a 980 x 1160 dialog.
		params.width = width - 100;
		params.height = height / 2 + 200;
		dialog.getWindow().setAttributes(params);
		// Clearing these flags lets the EditText in the dialog take focus and bring up the soft
		// keyboard.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		// 普通拒绝事件
		mBtnPass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Despite its name, this button submits the refusal; the note may be empty.
				snnopassInfo = mContent.getText().toString().trim();
				if (snopassType != -1) {
					practiceCheck(1); 
				}else {
					MToast.showToast(getApplicationContext(), "请点击选择理由");
				}
				
			}
		});

		mBtnRefuse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancelling only closes the dialog; a chosen reason code stays in snopassType for
				// the next time it opens.
				dialog.dismiss();
			}
		});
		
	}

	/**
	 * Hides the keyboard for mContent, makes the box focusable again and then toggles the
	 * keyboard; mContent must already exist, so the refuse dialog has to have been built first.
	 */
	private void setSoftKeyboard() {
		getApplicationContext();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mContent.getWindowToken(), 0);
		mContent.setFocusableInTouchMode(true);
		mContent.setFocusable(true);
		mContent.setEnabled(true);
		mContent.requestFocus();
		((InputMethodManager) mContent.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);

	}
	/**
	 * Builds the approval dialog, which collects a teacher name and a mobile number before calling
	 * practiceCheck(0).
	 */
	private void setPassDialog(int dia) {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(
				dia, null);
		final EditText  mName = (EditText) layout.findViewById(R.id.dialog5_et_name);
		Button mBtnPass = (Button) layout.findViewById(R.id.dialog5_btn_pass);

		final	EditText mPhone = (EditText) layout.findViewById(R.id.dialog5_et_phone);

		Button mBtnRefuse = (Button) layout.findViewById(R.id.dialog5_btn_refuse);
		// 得到dialog实例
		final Dialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		dialog.getWindow().setContentView(layout);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		WindowManager windowManager = getWindowManager();
		int width = windowManager.getDefaultDisplay().getWidth();
		int height = windowManager.getDefaultDisplay().getHeight();
		params.width = width - 100;
		// On a 1080 x 1920 screen this gives 980 x 695, smaller than the refusal dialog.
		params.height = height / 2 - 265;
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		// 确认通过事件
		mBtnPass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				teacherName = mName.getText().toString().trim();
				phone = mPhone.getText().toString().trim();
				// Each failed check shows its own toast without returning, so several toasts can
				// appear for one click.
				if (!TextUtils.isEmpty(phone)) {
					boolean mobile = VerificationUtils.isMobile(phone);
					if (!mobile) {
						MToast.showToast(getApplicationContext(), "请输入正确电话格式");
					}
				}else{
					MToast.showToast(getApplicationContext(), "请输入电话");
				}
				if (TextUtils.isEmpty(teacherName)) {
					MToast.showToast(getApplicationContext(), "请输入老师姓名");
				} else {
					VerificationUtils utils = new VerificationUtils();
					boolean isChineseName = utils.checkNameChinese(teacherName);
					if (!isChineseName) {
						MToast.showToast(getApplicationContext(), "请输入中文姓名");
					}
				}
				// Sending happens only when the number passes isMobile and the name passes
				// checkNameChinese; otherwise the dialog stays open.
				if (phone != null && teacherName != null && VerificationUtils.isMobile(phone) 
						&& new VerificationUtils().checkNameChinese(teacherName)) {
					
					practiceCheck(0);
				}
				
			}
		});
		mBtnRefuse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Sends the review decision with every id and dialog field; status 0 approves and 1 refuses.
	 */
	private void practiceCheck(int status) {
		CommNetHelper<String> helper = new CommNetHelper<>();
		helper.setDataListener(new UIDataListener<String>() {
			@Override
			public void onError(String msg) {
				MToast.showToast(getApplicationContext(), msg);
				System.out.println("=onError==" + msg);

			}

			@Override
			public void onDataChanged(String data) {
				System.out.println("=onDataChanged==" + data);
				// An empty reply shows nothing and keeps the screen open; any text reply is shown
				// as a toast and the activity finishes.
				if(!TextUtils.isEmpty(data)){
						MToast.showToast(getApplicationContext(), data);
						finish();
				}
			}
		});
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("wid", wid + ""));
		params.add(new BasicNameValuePair("tid", tid + ""));
		params.add(new BasicNameValuePair("vid", vid + ""));
		params.add(new BasicNameValuePair("status", status + ""));
		params.add(new BasicNameValuePair("phone", phone + ""));
		params.add(new BasicNameValuePair("teacherName", teacherName + ""));
		// Both refusal fields are sent on approval too, as -1 and "" unless a refuse dialog was
		// used before.
		params.add(new BasicNameValuePair("snopassType", snopassType + ""));
		params.add(new BasicNameValuePair("snnopassInfo", snnopassInfo + ""));
		
		helper.doHttpGet("http://www.volunteer-site.example/appRunDream/studentWorkPass2", params);
	}

	@Override
	protected void initView() {
		Intent intent = getIntent();
		// The intent must carry a PracticeIndex under "practiceinfo"; tid comes separately and
		// defaults to -1.
		PracticeIndex practiceIndex = (PracticeIndex) intent.getSerializableExtra("practiceinfo");
		 vid = practiceIndex.getVid();
		 tid = intent.getIntExtra("tid", -1);
		 wid = practiceIndex.getWid();
		 String name = practiceIndex.getVname();
		mPhoto = (ImageView) findViewById(R.id.practicedetails_iv_photo);
		mUserName = (TextView) findViewById(R.id.practicedetails_tv_name);
		mUserName.setText(name);
		mAge = (TextView) findViewById(R.id.practicedetails_tv_age);
		mSex = (TextView) findViewById(R.id.practicedetails_tv_sex);
		mIdCardNum = (DTextView) findViewById(R.id.practicedetails_dtv_idcardnumber);
		mWorkName = (DTextView) findViewById(R.id.practicedetails_dtv_workname);
		mVmobile = (DTextView) findViewById(R.id.practicedetails_dtv_vmobile);
		mName = (DTextView) findViewById(R.id.practicedetails_dtv_name);
		mJyname = (DTextView) findViewById(R.id.practicedetails_dtv_jyname);
		mWmobile = (DTextView) findViewById(R.id.practicedetails_dtv_wmobile);
		mWorkaddress = (DTextView) findViewById(R.id.practicedetails_dtv_workaddress);
		mStartTime = (DTextView) findViewById(R.id.practicedetails_dtv_starttime);
		mPracticeTime = (DTextView) findViewById(R.id.practicedetails_dtv_practicetime);


		mLlAppfor = (LinearLayout) findViewById(R.id.practicedetails_ll_appfor);
		mPass = (Button) findViewById(R.id.practicedetails_btn_pass);
		mRefuse = (Button) findViewById(R.id.practicedetails_btn_refuse);
		// The review buttons are hidden only when a status is present and is not 0: status 2 hides
		// them, while status 0 or no status shows them.
		int status = getIntent().getIntExtra("status",-1);
		boolean isAudited = status !=0;
		boolean hasStatus = status !=-1;
		if ( isAudited & hasStatus ) {
			mLlAppfor.setVisibility(View.GONE);
		}else {
			mLlAppfor.setVisibility(View.VISIBLE);
			// Button点击事件
			mPass.setOnClickListener(this);
			mRefuse.setOnClickListener(this);
		}
	}

	@Override
	protected void initData() {
		// Builds the detail request from vid, wid and tid; the request is always sent.
		if (Integer.valueOf(vid) !=null && Integer.valueOf(tid) !=null && Integer.valueOf(wid) !=null) {
		CommNetHelper<List<PracticeDetailsInfo>> helper = new CommNetHelper<List<PracticeDetailsInfo>>();
		helper.setClass(PracticeDetailsInfo.class);
		// The reply is parsed as a list of PracticeDetailsInfo under the "list" key, and only its
		// first entry is shown.
		helper.setKeyName("list");
		helper.setDataListener(new UIDataListener<List<PracticeDetailsInfo>>() {

			@Override
			public void onError(String msg) {
				MToast.showToast(getApplicationContext(), msg);
			}

			@Override
			public void onDataChanged(List<PracticeDetailsInfo> data) {
				if (data == null || data.isEmpty()) {
					MToast.showToast(getApplicationContext(), "暂无数据");
				} else {
					PracticeDetailsInfo practiceDetailsInfo = data.get(0);
					// The photo value is a path that is appended to the server host to form the
					// image address.
					if (practiceDetailsInfo.getPhoto() !=null && mPhoto !=null) {
						BitmapManager.loadImg("http://www.volunteer-site.example" + practiceDetailsInfo.getPhoto(), mPhoto);
					}
					judge(mAge,"年龄: " + practiceDetailsInfo.getAge());
					// true is shown as 女 and false as 男.
					boolean sex = practiceDetailsInfo.getSex();
					judgeSex(mSex,sex);
					judgeD(mIdCardNum,practiceDetailsInfo.getIdcard());
					judgeD(mWorkName,practiceDetailsInfo.getWorkname());
					judgeD(mVmobile, practiceDetailsInfo.getVMobile());
					judgeD(mName,practiceDetailsInfo.getName());
					judgeD(mJyname,practiceDetailsInfo.getJyName());
					judgeD(mWmobile ,practiceDetailsInfo.getWMobile());
					judgeD(mWorkaddress,practiceDetailsInfo.getWorkAddress());
					judgeD(mStartTime,practiceDetailsInfo.getStarttime());

					// The practice period is written as start 至 end, for example "2020-03-01 至
					// 2020-06-30".
					judgeD(mPracticeTime,practiceDetailsInfo.getStarttime() + " 至 " + practiceDetailsInfo.getEndtime());

				}
			}
		});
		helper.doHttpGet("http://www.volunteer-site.example/appRunDream/studentWorkMes?vid="+vid+"&wid="+wid+"&tid="+tid);
		} else {
			MToast.showToast(getApplicationContext(), "暂无数据");
		}
	}

	/**
	 * These helpers skip null views, so a layout lacking one of the ids leaves that field blank.
	 */
	protected void judgeD(DTextView dtv, String stringExtra) {
 		if (dtv != null) {
			dtv.setContentText(stringExtra);
		}
	}

	protected void judgeSex(TextView sex,boolean sexString) {
		if (sex != null) {
			sex.setText("性别： "+ (sexString ? "女" : "男"));
		}
	}

	protected void judge(TextView textview, String stringExtra) {
		if (textview != null) {
			textview.setText(stringExtra);
		}
	}

}
