package com.calrovia.standin.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import java.util.HashSet;
import java.util.Set;

/**
 * Measurement records on the stand-in server: the app pages back from 1 ms before the oldest
 * reading it holds until a page comes back short, so pages must run newest first, never repeat a
 * reading and end with the oldest; a day's sleep analysis is last night's; an unknown patient is
 * refused.
 */
public class RecordAreaTest {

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

	@Test
	public void pagesBackInTimeCoverEveryReadingOnce() throws Exception {
		int stored = server.store().findAll("bpRecords", "userId", "3001").size();
		Set<String> seen = new HashSet<String>();
		long date = System.currentTimeMillis();
		long previous = Long.MAX_VALUE;
		JSONArray page;
		do {
			page = post("/datachart_service/bpdata/get_page_list" + asDoctor, new JSONObject()
					.fluentPut("userId", 3001).fluentPut("date", date).fluentPut("count", 50)).getJSONArray("data");
			for (int i = 0; i < page.size(); i++) {
				JSONObject reading = page.getJSONObject(i);
				long time = reading.getLongValue("measurementDate");
				assertTrue("newest first, never after the asked time", time <= previous && time <= date);
				assertTrue("no reading twice", seen.add(reading.getString("id")));
				previous = time;
			}
			date = previous - 1;
		} while (page.size() == 50);
		assertEquals(stored, seen.size());
		assertTrue("a few weeks of readings", stored > 50);
	}

	@Test
	public void todaysSleepIsLastNightAndAnUnknownPatientIsRefused() throws Exception {
		JSONObject night = post("/datachart_service/sleepdata/getDaySleepRecord" + asDoctor, new JSONObject()
				.fluentPut("userId", 3002).fluentPut("startTime", System.currentTimeMillis())).getJSONObject("data");
		assertNotNull(night);
		int minutes = 0;
		for (String length : night.getString("yValues").split(",")) {
			minutes += Integer.parseInt(length);
		}
		assertEquals(minutes, night.getIntValue("sleepHoursM") + night.getIntValue("awakeningHoursM"));
		assertEquals(night.getLongValue("sleepTime") + minutes * 60000L, night.getLongValue("getupTime"));

		assertEquals(404, post("/datachart_service/walkdata/queryPedometerRecord" + asDoctor, new JSONObject()
				.fluentPut("userId", 9999).fluentPut("date", System.currentTimeMillis())).getIntValue("code"));
	}
}
