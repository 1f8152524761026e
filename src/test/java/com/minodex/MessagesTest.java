package com.minodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.minodex.bean.OurInfo;

import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Opens the message list from the main screen's sliding menu and checks its paging, its read marks
 * and its empty case against the message records the backend keeps. openMessages clicks the menu
 * item and opens whichever activity it starts: OurInfomationAty when the account has messages,
 * MessageNoMessAty when it has none. Rows are read as OurInfo items through Host.rows, which
 * leaves out the list's header and footer.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	@Rule
	public final Host.Backend backend = new Host.Backend();

	private static Activity openMessages(MainActivity main) {
		main.getSlidingMenu().findViewById(R.id.menu_ll_ourmessage).performClick();
		return Host.waitAndFollow();
	}

	@Test
	public void aSchoolReadsItsSchoolMessages() {
		Activity messages = openMessages(MainScreenTest.openMain(1, "school01", "school123", "SCH001"));
		assertEquals(OurInfomationAty.class, messages.getClass());
		View list = messages.findViewById(R.id.message_lv_messlist);
		// The list fills in only after the backend replies, so the test waits for the first rows
		// before counting them.
		Host.waitFor("the messages", () -> !Host.rows(list).isEmpty());
		List<Object> rows = Host.rows(list);
		// The first page holds 10 rows, all of them school messages, and the first is still unread
		// (isLook 0).
		assertEquals(10, rows.size());
		assertTrue(rows.stream().allMatch(row -> ((OurInfo) row).getInfo().startsWith("学校通知")));
		assertEquals(0, ((OurInfo) rows.get(0)).getIsLook());

		// Row 0 is counted without the list's header, so this opens the first message.
		Host.clickRow(list, 0);
		Activity details = Host.waitAndFollow();
		assertEquals("学校通知第1条：请及时处理待审核信息",
				((TextView) details.findViewById(R.id.detailsinfo_tv_newsInfo)).getText());
		// Opening the message marks it read on the backend, and since that request is answered
		// later the test polls the record.
		Host.waitFor("the message to be read", () -> "1".equals(backend.find("message", "id", "1").get("isLook")));

		// Marking all as read sets isLook to 1 in every listed row and in every school message of
		// SCH001 on the backend.
		messages.findViewById(R.id.message_ll_messRead).performClick();
		Host.waitFor("every row read", () -> Host.rows(list).stream().allMatch(row -> ((OurInfo) row).getIsLook() == 1));
		for (Map<String, String> message : backend.records("message")) {
			if (message.get("depCode").equals("SCH001") && message.get("kind").equals("school")) {
				assertEquals("1", message.get("isLook"));
			}
		}
		// Message 13 is of another kind, so marking all school messages as read must leave it at
		// 0.
		assertEquals("the team's unread message stays unread", "0", backend.find("message", "id", "13").get("isLook"));
	}

	@Test
	public void aPullUpAddsTheLastMessagesAndNothingPastThem() {
		Activity messages = openMessages(MainScreenTest.openMain(1, "school01", "school123", "SCH001"));
		View list = messages.findViewById(R.id.message_lv_messlist);
		// The wait is for exactly 10 rows, so that the pull-up starts from a full first page.
		Host.waitFor("the messages", () -> Host.rows(list).size() == 10);
		Host.pullUp(list);
		// The next page holds just two rows, 11 and 12, so the list grows from 10 to 12.
		assertEquals(12, Host.rows(list).size());
		assertEquals("学校通知第12条：请及时处理待审核信息", ((OurInfo) Host.rows(list).get(11)).getInfo());
		Host.pullUp(list);
		// A pull-up past the last page adds no rows and opens no screen.
		assertEquals(12, Host.rows(list).size());
		assertNull("no no-message screen past the last page", Host.follow());
	}

	@Test
	public void anAccountWithoutMessagesSeesTheNoMessageScreen() {
		// Account tid 3 has no messages, so the menu item opens the no-message screen instead of
		// the list.
		Activity screen = openMessages(MainScreenTest.openMain(3, "league02", "league456", "TW002"));
		assertEquals(MessageNoMessAty.class, screen.getClass());
	}
}
