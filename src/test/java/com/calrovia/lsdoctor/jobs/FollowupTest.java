package com.calrovia.lsdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.calrovia.commonlogic.config.ConfigValues;
import com.calrovia.lsdoctor.host.AppDriver;
import com.calrovia.lsdoctor.host.AppTestRunner;
import com.calrovia.lsdoctor.ui.activity.followup.MyFollowupActivity;
import com.calrovia.standin.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

@RunWith(AppTestRunner.class)
public class FollowupTest {

	StandInServer server;
	AppDriver app = new AppDriver();

	@Before
	public void startServer() throws Exception {
		server = StandInServer.start(0, 0, Paths.get(StandInServer.DEFAULT_DATA));
		ConfigValues.useOverrideDomain = true;
		ConfigValues.domain = server.baseUrl();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private void openMyFollowups() throws Exception {
		app.launch();
		app.waitFor(3000);
		if ("GuideActivity".equals(app.current().getClass().getSimpleName())) {
			app.swipe("view_pager");
			app.swipe("view_pager");
			app.tap("tv_start");
		}
		app.tap("btn_login");
		app.type("et_phone", "13800000001");
		app.type("et_password", "123456");
		app.tap("btn_login");
		app.waitFor(3000);
		MyFollowupActivity.start(app.current());
		app.waitFor(1500);
		assertEquals("MyFollowupActivity", app.current().getClass().getSimpleName());
	}

	/** Taps a list row by a text it shows, as a finger on the row would. */
	private void tapRow(String text) throws Exception {
		View view = app.find(text);
		while (!(view.getParent() instanceof AdapterView)) {
			view = (View) view.getParent();
		}
		AdapterView<?> list = (AdapterView<?>) view.getParent();
		int position = list.getPositionForView(view);
		list.performItemClick(view, position, list.getItemIdAtPosition(position));
		app.settle();
	}

	@Test
	public void pendingFollowupsAreListedAndASavedReportIsKept() throws Exception {
		openMyFollowups();
		String screen = app.screen();
		assertEquals(2, screen.split("随访内容：高血压随访", -1).length - 1);
		assertEquals(1, screen.split("随访内容：糖尿病随访", -1).length - 1);
		tapRow("随访内容：糖尿病随访");
		app.waitFor(1500);
		assertEquals("FollowupMakeActivity", app.current().getClass().getSimpleName());
		app.type("edit_summary", "Sugar steady, keep the dose");
		app.tap("bt_next");
		app.waitFor(1500);
		assertEquals("随访已保存", ShadowToast.getTextOfLatestToast());
		JSONObject record = server.store().find("followups", "id", "2602");
		assertEquals("Sugar steady, keep the dose", record.getJSONObject("followupReports").getString("followup_summary"));
		assertNull(server.store().find("followups", "id", "2601").get("followupReports"));
	}
}
