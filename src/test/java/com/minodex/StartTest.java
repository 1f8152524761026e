/*
 * Robolectric tests of how the app starts from SplashAty: with no stored account it ends on
 * LoginAty showing "登录", and with one it ends on MainActivity. A further test checks that five
 * screens without logic each inflate a layout with some visible text.
 */
package com.minodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Rule
	public final Host.Backend backend = new Host.Backend();

	private Activity startFromLauncher() {
		Robolectric.buildActivity(SplashAty.class).setup();
		// Two seconds on the main looper run the splash's delayed step before the next activity is
		// followed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return Host.waitAndFollow();
	}

	@Test
	public void withoutAStoredAccountTheLauncherOpensLogin() {
		Activity screen = startFromLauncher();
		assertEquals(LoginAty.class, screen.getClass());
		assertTrue(Host.texts(screen.getWindow().getDecorView()).contains("登录"));
	}

	@Test
	public void withAStoredAccountTheLauncherOpensTheMainScreen() {
		Host.storeAccount(2, "league01", "league123", "TW001");
		Activity screen = startFromLauncher();
		assertEquals(MainActivity.class, screen.getClass());
	}

	@Test
	public void thePlainScreensOpenWithTheirLayouts() {
		for (Class<? extends Activity> screen : Arrays.asList(AboutUsAty.class, MessageAty.class,
				MessageDetailsAty.class, MessageNoAuditAty.class, MessageNoMessAty.class)) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			// The screen's simple name is the failure message, so a failing run names the screen
			// whose layout showed no text.
			assertFalse(screen.getSimpleName(), Host.texts(activity.getWindow().getDecorView()).isEmpty());
		}
	}
}
