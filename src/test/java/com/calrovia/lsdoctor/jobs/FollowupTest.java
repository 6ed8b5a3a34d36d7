/*
 * Drives the follow-up list screen end to end against the server's store. Each test logs in and
 * opens the list through openMyFollowups, acts by taps and typing, then checks both the screen and
 * the stored records. tapRow and rowOf climb from a shown text up to the row that sits directly in
 * an AdapterView, so a row is clicked or searched the way a touch would reach it. tapMenuOf then
 * clicks a swipe-menu action among that row's touchable views. Tests that seed data change the
 * store before openMyFollowups, so the list is opened after the change.
 */
package com.calrovia.lsdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;

import com.alibaba.fastjson.JSONObject;
import com.calrovia.lsdoctor.host.AppTestRunner;
import com.calrovia.lsdoctor.ui.activity.followup.MyFollowupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Date;

@RunWith(AppTestRunner.class)
public class FollowupTest extends AppJob {

	/**
	 * Logs in, loads the patients tab, then starts the follow-up list from the current activity;
	 * the final check fails fast when the start did not land on the list.
	 */
	private void openMyFollowups() throws Exception {
		app.logIn();
		// the list names its patients from the patient list, which the patients tab loads
		app.tap("患者");
		// The wait gives the patients tab time to load the patient list before the follow-up list
		// needs its names.
		app.waitFor(2000);
		MyFollowupActivity.start(app.current());
		app.waitFor(1500);
		assertEquals("MyFollowupActivity", app.current().getClass().getSimpleName());
	}

	/** Taps a list row by a text it shows, as a finger on the row would. */
	private void tapRow(String text) throws Exception {
		View view = app.find(text);
		// Climbs until the parent is the list itself, so view ends as the whole row rather than
		// the text inside it; the text must lie inside a list for this loop to stop.
		while (!(view.getParent() instanceof AdapterView)) {
			view = (View) view.getParent();
		}
		AdapterView<?> list = (AdapterView<?>) view.getParent();
		// Position and id come from the list itself, so the item-click listener gets the same
		// values a real tap would deliver.
		int position = list.getPositionForView(view);
		list.performItemClick(view, position, list.getItemIdAtPosition(position));
		app.settle();
	}

	@Test
	public void pendingFollowupsAreListedAndASavedReportIsKept() throws Exception {
		openMyFollowups();
		String screen = app.screen();
		// Splitting with limit -1 keeps trailing empty pieces, so pieces minus one is the number
		// of occurrences: two occurrences give three pieces, hence 3 - 1 = 2.
		assertEquals(2, screen.split("随访内容：高血压随访", -1).length - 1);
		assertEquals(1, screen.split("随访内容：糖尿病随访", -1).length - 1);
		tapRow("随访内容：糖尿病随访");
		app.waitFor(1500);
		assertEquals("FollowupMakeActivity", app.current().getClass().getSimpleName());
		// symptoms are ticked on a list screen, where "no symptom" and any other symptom exclude each other
		app.tap("ly_symptom");
		assertEquals("ListSelectActivity", app.current().getClass().getSimpleName());
		app.tap("无症状");
		app.tap("头痛头晕");
		app.tap("确定");
		// 无症状 was ticked first and 头痛头晕 after it, so only 头痛头晕 is left on the form.
		assertEquals("头痛头晕", ((TextView) app.find("tx_symptom")).getText().toString());
		app.type("edit_summary", "Sugar steady, keep the dose");
		app.tap("bt_next");
		app.waitFor(1500);
		assertEquals("随访已保存", ShadowToast.getTextOfLatestToast());
		// Only the opened follow-up, 2602, gets a report, and its symptom is stored as the list
		// ["2"], not as the shown text; 2601 was never opened and has none.
		JSONObject record = server.store().find("followups", "id", "2602");
		assertEquals("Sugar steady, keep the dose", record.getJSONObject("followupReports").getString("followup_summary"));
		assertEquals(Collections.singletonList("2"), record.getJSONObject("followupReports").getJSONArray("symptom"));
		assertNull(server.store().find("followups", "id", "2601").get("followupReports"));
	}

	/** The row of a list that shows the given text. */
	private View rowOf(String text) {
		View view = app.find(text);
		// Same climb as in tapRow, stopping at the row that is a direct child of the list.
		while (!(view.getParent() instanceof AdapterView)) {
			view = (View) view.getParent();
		}
		return view;
	}

	/** Taps an action of the swipe menu behind a row, as a finger does once the row is swiped aside. */
	private void tapMenuOf(View row, String action) throws Exception {
		// Only touchable views are searched, and the first TextView whose text equals the action
		// is clicked; contentEquals compares the characters whatever CharSequence type the text
		// is.
		for (View view : row.getTouchables()) {
			if (view instanceof TextView && action.contentEquals(((TextView) view).getText())) {
				view.performClick();
				app.settle();
				return;
			}
		}
		// Reached only when no touchable text matched, so the test fails with the row in the
		// message.
		throw new AssertionError("no " + action + " in " + row);
	}

	@Test
	public void aPlanIsMadeForAPickedPatient() throws Exception {
		openMyFollowups();
		// The count is taken first so the final check is relative to whatever follow-ups the store
		// already holds for patient 2003.
		int before = server.store().findAll("followups", "patientId", "2003").size();
		app.tap("iv_toolbar_right");
		// the menu is a popup window beside the screen
		AdapterView<?> menu = (AdapterView<?>) org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
				.getLatestPopupWindow().getContentView().findViewById(com.calrovia.lsdoctor.R.id.lv_menu);
		// The first row is built from the adapter so its title can be checked and then passed to
		// performItemClick as position 0 with id 0.
		View first = ((android.widget.ListAdapter) menu.getAdapter()).getView(0, null, (android.view.ViewGroup) menu);
		assertTrue(((TextView) first.findViewById(com.calrovia.lsdoctor.R.id.tv_title)).getText().toString().equals("新建随访"));
		menu.performItemClick(first, 0, 0);
		app.settle();
		assertEquals("FollowupNewActivity", app.current().getClass().getSimpleName());
		app.waitFor(1000);
		app.tap("ly_patient");
		app.waitFor(1500);
		assertEquals("FollowupSelectActivity", app.current().getClass().getSimpleName());
		tapRow("Zhao Lei");
		app.tap("bt_confirm");
		assertEquals("FollowupNewActivity", app.current().getClass().getSimpleName());
		assertEquals("Zhao Lei", ((TextView) app.find("tx_patient")).getText().toString());
		app.tap("ly_time");
		app.tap("确定");
		// the picker starts on today
		assertEquals(String.format("%tF", new Date()), ((TextView) app.find("tx_time")).getText().toString());
		// The content picker is likewise confirmed on its starting choice.
		app.tap("ly_content");
		app.tap("确定");
		app.tap("bt_submit");
		app.waitFor(2000);
		assertEquals("MyFollowupActivity", app.current().getClass().getSimpleName());
		// Submitting returns to the list and adds exactly one follow-up for patient 2003.
		assertEquals(before + 1, server.store().findAll("followups", "patientId", "2003").size());
	}

	@Test
	public void aFollowupIsDeletedFromTheListAndTheServer() throws Exception {
		openMyFollowups();
		// tapMenuOf clicks the delete action in the row's swipe menu without swiping the row
		// first.
		tapMenuOf(rowOf("随访内容：糖尿病随访"), "删除");
		app.waitFor(1500);
		// Both sides are checked: record 2602 is gone from the store and no 糖尿病随访 text is left on
		// the screen.
		assertNull(server.store().find("followups", "id", "2602"));
		assertFalse(app.screen().contains("糖尿病随访"));
	}

	@Test
	public void aFollowupIsHandedToThePatientsAssistant() throws Exception {
		// Doctor 1001 gets a single assistant, and patient 2003 is linked to that assistant's
		// accid; both are written before the list opens.
		JSONObject assistant = new JSONObject();
		assistant.put("id", "5001");
		assistant.put("accid", "assistant5001");
		assistant.put("name", "Zhou Min");
		assistant.put("doctorId", "1001");
		server.store().update(server.store().find("doctors", "id", "1001"), "assistants", new JSONArray(Collections.singletonList(assistant)));
		server.store().update(server.store().find("patients", "id", "2003"), "assistantId", new JSONArray(Collections.singletonList("assistant5001")));
		openMyFollowups();
		tapMenuOf(rowOf("Zhao Lei"), "转给助理");
		app.waitFor(2000);
		// The hand-on is stored on follow-up 2603 as the assistant's accid, not as the assistant's
		// id 5001.
		assertEquals("assistant5001", server.store().find("followups", "id", "2603").getString("assistantId"));
		// the assistant is told in a chat with him
		assertEquals("ChatActivity", app.current().getClass().getSimpleName());
		// Exactly one chat message went to the assistant's account.
		assertEquals(1, server.store().findAll("imMessages", "toAccount", "assistant5001").size());
		app.find("高血压随访"); // the card's follow-up content, named once
	}

	@Test
	public void overdueDaysAreMarkedAndAHandedOnFollowupCanBeNeitherDeletedNorHandedOnAgain() throws Exception {
		// Giving 2603 an assistant before the list opens makes its row count as handed on.
		server.store().update(server.store().find("followups", "id", "2603"), "assistantId", "assistant5001");
		openMyFollowups();
		int overdueMarks = 0;
		// This climb goes one step further than rowOf and stops at the list itself, so every row
		// can be visited.
		View list = app.find("随访内容：糖尿病随访");
		while (!(list instanceof AdapterView)) {
			list = (View) list.getParent();
		}
		AdapterView<?> rows = (AdapterView<?>) list;
		// Only the rows built as the list's children are counted, and a mark counts only when it
		// is shown.
		for (int i = 0; i < rows.getChildCount(); i++) {
			View mark = rows.getChildAt(i).findViewById(com.calrovia.lsdoctor.R.id.tv_over_dur);
			if (mark != null && mark.isShown()) {
				overdueMarks++;
			}
		}
		// of the days 2 ago, today and in 10 days only the first is overdue
		assertEquals(1, overdueMarks);
		View handedOn = rowOf("Zhao Lei");
		assertTrue(handedOn.findViewById(com.calrovia.lsdoctor.R.id.iv_transfered).isShown());
		// No touchable text of the handed-on row may read 删除 or 转给助理, so its menu offers neither
		// action.
		for (View view : handedOn.getTouchables()) {
			assertFalse(view instanceof TextView && ("删除".contentEquals(((TextView) view).getText())
					|| "转给助理".contentEquals(((TextView) view).getText())));
		}
		// A check of != VISIBLE accepts both INVISIBLE and GONE for the row of Li Qiang, who is
		// not handed on.
		assertTrue(rowOf("Li Qiang").findViewById(com.calrovia.lsdoctor.R.id.iv_transfered).getVisibility() != View.VISIBLE);
	}
}
