package com.calrovia.standin.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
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
 * Device binding on the stand-in server: a serial nobody made is refused, a device bound to a
 * patient shows in his list until it is unbound, and a monitor's user slot held by another patient
 * can't be taken.
 */
public class DeviceAreaTest {

	private StandInServer server;
	private String asDoctor;

	@Before
	public void start() throws Exception {
		server = StandInServer.start(0, 0, Paths.get(StandInServer.DEFAULT_DATA));
		JSONObject login = post("/account/login", new JSONObject().fluentPut("loginName", "13800000001")
				.fluentPut("password", "e10adc3949ba59abbe56e057f20f883e"));
		asDoctor = "?accessToken=" + login.getJSONObject("data").getString("accessToken");
	}

	@After
	public void stop() {
		server.stop();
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

	private String deviceIds(long userId) throws Exception {
		JSONArray devices = post("/doctorapp_service/device/get_device/" + userId + asDoctor, new JSONObject()).getJSONArray("data");
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < devices.size(); i++) {
			ids.append(i > 0 ? "," : "").append(devices.getJSONObject(i).getString("id"));
		}
		return ids.toString();
	}

	@Test
	public void aDeviceBoundBySerialIsListedUntilUnbound() throws Exception {
		assertEquals(404, post("/doctorapp_service/device/check_bindinfo" + asDoctor,
				new JSONObject().fluentPut("sn", "NOSUCH99").fluentPut("userId", 3002)).getIntValue("code"));

		JSONObject detail = post("/doctorapp_service/device/check_bindinfo" + asDoctor,
				new JSONObject().fluentPut("sn", "SN2703").fluentPut("userId", 3002)).getJSONObject("data");
		assertEquals("2703", detail.getString("id"));
		assertEquals(false, detail.getBooleanValue("bindOther"));
		assertEquals(200, post("/doctorapp_service/device/bind_device" + asDoctor, new JSONObject()
				.fluentPut("deviceId", "2703").fluentPut("userId", 3002).fluentPut("userNo", 0)).getIntValue("code"));
		assertEquals("2703", deviceIds(3002));

		assertTrue(post("/doctorapp_service/device/check_bindinfo" + asDoctor,
				new JSONObject().fluentPut("qrcode", "QR2703").fluentPut("userId", 3001)).getJSONObject("data").getBooleanValue("bindOther"));

		assertEquals(200, post("/doctorapp_service/device/unbind_device" + asDoctor, new JSONObject()
				.fluentPut("deviceId", "2703").fluentPut("userId", 3002).fluentPut("userNo", 0)).getIntValue("code"));
		assertEquals("", deviceIds(3002));
	}

	@Test
	public void aMonitorSlotHeldByAnotherPatientIsRefused() throws Exception {
		assertEquals(428, post("/doctorapp_service/device/bind_device" + asDoctor, new JSONObject()
				.fluentPut("deviceId", "2705").fluentPut("userId", 3002).fluentPut("userNo", 1)).getIntValue("code"));
		assertEquals(200, post("/doctorapp_service/device/bind_device" + asDoctor, new JSONObject()
				.fluentPut("deviceId", "2705").fluentPut("userId", 3002).fluentPut("userNo", 2)).getIntValue("code"));
		assertEquals("2705", deviceIds(3002));
		assertEquals("2705", deviceIds(3001));
	}
}
