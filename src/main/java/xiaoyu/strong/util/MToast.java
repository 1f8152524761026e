/*
 * Both overloads show a short toast, from text or from a string resource id, and need a Looper
 * thread.
 */
package xiaoyu.strong.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 短时间的Toast
 */
public class MToast {

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
