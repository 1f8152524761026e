package com.minodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.minodex.bean.PracticeIndex;
import com.minodex.widght.DTextView;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Checks the practice audit of a school account, from the pending list to the details screen where
 * a record is passed or refused. setUp stores tid 1, opens PracticeAuditAty, waits until the
 * pending tab lists the expected name, opens the first row and waits until the ID card number is
 * shown, so every test starts on a loaded PracticeDetails. passWith and refuseWith fill the pass
 * and refuse dialogs and return them, so a test can dismiss one that stays open after a toast. A
 * verdict must finish the details screen and write its fields to the backend's practice record
 * with vid 1.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeAuditTest {

	@Rule
	public final Host.Backend backend = new Host.Backend();
	private PracticeAuditAty audit;
	private PracticeDetails details;

	@Before
	public void setUp() {
		Host.storeAccount(1, "school01", "school123", "SCH001");
		audit = Host.open(PracticeAuditAty.class, new Intent(RuntimeEnvironment.getApplication(), PracticeAuditAty.class));
		page(R.id.practice_btn_button1, 0, "张伟", true);
		Host.clickRow(Host.page(audit, R.id.practice_vp_frag, 0).findViewById(R.id.work_lv_industry), 0);
		details = (PracticeDetails) Host.waitAndFollow();
		// The detail fields are filled only when the reply arrives, so this waits for the ID card
		// number before any test reads the screen.
		Host.waitFor("the record's details",
				() -> ((DTextView) details.findViewById(R.id.practicedetails_dtv_idcardnumber)).getContentText().length() > 0);
	}

	private List<String> page(int button, int index, String name, boolean listed) {
		return Host.listed(audit, audit.findViewById(button), R.id.practice_vp_frag, index, row -> ((PracticeIndex) row).getVname(),
				name, listed);
	}

	private Dialog passWith(String teacher, String phone) {
		details.findViewById(R.id.practicedetails_btn_pass).performClick();
		// The newest showing dialog with the name field is the one the pass button just opened.
		Dialog dialog = Host.dialogWith(R.id.dialog5_et_name);
		((EditText) dialog.findViewById(R.id.dialog5_et_name)).setText(teacher);
		((EditText) dialog.findViewById(R.id.dialog5_et_phone)).setText(phone);
		dialog.findViewById(R.id.dialog5_btn_pass).performClick();
		return dialog;
	}

	private Dialog refuseWith(String reason) {
		details.findViewById(R.id.practicedetails_btn_refuse).performClick();
		Dialog dialog = Host.dialogWith(R.id.dialog6_rg_select);
		RadioGroup reasons = (RadioGroup) dialog.findViewById(R.id.dialog6_rg_select);
		// Radio buttons are matched by their label; an empty reason matches none, so nothing is
		// checked.
		for (int i = 0; i < reasons.getChildCount(); i++) {
			RadioButton button = (RadioButton) reasons.getChildAt(i);
			if (button.getText().toString().equals(reason)) {
				reasons.check(button.getId());
			}
		}
		((EditText) dialog.findViewById(R.id.dialog6_et_content)).setText("岗位已满");
		dialog.findViewById(R.id.dialog6_btn_pass).performClick();
		return dialog;
	}

	@Test
	public void aPassNeedsAChineseTeacherNameAndAMobileNumber() {
		assertEquals("年龄: 19", ((TextView) details.findViewById(R.id.practicedetails_tv_age)).getText());
		assertEquals("性别： 男", ((TextView) details.findViewById(R.id.practicedetails_tv_sex)).getText());

		// A name in Latin letters is refused even with an 11-digit number; the dialog stays open,
		// so the test dismisses it.
		passWith("Li Ming", "13912345678").dismiss();
		assertEquals("请输入中文姓名", ShadowToast.getTextOfLatestToast());
		// A Chinese name with a 7-digit number fails the phone check instead.
		passWith("李明", "1391234").dismiss();
		assertEquals("请输入正确电话格式", ShadowToast.getTextOfLatestToast());
		// With no reason checked, the refusal is stopped with a toast and no request is sent.
		refuseWith("").dismiss();
		assertEquals("请点击选择理由", ShadowToast.getTextOfLatestToast());
		// None of the refused attempts closed the details screen.
		assertFalse(details.isFinishing());

		passWith("李明", "13912345678");
		Host.waitFor("the verdict", details::isFinishing);
		assertEquals("审核通过", ShadowToast.getTextOfLatestToast());
		// The teacher's name typed in the dialog is stored on the backend's practice record.
		assertEquals("李明", backend.find("practice", "vid", "1").get("teacherName"));
		// After the pass the record is listed on the second tab, index 1, and no longer on the
		// pending one.
		page(R.id.practice_btn_button2, 1, "张伟", true);
		page(R.id.practice_btn_button1, 0, "张伟", false);
	}

	@Test
	public void aPullUpAddsTheNextPageBelowTheFirst() {
		// setUp has already loaded the first page, so the pull-up needs no further wait.
		View list = Host.page(audit, R.id.practice_vp_frag, 0).findViewById(R.id.work_lv_industry);
		Host.pullUp(list);
		List<Object> rows = Host.rows(list);
		// The first page's 10 rows plus one row from the next page make 11.
		assertEquals(11, rows.size());
		assertEquals("徐涛", ((PracticeIndex) rows.get(10)).getVname());
	}

	@Test
	public void aRefusalSendsTheChosenReason() {
		refuseWith("其他原因");
		Host.waitFor("the verdict", details::isFinishing);
		assertEquals("已拒绝", ShadowToast.getTextOfLatestToast());
		// The reason chosen by its label reaches the backend as type "4", and the typed text as
		// snnopassInfo.
		assertEquals("4", backend.find("practice", "vid", "1").get("snopassType"));
		assertEquals("岗位已满", backend.find("practice", "vid", "1").get("snnopassInfo"));
		// A refused record appears on the third tab, index 2.
		page(R.id.practice_btn_button3, 2, "张伟", true);
	}
}
