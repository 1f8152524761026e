/*
 * Adds one top-aligned strip to the window's decor view, as tall as the platform status_bar_height
 * dimension (0 when that is not found) and hidden at first. setStatusBarTintEnabled shows or hides
 * the strip, and setStatusBarTintResource sets its background. Every construction adds another
 * strip.
 */
package xiaoyu.strong.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 给半透明状态栏的区域着色
 */
public class SystemStatusManager {

	private final View mStatusBarTintView;

	public SystemStatusManager(Activity activity) {
		ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
		int height = 0;
		int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resId > 0) {
			height = activity.getResources().getDimensionPixelSize(resId);
		}
		// The decor view is a FrameLayout, so FrameLayout params with top gravity pin the strip
		// under the status bar.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height);
		params.gravity = Gravity.TOP;
		mStatusBarTintView = new View(activity);
		mStatusBarTintView.setLayoutParams(params);
		mStatusBarTintView.setVisibility(View.GONE);
		decorView.addView(mStatusBarTintView);
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	public void setStatusBarTintResource(int res) {
		mStatusBarTintView.setBackgroundResource(res);
	}
}
