package com.minodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.minodex.adapter.RealNameAdapter;
import com.minodex.bean.RealNameIndex;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import xiaoyu.strong.view.IndicatorBar;

/**
 * Checks the real-name audit screen of a school account, whose tabs are the children of an
 * IndicatorBar and whose lists sit in a ViewPager. tab clicks the indicator child at an index and
 * waits for a name to be present or absent in that page's list; openRow uses the names returned to
 * find the row, clicks it and waits until the details show the account. The tests cover a pass
 * that moves a request between tabs, a pass sent again after the backend refuses it, paging, and
 * the portrait placeholder in a recycled row.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuditTest {

	@Rule
	public final Host.Backend backend = new Host.Backend();
	private RealNameAuditAty audit;

	@Before
	public void setUp() {
		Host.storeAccount(1, "school01", "school123", "SCH001");
		audit = Host.open(RealNameAuditAty.class, new Intent(RuntimeEnvironment.getApplication(), RealNameAuditAty.class));
	}

	private List<String> tab(int index, String name, boolean listed) {
		// The same index picks both the indicator child and the pager page, so tab i shows page i.
		View tab = ((IndicatorBar) audit.findViewById(R.id.realname_indicatorBar)).getChildAt(index);
		return Host.listed(audit, tab, R.id.realname_vp_frag, index, row -> ((RealNameIndex) row).getName(), name,
				listed);
	}

	private RealNameDetails openRow(int index, String name) {
		Host.clickRow(Host.page(audit, R.id.realname_vp_frag, index).findViewById(R.id.work_lv_industry),
				tab(index, name, true).indexOf(name));
		RealNameDetails details = (RealNameDetails) Host.waitAndFollow();
		// The details are filled only after the reply, so this waits until the account text is
		// set.
		Host.waitFor("the request's details",
				() -> ((TextView) details.findViewById(R.id.realname_tv_account)).getText().length() > 0);
		return details;
	}

	private static String text(RealNameDetails details, int id) {
		return ((TextView) details.findViewById(id)).getText().toString();
	}

	@Test
	public void aPassedRequestMovesToThePassedTab() {
		RealNameDetails details = openRow(0, "张伟");
		// The labelled fields show their label and value in one text.
		assertEquals("用户名称: vol001", text(details, R.id.realname_tv_account));
		assertEquals("真实姓名: 张伟", text(details, R.id.realname_tv_name));
		assertEquals("性别: 男", text(details, R.id.realname_tv_sex));
		assertEquals("社区服务", text(details, R.id.realname_tv_servertypestr));

		((EditText) details.findViewById(R.id.realnamedetails_et_verifydescribe)).setText("资料齐全");
		details.findViewById(R.id.realnamedetails_btn_pass).performClick();
		Host.waitFor("the verdict", details::isFinishing);
		assertEquals("实名认证通过", ShadowToast.getTextOfLatestToast());
		assertEquals("资料齐全", backend.find("realname", "verid", "1").get("verifyDescribe"));

		// The passed request is now on tab 1, where the details hide the
		// realnamedetails_ll_appflyfor layout and disable the description field.
		RealNameDetails decided = openRow(1, "张伟");
		assertEquals(View.GONE, decided.findViewById(R.id.realnamedetails_ll_appflyfor).getVisibility());
		assertFalse(decided.findViewById(R.id.realnamedetails_et_verifydescribe).isEnabled());
		// The request has also left the pending tab.
		tab(0, "张伟", false);
	}

	@Test
	public void aVerdictWithoutANationIsSentAgainUnchangedAfterAFailure() {
		// find returns the backend's own record, so removing nation and changing verify below
		// change what the backend holds while the details screen stays open.
		Map<String, String> request = backend.find("realname", "verid", "2");
		request.remove("nation");
		RealNameDetails details = openRow(0, "王芳");
		// With verify already "1" the backend refuses the pass, and the refusal toast is what the
		// test waits for.
		request.put("verify", "1");
		details.findViewById(R.id.realnamedetails_btn_pass).performClick();
		Host.waitFor("the failure", () -> "已经审核过了".equals(ShadowToast.getTextOfLatestToast()));
		// Back at "0" the same pass succeeds; afterwards verify is "1" and the name is unchanged,
		// though the record has no nation.
		request.put("verify", "0");
		details.findViewById(R.id.realnamedetails_btn_pass).performClick();
		Host.waitFor("the verdict", details::isFinishing);
		assertEquals("1", request.get("verify"));
		assertEquals("王芳", request.get("name"));
	}

	@Test
	public void aPullUpAddsTheNextPageBelowTheFirst() {
		// pullUp waits only for queued requests, so the first page must be loaded before it.
		tab(0, "张伟", true);
		View list = Host.page(audit, R.id.realname_vp_frag, 0).findViewById(R.id.work_lv_industry);
		Host.pullUp(list);
		List<Object> rows = Host.rows(list);
		// The first page's 10 rows plus one row from the next page make 11.
		assertEquals(11, rows.size());
		assertEquals("徐涛", ((RealNameIndex) rows.get(10)).getName());
	}

	@Test
	public void aRecycledRowWithoutAPortraitShowsThePlaceholder() {
		// The first item has a portrait path; the second has none.
		RealNameIndex first = new RealNameIndex(), second = new RealNameIndex();
		first.setHeadPortrait("/img/head1.png");
		RealNameAdapter adapter = new RealNameAdapter(audit, Arrays.asList(first, second), R.layout.lv_item_realname_listview1);
		ListView parent = new ListView(audit);
		// With no convertView, the adapter builds a new row for item 0.
		View row = adapter.getView(0, null, parent);
		ImageView head = (ImageView) row.findViewById(R.id.lv_item_real_name_iv_icon);
		// The bitmap set here plays the portrait that item 0's row would still be showing when it
		// is reused.
		head.setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		// Passing the row back as convertView for item 1 must return that same view, so the row is
		// reused.
		assertEquals(row, adapter.getView(1, row, parent));
		// Item 1 has no portrait, so the reused icon must show ic_stub and not item 0's bitmap.
		assertEquals(R.drawable.ic_stub, shadowOf(head.getDrawable()).getCreatedFromResId());
	}
}
