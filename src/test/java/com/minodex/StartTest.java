package com.minodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		backend = Host.startBackend();
	}

	@After
	public void tearDown() {
		Host.stop(backend);
	}

	private Activity startFromLauncher() {
		Robolectric.buildActivity(SplashAty.class).setup();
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
}
