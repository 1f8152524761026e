/*
 * Drives the login screen against the backend that the Host.Backend rule starts before each test
 * and stops after it. setUp opens a fresh LoginAty for every test, and typeAndLogin fills both
 * fields and clicks the login button. The tests then check what a login attempt leaves behind: the
 * latest toast, any started activity, the stored preferences and the user row.
 */
package com.minodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.minodex.db.UserDBManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import xiaoyu.strong.util.Base64Utils;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Rule
	public final Host.Backend backend = new Host.Backend();
	private LoginAty login;

	@Before
	public void setUp() {
		// JUnit runs this before every test method, so each test starts from an empty login screen
		// built from a null intent.
		login = Host.open(LoginAty.class, null);
	}

	private void typeAndLogin(String account, String password) {
		((EditText) login.findViewById(R.id.login_et_account)).setText(account);
		((EditText) login.findViewById(R.id.login_et_password)).setText(password);
		login.findViewById(R.id.login_btn_login).performClick();
	}

	@Test
	public void emptyFieldsAndAWrongPasswordAreRefused() {
		typeAndLogin("", "");
		// The expected hints are read from the app's own string resources through the activity,
		// not written out as text.
		assertEquals(login.getString(R.string.login_hint_account), ShadowToast.getTextOfLatestToast());
		typeAndLogin("league01", "");
		assertEquals(login.getString(R.string.login_hint_password), ShadowToast.getTextOfLatestToast());
		typeAndLogin("league01", "wrong");
		// The wrong-password refusal comes only after the backend replies, so waitFor keeps idling
		// the main looper until that toast is the latest one.
		Host.waitFor("the refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// Host.follow returns null when no activity was started, so a refused login opens nothing.
		assertEquals(null, Host.follow());

		login.findViewById(R.id.login_tv_regist).performClick();
		// dialogWith searches the shown dialogs newest first, so this is the dialog that the
		// register link just opened.
		Dialog dialog = Host.dialogWith(R.id.dialog_iknow);
		dialog.findViewById(R.id.dialog_iknow).performClick();
		assertFalse(dialog.isShowing());
		login.findViewById(R.id.login_iv_deleteaccount).performClick();
		assertEquals("", ((EditText) login.findViewById(R.id.login_et_account)).getText().toString());
	}

	@Test
	public void aRightPasswordStoresTheAccountAndOpensTheMainScreen() {
		typeAndLogin("school01", "school123");
		Activity main = Host.waitAndFollow();
		assertEquals(MainActivity.class, main.getClass());
		// These are the preference keys that Host.storeAccount also writes, with the password
		// stored Base64-encoded.
		SharedPreferences sp = login.getSharedPreferences("MinoDex", Context.MODE_PRIVATE);
		assertEquals(1, sp.getInt("tid", -1));
		assertEquals("school01", sp.getString("username", null));
		assertEquals("SCH001", sp.getString("depcode", null));
		assertEquals("school123", new String(Base64Utils.decode(sp.getString("password", null))));
		// The user row is looked up by the tid as a string, so tid 1 is found under "1".
		assertNotNull(new UserDBManager(login).findUserById("1"));
		// LoginAty has finished itself after starting the main screen.
		assertTrue(login.isFinishing());
	}
}
