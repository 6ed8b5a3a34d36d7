/*
 * Checks the home tabs and the abnormal-data feed, with logInFirst logging in before every test.
 * Tests move between tabs by tapping their labels, wait for data to load, then read the screen
 * text or the records in the server's store.
 */
package com.calrovia.lsdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.calrovia.lsdoctor.host.AppTestRunner;
import com.calrovia.lsdoctor.manager.patient.PatientLookup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;


/** Jobs 9-12 and 27: the home tabs, and the abnormal-data list with handling one. */
@RunWith(AppTestRunner.class)
public class HomeTest extends AppJob {

	@Before
	public void logInFirst() throws Exception {
		app.logIn();
	}

	@Test
	public void theTabsShowTheWorkbenchConversationsAndPatients() throws Exception {
		// The workbench shows the abnormal and unmeasured counts as one text, double space
		// included, so the whole string must match exactly.
		assertNotNull(app.find("测量异常2  未测量1"));
		app.tap("患者");
		app.waitFor(2000);
		assertNotNull(app.find("普通患者"));
		// Once the patient tab has loaded, the lookup finds patient 2001 by id.
		assertEquals("Wang Fang", PatientLookup.findPatientById("2001").getName());
		app.tap("工作台");
		app.waitFor(2000);
		// The screen text is the failure message, so a miss shows what was shown instead.
		assertTrue(app.screen(), app.screen().contains("Zhang ..."));
	}

	@Test
	public void thePatientTabSurvivesQuickSwitchesAndOpensAGroupTapped() throws Exception {
		// The tabs are switched quickly with no wait in between, and only the last switch gets
		// time to load before the group is tapped.
		app.tap("患者");
		app.tap("消息");
		app.tap("患者");
		app.waitFor(2000);
		app.tap("Hypertension care team");
		assertNotNull(app.find("Sun Li"));
	}

	@Test
	public void aBloodSugarNotMeasuredIsDescribedInTheFeed() throws Exception {
		// Record 2403 is set to detection type 6 before the feed opens, and the feed must then
		// describe it as blood sugar not yet measured today.
		server.store().update(server.store().find("exceptionRecords", "id", "2403"), "detectionType", 6);
		app.tap("患者");
		app.waitFor(2000);
		app.tap("消息");
		// Position 1 of the chat list is the entry that leads to the feed these tests read.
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
		app.tap("已处理");
		app.waitFor(1000);
		app.type("etSuggestion", "Recheck in a week");
		app.tap("提交");
		app.waitFor(2000);
		assertEquals("PatientHomeActivity", app.current().getClass().getSimpleName());
		// Handling stores status 2 and the typed suggestion on record 2402.
		assertEquals(2, server.store().find("exceptionRecords", "id", "2402").getIntValue("handlerStatus"));
		assertEquals("Recheck in a week", server.store().find("exceptionRecords", "id", "2402").getString("handlingSuggestion"));
		// Once the record is handled, the screen no longer shows the handle control.
		assertFalse(app.screen().contains("tv_handle"));
		app.back(); // nor does the abnormal-data feed list him
		assertFalse(app.screen().contains("Li Qiang"));
	}
}
