package com.calrovia.standin.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * System messages and push on the stand-in server: opening a message marks it read (the home red
 * dot counts the unread ones) and deleting it takes it off the list; the device-data poll offers a
 * waiting clinic measurement until the doctor has dealt with it; a push made through the server
 * reaches the doctor's websocket.
 */
public class MessageAreaTest {

	private StandInServer server;
	private String token;

	@Before
	public void start() throws Exception {
		server = StandInServer.start(0, 0, Paths.get(StandInServer.DEFAULT_DATA));
		token = call("POST", "/account/login", new JSONObject().fluentPut("loginName", "13800000001")
				.fluentPut("password", "e10adc3949ba59abbe56e057f20f883e")).getJSONObject("data").getString("accessToken");
	}

	@After
	public void stop() {
		server.stop();
	}

	private JSONObject call(String method, String path, JSONObject body) throws Exception {
		String query = token == null ? "" : (path.contains("?") ? "&" : "?") + "accessToken=" + token;
		HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path + query).openConnection();
		connection.setRequestMethod(method);
		if (body != null) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
			out.close();
		}
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) != -1; ) {
			bytes.write(buf, 0, n);
		}
		return JSON.parseObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
	}

	private String listedIds() throws Exception {
		JSONObject page = call("POST", "/sysmessage_service/record/list", new JSONObject().fluentPut("offset", 0)
				.fluentPut("pageSize", 20).fluentPut("sort", "createTime").fluentPut("order", "desc")).getJSONObject("data");
		JSONArray list = page.getJSONArray("list");
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			ids.append(i > 0 ? "," : "").append(list.getJSONObject(i).getString("id"));
		}
		assertEquals(list.size(), page.getIntValue("total"));
		return ids.toString();
	}

	private int unread() throws Exception {
		return call("GET", "/sysmessage_service/record/get_unread_count", null).getJSONObject("data").getIntValue("count");
	}

	@Test
	public void openingAMessageReadsItAndDeletingRemovesIt() throws Exception {
		assertEquals("2803,2802,2801", listedIds());
		assertEquals(2, unread());

		JSONObject opened = call("GET", "/sysmessage_service/record/get_record/2801", null);
		assertEquals(1, opened.getJSONObject("data").getIntValue("readState"));
		assertEquals(1, unread());

		assertEquals(200, call("POST", "/sysmessage_service/record/delete/2803", new JSONObject()).getIntValue("code"));
		assertEquals("2802,2801", listedIds());
		assertEquals(0, unread());
		assertEquals(404, call("POST", "/sysmessage_service/record/delete/2803", new JSONObject()).getIntValue("code"));
	}

	@Test
	public void thePollOffersWaitingMeasurementsAndAPushReachesTheSocket() throws Exception {
		JSONObject poll = new JSONObject().fluentPut("userId", "1001").fluentPut("ts", 0)
				.fluentPut("viewType", "doctor_device_data_msg");
		JSONArray offered = call("POST", "/message_service/PushMessages/getMessagesByUserIdV3", poll)
				.getJSONObject("data").getJSONArray("msgList");
		assertEquals(2, offered.size());
		JSONObject first = offered.getJSONObject(0);
		assertEquals("doctor_device_data_msg", first.getString("viewType"));
		assertEquals(1, first.getJSONObject("data1").getIntValue("dataType"));
		assertEquals("2501", first.getJSONObject("data1").getString("id"));

		assertEquals(200, call("POST", "/patient_service/data_deal", new JSONObject().fluentPut("id", "2501")
				.fluentPut("status", 2)).getIntValue("code"));
		offered = call("POST", "/message_service/PushMessages/getMessagesByUserIdV3", poll).getJSONObject("data")
				.getJSONArray("msgList");
		assertEquals(1, offered.size());
		assertEquals("2502", offered.getJSONObject(0).getJSONObject("data1").getString("id"));

		final BlockingQueue<String> received = new LinkedBlockingQueue<String>();
		WebSocketClient socket = new WebSocketClient(URI.create("ws://127.0.0.1:" + server.websocketPort()
				+ "/websocket/connect?accessToken=" + token + "&userType=0&appType=4&loginId=1001")) {
			@Override
			public void onOpen(ServerHandshake handshake) {
			}

			@Override
			public void onMessage(String message) {
				received.add(message);
			}

			@Override
			public void onClose(int code, String reason, boolean remote) {
			}

			@Override
			public void onError(Exception ex) {
			}
		};
		assertTrue(socket.connectBlocking());
		try {
			JSONObject sent = null;
			for (int i = 0; i < 50 && (sent == null || sent.getIntValue("sent") == 0); i++) {
				sent = call("POST", "/standin/push", new JSONObject().fluentPut("doctorId", "1001")
						.fluentPut("viewType", "follow_up_remind_msg")
						.fluentPut("data", new JSONObject().fluentPut("title", "Follow-up").fluentPut("content", "Today")))
						.getJSONObject("data");
				if (sent.getIntValue("sent") == 0) {
					Thread.sleep(20);
				}
			}
			JSONObject push = JSON.parseObject(received.poll(5, TimeUnit.SECONDS));
			assertEquals("follow_up_remind_msg", push.getString("viewType"));
			assertEquals(sent.getString("msgId"), push.getJSONObject("data").getString("msgId"));
		} finally {
			socket.closeBlocking();
		}
	}
}
