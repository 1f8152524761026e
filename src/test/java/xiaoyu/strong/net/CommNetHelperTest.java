/*
 * Checks that when a response's "data" is JSON null, a string or a number, CommNetHelper reports
 * the response's "fail" text once through onError and never calls onDataChanged.
 */
package xiaoyu.strong.net;

import static org.junit.Assert.assertEquals;

import com.minodex.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommNetHelperTest {

	@Test
	public void aDataValueThatIsNoObjectIsReportedAsTheFailure() throws Exception {
		for (Object value : new Object[] { JSONObject.NULL, "none", 3 }) {
			List<String> reported = new ArrayList<>();
			CommNetHelper<UserInfo> helper = new CommNetHelper<UserInfo>();
			helper.setClass(UserInfo.class);
			helper.setDataListener(new UIDataListener<UserInfo>() {
				@Override
				public void onDataChanged(UserInfo data) {
					reported.add("data " + data);
				}

				@Override
				public void onError(String error) {
					reported.add(error);
				}
			});
			// The response carries both keys, so the helper must choose the failure text over the
			// unusable data value.
			helper.onResponse(new JSONObject().put("data", value).put("fail", "暂无数据"));
			// The value is the message, so a failure names its case; any "data ..." entry in the
			// list would show onDataChanged had run.
			assertEquals(String.valueOf(value), List.of("暂无数据"), reported);
		}
	}
}
