package com.calrovia.lsdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.CookieManager;
import android.webkit.WebView;

import com.calrovia.commonlogic.config.ConfigValues;
import com.calrovia.lsdoctor.host.AppDriver;
import com.calrovia.lsdoctor.host.AppTestRunner;
import com.calrovia.lsdoctor.ui.activity.base.TextListActivity;
import com.calrovia.standin.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.nio.file.Paths;

@RunWith(AppTestRunner.class)
public class WebTest {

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
	public void aHelpTopicOpensItsPageOnTheStaticDomainWithTheSessionCookie() throws Exception {
		TextListActivity.start(app.current(), "帮助", new String[] {"?topic=bind"});
		app.settle();
		app.pick("lv_list", 0);
		assertEquals("WebViewActivity", app.current().getClass().getSimpleName());
		assertEquals("http://127.0.0.1:8080/healthbase/#!/doctor/useHelp?topic=bind",
				shadowOf((WebView) app.find("web_view")).getLastLoadedUrl());
		String cookies = CookieManager.getInstance().getCookie("http://127.0.0.1:8080/healthbase/");
		assertTrue(String.valueOf(cookies), cookies != null && cookies.contains("session="));
	}
}
