/*
 * Drives real login and logout calls through the account manager against a local server started
 * once per class, then checks the listener results, the server's session table, the saved
 * preferences and the manager's login state. Before each test the app is pointed at the server and
 * any stored account is cleared, so tests cannot see each other's session. A further test feeds
 * raw bodies to the response parser to pin down how the envelope code decides success.
 */
package com.calrovia.businesslogic.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.calrovia.businesslogic.account.callback.AccountErrorListener;
import com.calrovia.businesslogic.account.callback.AccountLoginListener;
import com.calrovia.businesslogic.account.manager.LSAccountManager;
import com.calrovia.businesslogic.account.module.LSLoginInfo;
import com.calrovia.businesslogic.account.protocol.LSLoginRequest;
import com.calrovia.businesslogic.account.protocol.LSLoginResponse;
import com.calrovia.commonlogic.R;
import com.calrovia.commonlogic.config.ConfigValues;
import com.calrovia.commonlogic.exception.RequestException;
import com.calrovia.foundation.ApplicationHolder;
import com.calrovia.sdk.account.bean.account.AccountInfo;
import com.calrovia.standin.server.StandInServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.calrovia.lsdoctor.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

/**
 * Logging in through LSAccountManager against the stand-in server, over the Volley stand-in.
 */
@RunWith(AppTestRunner.class)
public class AccountNetworkTest {

	private static StandInServer server;

	/** What a login or logout listener was told. */
	private static final class Result implements AccountLoginListener, AccountErrorListener {
		/**
		 * volatile because the callbacks can run on another thread while await polls these fields
		 * from the test thread.
		 */
		volatile AccountInfo account;
		volatile Integer code;
		volatile String msg;

		@Override
		public void onLoginSuccess(AccountInfo info) {
			account = info;
		}

		@Override
		public void onError(int code, String msg) {
			// msg is written before code, and await stops on a non-null code, so msg is already
			// set when the test reads it.
			this.msg = msg;
			this.code = code;
		}

		void await() throws InterruptedException {
			long end = System.currentTimeMillis() + 15000;
			// Stops on either outcome; each pass idles the main looper so callbacks posted there
			// get delivered, and the test fails after 15 s.
			while (account == null && code == null) {
				if (System.currentTimeMillis() > end) {
					fail("no answer from the network path");
				}
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
		}
	}

	@BeforeClass
	public static void startServer() throws Exception {
		// One server for the whole class, seeded from its default data directory.
		server = StandInServer.start(0, 0, Paths.get(StandInServer.DEFAULT_DATA));
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void pointAppAtServer() {
		ApplicationHolder.setApplication(RuntimeEnvironment.getApplication());
		// useOverrideDomain makes the app use domain instead of its configured host; clearing the
		// account keeps an earlier login from counting.
		ConfigValues.useOverrideDomain = true;
		ConfigValues.domain = server.baseUrl();
		LSAccountManager.getInstance().clearAccountInfo();
	}

	private static Result login(String name, String password) throws InterruptedException {
		LSLoginInfo info = new LSLoginInfo();
		info.setLoginName(name);
		info.setPassword(password);
		Result result = new Result();
		LSAccountManager.getInstance().requestLSlogin(info, result);
		result.await();
		return result;
	}

	@Test
	public void loginStoresTheAccountAndLogoutEndsTheSession() throws Exception {
		// These credentials match the seeded account whose user id is 1001.
		Result result = login("13800000001", "123456");

		assertNull(result.code);
		assertEquals("1001", result.account.getUserId());
		String token = result.account.getAccessToken();
		// The token handed to the app must be a live session for doctor 1001 on the server.
		assertEquals("1001", server.store().find("sessions", "token", token).getString("doctorId"));
		SharedPreferences cache = RuntimeEnvironment.getApplication()
				.getSharedPreferences("ls_account_info_cache", Context.MODE_PRIVATE);
		// The manager persists the user id and token in this preferences file under these keys.
		assertEquals("1001", cache.getString("pre_key_string_userid", null));
		assertEquals(token, cache.getString("pre_key_string_accesstoken", null));
		assertTrue(result.account.getExpireAt() > System.currentTimeMillis());
		LSAccountManager manager = (LSAccountManager) LSAccountManager.getInstance();
		assertTrue(manager.haslogin());
		assertEquals(token, manager.getAccessTokenFromCookie());

		Result logout = new Result();
		manager.logOut(logout);
		logout.await();
		// Logout success arrives through onError with code 200, not through onLoginSuccess.
		assertEquals(Integer.valueOf(200), logout.code);
		// The server dropped the session, so the token no longer resolves.
		assertNull(server.store().find("sessions", "token", token));
	}

	@Test
	public void failedLoginsAreReportedWithTheirCodeAndKeepNoAccount() throws Exception {
		Result wrongPassword = login("13800000001", "654321");
		assertNull(wrongPassword.account);
		// The code 406 and the message come straight from the server's envelope.
		assertEquals(Integer.valueOf(406), wrongPassword.code);
		assertEquals("wrong login name or password", wrongPassword.msg);
		assertFalse(((LSAccountManager) LSAccountManager.getInstance()).haslogin());

		// an HTTP error carries no envelope: the code stays 0 and the message is the app's own
		ConfigValues.domain = server.baseUrl() + "/nowhere";
		// The same credentials that succeeded above, so only the changed domain causes this
		// failure.
		Result httpError = login("13800000001", "123456");
		assertNull(httpError.account);
		assertEquals(Integer.valueOf(0), httpError.code);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.server_error), httpError.msg);
	}

	/**
	 * Binds the response to an empty login request and hands it the body bytes, so parse runs
	 * without any network.
	 */
	private static LSLoginResponse parse(String body) throws RequestException {
		LSLoginResponse response = new LSLoginResponse();
		response.setmRequest(new LSLoginRequest(new LSLoginInfo()));
		response.setmDataBuffer(ByteBuffer.wrap(body.getBytes(StandardCharsets.UTF_8)));
		response.parse();
		return response;
	}

	@Test
	public void anEnvelopeWithAnotherCodeIsAFailure() throws Exception {
		JSONObject body = new JSONObject();
		body.put("code", 503);
		body.put("msg", "busy");
		body.put("data", new JSONObject().fluentPut("userId", "9"));
		LSLoginResponse busy = parse(body.toJSONString());
		// A well-formed envelope whose code is not 200 fails and gives no account, even though
		// data holds a user id.
		assertFalse(busy.isSucceed());
		assertEquals(503, busy.getErrorCode());
		assertEquals("busy", busy.getErrorMsg());
		assertNull(busy.getAccountInfo());

		LSLoginResponse noCode = parse("{\"msg\":\"?\"}");
		assertFalse(noCode.isSucceed());
		// A body with no code field reports -1.
		assertEquals(-1, noCode.getErrorCode());

		// Code 200 with data yields an account, and accessToken carries over onto it.
		LSLoginResponse ok = parse("{\"code\":200,\"msg\":\"ok\",\"data\":{\"userId\":\"9\",\"accessToken\":\"t\"}}");
		assertTrue(ok.isSucceed());
		assertNotNull(ok.getAccountInfo());
		assertEquals("t", ok.getAccountInfo().getAccessToken());

		try {
			parse("<html>");
			fail("a body that is no JSON must not parse");
		} catch (RequestException expected) {
			// the sender turns this into error -3
		}
	}
}
