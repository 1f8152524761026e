/*
 * Robolectric tests of enterprise auditing against a backend provided by a Host rule. Each test
 * starts from a stored account and an open DepartmentAuditAty, whose three buttons select pager
 * pages 0, 1 and 2, checked here as pending, passed and refused. Passing or refusing the first
 * pending enterprise must finish its details screen, show a toast, move it to the matching page
 * and set its backend status.
 */
package com.minodex;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.minodex.bean.DepartmentInfo;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EnterpriseAuditTest {

	@Rule
	public final Host.Backend backend = new Host.Backend();
	private DepartmentAuditAty audit;

	@Before
	public void setUp() {
		Host.storeAccount(2, "league01", "league123", "TW001");
		audit = Host.open(DepartmentAuditAty.class,
				new Intent(RuntimeEnvironment.getApplication(), DepartmentAuditAty.class));
	}

	/**
	 * Passes the button, page index, a row-to-name mapper and the expected presence of name to
	 * Host.listed, and returns the names it gives back.
	 */
	private List<String> page(int button, int index, String name, boolean listed) {
		return Host.listed(audit, audit.findViewById(button), R.id.department_vp_frag, index, row -> ((DepartmentInfo) row).getName(),
				name, listed);
	}

	/**
	 * Asserts that the pending page holds 10 rows including 企业16号, taps row 0 and returns the
	 * details activity that opens.
	 */
	private DepartmentDetails openFirstPending() {
		assertEquals(10, page(R.id.department_btn_button1, 0, "企业16号", true).size());
		Host.clickRow(Host.page(audit, R.id.department_vp_frag, 0).findViewById(R.id.work_lv_industry), 0);
		DepartmentDetails details = (DepartmentDetails) Host.waitAndFollow();
		Host.settle();
		return details;
	}

	@Test
	public void aPassedEnterpriseLeavesThePendingList() {
		DepartmentDetails details = openFirstPending();
		assertEquals("企业16号", ((TextView) details.findViewById(R.id.departdetails_tv_companyname)).getText());
		assertEquals("民营企业", ((TextView) details.findViewById(R.id.departdetails_tv_departproperty)).getText());
		assertEquals("张伟", ((TextView) details.findViewById(R.id.departdetails_tv_linkman)).getText());

		details.findViewById(R.id.departdetails_btn_pass).performClick();
		Host.waitFor("the verdict", details::isFinishing);
		assertEquals("审核通过", ShadowToast.getTextOfLatestToast());

		page(R.id.department_btn_button2, 1, "企业16号", true);
		// A passed enterprise leaves the pending list, so 企业17号 now heads it.
		assertEquals("企业17号", page(R.id.department_btn_button1, 0, "企业16号", false).get(0));
		// Status "1" marks a passed enterprise, while refusal writes "2".
		assertEquals("1", backend.find("enterprise", "eid", "16").get("status"));
	}

	@Test
	public void aPullUpAddsTheNextPageBelowTheFirst() {
		page(R.id.department_btn_button1, 0, "企业16号", true);
		View list = Host.page(audit, R.id.department_vp_frag, 0).findViewById(R.id.work_lv_industry);
		Host.pullUp(list);
		List<Object> rows = Host.rows(list);
		// Ten rows come from the first page and one from the pull-up, and the added row, 企业26号,
		// lands at index 10.
		assertEquals(11, rows.size());
		assertEquals("企业26号", ((DepartmentInfo) rows.get(10)).getName());
	}

	@Test
	public void aRefusedEnterpriseStandsUnderRefused() {
		DepartmentDetails details = openFirstPending();
		details.findViewById(R.id.departdetails_btn_refuse).performClick();
		Host.waitFor("the verdict", details::isFinishing);
		assertEquals("已拒绝", ShadowToast.getTextOfLatestToast());
		page(R.id.department_btn_button3, 2, "企业16号", true);
		assertEquals("2", backend.find("enterprise", "eid", "16").get("status"));
	}
}
