/*
 * Turns a JSON response into a callback result: with no entity class set it passes the "success"
 * string through, otherwise it converts the value under keyName into one bean or a list of beans
 * via Json2BeanUtils. Volley errors and parse failures become error messages for the listener.
 */
package xiaoyu.strong.net;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xiaoyu.strong.util.Json2BeanUtils;

/**
 * 的到JsonObject中关于Data的值，需要有回调
 * 
 * @param <T>
 */
public class CommNetHelper<T> extends NetWorkHelper<T> {

	public static final String DEFAULT_LIST = "list";
	public static final String DEFAULT_KEYNAME = "data";
	private static final String FAIL = "fail";
	public static final String SUC_FAIL = "success";

	private Class clazz;
	private String keyName = DEFAULT_KEYNAME;

	public  void setKeyName(String key){

		this.keyName = key;
	}
	@Override
	protected void disposeVolleyError(VolleyError error) {
		notifyErrorHappened("后台小二出了点问题");
	}

	public void setClass(Class clazz) {
		this.clazz = clazz;
	}

	@Override
	protected void disposeResponse(JSONObject response) {
		// Two levels of handling: a JSONException while parsing makes the inner catch report the
		// "fail" field, and if that field is missing too, the outer catch logs it and reports a
		// generic message.
		try {
			try {
				if (clazz == null) {
					// 说明用户没有指定实体类型，使用默认的Value解析方式

					String suc = response.getString("success");
					// A present but empty "success" value is reported through the "error" field
					// instead.
					if (!TextUtils.isEmpty(suc)) {
						notifyDataChanged((T) suc);
					} else {
						notifyErrorHappened(response.getString("error"));
					}

				} else {
					Object jobj = response.get(keyName);
					if (jobj instanceof JSONArray) {

						// Example: {"data":[{..},{..}]} with clazz set yields a List of two beans,
						// while an empty array reports null rather than an empty list.
						List<Object> listInfo = new ArrayList<Object>();
						JSONArray jsonArray = (JSONArray) jobj;

						if (jsonArray != null && jsonArray.length() > 0) {
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject item = jsonArray.getJSONObject(i);
								Object newsItem = Json2BeanUtils.jsonToBean(
										item, clazz);
								listInfo.add(newsItem);
							}
							notifyDataChanged((T) listInfo);

						} else {

							notifyDataChanged(null);
						}

					} else {
						// Any value under keyName that is neither array nor object (null, a string, a
						// number) throws JSONException here, reported like a missing keyName.
						JSONObject item = response.getJSONObject(keyName);
						Object obj = Json2BeanUtils.jsonToBean(item, clazz);
						notifyDataChanged((T) obj);

					}
				}

			} catch (JSONException e) {
				String fail = response.getString("fail");
				notifyErrorHappened(fail);

			}
		} catch (JSONException e) {
			Log.e("net", e.toString());
			notifyErrorHappened("后台小二出了点小问题");

		}
	}
}
