package com.calrovia.standin.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

/**
 * The rules the settings screens rely on: a password change needs the right old password, and
 * the version check offers a version only to an older app (no versionInfo means "up to date").
 */
public class ProfileAreaTest {

	private static final String PASSWORD = "e10adc3949ba59abbe56e057f20f883e";

	private StandInServer server;
	private String asDoctor;

	@Before
	public void start() throws Exception {
		server = StandInServer.start(0, 0, Paths.get(StandInServer.DEFAULT_DATA));
		asDoctor = "?accessToken=" + login(PASSWORD).getJSONObject("data").getString("accessToken");
	}

	@After
	public void stop() {
		server.stop();
	}

	private JSONObject login(String password) throws Exception {
		return post("/account/login", new JSONObject().fluentPut("loginName", "13800000001").fluentPut("password", password));
	}

	private JSONObject post(String path, JSONObject body) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
		OutputStream out = connection.getOutputStream();
		out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
		out.close();
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) != -1; ) {
			bytes.write(buf, 0, n);
		}
		return JSON.parseObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
	}

	@Test
	public void onlyTheRightOldPasswordChangesIt() throws Exception {
		JSONObject wrong = new JSONObject().fluentPut("oldPassword", "bad").fluentPut("newPassword", "new");
		assertEquals(406, post("/doctor_service/update_password" + asDoctor, wrong).getIntValue("code"));
		assertEquals(200, login(PASSWORD).getIntValue("code"));

		JSONObject right = new JSONObject().fluentPut("oldPassword", PASSWORD).fluentPut("newPassword", "new");
		assertEquals(200, post("/doctor_service/update_password" + asDoctor, right).getIntValue("code"));
		assertEquals(406, login(PASSWORD).getIntValue("code"));
		assertEquals(200, login("new").getIntValue("code"));
	}

	@Test
	public void onlyAnOlderAppIsOfferedTheNewVersion() throws Exception {
		JSONObject check = new JSONObject().fluentPut("appType", 4).fluentPut("systemType", 1).fluentPut("channel", "");
		JSONObject older = post("/commons_rest/appversion/getAppVersionInfo", check.fluentPut("version", "1.0"));
		JSONObject offered = older.getJSONObject("data").getJSONObject("versionInfo");
		assertEquals("1.1.0", offered.getString("version"));
		HttpURLConnection apk = (HttpURLConnection) new URL(offered.getString("url")).openConnection();
		assertEquals(200, apk.getResponseCode());

		JSONObject current = post("/commons_rest/appversion/getAppVersionInfo", check.fluentPut("version", "1.1.0"));
		assertNull(current.getJSONObject("data").get("versionInfo"));
		JSONObject newer = post("/commons_rest/appversion/getAppVersionInfo", check.fluentPut("version", "1.10"));
		assertNull(newer.getJSONObject("data").get("versionInfo"));
	}
}
