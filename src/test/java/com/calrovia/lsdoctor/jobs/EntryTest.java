/*
 * Drives the app from its first start through the entry screens, then checks both what the screens
 * show and what the test server's store holds afterwards. Most tests begin with toLoginEntry. It
 * launches the app, swipes twice on the guide pager and taps the start button. login then fills in
 * one fixed account's number and password. The store is read for sent codes, active sessions and
 * saved password hashes. It is also written to, to cause events from outside the app, such as a
 * deleted session or a chat login from a second device. Several tests replace app with a new
 * AppDriver and launch it again, which plays the next start of the app within the same test.
 */
package com.calrovia.lsdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.calrovia.lsdoctor.host.AppDriver;
import com.calrovia.lsdoctor.host.AppTestRunner;
import com.calrovia.lsdoctor.manager.account.AccountManager;
import com.calrovia.lsdoctor.ui.activity.doctorinfo.DoctorInfoSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Jobs 2-6: launch and guide, login (refused and accepted), the saved name, register, forgotten password. */
@RunWith(AppTestRunner.class)
public class EntryTest extends AppJob {

	/**
	 * Two swipes on view_pager come before tv_start is tapped; the guide test expects this path to
	 * end on LoginActivity1.
	 */
	private void toLoginEntry() throws Exception {
		app.launch();
		app.waitFor(3000);
		app.swipe("view_pager");
		app.swipe("view_pager");
		app.tap("tv_start");
	}

	/**
	 * The first btn_login tap leads to the form and the second one submits it. Other tests remove
	 * or check doctorId 1001's sessions right after this login.
	 */
	private void login() throws Exception {
		toLoginEntry();
		app.tap("btn_login");
		app.type("et_phone", "13800000001");
		app.type("et_password", "123456");
		app.tap("btn_login");
		app.waitFor(3000);
	}

	/** Another device logs in to the chat service with the same account. */
	private void loginElsewhere() throws Exception {
		// Takes the identifier and sig of the first active chat session in the store, so it is
		// only called after login() has run.
		JSONObject session = server.store().findAll("imSessions", "active", true).get(0);
		HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "/im_sdk/login").openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/json");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(new JSONObject().fluentPut("identifier", session.getString("identifier"))
					.fluentPut("sig", session.getString("sig")).toJSONString().getBytes(StandardCharsets.UTF_8));
		}
		// A refused second login fails the test here, instead of surfacing later as a puzzling
		// screen assertion.
		assertEquals(200, connection.getResponseCode());
	}

	/**
	 * Simple class name of the current activity, compared against names such as LoginActivity2 and
	 * HomeActivity.
	 */
	private String screenName() {
		return app.current().getClass().getSimpleName();
	}

	/**
	 * Reads the code the server stored for that number, so it must follow the tap that requests a
	 * code.
	 */
	private String code(String mobile) {
		return server.store().find("codes", "mobile", mobile).getString("code");
	}

	/**
	 * Hex MD5 of the UTF-8 bytes, padded to 32 digits because BigInteger drops leading zeros; a
	 * digest starting with byte 0x0a would otherwise print only 31 digits.
	 */
	private static String md5(String text) throws Exception {
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
	}

	@Test
	public void loginIsRefusedWithAnEmptyFieldAndWithAWrongPassword() throws Exception {
		toLoginEntry();
		// The first tap opens the form and the second submits it with both fields empty, which
		// gives the phone prompt toast. After a number is typed, the password prompt follows.
		app.tap("btn_login");
		app.tap("btn_login");
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		app.type("et_phone", "13800000001");
		app.waitFor(1000);
		app.tap("btn_login");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		// A wrong password keeps the user on LoginActivity2, with an error text on screen.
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
		// After logout, a fresh driver starts the app again. The start lands on LoginActivity2
		// with the phone field prefilled from the last login.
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
		// Deleting the doctor's sessions in the store makes the next request, from opening the
		// patient tab, come back as expired. The app then shows the login screen with the reason
		// and the number kept.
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
		// The code is typed from the store, so the test uses whatever the server generated for
		// this number.
		app.type("et_captcha", code("13900000009"));
		app.type("et_password", "abc12345");
		app.tap("cb_agreement");
		app.tap("btn_bottom");
		app.waitFor(3000);
		assertEquals("CompleteInfoActivity", screenName());
		// The store keeps the MD5 hex of the password, so the check compares hashes rather than
		// plain text.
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
		// The first btn_bottom submits the code. The second, after the new password, saves it on
		// the next screen.
		app.tap("btn_bottom");
		app.waitFor(2000);
		app.type("et_password", "abc12345");
		app.tap("btn_bottom");
		app.waitFor(2000);
		assertEquals(md5("abc12345"), server.store().find("doctors", "mobile", "13800000001").getString("password"));
	}
	@Test
	public void theGuideSeenOnceIsSkippedOnTheNextStart() throws Exception {
		toLoginEntry();
		assertEquals("LoginActivity1", screenName());
		// A second start already shows LoginActivity1 within 1500 ms, so the guide pages are not
		// shown again.
		app = new AppDriver();
		app.launch();
		app.waitFor(1500);
		assertEquals("LoginActivity1", screenName());
	}

	@Test
	public void aLoggedInStartShowsTheHospitalWelcomeImageBeforeHome() throws Exception {
		login();
		// the next start fetches the image of the doctor's hospital; the one after shows it
		app = new AppDriver();
		app.launch();
		app.waitFor(3000);
		assertEquals("HomeActivity", screenName());
		app = new AppDriver();
		app.launch();
		// On the third start the launch screen shows the custom image within 1500 ms, and about
		// 2500 ms later it has moved on to home.
		app.waitFor(1500);
		assertEquals("LaunchActivity", screenName());
		assertTrue(app.find("iv_custom_image").isShown());
		app.waitFor(2500);
		assertEquals("HomeActivity", screenName());
	}

	@Test
	public void aLoginElsewhereEndsTheSessionWithTheReason() throws Exception {
		login();
		// The second login reuses this device's own session credentials. The device must then drop
		// to LoginActivity2 with the reason and no local login state.
		loginElsewhere();
		app.waitFor(3000);
		assertEquals("LoginActivity2", screenName());
		assertNotNull(app.find("您的账号已在其他设备登录，请重新登录"));
		assertFalse(AccountManager.getManager().isLogin());
	}

	@Test
	public void aLogoutFromTheSettingsEndsTheSession() throws Exception {
		login();
		// the settings row of the workbench opens this screen
		DoctorInfoSetActivity.start(app.current());
		app.settle();
		app.tap("btn_bottom");
		// btn_bottom opens a confirmation, and 确定 accepts it.
		app.tap("确定");
		app.waitFor(2000);
		assertEquals("LoginActivity2", screenName());
		assertFalse(AccountManager.getManager().isLogin());
		// The server's sessions for the doctor are gone too, not only the local login state.
		assertTrue(server.store().findAll("sessions", "doctorId", "1001").isEmpty());
	}
	@Test
	public void registerRefusesATakenNumberAShortCodeAWeakPasswordAndAWrongCode() throws Exception {
		toLoginEntry();
		app.tap("btn_register");
		app.type("et_phone", "13800000001");
		app.waitFor(1000);
		// Typing a registered number starts a check that answers with a toast and leaves the code
		// button disabled.
		assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
		assertFalse(app.find("tv_get_captcha").isEnabled());
		app.tap("cb_agreement");
		// With the agreement ticked but the number refused, submitting stays disabled; a free
		// number enables it.
		assertFalse(app.find("btn_bottom").isEnabled());
		app.type("et_phone", "13900000009");
		app.waitFor(1000);
		assertTrue(app.find("btn_bottom").isEnabled());
		// A 3-digit code is refused first. Then a password of digits only is refused by the
		// letters-and-digits rule.
		app.type("et_captcha", "123");
		app.type("et_password", "abc12345");
		app.tap("btn_bottom");
		assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
		app.type("et_captcha", "1234");
		app.type("et_password", "123456");
		app.tap("btn_bottom");
		assertEquals("请输入6-16位字母和数字组合的密码", ShadowToast.getTextOfLatestToast());
		// no code was sent to this number, so the server refuses any
		app.type("et_password", "abc12345");
		app.tap("btn_bottom");
		app.waitFor(2000);
		// The app stays on RegisterActivity and the store has no doctor row for the number.
		assertEquals("RegisterActivity", screenName());
		assertNull(server.store().find("doctors", "mobile", "13900000009"));
	}

	@Test
	public void loginAndResetRefuseANumberWithoutAnAccountAndResetAWrongCode() throws Exception {
		toLoginEntry();
		app.tap("btn_login");
		app.type("et_phone", "13900000009");
		app.waitFor(1000);
		assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
		assertFalse(app.find("btn_login").isEnabled());
		app.tap("tv_forget_password");
		app.type("et_phone", "13900000009");
		app.waitFor(1000);
		assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
		assertFalse(app.find("tv_get_captcha").isEnabled());
		// a number changed before its check is answered: the old number's answer is not taken
		EditText phone = (EditText) app.find("et_phone");
		// Two setText calls in a row start a check for the registered number and then one for the
		// unknown number. The button must follow only the last one.
		phone.setText("13800000001");
		phone.setText("13900000009");
		app.waitFor(1000);
		assertFalse(app.find("tv_get_captcha").isEnabled());
		app.type("et_phone", "13800000001");
		app.waitFor(1000);
		app.tap("tv_get_captcha");
		app.waitFor(1000);
		// Picks a code that is sure to differ from the one sent: 111111 if the sent code is
		// 000000, else 000000.
		app.type("et_captcha", code("13800000001").equals("000000") ? "111111" : "000000");
		app.tap("btn_bottom");
		app.waitFor(2000);
		// The code field is still found, so the reset did not go on, and the stored hash is still
		// that of 123456.
		assertNotNull(app.find("et_captcha"));
		assertEquals(md5("123456"), server.store().find("doctors", "mobile", "13800000001").getString("password"));
	}
	@Test
	public void onWifiHomeOffersTheNewerVersionAndLaterWaitsForAnotherDay() throws Exception {
		// Joined before login, since the newer-version offer is expected on the home screen that
		// login reaches.
		AppDriver.joinClinicWifi();
		login();
		assertEquals("HomeActivity", screenName());
		app.find("Faster lists and a clearer profile page.");
		// After 稍后再说, an immediate restart must not show the 发现新版本 dialog again.
		app.tap("稍后再说");
		app = new AppDriver();
		app.launch();
		app.waitFor(3000);
		assertEquals("HomeActivity", screenName());
		assertFalse(app.screen().contains("发现新版本"));
	}

	@Test
	public void aLoginElsewhereWhileOfflineClosesTheAppAndTheNextStartTellsWhy() throws Exception {
		login();
		ConnectivityManager connectivity = (ConnectivityManager) app.current().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, the device looks offline when the other login happens.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		loginElsewhere();
		app.waitFor(3000);
		// No current activity means the app closed, rather than moving to the login screen.
		assertNull(app.current());
		app = new AppDriver();
		app.launch();
		// The next start shows LoginActivity2 with the reason, so the reason outlived the close.
		app.waitFor(500);
		assertEquals("LoginActivity2", screenName());
		assertNotNull(app.find("您的账号已在其他设备登录，请重新登录"));
	}
}
