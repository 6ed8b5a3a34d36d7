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
 * The patient endpoints on the stand-in server: a link request joins the patient to the doctor's
 * list only when accepted and can be dealt with once (the app drops the row on 428), a new patient
 * without a required field is refused, and a clinic measurement assigned to a patient becomes his
 * latest reading.
 */
public class PatientAreaTest {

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

	private String patientNames() throws Exception {
		JSONArray patients = post("/patient_service/get_patientinfolist" + asDoctor, new JSONObject()).getJSONArray("data");
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < patients.size(); i++) {
			names.append(i > 0 ? "," : "").append(patients.getJSONObject(i).getString("name"));
		}
		return names.toString();
	}

	private int deal(String requestId, int agree) throws Exception {
		return post("/patient_service/deal_association" + asDoctor, new JSONObject().fluentPut("id", requestId)
				.fluentPut("agree", agree)).getIntValue("code");
	}

	@Test
	public void linkRequestJoinsTheListOnlyWhenAcceptedAndOnlyOnce() throws Exception {
		assertEquals("Wang Fang,Li Qiang,Zhao Lei", patientNames());
		assertEquals(2, post("/patient_service/get_unhandle" + asDoctor, new JSONObject()).getIntValue("data"));

		assertEquals(200, deal("2102", 2));
		assertEquals(200, deal("2101", 1));
		assertEquals("Wang Fang,Li Qiang,Zhao Lei,Chen Jing", patientNames());
		assertEquals(0, post("/patient_service/get_unhandle" + asDoctor, new JSONObject()).getIntValue("data"));
		assertEquals(428, deal("2101", 1));
	}

	@Test
	public void newPatientNeedsEveryRequiredField() throws Exception {
		JSONObject patient = new JSONObject().fluentPut("name", "Zhou Min").fluentPut("phone", "13900000009")
				.fluentPut("sex", 2);
		JSONObject refused = post("/patient_service/add_patient" + asDoctor, patient);
		assertEquals(402, refused.getIntValue("code"));
		assertEquals("Wang Fang,Li Qiang,Zhao Lei", patientNames());

		JSONObject added = post("/patient_service/add_patient" + asDoctor, patient.fluentPut("birthday", 631152000000L));
		assertEquals(200, added.getIntValue("code"));
		assertTrue(added.getJSONObject("data").getLongValue("userId") > 0);
		assertEquals("Wang Fang,Li Qiang,Zhao Lei,Zhou Min", patientNames());
	}

	@Test
	public void assignedClinicMeasurementIsThePatientsLatestReading() throws Exception {
		JSONObject offered = post("/patient_service/get_data" + asDoctor, new JSONObject().fluentPut("dataType", 1)
				.fluentPut("id", "2501")).getJSONObject("data");
		assertEquals(128, offered.getIntValue("systolicPressure"));

		JSONObject assign = new JSONObject().fluentPut("id", "2501").fluentPut("userId", 3003).fluentPut("status", 1)
				.fluentPut("dataType", 1);
		assertEquals(200, post("/patient_service/data_deal" + asDoctor, assign).getIntValue("code"));
		JSONObject latest = post("/datachart_service/patient/getLatestRecord" + asDoctor + "&patientId=2003", new JSONObject())
				.getJSONObject("data").getJSONObject("bloodPressureDto");
		assertEquals(128, latest.getIntValue("sp"));
		assertEquals(428, post("/patient_service/data_deal" + asDoctor, assign).getIntValue("code"));
	}
}
