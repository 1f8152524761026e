/*
 * Base for Volley JSON requests whose subclass decides how to parse: it builds GET or POST
 * requests with itself as both listeners, queues them on the shared queue, and routes each reply
 * through connEnd and then disposeResponse or disposeVolleyError. Subclasses report results to one
 * optional UIDataListener through the notify methods, and VolleyQueueController.init must have run
 * before any request is sent.
 */
package xiaoyu.strong.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONObject;

/**
 * 联网助手
 * 
 * @param <T>
 */
public abstract class NetWorkHelper<T> implements Response.Listener<JSONObject>,
		Response.ErrorListener {

	protected static final String SUCCESS = "success";
	protected static final String FAIL = "fail";

	/**
	 * 获取GET请求的对象
	 * 
	 * @param url
	 * @param params
	 * @return
	 */
	protected NetWorkRequest getRequestForGet(String url,
			List<NameValuePair> params) {
		if (params == null) {
			return new NetWorkRequest(url, this, this);
		} else
			return new NetWorkRequest(url, params, this, this);
	}

	/**
	 * 获取一个POST请求的对象
	 * 
	 * @param url
	 * @param params
	 * @return
	 */
	protected NetWorkRequest getRequestForPost(String url,
			Map<String, String> params) {
		return new NetWorkRequest(Request.Method.POST, url, params, this, this);
	}

	/**
	 * 发送GET请求，先取消相同地址的未完成请求
	 */
	public void doHttpGet(String url, List<NameValuePair> params) {
		NetWorkRequest requestForGet = getRequestForGet(url, params);
		// The tag is the full query URL, e.g. "/list" with page=2 becomes "/list?page=2";
		// cancelling that tag before adding drops any pending GET with the same URL and
		// parameters, and the new request survives because it is not queued yet.
		requestForGet.setTag(urlBuilder(url, params));
		VolleyQueueController.getInstance().cancelAll(
				urlBuilder(url, params));
		VolleyQueueController.getInstance().add(requestForGet);
		connStart();
	}
	


	/**
	 * Empty hooks for subclasses: connStart runs right after a request is queued, and connEnd runs
	 * before each response or error is handled.
	 */
	public void connStart() {
	}

	/**
	 * 此方法是调用没有参数的服务器方法
	 * 
	 * @param url
	 */
	public void doHttpGet(String url) {
		doHttpGet(url, null);
	}

	private static String urlBuilder(String url, List<NameValuePair> params) {
		return params != null ? new StringBuilder(String.valueOf(url)).append("?")
				.append(URLEncodedUtils.format(params, "UTF-8")).toString()
				: url;
	}

	/**
	 * 发送POST请求
	 * 
	 * @param url
	 * @param params
	 */
	public void doHttpPost(String url, Map<String, String> params) {
		// POST requests carry no tag, so repeated posts are not cancelled.
		VolleyQueueController.getInstance().add(
				getRequestForPost(url, params));
		connStart();
	}

	public void connEnd() {
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		connEnd();
		disposeVolleyError(error);

	}

	@Override
	public void onResponse(JSONObject response) {
		connEnd();
		disposeResponse(response);
	}

	private UIDataListener<T> dataListener;

	/**
	 * 设置更新UI界面的接口
	 * 
	 * @param dataListener
	 */
	public void setDataListener(UIDataListener<T> dataListener) {
		this.dataListener = dataListener;
	}

	/**
	 * 通知数据改变
	 * 
	 * @param t
	 */
	protected void notifyDataChanged(T t) {
		// Without a listener, results and errors are dropped silently.
		if (dataListener != null)
			dataListener.onDataChanged(t);
	}

	/**
	 * 通知异常发生
	 * 
	 * @param error
	 */
	protected void notifyErrorHappened(String error) {
		if (dataListener != null)
			dataListener.onError(error);

	}

	protected abstract void disposeResponse(JSONObject response);

	protected abstract void disposeVolleyError(VolleyError error);
}
