/*
 * Robolectric tests that start each of the two polling services, LongRunningService and
 * LongRunningService1, and read the text of the first notification it posts. They then check that
 * a new reminder comes after one interval and that none comes once the service is destroyed. setUp
 * stores the school account and writes isZMSchool "0" before either service is built, and it keeps
 * the notification manager and the "MinoDex" preferences for the assertions.
 */
package com.minodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.minodex.service.LongRunningService;
import com.minodex.service.LongRunningService1;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

	@Rule
	public final Host.Backend backend = new Host.Backend();
	private NotificationManager notifications;
	private SharedPreferences sp;

	@Before
	public void setUp() {
		// The account has to be in place before a test builds its service, and that happens only
		// after setUp.
		Host.storeAccount(1, "school01", "school123", "SCH001");
		Context app = RuntimeEnvironment.getApplication();
		sp = app.getSharedPreferences("MinoDex", Context.MODE_PRIVATE);
		// commit() writes synchronously, unlike apply(), so the value is on disk before a service
		// could read it.
		sp.edit().putString("isZMSchool", "0").commit();
		notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Waits until at least one notification exists, then returns the content text of the first one
	 * through its Robolectric shadow.
	 */
	private String remindedText() {
		Host.waitFor("a reminder", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
		return shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText().toString();
	}

	/** polls once more after the interval while it runs, and no more once it is stopped */
	private void assertPollsUntilStopped(ServiceController<? extends Service> service) throws Exception {
		// Clearing the first reminder means the wait inside remindedText passes only on one posted
		// after the interval.
		notifications.cancelAll();
		// Moving the main looper's clock on by one INTERVAL runs any delayed poll that falls due
		// within it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LongRunningService.INTERVAL));
		remindedText();
		service.destroy();
		notifications.cancelAll();
		// A window of two intervals would hold at least one more poll if the destroyed service had
		// kept scheduling.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * LongRunningService.INTERVAL));
		// The real sleep, followed by idle(), gives work off the main thread time to post back
		// before the check that nothing arrived.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
	}

	@Test
	public void theMessageServiceRemindsOfTheSchoolsMessages() throws Exception {
		ServiceController<LongRunningService> service = Robolectric.buildService(LongRunningService.class).create()
				.startCommand(0, 1);
		assertEquals("您有12条消息", remindedText());
		// The service also records the count in the same "MinoDex" preferences file, under hasmess
		// and info_number.
		assertTrue(sp.getBoolean("hasmess", false));
		assertEquals(12, sp.getInt("info_number", 0));
		assertPollsUntilStopped(service);
	}

	@Test
	public void theAuditServiceRemindsOfPendingCounts() throws Exception {
		ServiceController<LongRunningService1> service = Robolectric.buildService(LongRunningService1.class)
				.create().startCommand(0, 1);
		assertEquals("待审核：企业11 岗位11 实践11 实名11", remindedText());
		assertPollsUntilStopped(service);
	}
}
