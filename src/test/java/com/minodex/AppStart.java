package com.minodex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * The app's start under Robolectric, with the backend stand-in running: opens the launcher
 * activity, lets its delay pass and prints the screen it reached. Run by the README's start
 * command (its name is not a test's, so the test run leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		BackendServer backend = Host.startBackend();
		try {
			Activity splash = Robolectric.buildActivity(SplashAty.class).setup().get();
			// Runs main-looper tasks due within two seconds, letting the launcher's delay pass
			// before following the next screen.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			Activity screen = Host.waitAndFollow();
			System.out.println("reached: " + screen.getClass().getSimpleName() + " (from "
					+ splash.getClass().getSimpleName() + ")");
			for (String text : Host.texts(screen.getWindow().getDecorView())) {
				System.out.println("  " + text);
			}
		} finally {
			// Stopped even when the start fails, so no server stays up after the run.
			Host.stop(backend);
		}
	}
}
