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
 * Follow-ups on the stand-in server: a record without a date is refused; a new one is pending and
 * counted this week until its report is saved, when it moves to the history.
 */
public class FollowupAreaTest {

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

	private JSONArray records(String patientId, boolean withReport) throws Exception {
		return post("/followup_service/get_followup_records" + asDoctor + "&offset=0&pageSize=20&order=desc&patientId="
				+ patientId + "&existsFollowupReports=" + withReport, new JSONObject()).getJSONArray("data");
	}

	private int thisWeek() throws Exception {
		return post("/followup_service/get_followup_record_counts" + asDoctor, new JSONObject())
				.getJSONObject("data").getIntValue("thisWeek");
	}

	@Test
	public void aFollowupNeedsADateAndLeavesThePendingListWithItsReport() throws Exception {
		JSONArray patients = new JSONArray();
		patients.add("2003");
		JSONObject create = new JSONObject().fluentPut("doctorId", "1001").fluentPut("patientIds", patients)
				.fluentPut("contentCode", "1");
		assertEquals(402, post("/followup_service/create_followup_record" + asDoctor, create).getIntValue("code"));

		int counted = thisWeek();
		int pending = records("2003", false).size();
		create.put("followupDate", System.currentTimeMillis());
		assertEquals(200, post("/followup_service/create_followup_record" + asDoctor, create).getIntValue("code"));
		assertEquals(counted + 1, thisWeek());
		JSONArray now = records("2003", false);
		assertEquals(pending + 1, now.size());

		JSONObject record = now.getJSONObject(now.size() - 1);
		assertEquals("高血压随访", record.getString("contentName"));
		JSONObject save = new JSONObject().fluentPut("id", record.getString("id")).fluentPut("followupDate", 0)
				.fluentPut("followupReports", new JSONObject().fluentPut("followup_way", "1"));
		assertEquals(402, post("/followup_service/save_followup_report" + asDoctor, save).getIntValue("code"));
		save.put("followupDate", record.getLongValue("followupDate"));
		assertEquals(200, post("/followup_service/save_followup_report" + asDoctor, save).getIntValue("code"));

		assertEquals(pending, records("2003", false).size());
		assertEquals(counted, thisWeek());
		JSONArray history = records("2003", true);
		assertEquals(1, history.size());
		assertEquals("1", history.getJSONObject(0).getJSONObject("followupReports").getString("followup_way"));
	}
}
