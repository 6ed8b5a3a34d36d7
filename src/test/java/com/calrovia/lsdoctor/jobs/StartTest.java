package com.calrovia.lsdoctor.jobs;

import static org.junit.Assert.assertEquals;

import com.calrovia.commonlogic.config.ConfigValues;
import com.calrovia.lsdoctor.host.AppDriver;
import com.calrovia.standin.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.calrovia.lsdoctor.host.AppTestRunner;

import java.nio.file.Paths;

@RunWith(AppTestRunner.class)
public class StartTest {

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

	@Test
	public void newStartShowsLaunchThenLoginAndTheDoctorReachesHome() throws Exception {
		app.launch();
		assertEquals("LaunchActivity", app.current().getClass().getSimpleName());
		app.waitFor(3000);
		assertEquals("GuideActivity", app.current().getClass().getSimpleName());
		app.swipe("view_pager");
		app.swipe("view_pager");
		app.tap("tv_start");
		assertEquals("LoginActivity1", app.current().getClass().getSimpleName());
		app.tap("btn_login");
		app.type("et_phone", "13800000001");
		app.type("et_password", "123456");
		app.tap("btn_login");
		app.waitFor(3000);
		assertEquals("HomeActivity", app.current().getClass().getSimpleName());
		for (String tab : new String[] {"消息", "患者", "工作台"}) {
			app.find(tab);
		}
	}
}
