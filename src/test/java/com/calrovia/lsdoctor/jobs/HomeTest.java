/*
 * Checks the home screen's tabs and the abnormal-data feed reached from the conversation list.
 * logInFirst logs in before each test. Tests change records in the server store before or while
 * the app loads them, then compare the screens with what the store holds. pull calls
 * BaseXListView's non-public refresh and load steps through reflection to drive the feed's paging.
 * rows counts its entries without header and footer views.
 */
package com.calrovia.lsdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.calrovia.lsdoctor.host.AppTestRunner;
import com.calrovia.lsdoctor.manager.patient.PatientLookup;
import com.calrovia.lsdoctor.ui.widget.list.xlist.BaseXListView;
import com.calrovia.lsdoctor.ui.widget.list.xlist.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Method;
import java.util.HashMap;


/** Jobs 9-12 and 27: the home tabs, and the abnormal-data list with its pages and handling one. */
@RunWith(AppTestRunner.class)
public class HomeTest extends AppJob {

	@Before
	public void logInFirst() throws Exception {
		app.logIn();
	}

	@Test
	public void theTabsShowTheWorkbenchConversationsAndPatients() throws Exception {
		// The workbench summary shows counts of abnormal and unmeasured patients from the fixture
		// data.
		assertNotNull(app.find("测量异常2  未测量1"));
		app.tap("患者");
		app.waitFor(2000);
		assertNotNull(app.find("普通患者"));
		// Once the patient tab has loaded, a lookup by id answers with that patient's name.
		assertEquals("Wang Fang", PatientLookup.findPatientById("2001").getName());
		app.tap("工作台");
		app.waitFor(2000);
		assertTrue(app.screen(), app.screen().contains("Zhang ..."));
	}

	@Test
	public void thePatientTabSurvivesQuickSwitchesAndOpensAGroupTapped() throws Exception {
		// Three taps with no wait switch away and back before the first load can finish; the group
		// list must still open afterwards.
		app.tap("患者");
		app.tap("消息");
		app.tap("患者");
		app.waitFor(2000);
		app.tap("Hypertension care team");
		assertNotNull(app.find("Sun Li"));
	}

	@Test
	public void aBloodSugarNotMeasuredIsDescribedInTheFeed() throws Exception {
		// Changing record 2403's detectionType before the feed loads makes its unmeasured entry
		// show the blood-sugar text.
		server.store().update(server.store().find("exceptionRecords", "id", "2403"), "detectionType", 6);
		app.tap("患者");
		app.waitFor(2000);
		app.tap("消息");
		// Row 1 of the chat list opens the abnormal-data feed.
		app.pick("smlChatList", 1);
		app.waitFor(2000);
		app.tap("未测量");
		app.waitFor(1000);
		assertTrue(app.screen(), app.screen().contains("今天还没有测量血糖"));
	}

	@Test
	public void anAbnormalRecordIsHandledFromTheList() throws Exception {
		app.tap("患者");
		app.waitFor(2000);
		app.tap("消息");
		app.pick("smlChatList", 1);
		app.waitFor(2000);
		assertNotNull(app.find("Li Qiang"));
		app.pick("dynamic_list", 1);
		app.waitFor(2000);
		app.tap("tv_handle");
		// The dialog takes the handled state and a suggestion before submitting. The store then
		// holds handlerStatus 2 and the typed suggestion for record 2402.
		app.tap("已处理");
		app.waitFor(1000);
		app.type("etSuggestion", "Recheck in a week");
		app.tap("提交");
		app.waitFor(2000);
		assertEquals("PatientHomeActivity", app.current().getClass().getSimpleName());
		assertEquals(2, server.store().find("exceptionRecords", "id", "2402").getIntValue("handlerStatus"));
		assertEquals("Recheck in a week", server.store().find("exceptionRecords", "id", "2402").getString("handlingSuggestion"));
		assertFalse(app.screen().contains("tv_handle"));
		app.back(); // nor does the abnormal-data feed list him
		assertFalse(app.screen().contains("Li Qiang"));
	}

	@Test
	public void theAbnormalFeedKeepsItsPagesWhenALoadFails() throws Exception {
		JSONObject first = server.store().find("exceptionRecords", "id", "2401");
		// Twenty copies of record 2401 with ids 2900 to 2919, each one minute older than the last:
		// 2900 is 60000 ms older, 2901 is 120000 ms older, and so on. This gives the feed more
		// than one page.
		for (int i = 0; i < 20; i++) {
			// The fields are copied into a new map, so the puts below leave the stored original
			// unchanged.
			JSONObject record = new JSONObject(new HashMap<String, Object>(first));
			record.put("id", String.valueOf(2900 + i));
			record.put("created", first.getLongValue("created") - (i + 1) * 60000L);
			server.store().insert("exceptionRecords", record);
		}
		// Counts the doctor's records with type 1 and handlerStatus 1, which is the number of rows
		// expected once every page is in.
		int all = 0;
		for (JSONObject record : server.store().findAll("exceptionRecords", "doctorId", "1001")) {
			all += record.getIntValue("type") == 1 && record.getIntValue("handlerStatus") == 1 ? 1 : 0;
		}
		app.tap("患者");
		app.waitFor(2000);
		app.tap("消息");
		app.pick("smlChatList", 1);
		app.waitFor(2000);
		XListView list = (XListView) app.find("dynamic_list");
		// The first page holds 20 rows.
		assertEquals(20, rows(list));
		// a record that the server can't read makes it fail each load while it is there
		JSONObject unreadable = new JSONObject();
		unreadable.put("id", "2999");
		unreadable.put("doctorId", "1001");
		unreadable.put("type", 1);
		unreadable.put("handlerStatus", 1);
		unreadable.put("created", "unreadable");
		server.store().insert("exceptionRecords", unreadable);
		// A failed footer load followed by a working one must end with every row exactly once.
		pull(list, "startFooterLoad");
		server.store().remove("exceptionRecords", "id", "2999");
		pull(list, "startFooterLoad");
		assertEquals(all, rows(list));
		server.store().insert("exceptionRecords", unreadable);
		// The same holds after a failed header refresh: the next footer load still completes the
		// list to the full count.
		pull(list, "startHeaderRefresh");
		server.store().remove("exceptionRecords", "id", "2999");
		pull(list, "startFooterLoad");
		assertEquals(all, rows(list));
	}

	/** What the list does once a pull passes its threshold. */
	private void pull(XListView list, String step) throws Exception {
		// Looked up on BaseXListView, where the steps are declared; getDeclaredMethod does not
		// search superclasses. setAccessible allows a non-public method to be invoked.
		Method method = BaseXListView.class.getDeclaredMethod(step);
		method.setAccessible(true);
		method.invoke(list);
		app.waitFor(1500);
	}

	/**
	 * Adapter count less header and footer views. For example, 22 entries with one header and one
	 * footer give 20 rows.
	 */
	private static int rows(XListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}
}
