/*
 * Drives the doctor's schedule screen against the server: creating an entry, editing and then
 * deleting a fixed one (id 18001), and trying to save an entry with no time. Each test logs in and
 * opens ScheduleActivity through openSchedule. Each then compares the number or content of the
 * doctor 1001's schedules in the server store before and after.
 */
package com.calrovia.lsdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.host.AppTestRunner;
import com.calrovia.lsdoctor.manager.schedule.bean.ScheduleDetailBean;
import com.calrovia.lsdoctor.ui.activity.schedule.ScheduleActivity;
import com.calrovia.lsdoctor.ui.activity.schedule.ScheduleCreateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(AppTestRunner.class)
public class ScheduleTest extends AppJob {

	/**
	 * Logs in and opens the schedule screen. It fails early if another activity is on top.
	 */
	private void openSchedule() throws Exception {
		app.logIn();
		ScheduleActivity.start(app.current());
		app.waitFor(1500);
		assertEquals("ScheduleActivity", app.current().getClass().getSimpleName());
	}

	@Test
	public void aNewEntryIsSavedAndShownOnItsDay() throws Exception {
		openSchedule();
		// Counted before the save, so the check below is relative and does not depend on how many
		// entries the data already has.
		int before = server.store().findAll("schedules", "userId", "1001").size();
		app.tap("新建");
		assertEquals("ScheduleCreateActivity", app.current().getClass().getSimpleName());
		app.type("schedule_create_title", "Visit bed 7");
		app.type("schedule_create_remark", "Check the drip");
		app.tap("保存");
		app.waitFor(2000);
		assertEquals("ScheduleActivity", app.current().getClass().getSimpleName());
		assertEquals(before + 1, server.store().findAll("schedules", "userId", "1001").size());
		// The new entry is looked for in the next day's list, so saving with the create screen's
		// default time must put it on that day.
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		((ScheduleActivity) app.current()).onCalendarClicked(tomorrow.get(Calendar.YEAR),
				tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
		app.waitFor(1500);
		// the day's list is ordered by time, and the screen may not show every row
		ListView list = (ListView) app.find("schedule_list");
		List<String> titles = new ArrayList<String>();
		// getItemAtPosition reads the adapter, so rows that are not drawn are included.
		for (int i = 0; i < list.getCount(); i++) {
			titles.add(((ScheduleDetailBean) list.getItemAtPosition(i)).title);
		}
		assertTrue(titles.toString(), titles.contains("Visit bed 7"));
	}

	@Test
	public void anEntryIsEditedThenDeleted() throws Exception {
		openSchedule();
		app.tap("Ward round");
		app.waitFor(1500);
		assertEquals("ScheduleCreateActivity", app.current().getClass().getSimpleName());
		// Opening an entry from the list loads its stored remark into the edit form.
		assertEquals("Beds 3 to 12", ((TextView) app.find("schedule_create_remark")).getText().toString());
		app.type("schedule_create_title", "Ward round, east wing");
		app.tap("保存");
		app.waitFor(2000);
		assertEquals("ScheduleActivity", app.current().getClass().getSimpleName());
		assertEquals("Ward round, east wing", server.store().find("schedules", "id", "18001").getString("title"));

		// then deleted, and the day's other entry moves up
		View row = app.find("Ward round, east wing");
		// Walks up from the title's view until it reaches the row that holds the delete button.
		while (row.findViewById(R.id.schedule_detail_delete) == null) {
			row = (View) row.getParent();
		}
		row.findViewById(R.id.schedule_detail_delete).performClick();
		app.waitFor(2000);
		assertNull(server.store().find("schedules", "id", "18001"));
		assertFalse(app.screen().contains("Ward round"));
		// The remaining entry of that day is still listed after the delete.
		app.find("Follow-up call with Li Hua");
	}

	/*
	 * The app has no check of its own for the time: an entry without one can't be turned into JSON
	 * (its getters read the time), so the add goes out without its list and the server refuses it.
	 */
	@Test
	public void anEntryWithoutATimeIsRefused() throws Exception {
		openSchedule();
		int before = server.store().findAll("schedules", "userId", "1001").size();
		// Opens the create screen with MODE 1 directly, so it starts with an empty date field, as
		// the next line checks.
		app.current().startActivity(new Intent(app.current(), ScheduleCreateActivity.class).putExtra("MODE", 1));
		app.settle();
		assertEquals("", ((TextView) app.find("schedule_create_date")).getText().toString());
		app.type("schedule_create_title", "Call the lab");
		app.tap("保存");
		app.waitFor(1500);
		assertEquals("ScheduleCreateActivity", app.current().getClass().getSimpleName());
		// The toast shows the server's refusal text, and the screen stays open.
		assertEquals("no schedule given", ShadowToast.getTextOfLatestToast());
		assertEquals(before, server.store().findAll("schedules", "userId", "1001").size());
	}
}
