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
 * The withdrawal and team rules the screens rely on: a card number that isn't 16 to 19 digits is
 * refused, a withdrawal needs a card and at most the available amount, and then stands in the
 * records and lowers the available income; ending a patient's service moves him to the history.
 */
public class TeamOrderAreaTest {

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

	private int withdraw(double amount) throws Exception {
		return post("/doctor_service/gains/apply_cash" + asDoctor, new JSONObject().fluentPut("doctorId", "1001")
				.fluentPut("amount", amount).fluentPut("receiptPerson", "Zhang Min")).getIntValue("code");
	}

	private static JSONObject card(String number) {
		return new JSONObject().fluentPut("doctorId", "1001").fluentPut("receiptPerson", "Zhang Min")
				.fluentPut("receiptBankAccount", number).fluentPut("receiptOpenBank", "City Bank")
				.fluentPut("idCard", "11010519491231002X");
	}

	@Test
	public void aWithdrawalNeedsAValidCardAndAtMostTheAvailableAmount() throws Exception {
		assertEquals(409, withdraw(10));
		assertEquals(406, post("/doctor_service/gains/save_bank_card" + asDoctor, card("6222 0000 1111")).getIntValue("code"));
		assertEquals(200, post("/doctor_service/gains/save_bank_card" + asDoctor, card("6222 0000 1111 2222")).getIntValue("code"));
		assertEquals("6222000011112222", post("/doctor_service/gains/get_bank_card" + asDoctor, new JSONObject())
				.getJSONObject("data").getString("receiptBankAccount"));

		assertEquals(160, post("/doctor_service/gains/income/detail" + asDoctor, new JSONObject())
				.getJSONObject("data").getDoubleValue("availableAmount"), 0.001);
		assertEquals(422, withdraw(160.5));
		assertEquals(200, withdraw(60));
		assertEquals(100, post("/doctor_service/gains/income/detail" + asDoctor, new JSONObject())
				.getJSONObject("data").getDoubleValue("availableAmount"), 0.001);

		JSONArray records = post("/doctor_service/gains/get_settlement_record" + asDoctor, new JSONObject()
				.fluentPut("endTime", System.currentTimeMillis() + 1000).fluentPut("count", 10)).getJSONArray("data");
		assertEquals(2, records.size());
		assertEquals(60, records.getJSONObject(0).getDoubleValue("amount"), 0.001);
	}

	@Test
	public void endingAServiceMovesThePatientToTheHistory() throws Exception {
		assertEquals(404, post("/doctor_service/gains/service/unbind/2701/2012" + asDoctor, new JSONObject()).getIntValue("code"));
		assertEquals(200, post("/doctor_service/gains/service/unbind/2701/2011" + asDoctor, new JSONObject()).getIntValue("code"));

		assertEquals(0, post("/doctor_service/doctor_team/get_members/2701" + asDoctor, new JSONObject())
				.getJSONObject("data").getJSONArray("patientList").size());
		JSONArray history = post("/patient_service/get_paging_patient_service" + asDoctor, new JSONObject()
				.fluentPut("doctorId", "2701").fluentPut("offset", 0).fluentPut("pageSize", 20)).getJSONArray("data");
		assertEquals(2, history.size());
		assertEquals("2011", history.getJSONObject(0).getString("id"));
	}
}
