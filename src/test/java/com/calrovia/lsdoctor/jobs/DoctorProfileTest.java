package com.calrovia.lsdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.TextView;

import com.calrovia.commonlogic.config.ConfigValues;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.host.AppDriver;
import com.calrovia.lsdoctor.host.AppTestRunner;
import com.calrovia.lsdoctor.ui.activity.doctorinfo.DoctorInfoActivity;
import com.calrovia.lsdoctor.ui.activity.doctorinfo.DoctorSecretActivity;
import com.calrovia.standin.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

@RunWith(AppTestRunner.class)
public class DoctorProfileTest {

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
	public void anEditedNameIsSavedAndShownAgain() throws Exception {
		DoctorInfoActivity.start(app.current());
		app.waitFor(500);
		app.tap("rlName");
		assertEquals("DoctorNameActivity", app.current().getClass().getSimpleName());
		app.type("et_content", "Li Hua");
		app.tap(app.current().getString(R.string.dctinfo_title_save));
		app.waitFor(1000);
		// the doctor is certified, so he confirms first: the new name sends him back to review
		app.tap("确定");
		app.waitFor(1000);
		assertEquals("DoctorInfoActivity", app.current().getClass().getSimpleName());
		assertEquals("Li Hua", ((TextView) app.find("tvName")).getText().toString());
		assertEquals("Li Hua", server.store().find("doctors", "id", "1001").getString("name"));
	}

	@Test
	public void aWrongOldPasswordIsRefusedAndTheRightOneChangesIt() throws Exception {
		String before = server.store().find("doctors", "id", "1001").getString("password");
		DoctorSecretActivity.start(app.current());
		app.settle();
		app.type("editold", "654321");
		app.type("editnew", "abc12345");
		app.tap("btn_bottom");
		app.waitFor(1000);
		assertEquals("the old password is wrong", ShadowToast.getTextOfLatestToast());
		assertEquals(before, server.store().find("doctors", "id", "1001").getString("password"));

		app.type("editold", "123456");
		app.tap("btn_bottom");
		app.waitFor(1000);
		assertNotEquals(before, server.store().find("doctors", "id", "1001").getString("password"));
		app.waitFor(2500);
		assertEquals("LoginActivity2", app.current().getClass().getSimpleName());
	}
}
