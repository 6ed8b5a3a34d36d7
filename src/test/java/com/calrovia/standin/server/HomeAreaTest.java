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
 * The abnormal-data feed on the stand-in server: a record the doctor handles or ignores leaves his
 * list and the counts the message tab shows, a handling without a suggestion is refused, and a
 * record already dealt with can't be dealt with again.
 */
public class HomeAreaTest {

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

	private JSONObject counts() throws Exception {
		return post("/abnormal_service/get_exception_count" + asDoctor, new JSONObject()).getJSONObject("data");
	}

	private String abnormalIds() throws Exception {
		JSONArray records = post("/abnormal_service/get_exception_records_by_doctor_id" + asDoctor, new JSONObject()
				.fluentPut("handlerStatus", 1).fluentPut("type", 1).fluentPut("start", 0).fluentPut("count", 20))
				.getJSONArray("data");
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < records.size(); i++) {
			ids.append(i > 0 ? "," : "").append(records.getJSONObject(i).getString("id"));
		}
		return ids.toString();
	}

	private static JSONObject records(String... ids) {
		JSONArray list = new JSONArray();
		for (String id : ids) {
			list.add(id);
		}
		return new JSONObject().fluentPut("exceptionRecordIds", list);
	}

	@Test
	public void aRecordDealtWithLeavesTheListAndTheCounts() throws Exception {
		assertEquals(2, counts().getIntValue("exceptionCount"));
		assertEquals(1, counts().getIntValue("notMeasurementCount"));
		assertEquals("2402,2401", abnormalIds());

		assertEquals(402, post("/abnormal_service/handle_exception_record" + asDoctor, records("2401")
				.fluentPut("handlingSuggestion", " ")).getIntValue("code"));
		assertEquals(200, post("/abnormal_service/handle_exception_record" + asDoctor, records("2401")
				.fluentPut("handlingSuggestion", "Take the tablets every morning").fluentPut("handlerRole", 0)
				.fluentPut("handlerId", "1001")).getIntValue("code"));
		assertEquals("2402", abnormalIds());
		assertEquals(1, counts().getIntValue("exceptionCount"));

		assertEquals(428, post("/abnormal_service/ignore_exception" + asDoctor, records("2401")).getIntValue("code"));
		assertEquals(200, post("/abnormal_service/ignore_exception" + asDoctor, records("2402")).getIntValue("code"));
		assertEquals("", abnormalIds());
		assertEquals(0, counts().getIntValue("exceptionCount"));
		assertEquals(1, counts().getIntValue("notMeasurementCount"));
	}
}
