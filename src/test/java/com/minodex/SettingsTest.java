/*
 * Robolectric tests of the settings screens, run against the backend rule for team id 2: renaming,
 * password change, head-photo upload, cache clearing and logout. Each result is checked on screen
 * and, where the server is involved, in the backend's team record found by tid "2". Screens opened
 * from a click are picked up with Host.follow or Host.waitAndFollow.
 */
package com.minodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.minodex.db.UserDBManager;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Rule
	public final Host.Backend backend = new Host.Backend();

	@Before
	public void setUp() {
		Host.storeAccount(2, "league01", "league123", "TW001");
	}

	/**
	 * The activity is returned only after Host.settle, so tests read the screen once its start-up
	 * work has run.
	 */
	private static <T extends Activity> T open(Class<T> type) {
		T activity = Host.open(type, new Intent(RuntimeEnvironment.getApplication(), type));
		Host.settle();
		return activity;
	}

	/**
	 * The cast to TextView also covers EditText fields, which extend TextView, as on the
	 * new-password check below.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void aNewTeamNameIsSentAndShown() {
		SettingAty setting = open(SettingAty.class);
		assertEquals("东城区团委", text(setting, R.id.setting_tv_name));
		setting.findViewById(R.id.setting_rl_click1).performClick();
		SettingNameAty name = (SettingNameAty) Host.follow();
		name.findViewById(R.id.setting_changename_btn_sure).performClick();
		// Tapping confirm while the name field is still empty only shows this prompt.
		assertEquals("请输入新的名称", ShadowToast.getTextOfLatestToast());

		((EditText) name.findViewById(R.id.setting_changename_et_name)).setText("南湖区 & 团委");
		// The space and '&' test encoding: a raw '&' would end the query value early, so the
		// stored name matches only if the app encodes it.
		name.findViewById(R.id.setting_changename_btn_sure).performClick();
		Activity updated = Host.waitAndFollow();
		Host.settle();
		// The rename screen closes itself once the settings screen is reopened with the new name.
		assertTrue(name.isFinishing());
		assertEquals("南湖区 & 团委", backend.find("team", "tid", "2").get("name"));
		assertEquals("南湖区 & 团委", text(updated, R.id.setting_tv_name));
	}

	@Test
	public void aPasswordChangeChecksItsFields() {
		SettingPwdAty pwd = open(SettingPwdAty.class);
		// Each row is old password, new password, repeated new password and the expected toast: a
		// wrong old password, two different new ones, and an empty old field.
		String[][] cases = { { "wrong", "new1", "new1", "密码验证错误，请重新输入" },
				{ "league123", "new1", "new2", "新密码不一致，请重新输入" }, { "", "new1", "new1", "请填写完整" } };
		for (String[] c : cases) {
			((EditText) pwd.findViewById(R.id.setting_changpwd_et_oldpwd)).setText(c[0]);
			((EditText) pwd.findViewById(R.id.setting_changpwd_et_newpwd)).setText(c[1]);
			((EditText) pwd.findViewById(R.id.setting_changpwd_et_newpwd2)).setText(c[2]);
			pwd.findViewById(R.id.setting_changpwd_btn_sure).performClick();
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		// The failed attempts leave the new-password field emptied, although the last case had
		// typed "new1" into it.
		assertEquals("", text(pwd, R.id.setting_changpwd_et_newpwd));
		((EditText) pwd.findViewById(R.id.setting_changpwd_et_oldpwd)).setText("league123");
		((EditText) pwd.findViewById(R.id.setting_changpwd_et_newpwd)).setText("n&w+1");
		((EditText) pwd.findViewById(R.id.setting_changpwd_et_newpwd2)).setText("n&w+1");
		pwd.findViewById(R.id.setting_changpwd_btn_sure).performClick();
		Host.waitFor("the change", pwd::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		// '+' would turn into a space if sent unencoded and then URL-decoded, so "n&w+1" arriving
		// intact shows both '&' and '+' were encoded.
		assertEquals("n&w+1", backend.find("team", "tid", "2").get("password"));
		Activity setting = Host.follow();
		Host.settle();
		// The name appears only if the reopened settings screen logged in with the changed
		// password.
		assertEquals("the settings log in with the new password", "东城区团委", text(setting, R.id.setting_tv_name));
	}

	@Test
	public void aNewHeadPhotoIsUploadedAlsoWhenTheSettingsLoginFailed() {
		// Overwrites the stored account with a wrong password, so the settings login fails with
		// the toast checked next.
		Host.storeAccount(2, "league01", "wrong", "TW001");
		SettingAty setting = open(SettingAty.class);
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		setting.findViewById(R.id.setting_rl_click2).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Choosing the dialog's negative button must start the camera capture intent, and the test
		// fetches that intent here.
		Intent camera = Host.started(MediaStore.ACTION_IMAGE_CAPTURE);
		Bitmap photo = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		// A capture started without EXTRA_OUTPUT returns its thumbnail as the "data" extra, so a
		// 20 by 20 red bitmap is passed back that way.
		shadowOf(setting).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		Host.waitFor("the upload", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
		// The backend names uploads "/upload/head_<tid>_<count>.jpg", so tid 2 with the first
		// stored upload gives head_2_1.
		assertEquals("/upload/head_2_1.jpg", backend.find("team", "tid", "2").get("photo"));
	}

	@Test
	public void clearingTheCacheEmptiesTheCacheDir() throws Exception {
		SettingAty setting = open(SettingAty.class);
		// createNewFile returning true shows the file was new, so the empty directory afterwards
		// comes from the clear.
		assertTrue(new File(setting.getCacheDir(), "old.tmp").createNewFile());
		setting.findViewById(R.id.setting_rl_click6).performClick();
		assertEquals("缓存清理完毕", ShadowToast.getTextOfLatestToast());
		assertEquals(0, setting.getCacheDir().listFiles().length);
	}

	@Test
	public void loggingOutForgetsTheAccountAndClosesEveryScreen() {
		// The main screen is opened first, because logout has to finish it as well as the settings
		// screen.
		MainActivity main = MainScreenTest.openMain(2, "league01", "league123", "TW001");
		SettingAty setting = open(SettingAty.class);
		setting.findViewById(R.id.setting_btn_exit).performClick();
		assertEquals(LoginAty.class, Host.waitAndFollow().getClass());
		assertTrue(main.isFinishing());
		assertTrue(setting.isFinishing());
		// Logout must drop user "2" from the local user database and remove "tid" from the
		// preferences.
		assertNull(new UserDBManager(setting).findUserById("2"));
		assertFalse(setting.getSharedPreferences("MinoDex", Context.MODE_PRIVATE).contains("tid"));
	}
}
