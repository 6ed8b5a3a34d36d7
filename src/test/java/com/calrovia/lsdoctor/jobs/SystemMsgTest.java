/*
 * Exercises the system message screens against the test server, logging in before each test. The
 * list shows the server's messages, and opening one shows its details and marks it read. Deleting
 * one through its swipe menu removes it from both the list and the store, and reading the unread
 * ones clears the workbench dot. Rows are found by their visible text and climbed up to the list's
 * own child, because item clicks need that child and its position.
 */
package com.calrovia.lsdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calrovia.lsdoctor.host.AppTestRunner;
import com.calrovia.lsdoctor.ui.activity.systemmsg.SystemMsgActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;


@RunWith(AppTestRunner.class)
public class SystemMsgTest extends AppJob {

	@Before
	public void logInFirst() throws Exception {
		app.logIn();
	}

	@Test
	public void theListShowsTheMessagesAndOpeningOneMarksItRead() throws Exception {
		SystemMsgActivity.start(app.current());
		app.waitFor(1000);
		app.find("Clinic hours");
		View row = app.find("Welcome");
		AdapterView<?> list = (AdapterView<?>) app.find("lv_sys_msg");
		// Climbs from the matched text view to the direct child of lv_sys_msg, since
		// getPositionForView needs a row the list itself holds.
		while (row.getParent() != list) {
			row = (View) row.getParent();
		}
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		app.waitFor(1000);
		assertEquals("SystemMsgDetailsActivity", app.current().getClass().getSimpleName());
		assertEquals("Welcome", ((TextView) app.find("tv_msg_title")).getText().toString());
		// The server store is checked directly, so the read mark must have reached the server and
		// not only the screen.
		assertEquals(1, server.store().find("sysMessages", "id", "2801").getIntValue("readState"));
	}

	@Test
	public void aDeletedMessageLeavesTheListAndTheServer() throws Exception {
		SystemMsgActivity.start(app.current());
		app.waitFor(1000);
		// the row's swipe menu holds the delete item
		clickText(row("Clinic hours"), "删除");
		app.waitFor(1000);
		// The delete must remove the record from the server store, not just hide the row.
		assertNull(server.store().find("sysMessages", "id", "2802"));
		assertFalse(shown("Clinic hours"));
		app.find("Welcome");
	}

	@Test
	public void readingTheUnreadMessagesClearsTheWorkbenchDotAndALinkOpensItsPage() throws Exception {
		// the workbench asks for the unread count when it is shown again
		app.tap("工作台");
		app.waitFor(2000);
		app.tap("患者");
		app.tap("工作台");
		app.waitFor(1000);
		app.find("vRed");
		app.tap("系统消息");
		app.waitFor(1000);
		open("Welcome");
		assertEquals("SystemMsgDetailsActivity", app.current().getClass().getSimpleName());
		app.back();
		open("Follow-up guide");
		assertEquals("WebViewActivity", app.current().getClass().getSimpleName());
		assertEquals("http://127.0.0.1:8080/healthbase/#!/doctor/useHelp",
				shadowOf((WebView) app.find("web_view")).getLastLoadedUrl());
		app.back();
		app.back();
		app.waitFor(1000);
		assertEquals("HomeActivity", app.current().getClass().getSimpleName());
		// After returning home, the last unread message counts as read on the server, and the
		// workbench dot is gone.
		assertEquals(1, server.store().find("sysMessages", "id", "2803").getIntValue("readState"));
		assertFalse(shown("vRed"));
	}

	/** The list row that shows the text. */
	private View row(String text) {
		View row = app.find(text);
		AdapterView<?> list = (AdapterView<?>) app.find("lv_sys_msg");
		while (row.getParent() != list) {
			row = (View) row.getParent();
		}
		return row;
	}

	/**
	 * Clicks the list row showing the text, then waits a second for the screen it opens.
	 */
	private void open(String text) throws Exception {
		View row = row(text);
		AdapterView<?> list = (AdapterView<?>) app.find("lv_sys_msg");
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		app.waitFor(1000);
	}

	/**
	 * Searches the view tree depth first and clicks the first TextView whose text equals the given
	 * text exactly. The true result stops the search at that first click, and false means nothing
	 * matched.
	 */
	private static boolean clickText(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view.performClick();
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (clickText(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Treats an IllegalArgumentException from find as the key not being on screen, which turns a
	 * lookup into a yes or no answer.
	 */
	private boolean shown(String key) {
		try {
			app.find(key);
			return true;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
