package com.minodex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.minodex.bean.WorkIndex;
import com.minodex.widght.DTextView;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import xiaoyu.strong.view.IndicatorBar;

/**
 * Checks the post audit screen of a league account, whose pager holds one list for each tab
 * button. setUp stores tid 2 and opens WorkAuditAty; page clicks a button, waits until that list
 * does or does not hold a post name, and returns the names it shows. text reads a DTextView's
 * content or a TextView's text, since the detail pages use both. A pass must change the post's
 * status on the backend and move it from the pending list to the passed one.
 */
@RunWith(RobolectricTestRunner.class)
public class PostAuditTest {

	@Rule
	public final Host.Backend backend = new Host.Backend();
	private WorkAuditAty audit;

	@Before
	public void setUp() {
		Host.storeAccount(2, "league01", "league123", "TW001");
		audit = Host.open(WorkAuditAty.class, new Intent(RuntimeEnvironment.getApplication(), WorkAuditAty.class));
	}

	/**
	 * With listed true this waits for the name to appear; with false it waits for a non-empty list
	 * that lacks it.
	 */
	private List<String> page(int button, int index, String name, boolean listed) {
		return Host.listed(audit, audit.findViewById(button), R.id.station_vp_frag, index, row -> ((WorkIndex) row).getWname(), name,
				listed);
	}

	private static String text(View page, int id) {
		View view = page.findViewById(id);
		// Any view of another type makes the cast to TextView fail.
		return view instanceof DTextView ? ((DTextView) view).getContentText() : ((TextView) view).getText().toString();
	}

	@Test
	public void aPullUpAddsTheNextPageBelowTheFirst() {
		// pullUp waits only for queued requests, so the test first waits until the first page
		// shows a known post.
		page(R.id.station_btn_button1, 0, "岗位16", true);
		View list = Host.page(audit, R.id.station_vp_frag, 0).findViewById(R.id.work_lv_industry);
		Host.pullUp(list);
		List<Object> rows = Host.rows(list);
		// The first page's 10 rows plus the single row of the next page make 11, and the new row
		// sits at index 10.
		assertEquals(11, rows.size());
		assertEquals("岗位26", ((WorkIndex) rows.get(10)).getWname());
	}

	@Test
	public void aPassedPostShowsBothDetailPagesAndLeavesThePendingList() {
		page(R.id.station_btn_button1, 0, "岗位16", true);
		Host.clickRow(Host.page(audit, R.id.station_vp_frag, 0).findViewById(R.id.work_lv_industry), 0);
		// Clicking the row starts WorkDetails, which is opened here as Android would.
		WorkDetails details = (WorkDetails) Host.waitAndFollow();

		View work = Host.page(details, R.id.station_viewpager, 0);
		// The fields are filled only when the reply arrives, so the test waits for the post's name
		// before reading any field.
		Host.waitFor("the post's details", () -> text(work, R.id.position_tv_name).length() > 0);
		assertEquals("岗位16", text(work, R.id.position_tv_name));
		assertEquals("张伟", text(work, R.id.position_dtv_linkman));
		assertEquals("2026-07-01-2026-08-31", text(work, R.id.position_dtv_period));
		// These two rows are shown or hidden according to the post's data, one of each here.
		assertEquals(View.GONE, work.findViewById(R.id.position_tv_meal).getVisibility());
		assertEquals(View.VISIBLE, work.findViewById(R.id.position_tv_putup).getVisibility());

		IndicatorBar tabs = (IndicatorBar) details.findViewById(R.id.station_indicatorBar);
		assertEquals("单位信息", ((TextView) tabs.getChildAt(1)).getText());
		// Child 1 of the indicator is the company tab; idling the looper lets the pager switch
		// before its page is looked up.
		tabs.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View company = Host.page(details, R.id.station_viewpager, 1);
		Host.waitFor("the company's details", () -> text(company, R.id.company_tv_name).length() > 0);
		assertEquals("企业16号", text(company, R.id.company_tv_name));
		assertEquals("hr16@corp.example", text(company, R.id.company_dtv_email));

		company.findViewById(R.id.company_btn_pass).performClick();
		Host.waitFor("the verdict", details::isFinishing);
		assertEquals("审核通过", ShadowToast.getTextOfLatestToast());
		// The pass button on the company page sets the post's status to "1" on the backend.
		assertEquals("1", backend.find("work", "wid", "16").get("status"));
		page(R.id.station_btn_button2, 1, "岗位16", true);
		// With the passed post gone, the next post heads the pending list.
		assertEquals("岗位17", page(R.id.station_btn_button1, 0, "岗位16", false).get(0));
	}
}
