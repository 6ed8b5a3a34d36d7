package com.calrovia.lsdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import com.calrovia.commonlogic.config.ConfigValues;
import com.calrovia.lsdoctor.host.AppDriver;
import com.calrovia.lsdoctor.host.AppTestRunner;
import com.calrovia.lsdoctor.manager.account.AccountManager;
import com.calrovia.standin.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.file.Paths;
import java.security.MessageDigest;

/** Jobs 2-6: launch and guide, login (refused and accepted), the saved name, register, forgotten password. */
@RunWith(AppTestRunner.class)
public class EntryTest {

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

	private void toLoginEntry() throws Exception {
		app.launch();
		app.waitFor(3000);
		app.swipe("view_pager");
		app.swipe("view_pager");
		app.tap("tv_start");
	}

	private String screenName() {
		return app.current().getClass().getSimpleName();
	}

	private String code(String mobile) {
		return server.store().find("codes", "mobile", mobile).getString("code");
	}

	private static String md5(String text) throws Exception {
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
	}

	@Test
	public void loginIsRefusedWithAnEmptyFieldAndWithAWrongPassword() throws Exception {
		toLoginEntry();
		app.tap("btn_login");
		app.tap("btn_login");
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		app.type("et_phone", "13800000001");
		app.waitFor(1000);
		app.tap("btn_login");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		app.type("et_password", "654321");
		app.tap("btn_login");
		app.waitFor(3000);
		assertNotNull(app.find("密码错误，请重新输入"));
		assertEquals("LoginActivity2", screenName());
	}

	@Test
	public void theLastNameIsOfferedOnTheNextStart() throws Exception {
		toLoginEntry();
		app.tap("btn_login");
		app.type("et_phone", "13800000001");
		app.type("et_password", "123456");
		app.tap("btn_login");
		app.waitFor(3000);
		assertEquals("HomeActivity", screenName());
		AccountManager.getManager().logout();
		app = new AppDriver();
		app.launch();
		app.waitFor(3000);
		assertEquals("LoginActivity2", screenName());
		assertEquals("13800000001", ((EditText) app.find("et_phone")).getText().toString());
	}

	@Test
	public void anExpiredSessionLogsOutToLoginWithTheReason() throws Exception {
		toLoginEntry();
		app.tap("btn_login");
		app.type("et_phone", "13800000001");
		app.type("et_password", "123456");
		app.tap("btn_login");
		app.waitFor(3000);
		server.store().remove("sessions", "doctorId", "1001");
		app.tap("患者");
		app.waitFor(3000);
		assertEquals("LoginActivity2", screenName());
		assertNotNull(app.find("登录已过期，请重新登录"));
		assertEquals("13800000001", ((EditText) app.find("et_phone")).getText().toString());
	}

	@Test
	public void aNewDoctorRegistersWithTheSentCode() throws Exception {
		toLoginEntry();
		app.tap("btn_register");
		app.type("et_phone", "13900000009");
		app.waitFor(1000);
		app.tap("tv_get_captcha");
		app.waitFor(1000);
		app.type("et_captcha", code("13900000009"));
		app.type("et_password", "abc12345");
		app.tap("cb_agreement");
		app.tap("btn_bottom");
		app.waitFor(3000);
		assertEquals("CompleteInfoActivity", screenName());
		assertEquals(md5("abc12345"), server.store().find("doctors", "mobile", "13900000009").getString("password"));
	}

	@Test
	public void aForgottenPasswordIsResetWithTheSentCode() throws Exception {
		toLoginEntry();
		app.tap("btn_login");
		app.tap("tv_forget_password");
		app.type("et_phone", "13800000001");
		app.waitFor(1000);
		app.tap("tv_get_captcha");
		app.waitFor(1000);
		app.type("et_captcha", code("13800000001"));
		app.tap("btn_bottom");
		app.waitFor(2000);
		app.type("et_password", "abc12345");
		app.tap("btn_bottom");
		app.waitFor(2000);
		assertEquals(md5("abc12345"), server.store().find("doctors", "mobile", "13800000001").getString("password"));
	}
}
