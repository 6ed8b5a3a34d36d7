package com.calrovia.standin.server;

import static org.junit.Assert.assertEquals;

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
 * The complete-info steps on the stand-in server: what a new doctor saves is what the app reads
 * back as the current doctor (an empty name sends the app to these steps again), and the
 * departments must be the chosen hospital's.
 */
public class EntryAreaTest {

	private StandInServer server;

	@Before
	public void start() throws Exception {
		server = StandInServer.start(0, 0, Paths.get(StandInServer.DEFAULT_DATA));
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

	private String registerNewDoctor() throws Exception {
		post("/doctor_service/send_code", new JSONObject().fluentPut("mobile", "13900000002"));
		String code = server.store().find("codes", "mobile", "13900000002").getString("code");
		JSONObject registered = post("/doctor_service/register", new JSONObject()
				.fluentPut("mobile", "13900000002").fluentPut("password", "x").fluentPut("code", code));
		return registered.getJSONObject("data").getString("accessToken");
	}

	@Test
	public void theStepsFillTheCurrentDoctor() throws Exception {
		String token = registerNewDoctor();
		String asDoctor = "?accessToken=" + token;
		assertEquals("", post("/doctor_service/get_current_doctor" + asDoctor, new JSONObject())
				.getJSONObject("data").getString("name"));

		post("/doctor_service/perfect_personal_info" + asDoctor, new JSONObject()
				.fluentPut("name", "Li Hua").fluentPut("headimgurl", ""));
		JSONArray departments = new JSONArray();
		departments.add(new JSONObject().fluentPut("id", "12").fluentPut("name", "Endocrinology"));
		JSONObject profession = new JSONObject().fluentPut("hospitalId", "1").fluentPut("titleId", "2")
				.fluentPut("departments", departments);
		assertEquals(200, post("/doctor_service/perfect_profession_info" + asDoctor, profession).getIntValue("code"));

		JSONObject doctor = post("/doctor_service/get_current_doctor" + asDoctor, new JSONObject()).getJSONObject("data");
		assertEquals("Li Hua", doctor.getString("name"));
		assertEquals("City People's Hospital", doctor.getString("hospitalName"));
		assertEquals("Associate chief physician", doctor.getString("title"));
		assertEquals("Endocrinology", doctor.getJSONArray("departments").getJSONObject(0).getString("name"));

		// a department of another hospital is refused and changes nothing
		departments.set(0, new JSONObject().fluentPut("id", "21"));
		assertEquals(404, post("/doctor_service/perfect_profession_info" + asDoctor, profession).getIntValue("code"));
		assertEquals("12", post("/doctor_service/get_current_doctor" + asDoctor, new JSONObject())
				.getJSONObject("data").getJSONArray("departments").getJSONObject(0).getString("id"));

		// without a session nothing is saved
		assertEquals(401, post("/doctor_service/perfect_personal_info", new JSONObject().fluentPut("name", "X"))
				.getIntValue("code"));
	}
}
