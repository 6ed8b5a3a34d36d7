package com.calrovia.lsdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calrovia.commonlogic.config.ConfigValues;
import com.calrovia.lsdoctor.host.AppDriver;
import com.calrovia.lsdoctor.host.AppTestRunner;
import com.calrovia.lsdoctor.ui.activity.device.bind.BindDeviceSNActivity;
import com.calrovia.standin.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.nio.file.Paths;

@RunWith(AppTestRunner.class)
public class DevicesTest {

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
		// the patient tab asks for the contact list when shown again, which fills the local patients
		app.tap("患者");
		app.waitFor(500);
		app.tap("工作台");
		app.waitFor(500);
		app.tap("患者");
		app.waitFor(1500);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void anUnknownSerialIsRefusedAndAKnownOneBindsTheScale() throws Exception {
		BindDeviceSNActivity.start(app.current(), "2001", 1);
		app.settle();
		app.type("et_sn", "SN9999");
		app.tap("tv_bind");
		app.tap("确定");
		app.waitFor(1000);
		app.find("no device has this code");
		assertNull(server.store().find("deviceBindings", "deviceId", "2703"));

		app.back();
		app.type("et_sn", "SN2703");
		app.tap("tv_bind");
		app.tap("确定");
		app.waitFor(1000);
		assertEquals(3001L, server.store().find("deviceBindings", "deviceId", "2703").getLongValue("userId"));
	}
}
