/*
 * Drives a fresh start end to end: the launch screen gives way to the guide after three seconds,
 * two swipes and the start button lead to login, and signing in lands on the home screen.
 */
package com.calrovia.lsdoctor.jobs;

import static org.junit.Assert.assertEquals;


import org.junit.Test;
import org.junit.runner.RunWith;
import com.calrovia.lsdoctor.host.AppTestRunner;


@RunWith(AppTestRunner.class)
public class StartTest extends AppJob {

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
		// The loop only looks each tab label up; a lookup that finds nothing ends the test with an
		// exception.
		for (String tab : new String[] {"消息", "患者", "工作台"}) {
			app.find(tab);
		}
	}
}
