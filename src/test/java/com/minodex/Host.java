package com.minodex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.minodex.bean.UserInfo;
import com.minodex.db.UserDBManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import xiaoyu.strong.net.VolleyQueueController;
import xiaoyu.strong.util.Base64Utils;

/**
 * The host's part that Android plays for the app: it starts the backend stand-in, opens the
 * activities that the app asks for, runs the main looper, and reads what a screen shows.
 */
public final class Host {

	/* an http URL is sent as Android sends it: spaces and non-ASCII characters percent-encoded as UTF-8 */
	static {
		try {
			URL base = new URL("http://localhost/");
			// The stream handler factory can be set only once per JVM, and a second call throws an
			// Error. Returning null for every other protocol keeps the JVM's default handlers for
			// them.
			URL.setURLStreamHandlerFactory(protocol -> "http".equals(protocol) ? new URLStreamHandler() {
				@Override
				protected URLConnection openConnection(URL url) throws IOException {
					// Only spaces and bytes of 0x80 and above change, while '%' and the other
					// ASCII characters pass unchanged. An already encoded URL therefore comes out
					// the same.
					return new URL(base, encoded(url.toExternalForm())).openConnection();
				}
			} : null);
		} catch (MalformedURLException | Error setBefore) {
			// a sandbox loaded before this one has set it; it stays for the JVM
		}
	}

	private static String encoded(String url) {
		StringBuilder out = new StringBuilder();
		for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
			// A Java byte is signed, so every UTF-8 byte of 0x80 or above is negative here, and b
			// & 0xFF prints it as two hex digits. For example, a space becomes %20 and "é" (bytes
			// C3 A9) becomes %C3%A9.
			out.append(b == ' ' || b < 0 ? String.format("%%%02X", b & 0xFF) : (char) b);
		}
		return out.toString();
	}

	private Host() {
	}

	public static BackendServer startBackend() throws Exception {
		// Port 0 lets the system pick a free port, so tests never compete for a fixed one.
		return BackendServer.start(0).useAsProxy();
	}

	public static void stop(BackendServer backend) {
		backend.stop();
		// The image loader is a JVM-wide singleton. Destroying it lets the next test's app set it
		// up again.
		ImageLoader.getInstance().destroy();
	}

	/** the backend stand-in of one test: started before it, stopped after it */
	public static class Backend extends ExternalResource {

		private BackendServer server;

		@Override
		protected void before() throws Exception {
			server = startBackend();
		}

		@Override
		protected void after() {
			stop(server);
		}

		public Map<String, String> find(String kind, String key, String value) {
			return server.find(kind, key, value);
		}

		public List<Map<String, String>> records(String kind) {
			return server.records(kind);
		}
	}

	/** runs the main looper until the condition holds, at most 10 s */
	public static void waitFor(String what, BooleanSupplier condition) {
		// The deadline uses wall-clock time. A condition that already holds returns after a single
		// idle pass.
		long end = System.currentTimeMillis() + 10_000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				// The pause gives background threads time to post their replies to the main looper
				// before the next idle.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** the activity that the app asked for most recently after the last call, opened as Android does */
	public static Activity follow() {
		// Reading the next started intent consumes it, so a second call does not see it again. The
		// result is null when nothing was started.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return intent == null ? null : open(intent);
	}

	/** waits until the app asks for another activity, and opens it */
	public static Activity waitAndFollow() {
		final Intent[] next = new Intent[1];
		// A one-element array lets the lambda hand back the intent it consumed.
		waitFor("an activity to start", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity()) != null);
		return open(next[0]);
	}

	@SuppressWarnings("unchecked")
	private static Activity open(Intent intent) {
		try {
			// This works only for explicit intents, because an intent without a component has
			// nothing to load.
			return open((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** waits until every request that shows a progress dialog is answered */
	public static void settle() {
		waitFor("the replies", () -> {
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				// Dismissed dialogs stay in the shown list, so only progress dialogs still showing
				// hold the wait.
				if (dialog instanceof ProgressDialog && dialog.isShowing()) {
					return false;
				}
			}
			return true;
		});
	}

	/** the newest shown dialog that holds the view, or null */
	public static Dialog dialogWith(int viewId) {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		// The shown list grows in showing order, so walking it backwards finds the newest dialog
		// first.
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(viewId) != null) {
				return dialogs.get(i);
			}
		}
		return null;
	}

	/** the next intent started with the action, passing over the others */
	public static Intent started(String action) {
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent;
		// Intents with other actions are consumed here and lost to later calls.
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			if (action.equals(intent.getAction())) {
				return intent;
			}
		}
		return null;
	}

	/** the items a pull-to-refresh list shows, without its loading header and footer */
	public static List<Object> rows(View list) {
		ListView view = ((PullToRefreshListView) list).getRefreshableView();
		List<Object> items = new ArrayList<>();
		// The adapter's count includes the header and footer rows, so both are cut off. A list
		// with no adapter yet gives an empty result.
		for (int i = view.getHeaderViewsCount(); view.getAdapter() != null
				&& i < view.getAdapter().getCount() - view.getFooterViewsCount(); i++) {
			items.add(view.getAdapter().getItem(i));
		}
		return items;
	}

	/** the view of a ViewPager's page, once it is built */
	public static View page(Activity activity, int pager, int index) {
		ViewPager viewPager = (ViewPager) activity.findViewById(pager);
		// A fragment's view exists only after the pager has built the page, so the check waits for
		// it.
		waitFor("page " + index, () -> ((FragmentPagerAdapter) viewPager.getAdapter()).getItem(index).getView() != null);
		return ((FragmentPagerAdapter) viewPager.getAdapter()).getItem(index).getView();
	}

	/**
	 * shows a page of an audit screen by its tab, waits until its list does or does not hold the
	 * name, and returns the names it lists
	 */
	public static List<String> listed(Activity audit, View tab, int pager, int index,
			Function<Object, String> name, String wanted, boolean listed) {
		tab.performClick();
		View list = page(audit, pager, index).findViewById(R.id.work_lv_industry);
		List<String> names = new ArrayList<>();
		waitFor("the list", () -> {
			names.clear();
			rows(list).forEach(row -> names.add(name.apply(row)));
			// An empty list, as shown before the first reply, never counts, even when the name is
			// wanted absent.
			return !names.isEmpty() && names.contains(wanted) == listed;
		});
		return names;
	}

	/** pulls a list up at its end, as a user does to load the next page, and waits for the reply */
	@SuppressWarnings("unchecked")
	public static void pullUp(View list) {
		// Waiting for earlier requests keeps the pull from racing the first page's load.
		waitFor("the earlier replies", Host::answered);
		try {
			// The listener sits in a private field of the library, so it is called directly
			// instead of simulating a drag.
			Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
			listener.setAccessible(true);
			((PullToRefreshBase.OnRefreshListener2<ListView>) listener.get(list))
					.onPullUpToRefresh((PullToRefreshListView) list);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		waitFor("the next page", Host::answered);
	}

	/** whether every request in the app's queue is answered (a filter that cancels none counts them) */
	private static boolean answered() {
		int[] open = new int[1];
		// The filter counts each request and never returns true, because ++ from 0 stays positive.
		// This means nothing is cancelled.
		VolleyQueueController.getInstance().cancelAll(request -> ++open[0] < 0);
		return open[0] == 0;
	}

	/** clicks a pull-to-refresh list's row, counted without its header */
	public static void clickRow(View list, int row) {
		ListView view = ((PullToRefreshListView) list).getRefreshableView();
		// The header rows come first in the list's positions, so row 0 is the first item after
		// them.
		view.performItemClick(null, view.getHeaderViewsCount() + row, 0);
	}

	/** stores an account as a login does: tid, username, password and depcode, and its row */
	public static void storeAccount(int tid, String account, String password, String depCode) {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("MinoDex", Context.MODE_PRIVATE).edit().putInt("tid", tid)
				.putString("username", account).putString("depcode", depCode)
				.putString("password", Base64Utils.encode(password.getBytes())).commit();
		UserInfo user = new UserInfo();
		user.setTid(tid);
		// The user row carries only the tid.
		new UserDBManager(app).insertUserInfo(user);
	}

	/** the texts of the visible text views on a screen, in layout order */
	public static List<String> texts(View root) {
		List<String> texts = new ArrayList<>();
		collect(root, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// Both INVISIBLE and GONE views are skipped, and so is everything inside them.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Text views with empty text add nothing.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}
}
