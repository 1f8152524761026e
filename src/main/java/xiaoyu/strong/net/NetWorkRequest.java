/*
 * Volley request whose reply is parsed as a JSONObject. The two short constructors make GETs, one
 * of them URL-encoding a NameValuePair list onto the address. The full constructor takes any
 * method with a form map, which Volley reads through getParams. Decoding or JSON errors become a
 * ParseError for the error listener, and parsed objects go to the success listener.
 */
package xiaoyu.strong.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回JSONObject的请求：GET、带参数的GET（参数拼在地址后）、带表单参数的POST
 */
public class NetWorkRequest extends Request<JSONObject> {

	private final Response.Listener<JSONObject> mListener;
	private final Map<String, String> mParams;

	public NetWorkRequest(String url, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		this(Method.GET, url, null, listener, errorListener);
	}

	public NetWorkRequest(String url, List<NameValuePair> params,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		// Example: the pair (depCode, TW001) turns url into url?depCode=TW001, with values encoded
		// as UTF-8.
		this(Method.GET, url + "?" + URLEncodedUtils.format(params, "UTF-8"), null, listener,
				errorListener);
	}

	public NetWorkRequest(int method, String url, Map<String, String> params,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		mListener = listener;
		mParams = params;
	}

	@Override
	protected Map<String, String> getParams() {
		return mParams;
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			// The charset comes from the Content-Type header, falling back to UTF-8 when none is
			// given.
			String json = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
			// Cache metadata is taken from the response headers, so Volley's cache follows them.
			return Response.success(new JSONObject(json),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JSONException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		mListener.onResponse(response);
	}
}
