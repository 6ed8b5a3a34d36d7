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
 * The chat endpoints on the stand-in server: a team's history comes in pages going back from
 * endTime, each oldest first (the app puts each page above the last); saving the quick replies
 * keeps their new order and drops the ones marked deleted.
 */
public class ChatAreaTest {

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

	private JSONArray history(long endTime) throws Exception {
		return post("/im_service/get_team_msg" + asDoctor, new JSONObject().fluentPut("tid", "team2001")
				.fluentPut("endTime", endTime).fluentPut("count", 2)).getJSONArray("data");
	}

	private static String texts(JSONArray page) {
		StringBuilder texts = new StringBuilder();
		for (int i = 0; i < page.size(); i++) {
			texts.append(i > 0 ? "," : "").append(page.getJSONObject(i).getJSONArray("msgBody").getJSONObject(0)
					.getJSONObject("msgContent").getString("text"));
		}
		return texts.toString();
	}

	@Test
	public void teamHistoryPagesBackOldestFirst() throws Exception {
		for (String text : new String[]{"one", "two", "three"}) {
			post("/im_sdk/send_as", new JSONObject().fluentPut("from", "patient2001").fluentPut("to", "team2001")
					.fluentPut("type", "Group").fluentPut("text", text));
			Thread.sleep(5);
		}
		JSONArray newest = history(0);
		assertEquals("two,three", texts(newest));
		assertEquals("one", texts(history(newest.getJSONObject(0).getLongValue("createTime"))));
	}

	@Test
	public void savedQuickRepliesKeepOrderAndDropDeleted() throws Exception {
		String added = post("/doctor_service/quick_reply/add" + asDoctor, new JSONObject()
				.fluentPut("word", "See you next week").fluentPut("sort", 2)).getString("data");
		JSONArray list = new JSONArray();
		list.add(new JSONObject().fluentPut("id", added).fluentPut("sort", 0).fluentPut("deleted", "0"));
		list.add(new JSONObject().fluentPut("id", "2701").fluentPut("sort", 1).fluentPut("deleted", "0"));
		list.add(new JSONObject().fluentPut("id", "2702").fluentPut("sort", 2).fluentPut("deleted", "1"));
		assertEquals(200, post("/doctor_service/quick_reply/save" + asDoctor, new JSONObject()
				.fluentPut("quickReplies", list)).getIntValue("code"));

		JSONArray saved = post("/doctor_service/quick_reply/list" + asDoctor, new JSONObject()).getJSONArray("data");
		assertEquals(2, saved.size());
		assertEquals(added, saved.getJSONObject(0).getString("id"));
		assertEquals("2701", saved.getJSONObject(1).getString("id"));
	}
}
