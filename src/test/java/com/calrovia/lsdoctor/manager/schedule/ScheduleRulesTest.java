/*
 * Feeds DayDetailsCallback answers for days of December 2026 straight into the shared
 * ScheduleManager. It checks what reaches the screen callback and which days the manager marks.
 * Marks persist in the manager between answers, so each later assertion depends on the answers
 * given before it.
 */
package com.calrovia.lsdoctor.manager.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calrovia.lsdoctor.host.AppTestRunner;
import com.calrovia.lsdoctor.manager.schedule.bean.ScheduleDetailBean;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A day's entries as the server's answer reaches the schedule: their order and the month's day marks. */
@RunWith(AppTestRunner.class)
public class ScheduleRulesTest {

	/**
	 * Written by the screen callback, so the test can read what the last answer passed on.
	 */
	final List<ScheduleDetailBean> shown = new ArrayList<ScheduleDetailBean>();

	/**
	 * Builds the callback the manager would use for one day; the key for the 14th works out as
	 * 2026 * 10000 + 11 * 100 + 14 = 20261114.
	 */
	private DayDetailsCallback answerFor(int day) {
		ListResponseCallback<ScheduleDetailBean> screen = new ListResponseCallback<ScheduleDetailBean>(ScheduleDetailBean.class) {
			@Override
			public void onListSuccess(List<ScheduleDetailBean> body) {
				shown.clear();
				shown.addAll(body);
			}

			@Override
			public void onFailure(int code, String msg) {
			}
		};
		// December (month 11) 2026, as ScheduleManager.getDetailsByDay keys it
		return new DayDetailsCallback(ScheduleManager.getManager(), ScheduleDetailBean.class, 2026 * 10000 + 11 * 100 + day,
				2026, 11, String.format("2026-12-%02d", day), screen);
	}

	/**
	 * Title and target time carry the same string, so the order of the titles read back shows the
	 * order by target time.
	 */
	private static ScheduleDetailBean entry(String time) {
		ScheduleDetailBean bean = new ScheduleDetailBean();
		bean.title = time;
		bean.targetTime = time;
		return bean;
	}

	@Test
	public void aDaysEntriesAreShownInTimeOrderAndItsDayIsMarkedUntilItEmpties() {
		ScheduleManager manager = ScheduleManager.getManager();
		answerFor(14).onListSuccess(new ArrayList<ScheduleDetailBean>(Arrays.asList(entry("2026-12-14 14:30:00"),
				entry("2026-12-14 08:05:00"), entry("2026-12-14 11:00:00"))));
		assertEquals(Arrays.asList("2026-12-14 08:05:00", "2026-12-14 11:00:00", "2026-12-14 14:30:00"),
				Arrays.asList(shown.get(0).title, shown.get(1).title, shown.get(2).title));
		answerFor(15).onListSuccess(new ArrayList<ScheduleDetailBean>(Arrays.asList(entry("2026-12-15 10:00:00"))));
		assertTrue(manager.isScheduleDate(2026, 11, 14));
		assertTrue(manager.isScheduleDate(2026, 11, 15));
		assertFalse(manager.isScheduleDate(2026, 11, 16));
		// The same day in November stays unmarked, so marks are kept per month.
		assertFalse(manager.isScheduleDate(2026, 10, 14));

		// the 14th answered empty loses its mark; a failure the server reports with code 200 counts as empty
		answerFor(14).onListSuccess(new ArrayList<ScheduleDetailBean>());
		assertFalse(manager.isScheduleDate(2026, 11, 14));
		answerFor(15).onFailure(200, "");
		assertFalse(manager.isScheduleDate(2026, 11, 15));
		assertTrue(shown.isEmpty());
	}
}
