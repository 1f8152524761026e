/*
 * Stand-in for support-v4's SwipeRefreshLayout, which the r7 library lacks. The app only implements
 * its refresh listener, so this holds that interface alone.
 */
package android.support.v4.widget;

/**
 * Unlike support-v4's class, this one is no ViewGroup.
 */
public class SwipeRefreshLayout {

	public interface OnRefreshListener {
		void onRefresh();
	}
}
