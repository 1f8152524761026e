/*
 * Settings screen whose rows open editors for name, phone, email and password, clear the internal
 * cache, check for an app update, change the avatar, and log out. initView opens the shared
 * preferences used by the later steps, then logs in again with the stored username and
 * Base64-decoded password to fill name, phone, email and photo. For the avatar, setIcon starts a
 * gallery pick or a camera shot. In onActivityResult a gallery pick is sent to a crop activity
 * whose result returns under PICK_FROM_CAMERA, like a camera shot. That bitmap is saved to disk
 * and uploaded in a background task, and a successful upload redisplays the photo and broadcasts
 * the new path.
 */
package com.minodex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.minodex.bean.UserInfo;
import com.minodex.db.UserDBManager;
import com.minodex.net.AppUpDateNetHelper;
import com.minodex.net.DialogNetHelper;
import com.minodex.net.MHttpTaskParamsNull;
import com.minodex.net.UpLoadNetHelper;
import com.minodex.ui.LoadingWindow;
import com.minodex.utils.BitmapHelper;
import com.minodex.utils.BitmapUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import xiaoyu.strong.bitmap.BitmapManager;
import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.util.Base64Utils;
import xiaoyu.strong.util.DataCleanUtil;
import xiaoyu.strong.util.MToast;

public class SettingAty extends BaseActivity {
	/**
	 * Rows handled in onClick: 1 name, 2 avatar, 3 phone, 4 email, 5 password, 6 cache, 7 update.
	 */
	private RelativeLayout mRLClick1, mRLClick2, mRLClick3, mRLClick4,mRLClick5,mRLClick6,mRLClick7;
	private ImageView mClick1, mClick2, mClick3, mClick4,mClick5,mClick6,
			mHeadPhoto;
	private TextView mShowPhone, mShowEmail,mShowName;
	private Button mBtnExit;
	private Intent intent;
	/**
	 * Opened in initView; exit and the upload task read tid from it, so both depend on initView
	 * having run.
	 */
	private SharedPreferences sp;
	private UserInfo userInfo;
	/**
	 * Request codes; PICK_FROM_CAMERA also receives the cropped gallery image, since the crop is
	 * started with it.
	 */
	private static final int PICK_FROM_CAMERA = 1;
	private static final int CROP_FROM_CAMERA = 2;
	private static final int PICK_FROM_FILE = 3;
	public static final int RESULTCODE_ICON_CHANGED = 1011;
	/**
	 * Set to a timestamped file when the camera is chosen, or to the picked Uri on a gallery
	 * result; it becomes the crop input.
	 */
	protected Uri mImageCaptureUri;
	private ImageView mShowPhoto;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_setting);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_rl_click1:
			// Name editing also finishes this screen, unlike the phone, email and password rows,
			// so leaving the editor does not return here.
			intent = new Intent();
			intent.setClass(getApplicationContext(), SettingNameAty.class);
			startActivity(intent);
			finish();
			break;
		case R.id.setting_rl_click2:
			setIcon();
			break;
		case R.id.setting_rl_click3:
			intent = new Intent();
			intent.setClass(getApplicationContext(), SettingPhoneAty.class);
			startActivity(intent);
			break;
		case R.id.setting_rl_click4:
			intent = new Intent();
			intent.setClass(getApplicationContext(), SettingEmailAty.class);
			startActivity(intent);
			break;
		case R.id.setting_rl_click5:
			intent = new Intent();
			intent.setClass(getApplicationContext(), SettingPwdAty.class);
			startActivity(intent);
			break;
		case R.id.setting_rl_click6:
			DataCleanUtil.cleanInternalCache(getApplicationContext());
			MToast.showToast(getApplicationContext(), "缓存清理完毕");
			break;
		case R.id.setting_rl_click7:
			update();
			break;
		case R.id.setting_btn_exit://退出登录
			exit();
			break;
		default:
			break;
		}
	}
	/**
	 * 检测更新
	 */
	private void update() {
		// A non-empty reply is treated as an address and opens the update dialog; an empty reply
		// or an error does nothing visible.
		AppUpDateNetHelper helper=new AppUpDateNetHelper(this);
		helper.setDataListener(new UIDataListener<String>() {
			@Override
			public void onError(String msg) {
			}
			@Override
			public void onDataChanged(final String data) {
				if (!TextUtils.isEmpty(data)) {
					setDialog(R.layout.dialog4, data);
				}
			}
		});
		PackageManager pm = getApplicationContext().getPackageManager();
		try {
			// The installed versionName is sent as the version parameter; an empty name sends no
			// request.
			PackageInfo pi = pm.getPackageInfo(getApplicationContext().getPackageName(), PackageManager.GET_CONFIGURATIONS);
			String versionName=pi.versionName;
			if (!TextUtils.isEmpty(versionName)) {
				helper.doHttpGet("http://www.teamapp.example/appRunDream/appUpdate?name=android_t&version="+versionName);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 显示对话框
	 * @param rid 布局文件
	 * @param data 跳转地址
	 */
	private void setDialog(int rid,final String data) {
		// rid must be a layout whose root is a LinearLayout holding dialog4_pass and
		// dialog4_refuse, or the cast and listener calls fail.
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(rid, null);
		Button pass = (Button) layout.findViewById(R.id.dialog4_pass);
		Button refuse=(Button) layout.findViewById(R.id.dialog4_refuse);
		final Dialog dialog = new AlertDialog.Builder(this).create();
		// The dialog is shown before its content is replaced, because AlertDialog installs its own
		// content when it is first created and would override an earlier setContentView.
		dialog.show();
		dialog.getWindow().setContentView(layout);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		WindowManager windowManager = getWindowManager();
		int width = windowManager.getDefaultDisplay().getWidth();
		int height = windowManager.getDefaultDisplay().getHeight();
		// The size is fixed in pixels: on a 1080x1920 display this gives 980 wide and 640 high.
		params.width = width-100;
		params.height = height/3;
		dialog.getWindow().setAttributes(params);
		pass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();        
		        intent.setAction("android.intent.action.VIEW");
		        // The server-supplied text is parsed as a Uri and handed to any app that can view
		        // it, e.g. a browser for an http address.
		        Uri content_url = Uri.parse(data);   
		        intent.setData(content_url);  
		        startActivity(intent);
				dialog.dismiss();
			}
		});
		refuse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	/**
	 * 退出登录
	 */
	private void exit() {
		// The login screen is started first. The tid stored in preferences picks the local user
		// row to delete, then all preferences are cleared synchronously by commit. AppContext's
		// exit is called before this screen finishes.
		Intent i=new Intent();
		i.setClass(this, LoginAty.class);
		startActivity(i);
		
		int userID = sp.getInt("tid", -1);
		if (userID != -1) {
			new UserDBManager(AppContext.getInstance()).deleteUserById(userID+"");
		}
		SharedPreferences.Editor edit = sp.edit();
		edit.clear().commit();
		AppContext.getInstance().exit();
		finish();
	}
	@Override
	protected void initView() {
		// Opened before anything else here, since the auto-login below reads the stored username
		// and password.
		sp = getSharedPreferences("MinoDex", Context.MODE_PRIVATE);
		mRLClick1 = (RelativeLayout) mGetViewSetOnClick(R.id.setting_rl_click1);
		mRLClick2 = (RelativeLayout) mGetViewSetOnClick(R.id.setting_rl_click2);
		mRLClick3 = (RelativeLayout) mGetViewSetOnClick(R.id.setting_rl_click3);
		mRLClick4 = (RelativeLayout) mGetViewSetOnClick(R.id.setting_rl_click4);
		mRLClick5 = (RelativeLayout) mGetViewSetOnClick(R.id.setting_rl_click5);
		mRLClick6 = (RelativeLayout) mGetViewSetOnClick(R.id.setting_rl_click6);
		mRLClick7 = (RelativeLayout) mGetViewSetOnClick(R.id.setting_rl_click7);
		mBtnExit = (Button) mGetViewSetOnClick(R.id.setting_btn_exit);
		mHeadPhoto = (ImageView) mGetView(R.id.setting_iv_headphoto);
		mShowPhone = (TextView) mGetView(R.id.setting_tv_showphone);
		mShowEmail = (TextView) mGetView(R.id.setting_tv_showemail);
		mShowName=(TextView) mGetView(R.id.setting_tv_name);
		//从SharedPreferences获取保存的用户名和密码
		String userName = sp.getString("username", null);
		String userPass = sp.getString("password", null);
		if (!TextUtils.isEmpty(userPass) && !TextUtils.isEmpty(userName)) {
			//拿解码的密码再去登录
			userPass = new String(Base64Utils.decode(userPass));
			if (!TextUtils.isEmpty(userName)||!TextUtils.isEmpty(userPass)) {
				//登录
				DialogNetHelper<UserInfo> helper=new DialogNetHelper<UserInfo>(this);
				helper.setClass(UserInfo.class);
				helper.setDataListener(new UIDataListener<UserInfo>() {
					@Override
					public void onError(String msg) {
						MToast.showToast(getApplicationContext(), msg);
					}
					@Override
					public void onDataChanged(UserInfo data) {
						if (data!=null) {
							userInfo=data;
							mShowName.setText(data.getName());
							mShowPhone.setText(data.getPhone());
							mShowEmail.setText(data.getEmail());
							if (data!=null&data.getPhoto()!=null) {
								if (mHeadPhoto!=null) {
									BitmapManager.loadImg("http://www.teamapp.example"+data.getPhoto(),mHeadPhoto);
								}
							}
						}
					}
				});
				// Only the password is Uri-encoded; the account is appended as stored. The
				// returned UserInfo is kept in userInfo and fills the text fields and head photo.
				helper.doHttpGet("http://www.teamapp.example/appRunDream/teamLogin?account="+userName+"&password="+Uri.encode(userPass));
			}
		}
	}
	/**
	 * 设置用户头像
	 */
	private void setIcon() {
		// Positive button picks an image from the gallery; negative takes a photo.
		new AlertDialog.Builder(this).setTitle("选择图片").setPositiveButton("相册", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(Intent.createChooser(intent, "Complete action using"), PICK_FROM_FILE);
			}
		}).setNegativeButton("拍照", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The timestamp gives each capture a distinct name, tmp_avatar_<millis>.jpg in the
				// external storage root. The intent carries no output Uri, so the photo comes back
				// as the bitmap in the data extra.
				mImageCaptureUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "tmp_avatar_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				try {
					intent.putExtra("return-data", true);
					startActivityForResult(intent, PICK_FROM_CAMERA);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
		}).create().show();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		// A cancelled pick or capture normally returns no Intent and stops here; resultCode itself
		// is not checked.
		if (data == null) {
			return;
		} else if (requestCode == PICK_FROM_FILE) {
			mImageCaptureUri = data.getData();
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setType("image/*");
			// Only the first activity answering the crop action is used; when none is found, a
			// toast is shown and the picked image is dropped.
			List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
			int size = list.size();
			if (size == 0) {
				Toast.makeText(SettingAty.this, "Can not find image crop app", Toast.LENGTH_SHORT).show();
				return;
			} else {
				intent.setData(mImageCaptureUri);
				// Asks for a scaled 200x200 square returned inline as the data extra, which is why
				// its result is handled like a camera shot.
				intent.putExtra("outputX", 200);
				intent.putExtra("outputY", 200);
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra("scale", true);
				intent.putExtra("return-data", true);
				Intent i = new Intent(intent);
				ResolveInfo res = list.get(0);
				i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
				startActivityForResult(i, PICK_FROM_CAMERA);
			}
		} else if (requestCode == PICK_FROM_CAMERA) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				// Both the camera and the crop results deliver the bitmap through this data extra.
				final Bitmap mBitmap = bundle.getParcelable("data");
				// The task shows a loading window, saves the bitmap as icon under the disk cache
				// path, posts it with the tid, and handles the reply on the UI thread.
				new MHttpTaskParamsNull<String>(this){
					@Override
					protected void onPreExecute() {
						LoadingWindow.loadingWindow(SettingAty.this, "上传中");
						super.onPreExecute();
					}
					@Override
					protected String doInBackground(Void... params) {
						UpLoadNetHelper helper=new UpLoadNetHelper();
						Map<String, String> map=new HashMap<String, String>();
						// 设置上传的参数
						map.put("tid", sp.getInt("tid", -1)+"");
						// 设置上传的文件
						File[] files = new File[] { BitmapUtils.saveBitmapFile(mBitmap, "icon", AppContext.diskCachePath) };
						String result="";
						
						try {
							result=helper.uploadSubmit("http://www.teamapp.example/appteam/upHeadPortrait", map, files);
						} catch (Exception e) {
							e.printStackTrace();
							// Any upload exception becomes the literal error, which onPostExecute
							// reports as failure.
							result="error";
						}
						return result;
					}
					@Override
					protected void onPostExecute(String result) {
						// The window closes on every outcome; a reply that is not JSON or lacks a
						// path key is also reported as failure.
						LoadingWindow.closeWindow();
						if (result.equals("error")) {
							MToast.showToast(SettingAty.this, "上传失败");
						}else {
							try {
								JSONObject object=new JSONObject(result);
								String path = object.getString("path");
								MToast.showToast(SettingAty.this, "上传成功");
								System.out.println("==ylc===path===http://www.teamapp.example" + path);
								// The returned path is relative, so the host is prefixed to
								// display the new photo.
								BitmapHelper.getInstance(SettingAty.this).display(mHeadPhoto, "http://www.teamapp.example" + path);
								Intent intent = new Intent();
								intent.putExtra("user_icon_url", path);
								// Receivers of this action get the new relative path under
								// user_icon_url.
								intent.setAction("css.volunteer.user.data.changed");
								sendBroadcast(intent);
							} catch (JSONException e) {
								e.printStackTrace();
								MToast.showToast(SettingAty.this, "上传失败");
							}
						}
					}
				}.executeProxy();
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();
	}
}
