/*
 * Runs the main screen for the account whose username and Base64-encoded password are stored in
 * the MinoDex preferences. On create it asks the server whether that account's unit is a school,
 * checks for an app update, and builds the main view and the left sliding menu. It then loads the
 * account details and the pending-audit counts, and starts two background services that onDestroy
 * stops. The school flag picks which audit screens open and which message endpoint is queried.
 * Network results come back through UIDataListener callbacks, which write the shared editor and
 * fill the views.
 */
package com.minodex;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;
import com.minodex.bean.HomeIndex;
import com.minodex.bean.OurInfo;
import com.minodex.bean.UserInfo;
import com.minodex.db.UserDBManager;
import com.minodex.net.AppUpDateNetHelper;
import com.minodex.net.DialogNetHelper;
import com.minodex.net.IsZMSchoolNetHelper;
import com.minodex.service.LongRunningService;
import com.minodex.service.LongRunningService1;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import xiaoyu.strong.bitmap.BitmapManager;
import xiaoyu.strong.net.CommNetHelper;
import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.ui.SystemStatusManager;
import xiaoyu.strong.util.Base64Utils;
import xiaoyu.strong.util.MToast;

/**
 * 主界面
 */
public class MainActivity extends SlidingActivity implements OnClickListener {

	private SlidingMenu mLeftMenu;// 侧拉菜单
	private Button mBtnCert;// 实名认证审核
	private Button mBtnDepart;// 团员申请
	private Button mBtnTrain;// 实践
	private Button mBtnWork;// 志工申请审核
	/**
	 * tvUserName lives in the sliding menu layout, so initLeftMenu assigns it rather than
	 * initViews.
	 */
	private TextView tvUserName, tvUserPhone;// 接口回调后的用户姓名、电话
	private ImageView ivUserIcon;// 用户头像
	private TextView tvPeopleNum, tvActivityNum;// 服务人数、服务时长
	private Intent intent;
	/**
	 * Each indicator is VISIBLE only while its count from setNum is nonzero, and is hidden again
	 * when its screen is opened.
	 */
	private LinearLayout mLlDepart, mLlWork, mLlCert;// 团员、志工、实名认证审核数量指示
	/**
	 * Read from the starting intent's "userInfo" extra and forwarded to the audit and setting
	 * screens; it is null when that extra is absent.
	 */
	private UserInfo userInfo;// 用户信息bean
	private TextView mTvDepart, mTvWork, mTvCert;// 团员、志工、实名认证审核数量
	private LinearLayout mLlprac;
	private TextView mTvPrac;
	/**
	 * Reassigned by every call to setDialog(int), so it always points at the button of the latest
	 * dialog.
	 */
	private TextView mIKnow;
	private SharedPreferences sp;// 简单存储
	/**
	 * A single editor shared by all network callbacks; each callback commits its own changes.
	 */
	private Editor editor;
	private Intent intentservice;// 服务
	private Intent intentservice1;// 服务
	private ImageView mIvCon;
	/**
	 * Holds the server's answer from mGetIsZMSchool, where "0" means a school; it stays null until
	 * that answer arrives, and null is handled like the team-committee case.
	 */
	private String isZMSchool;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTranslucentStatus();
		AppContext.getInstance().addActivity(this);
		// Opened before setContentView because mGetIsZMSchool and initData read stored credentials
		// from it.
		sp = getSharedPreferences("MinoDex", MODE_PRIVATE);
		editor = sp.edit();
		// The layout must be set before initViews looks up its views, and initLeftMenu adds the
		// menu layout behind it afterwards.
		setContentView(R.layout.activity_main);
		// Its success callback hides mLlprac, a view that initViews assigns.
		mGetIsZMSchool();// 是否是逐梦高校
		update();// 更新
		userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
		initViews();
		initLeftMenu();
		initData();// 填充数据,连接服务器

		// 开启服务
		// 循环接口1
		intentservice = new Intent(this, LongRunningService.class);
		startService(intentservice);
		// 循环接口2
		intentservice1 = new Intent(this, LongRunningService1.class);
		startService(intentservice1);
		System.out.println("提醒的功能已经开启");
	}

	/**
	 * 检查更新
	 */
	private void update() {
		// A non-empty response is taken as a download URL and shown in an update dialog; an error
		// is reported to the user as "already the latest version".
		AppUpDateNetHelper appUpdateNetHelper = new AppUpDateNetHelper(this);
		appUpdateNetHelper.setDataListener(new UIDataListener<String>() {

			@Override
			public void onError(String msg) {
				MToast.showToast(getApplicationContext(), "已经是最新版本");
			}

			@Override
			public void onDataChanged(final String data) {
				if (!TextUtils.isEmpty(data)) {
					setDialog(R.layout.dialog4, data);
				}
			}
		});

		// The installed versionName is sent as a query parameter. If it is empty or the package
		// lookup fails, no request is made and no toast appears.
		PackageManager pm = getApplicationContext().getPackageManager();
		String versionName;
		try {
			PackageInfo pi = pm.getPackageInfo(getApplicationContext().getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			versionName = pi.versionName; // 版本名
			if (!TextUtils.isEmpty(versionName)) {
				appUpdateNetHelper.doHttpGet("http://rundream.example/appRunDream/appUpdate?name=android_t&version=" + versionName);
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新提示框，确认后打开下载地址
	 * 
	 * @param rid
	 * @param data
	 */
	private void setDialog(int rid, final String data) {
		// Inflates the given layout, which must contain dialog4_pass and dialog4_refuse, and uses
		// data as the URL opened on confirm.
		final LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(rid, null);

		Button pass = (Button) layout.findViewById(R.id.dialog4_pass);
		Button refuse = (Button) layout.findViewById(R.id.dialog4_refuse);

		final Dialog dialog = new AlertDialog.Builder(this).create();
		// The dialog is shown before its window content is replaced, because AlertDialog installs
		// its own content when shown and would overwrite an earlier setContentView.
		dialog.show();

		dialog.getWindow().setContentView(layout);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		WindowManager windowManager = getWindowManager();
		int width = windowManager.getDefaultDisplay().getWidth();// 屏幕宽度
		int height = windowManager.getDefaultDisplay().getHeight();// 屏幕高度
		// The size is derived from the screen: a 1080x1920 display gives a dialog 980 pixels wide
		// and 640 pixels high.
		params.width = width - 100;// 设置弹窗的宽度
		params.height = height / 3;// 设置弹窗的高度
		dialog.getWindow().setAttributes(params);

		pass.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// A VIEW intent carrying the URL lets the system choose an app that can open it,
				// such as a browser.
				intent.setAction("android.intent.action.VIEW");
				Uri contentUrl = Uri.parse(data);
				intent.setData(contentUrl);
				startActivity(intent);
				dialog.dismiss();
			}
		});
		refuse.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * 设置半透明状态栏(仅支持4.4以上)
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus() {
		// On API levels below 19 nothing happens, and the default bars stay.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

			SystemStatusManager tintManager = new SystemStatusManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.theme);
			// Without fitsSystemWindows the content would be drawn under the now translucent
			// status and navigation bars.
			getWindow().getDecorView().setFitsSystemWindows(true);
		}
	}

	/**
	 * 侧拉菜单
	 */
	private void initLeftMenu() {
		// The menu's views belong to the behind layout, so they are looked up through mLeftMenu
		// after it has been set.
		setBehindContentView(R.layout.aty_main_left_menu);
		mLeftMenu = getSlidingMenu();
		// 左侧菜单栏设置
		tvUserName = (TextView) mLeftMenu.findViewById(R.id.menu_tv_name);// 用户名
		ivUserIcon = (ImageView) mLeftMenu.findViewById(R.id.menu_iv_Meunicon);
		View mAbout = mLeftMenu.findViewById(R.id.menu_ll_aboutas);
		View mMessage = mLeftMenu.findViewById(R.id.menu_ll_ourmessage);
		View mSetting = mLeftMenu.findViewById(R.id.menu_ll_setting);

		mAbout.setOnClickListener(this);
		mMessage.setOnClickListener(this);
		mSetting.setOnClickListener(this);
		mLeftMenu.setMode(SlidingMenu.LEFT);
		// 设置触摸屏幕的模式
		mLeftMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);

		mLeftMenu.setShadowWidthRes(R.dimen.x520);
		// The behind offset is the width of the main content that stays visible when the menu is
		// open.
		mLeftMenu.setBehindOffsetRes(R.dimen.x200);// 距离右边的距离
		// 设置渐入渐出效果的值
		mLeftMenu.setFadeDegree(0.35f);
	}

	/**
	 * 初化View
	 */
	private void initViews() {
		mBtnCert = (Button) findViewById(R.id.main_btn_realnameaudit);
		mBtnDepart = (Button) findViewById(R.id.main_btn_departmentaudit);
		mBtnTrain = (Button) findViewById(R.id.main_btn_trainaudit);
		mBtnWork = (Button) findViewById(R.id.main_btn_workaudit);
		mIvCon = (ImageView) findViewById(R.id.mian_title_back);

		mIvCon.setOnClickListener(this);
		mBtnCert.setOnClickListener(this);
		mBtnDepart.setOnClickListener(this);
		mBtnTrain.setOnClickListener(this);
		mBtnWork.setOnClickListener(this);

		mLlDepart = (LinearLayout) findViewById(R.id.mian_ll_depart);
		mLlWork = (LinearLayout) findViewById(R.id.mian_ll_work);
		mLlCert = (LinearLayout) findViewById(R.id.mian_ll_certnum);
		mLlprac = (LinearLayout) findViewById(R.id.mian_ll_practice);

		// Each count TextView is found inside its own indicator layout, so setNum can toggle the
		// whole badge and set only the number.
		mTvDepart = (TextView) mLlDepart.findViewById(R.id.mian_tv_departnum);
		mTvWork = (TextView) mLlWork.findViewById(R.id.mian_tv_worknum);
		mTvPrac = (TextView) mLlprac.findViewById(R.id.mian_tv_practicenum);
		mTvCert = (TextView) mLlCert.findViewById(R.id.mian_tv_certnum);
	}

	/**
	 * 监听
	 */
	@Override
	public void onClick(View v) {
		String url;
		switch (v.getId()) {
		case R.id.mian_title_back:// 返回按钮
			mLeftMenu.showMenu();
			break;
		case R.id.main_btn_departmentaudit: // 团员认证申请
			// Department and work applications are blocked for schools ("0") with dialog3; a null
			// or any other flag opens the screen.
			if (isZMSchool != null && isZMSchool.equals("0")) {
				setDialog(R.layout.dialog3);
			} else {
				intent = new Intent();
				intent.setClass(getApplicationContext(), DepartmentAuditAty.class);
				if (userInfo != null) {
					intent.putExtra("department", userInfo);
				}
				startActivity(intent);
				// The badge is hidden on open and comes back only if the next setNum call, run
				// from onResume, reports a nonzero count.
				mLlDepart.setVisibility(View.INVISIBLE);
			}
			break;
		case R.id.main_btn_workaudit: // 志工申请
			if (isZMSchool != null && isZMSchool.equals("0")) {
				setDialog(R.layout.dialog3);
			} else {
				intent = new Intent();
				intent.setClass(getApplicationContext(), WorkAuditAty.class);
				if (userInfo != null) {
					intent.putExtra("work", userInfo);
				}
				startActivity(intent);
				mLlWork.setVisibility(View.INVISIBLE);
			}
			break;
		case R.id.main_btn_trainaudit: // 实践申请
			// Practice and real-name audits work the other way round: only a school ("0") opens
			// them, and a null or any other flag shows dialog2.
			if (isZMSchool == null || !isZMSchool.equals("0")) {
				setDialog(R.layout.dialog2);
			} else {
				intent = new Intent();
				intent.setClass(getApplicationContext(), PracticeAuditAty.class);
				if (userInfo != null) {
					intent.putExtra("practice", userInfo);
				}
				startActivity(intent);
				mLlprac.setVisibility(View.INVISIBLE);
			}
			break;
		case R.id.main_btn_realnameaudit: // 实名认证
			if (isZMSchool == null || !isZMSchool.equals("0")) {
				setDialog(R.layout.dialog2);
			} else {
				intent = new Intent();
				intent.setClass(getApplicationContext(), RealNameAuditAty.class);
				if (userInfo != null) {
					intent.putExtra("realname", userInfo);
				}
				startActivity(intent);
				mLlCert.setVisibility(View.INVISIBLE);
			}
			break;
		case R.id.menu_ll_ourmessage: // 侧拉菜单 消息
			// depcode is written by the login callback in initData. While it is still empty,
			// getInfo sends no request and nothing opens.
			String schoolName = sp.getString("depcode", "");
			if (isZMSchool != null && isZMSchool.equals("0")) {// 学校
				url = "http://rundream.example/appRunDream/getSchoolTeamMess";
				getInfo(url, schoolName);
			} else {// 团委
				url = "http://rundream.example/appRunDream/getTeamMess";
				getInfo(url, schoolName);
			}
			break;
		case R.id.menu_ll_aboutas: // 侧拉菜单 关于我们
			intent = new Intent();
			intent.setClass(getApplicationContext(), AboutUsAty.class);
			startActivity(intent);
			break;
		case R.id.menu_ll_setting: // 侧拉菜单 设置
			intent = new Intent();
			intent.setClass(getApplicationContext(), SettingAty.class);
			if (userInfo != null) {
				intent.putExtra("setting", userInfo);
			}
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	/**
	 * 判断是否有消息
	 * 
	 * @param url
	 * @param count
	 */
	private void getJudgeInfo(String url, final String count) {
		// Only records whether messages exist, by writing hasmess and info_number, and never opens
		// a screen. An error is recorded as zero messages.
		CommNetHelper<List<OurInfo>> getInfoHelper = new CommNetHelper<List<OurInfo>>();
		getInfoHelper.setClass(OurInfo.class);
		getInfoHelper.setKeyName("list");
		getInfoHelper.setDataListener(new UIDataListener<List<OurInfo>>() {
			@Override
			public void onError(String msg) {
				editor.putBoolean("hasmess", false);
				editor.putInt("info_number", 0);
				editor.commit();
				System.out.println("YLC-getJudgeInfo--data.size-main=" + 0);
			}

			@Override
			public void onDataChanged(List<OurInfo> data) {
				if (data != null && data.size() != 0) {
					System.out.println("YLC-getJudgeInfo--data.size-main=" + data.size());
					editor.putBoolean("hasmess", true);
					editor.putInt("info_number", data.size());
					editor.commit();
				} else {
					System.out.println("YLC-getJudgeInfo--data.size-main=" + 0);
					editor.putBoolean("hasmess", false);
					editor.putInt("info_number", 0);
					editor.commit();
				}
			}
		});

		List<NameValuePair> pars = new ArrayList<NameValuePair>();
		// With an empty code or URL no request is sent, so the stored flags keep their previous
		// values.
		if (!TextUtils.isEmpty(count) && !TextUtils.isEmpty(url)) {
			pars.add(new BasicNameValuePair("depCode", count + ""));
			getInfoHelper.doHttpGet(url, pars);
		}
	}

	/**
	 * 得到消息
	 * 
	 * @param url
	 * @param depCode
	 */
	private void getInfo(String url, final String depCode) {

		// Same query as getJudgeInfo, but it also navigates: a non-empty list opens
		// OurInfomationAty, while an empty list, null or an error opens MessageNoMessAty.
		CommNetHelper<List<OurInfo>> getInfoHelper = new CommNetHelper<List<OurInfo>>();
		getInfoHelper.setClass(OurInfo.class);
		getInfoHelper.setKeyName("list");
		getInfoHelper.setDataListener(new UIDataListener<List<OurInfo>>() {

			@Override
			public void onError(String msg) {
				editor.putBoolean("hasmess", false);
				editor.putInt("info_number", 0);
				editor.commit();
				intent = new Intent();
				intent.setClass(getApplicationContext(), MessageNoMessAty.class);
				startActivity(intent);
			}

			@Override
			public void onDataChanged(List<OurInfo> data) {
				if (data != null && data.size() != 0) {
					System.out.println("YLC---data.size-main=" + data.size());
					editor.putBoolean("hasmess", true);
					editor.putInt("info_number", data.size());
					editor.commit();
					intent = new Intent();
					intent.setClass(getApplicationContext(), OurInfomationAty.class);
					startActivity(intent);
				} else {
					editor.putBoolean("hasmess", false);
					editor.putInt("info_number", 0);
					editor.commit();
					intent = new Intent();
					intent.setClass(getApplicationContext(), MessageNoMessAty.class);
					startActivity(intent);
				}
			}
		});

		List<NameValuePair> pars = new ArrayList<NameValuePair>();
		if (!TextUtils.isEmpty(depCode) && !TextUtils.isEmpty(url)) {
			pars.add(new BasicNameValuePair("depCode", depCode + ""));
			getInfoHelper.doHttpGet(url, pars);
		}
	}

	/**
	 * 是否是逐梦高校
	 */
	private void mGetIsZMSchool() {
		// Sends the stored credentials to the login endpoint and treats the raw response string as
		// the school flag.
		IsZMSchoolNetHelper schoolNetHelper = new IsZMSchoolNetHelper(this);
		schoolNetHelper.setDataListener(new UIDataListener<String>() {

			@Override
			public void onError(String msg) {
				MToast.showToast(getApplicationContext(), "暂无数据");
			}

			@Override
			public void onDataChanged(String data) {
				// A non-"0" flag hides the practice badge with GONE. A later setNum with a nonzero
				// practice count makes it VISIBLE again.
				if (data != null) {
					isZMSchool = data;
					editor.putString("isZMSchool", isZMSchool);
					editor.commit();
					if (!isZMSchool.equals("0")) {
						mLlprac.setVisibility(View.GONE);
					}
				}
			}
		});

		SharedPreferences sp = getSharedPreferences("MinoDex", MODE_PRIVATE);
		String userName = sp.getString("username", null);
		String userPass = sp.getString("password", null);
		// The stored password is Base64 and is decoded before being URI-encoded into the query.
		String decodedPass = new String(Base64Utils.decode(userPass));
		schoolNetHelper.doHttpGet("http://rundream.example/appRunDream/teamLogin?account=" + userName + "&password=" + Uri.encode(decodedPass));
	}

	/**
	 * 消息提示框
	 * 
	 * @param rid
	 */
	private void setDialog(int rid) {
		// Any layout passed in must contain dialog_iknow2, because the dismiss listener is
		// attached to it.
		final LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(rid, null);
		mIKnow = (TextView) layout.findViewById(R.id.dialog_iknow2);

		final Dialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();

		dialog.getWindow().setContentView(layout);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		WindowManager windowManager = getWindowManager();
		int width = windowManager.getDefaultDisplay().getWidth();// 屏幕宽度
		int height = windowManager.getDefaultDisplay().getHeight();// 屏幕高度
		params.width = width - 100;// 设置弹窗的宽度
		params.height = height / 3;// 设置弹窗的高度
		dialog.getWindow().setAttributes(params);

		mIKnow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * 初始化并填入数据
	 */
	private void initData() {
		SharedPreferences sp = getSharedPreferences("MinoDex", MODE_PRIVATE);
		String userName = sp.getString("username", null);
		String userPass = sp.getString("password", null);

		// Both stored credentials must be present; otherwise neither the login request nor the
		// counts request is sent.
		if (!TextUtils.isEmpty(userPass) && !TextUtils.isEmpty(userName)) {
			String decodedPass = new String(Base64Utils.decode(userPass));

			// 连接服务器，请求得到本地登录账号的信息
			if (!TextUtils.isEmpty(userName) || !TextUtils.isEmpty(decodedPass)) {
				// Two requests are sent here: the login response fills the account details, and
				// the teamIndex response fills the audit badges.
				DialogNetHelper<UserInfo> loginNetHelper = new DialogNetHelper<UserInfo>(this);
				loginNetHelper.setClass(UserInfo.class);
				loginNetHelper.setDataListener(new UIDataListener<UserInfo>() {

					@Override
					public void onError(String msg) {
						MToast.showToast(getApplicationContext(), msg);
					}

					@Override
					public void onDataChanged(UserInfo data) {
						if (data != null) {
							// 数据库保存，以便访问
							UserDBManager userDBManager = new UserDBManager(AppContext.getInstance());
							// The account is saved to the local database, and depcode is saved to
							// preferences for the message menu item.
							userDBManager.insertUserInfo(data);
							SharedPreferences sp = getSharedPreferences("MinoDex", MODE_PRIVATE);

							Editor edit = sp.edit();
							edit.putString("depcode", data.getDepCode());
							edit.commit();
							if (data.getName() != null) {// 掉接口用户姓名
								if (tvUserName != null) {
									tvUserName.setText(data.getName());
								}
							}
							if (Integer.valueOf(data.getPeopleSum()) != null) {// 服务人数
								if (tvPeopleNum != null) {
									tvPeopleNum.setText(data.getPeopleSum() + "");
								}
							}
							if (Integer.valueOf(data.getActiveSum()) != null) {// 服务时长
								if (tvActivityNum != null) {
									tvActivityNum.setText(data.getActiveSum() + "");
								}
							}
							if (data.getPhoto() != null) {// 加载图片
								if (ivUserIcon != null) {
									BitmapManager.loadImg("http://rundream.example" + data.getPhoto(), ivUserIcon);
								}
							}
							// 得到学校信息。逐梦还是团委
							if (isZMSchool != null && isZMSchool.equals("0")) {// 学校
								String url = "http://rundream.example/appRunDream/getSchoolTeamMess";
								getJudgeInfo(url, data.getDepCode());
								System.out.println("本账号是---逐梦高校");
							} else {// 团委
								String url1 = "http://rundream.example/appRunDream/getTeamMess";
								getJudgeInfo(url1, data.getDepCode());
								System.out.println("本账号是---团委");
							}
						}
					}
				});
				loginNetHelper.doHttpGet("http://rundream.example/appRunDream/teamLogin?account=" + userName + "&password=" + Uri.encode(decodedPass));

				DialogNetHelper<HomeIndex> homeindexNetHelper = new DialogNetHelper<HomeIndex>(this);
				homeindexNetHelper.setClass(HomeIndex.class);
				homeindexNetHelper.setDataListener(new UIDataListener<HomeIndex>() {

					@Override
					public void onError(String msg) {
						MToast.showToast(getApplicationContext(), msg);
					}

					@Override
					public void onDataChanged(HomeIndex data) {
						if (data != null) {
							setNum(data);// 填充数字进指示器内
						} else {
							MToast.showToast(getApplicationContext(), "后台小二出了点小问题");
						}
					}
				});
				// The tid comes from the userInfo passed in the starting intent, not from the
				// login response above.
				int tid = userInfo.getTid();
				homeindexNetHelper.doHttpGet("http://rundream.example/appRunDream/teamIndex?tid=" + tid);
			}
		}
	}

	/**
	 * 填充数字
	 * 
	 * @param data
	 */
	protected void setNum(HomeIndex data) {
		// Each badge follows the same rule: for example, a dNum of 3 shows "3", and 0 hides the
		// badge with INVISIBLE, so the layout keeps its space.
		if ((Integer.valueOf(data.getDNum()) != null) && (data.getDNum() != 0)) {
			mLlDepart.setVisibility(View.VISIBLE);
			mTvDepart.setText(data.getDNum() + "");
		} else {
			mLlDepart.setVisibility(View.INVISIBLE);
		}

		if ((Integer.valueOf(data.getSNum()) != null) && (data.getSNum() != 0)) {
			mLlprac.setVisibility(View.VISIBLE);
			mTvPrac.setText(data.getSNum() + "");
		} else {
			mLlprac.setVisibility(View.INVISIBLE);
		}

		if ((Integer.valueOf(data.getGNum()) != null) && (data.getGNum() != 0)) {
			mLlWork.setVisibility(View.VISIBLE);
			mTvWork.setText(data.getGNum() + "");
		} else {
			mLlWork.setVisibility(View.INVISIBLE);
		}

		if ((Integer.valueOf(data.getSmNum()) != null) && (data.getSmNum() != 0)) {
			mLlCert.setVisibility(View.VISIBLE);
			mTvCert.setText(data.getSmNum() + "");
		} else {
			mLlCert.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also follows onCreate, so on first show this runs right after the call there.
		// Later it refreshes the counts after returning from another screen.
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 停止服务
		stopService(intentservice);
		stopService(intentservice1);
		finish();
	}
}
