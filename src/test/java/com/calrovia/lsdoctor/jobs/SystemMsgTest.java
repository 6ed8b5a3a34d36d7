package com.calrovia.lsdoctor.jobs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calrovia.commonlogic.config.ConfigValues;
import com.calrovia.lsdoctor.host.AppDriver;
import com.calrovia.lsdoctor.host.AppTestRunner;
import com.calrovia.lsdoctor.ui.activity.systemmsg.SystemMsgActivity;
import com.calrovia.standin.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.nio.file.Paths;

@RunWith(AppTestRunner.class)
public class SystemMsgTest {

	StandInServer server;
	AppDriver app = new AppDriver();

	@Before
	public void startServer() throws Exception {
		server = StandInServer.start(0, 0, Paths.get(StandInServer.DEFAULT_DATA));
		ConfigValues.useOverrideDomain = true;
		ConfigValues.domain = server.baseUrl();
		app.launch();
		app.waitFor(3000);
		app.swipe("view_pager");
		app.swipe("view_pager");
		app.tap("tv_start");
		app.tap("btn_login");
		app.type("et_phone", "13800000001");
		app.type("et_password", "123456");
		app.tap("btn_login");
		app.waitFor(3000);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void theListShowsTheMessagesAndOpeningOneMarksItRead() throws Exception {
		SystemMsgActivity.start(app.current());
		app.waitFor(1000);
		app.find("Clinic hours");
		View row = app.find("Welcome");
		AdapterView<?> list = (AdapterView<?>) app.find("lv_sys_msg");
		while (row.getParent() != list) {
			row = (View) row.getParent();
		}
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		app.waitFor(1000);
		assertEquals("SystemMsgDetailsActivity", app.current().getClass().getSimpleName());
		assertEquals("Welcome", ((TextView) app.find("tv_msg_title")).getText().toString());
		assertEquals(1, server.store().find("sysMessages", "id", "2801").getIntValue("readState"));
	}
}
