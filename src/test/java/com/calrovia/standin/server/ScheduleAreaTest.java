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
 * The schedule on the stand-in server: an entry without a time is refused, and a saved entry
 * shows on its day in time order and marks its day in the month's list.
 */
public class ScheduleAreaTest {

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

	private JSONObject add(String title, String targetTime) throws Exception {
		JSONArray list = new JSONArray();
		list.add(new JSONObject().fluentPut("title", title).fluentPut("targetTime", targetTime)
				.fluentPut("scheduleTypeCode", "2"));
		return post("/schedule_service/add" + asDoctor, new JSONObject().fluentPut("scheduleList", list));
	}

	@Test
	public void anEntryNeedsATimeAndShowsOnItsDayInOrder() throws Exception {
		assertEquals(402, add("No time", null).getIntValue("code"));
		assertEquals(402, add("Bad time", "2030-02-30 09:00:00").getIntValue("code"));

		assertEquals(200, add("Late", "2030-03-08 16:00:00").getIntValue("code"));
		assertEquals(200, add("Early", "2030-03-08 08:15:00").getIntValue("code"));

		JSONArray day = post("/schedule_service/list/2030-03-08" + asDoctor, new JSONObject()).getJSONArray("data");
		assertEquals(2, day.size());
		assertEquals("Early", day.getJSONObject(0).getString("title"));
		assertEquals("Late", day.getJSONObject(1).getString("title"));

		JSONArray days = post("/schedule_service/get_day_list" + asDoctor, new JSONObject()
				.fluentPut("year", 2030).fluentPut("month", 3)).getJSONArray("data");
		assertEquals(1, days.size());
		assertTrue(days.contains("2030-03-08"));

		String id = day.getJSONObject(0).getString("id");
		JSONObject edited = day.getJSONObject(0).fluentPut("targetTime", "");
		assertEquals(402, post("/schedule_service/update" + asDoctor, edited).getIntValue("code"));
		assertEquals(200, post("/schedule_service/delete/" + id + asDoctor, new JSONObject()).getIntValue("code"));
		assertEquals(1, post("/schedule_service/list/2030-03-08" + asDoctor, new JSONObject())
				.getJSONArray("data").size());
	}
}
