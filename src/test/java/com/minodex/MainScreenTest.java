package com.minodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.minodex.bean.UserInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Checks the main screen that each kind of account sees after login. openMain stores the account
 * as Host.storeAccount does, passes a UserInfo with the same tid as the userInfo extra, opens
 * MainActivity and waits until no progress dialog is showing, so the name and counts come from
 * answered requests. badge reads a count only while its container is visible, and assertDialog
 * closes the notice a button shows when the account may not use it. openMain is also used by
 * MessagesTest.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Rule
	public final Host.Backend backend = new Host.Backend();

	/** opens the main screen as LoginAty does after a login */
	static MainActivity openMain(int tid, String account, String password, String depCode) {
		// The preferences and the user row are written before the activity is built, so anything
		// MainActivity reads from them while it is created is already there.
		Host.storeAccount(tid, account, password, depCode);
		UserInfo user = new UserInfo();
		user.setTid(tid);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		intent.putExtra("userInfo", user);
		MainActivity main = Host.open(MainActivity.class, intent);
		// Without this wait the badges could still show their values from before the replies.
		Host.settle();
		return main;
	}

	/**
	 * A visible badge returns its text, such as "11"; a container that is GONE or INVISIBLE
	 * returns "hidden", whatever text it still holds.
	 */
	private static String badge(MainActivity main, int layout, int text) {
		return main.findViewById(layout).getVisibility() == View.VISIBLE
				? ((TextView) main.findViewById(text)).getText().toString() : "hidden";
	}

	/**
	 * Fails with a NullPointerException if no showing dialog holds the button; otherwise it clicks
	 * the button and checks that the click closed the dialog.
	 */
	private static void assertDialog(int button) {
		Dialog dialog = Host.dialogWith(button);
		dialog.findViewById(button).performClick();
		assertTrue(!dialog.isShowing());
	}

	@Test
	public void aLeagueCommitteeSeesItsCountsAndAuditsEnterprisesAndPostsOnly() {
		MainActivity main = openMain(2, "league01", "league123", "TW001");
		assertEquals("东城区团委", ((TextView) main.getSlidingMenu().findViewById(R.id.menu_tv_name)).getText());
		assertEquals("11", badge(main, R.id.mian_ll_depart, R.id.mian_tv_departnum));
		assertEquals("11", badge(main, R.id.mian_ll_work, R.id.mian_tv_worknum));

		main.findViewById(R.id.main_btn_trainaudit).performClick();
		assertDialog(R.id.dialog_iknow2);
		main.findViewById(R.id.main_btn_realnameaudit).performClick();
		assertDialog(R.id.dialog_iknow2);
		// Neither refused button started an activity, which Host.follow reports as null.
		assertEquals(null, Host.follow());
		main.findViewById(R.id.main_btn_departmentaudit).performClick();
		// The started intent is read straight from the activity's shadow, since only its target
		// class is checked and that screen is not opened.
		assertEquals(DepartmentAuditAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// The title's back button opens the sliding menu, whose settings item then starts
		// SettingAty.
		main.findViewById(R.id.mian_title_back).performClick();
		assertEquals(View.VISIBLE, main.getSlidingMenu().getVisibility());
		main.getSlidingMenu().findViewById(R.id.menu_ll_setting).performClick();
		assertEquals(SettingAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aSchoolAuditsPracticeAndRealNamesOnly() {
		// backend.find returns the record the backend itself keeps, so changing its password here
		// means this login must use "school&123", with its ampersand.
		backend.find("team", "tid", "1").put("password", "school&123");
		MainActivity main = openMain(1, "school01", "school&123", "SCH001");
		assertEquals("逐梦职业学院", ((TextView) main.getSlidingMenu().findViewById(R.id.menu_tv_name)).getText());
		assertEquals("11", badge(main, R.id.mian_ll_certnum, R.id.mian_tv_certnum));
		main.findViewById(R.id.main_btn_departmentaudit).performClick();
		assertDialog(R.id.dialog_iknow2);
		main.findViewById(R.id.main_btn_workaudit).performClick();
		assertDialog(R.id.dialog_iknow2);
		main.findViewById(R.id.main_btn_trainaudit).performClick();
		assertEquals(PracticeAuditAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void zeroCountsHideTheirBadges() {
		// Account tid 3 has zero of every count, so all three badges are hidden.
		MainActivity main = openMain(3, "league02", "league456", "TW002");
		assertEquals("hidden", badge(main, R.id.mian_ll_depart, R.id.mian_tv_departnum));
		assertEquals("hidden", badge(main, R.id.mian_ll_work, R.id.mian_tv_worknum));
		assertEquals("hidden", badge(main, R.id.mian_ll_certnum, R.id.mian_tv_certnum));
	}

	@Test
	public void aNewerVersionOffersItsDownload() {
		// Raising the backend's version record to 1.1 is what makes the main screen show the
		// dialog whose dialog4_pass button is clicked below.
		backend.find("version", "name", "android_t").put("version", "1.1");
		MainActivity main = openMain(2, "league01", "league123", "TW001");
		Host.dialogWith(R.id.dialog4_pass).findViewById(R.id.dialog4_pass).performClick();
		// Host.started passes over any other started intents and returns the first ACTION_VIEW
		// one; its data is the download URL.
		Intent view = Host.started(Intent.ACTION_VIEW);
		assertEquals("http://rundream.example/download/minodex-1.0.apk", view.getDataString());
	}
}
