/*
 * Holds one app-wide Volley RequestQueue; getInstance returns null until init has been called with
 * a Context.
 */
package xiaoyu.strong.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleyQueueController {

	private static RequestQueue requestQueue;

	public static void init(Context context) {
		requestQueue = Volley.newRequestQueue(context);
	}

	public static RequestQueue getInstance() {
		return requestQueue;
	}

}
