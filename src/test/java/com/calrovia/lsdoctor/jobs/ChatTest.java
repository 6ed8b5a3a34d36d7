package com.calrovia.lsdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calrovia.commonlogic.config.ConfigValues;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.host.AppDriver;
import com.calrovia.lsdoctor.host.AppTestRunner;
import com.calrovia.lsdoctor.manager.chat.struct.ChatEnums;
import com.calrovia.lsdoctor.ui.activity.chat.ChatActivity;
import com.calrovia.lsdoctor.ui.widget.list.expandablelist.BaseXExpandableListView;
import com.calrovia.standin.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

@RunWith(AppTestRunner.class)
public class ChatTest {

	StandInServer server;
	AppDriver app = new AppDriver();

	@Before
	public void startServer() throws Exception {
		server = StandInServer.start(0, 0, Paths.get(StandInServer.DEFAULT_DATA));
		ConfigValues.useOverrideDomain = true;
		ConfigValues.domain = server.baseUrl();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private void logIn() throws Exception {
		app.launch();
		app.waitFor(3000);
		if ("GuideActivity".equals(app.current().getClass().getSimpleName())) {
			app.swipe("view_pager");
			app.swipe("view_pager");
			app.tap("tv_start");
		}
		app.tap("btn_login");
		app.type("et_phone", "13800000001");
		app.type("et_password", "123456");
		app.tap("btn_login");
		app.waitFor(3000);
		assertEquals("HomeActivity", app.current().getClass().getSimpleName());
	}

	private int textMessages(String text) {
		int count = 0;
		for (JSONObject message : server.store().findAll("imMessages", "toAccount", "team2001")) {
			if (message.toJSONString().contains("\"" + text + "\"")) {
				count++;
			}
		}
		for (JSONObject message : server.store().findAll("imMessages", "groupId", "team2001")) {
			if (message.toJSONString().contains("\"" + text + "\"")) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void aTextSentInAPatientsChatIsListedAndAnEmptyOneIsNot() throws Exception {
		logIn();
		ChatActivity.start(app.current(), "Wang Fang", "team2001", "team2001", ChatEnums.ChatType.TEAM,
				ChatEnums.PatientType.NORMALPATIENT);
		app.waitFor(1500);
		assertEquals("ChatActivity", app.current().getClass().getSimpleName());
		app.type("chat_navigation_input", "Please measure again tonight");
		app.tap("chat_navigation_send");
		app.waitFor(2000);
		app.find("Please measure again tonight");
		assertEquals(1, textMessages("Please measure again tonight"));
		int stored = server.store().findAll("imMessages", "fromAccount", "doctor1001").size();
		app.type("chat_navigation_input", "");
		View send = app.current().findViewById(R.id.chat_navigation_send);
		assertTrue(send.getVisibility() != View.VISIBLE);
		send.performClick();
		app.waitFor(1000);
		assertEquals(stored, server.store().findAll("imMessages", "fromAccount", "doctor1001").size());
	}

	@Test
	public void aPatientsMessageArrivesAndRaisesTheUnreadCount() throws Exception {
		logIn();
		app.tap("患者");
		app.waitFor(1000);
		// The doctor pulls the patient list down, so the app knows his patients' chats.
		Method pulled = BaseXExpandableListView.class.getDeclaredMethod("startRefresh");
		pulled.setAccessible(true);
		pulled.invoke(app.find("lv_parents"));
		app.waitFor(2000);
		app.tap("消息");
		app.waitFor(1000);
		post("/im_sdk/send_as", "{\"from\":\"patient2001\",\"to\":\"team2001\",\"type\":\"Group\","
				+ "\"members\":\"patient2001,doctor1001\",\"text\":\"My reading is 150 over 95\"}");
		post("/im_sdk/send_as", "{\"from\":\"patient2001\",\"to\":\"team2001\",\"type\":\"Group\","
				+ "\"text\":\"And I feel dizzy\"}");
		app.waitFor(4000);
		View row = app.find("Wang Fang:And I feel dizzy");
		while (row.findViewById(R.id.list_unread) == null) {
			row = (View) row.getParent();
		}
		assertEquals("2", ((TextView) row.findViewById(R.id.list_unread)).getText().toString());

		// Opened, the chat shows both in the order sent, and the count is gone on the way back.
		AdapterView<?> list = (AdapterView<?>) app.find("smlChatList");
		while (row.getParent() != list) {
			row = (View) row.getParent();
		}
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		app.waitFor(2000);
		assertEquals("ChatActivity", app.current().getClass().getSimpleName());
		String screen = app.screen();
		assertTrue(screen.indexOf("My reading is 150 over 95") >= 0
				&& screen.indexOf("My reading is 150 over 95") < screen.indexOf("And I feel dizzy"));
		app.back();
		app.waitFor(2000);
		row = app.find("Wang Fang:And I feel dizzy");
		while (row.findViewById(R.id.list_unread) == null) {
			row = (View) row.getParent();
		}
		assertTrue(row.findViewById(R.id.list_unread).getVisibility() != View.VISIBLE);
	}

	private void post(String path, String json) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/json");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(json.getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(200, connection.getResponseCode());
		connection.getInputStream().close();
	}
}
