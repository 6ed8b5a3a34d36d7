/*
 * Checks how pushes reach the doctor app. The first test routes each push action or view type
 * straight through PushManager and reads which activity was started. The second test starts a
 * StandInServer on the websocket port the app is configured for and points the app's domain at it.
 * It then logs in and pushes messages over the socket, first while the workbench is in the
 * foreground and then with the app in the background, where the pushes must become notifications.
 * The second test needs port 8081 free and the socket closed before it starts, and it always stops
 * the server.
 */
package com.calrovia.lsdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.calrovia.commonlogic.config.ConfigValues;
import com.calrovia.lsdoctor.host.AppDriver;
import com.calrovia.lsdoctor.host.AppTestRunner;
import com.calrovia.lsdoctor.manager.push.PushManager;
import com.calrovia.lsdoctor.manager.push.bean.PushNotificationBean;
import com.calrovia.standin.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Paths;

@RunWith(AppTestRunner.class)
public class PushTest {

	@Test
	public void aPushOpensTheScreenOfItsType() {
		Application context = RuntimeEnvironment.getApplication();
		// Each row gives a push action, an optional record id and the short class name of the
		// activity it should open.
		String[][] routes = {
				{"system_msg", null, "SystemMsgActivity"},
				{"sys_push_msg", null, "SystemMsgActivity"},
				{"abnormal_data_warn_msg", null, "DynamicActivity"},
				{"abnormal_data_timeover_msg", null, "DynamicActivity"},
				{"follow_up_remind_msg", null, "MyFollowupActivity"},
				{"schedule_remind_msg", null, "ScheduleActivity"},
				{"schedule_remind_msg", "2601", "ScheduleCreateActivity"},
				{"patient_link_request_msg", null, "LinkRequestActivity"},
				{"doctor_certificationstatus_change_msg", null, "HomeActivity"},
				{"doctor_order_msg", null, "DoctorIncomeActivity"},
		};
		for (String[] route : routes) {
			// the action stands in when the view type is empty
			PushNotificationBean bean = new PushNotificationBean().setViewType("").setAction(route[0]).setRecordId(route[1]);
			PushManager.getManager().showActivity(context, bean);
			Intent intent = shadowOf(context).getNextStartedActivity();
			// replaceAll removes everything up to the last dot, so only the bare class name is
			// compared. The action is used as the failure message.
			assertEquals(route[0], route[2], intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
			if ("ScheduleCreateActivity".equals(route[2])) {
				// A schedule push that has a record id opens the create screen in MODE 3 for that
				// entry, not the schedule list.
				assertEquals(3, intent.getIntExtra("MODE", 0));
				assertEquals("2601", intent.getStringExtra("ID"));
			}
			if (route[0].startsWith("abnormal_data_")) {
				// The two abnormal-data actions open the same screen with different TYPE extras.
				// For example, abnormal_data_warn_msg gives 1 and abnormal_data_timeover_msg gives
				// 2.
				assertEquals(route[0].endsWith("warn_msg") ? 1 : 2, intent.getIntExtra("TYPE", 0));
			}
		}
		// This view type starts no activity at all.
		PushManager.getManager().showActivity(context, new PushNotificationBean().setViewType("consult_order_status"));
		assertNull(shadowOf(context).getNextStartedActivity());
	}

	@Test
	public void aSystemMessagePushedOverTheWebsocketShowsOnTheWorkbenchOrAsANotification() throws Exception {
		// the app's websocket host comes only from its config assets (port 8081)
		waitUntilFree(8081);
		// The first argument is 0. The second fixes the websocket port, because the app finds its
		// host only through its config assets.
		StandInServer server = StandInServer.start(0, 8081, Paths.get(StandInServer.DEFAULT_DATA));
		// a new process starts with the socket closed; earlier tests in this JVM leave it retrying
		PushManager.getManager().closeWebSocket();
		try {
			// Points every app request at this server's base URL before logging in.
			ConfigValues.useOverrideDomain = true;
			ConfigValues.domain = server.baseUrl();
			AppDriver app = new AppDriver();
			app.logIn();
			app.tap("工作台");
			app.waitFor(2000);
			// The workbench starts with no red mark.
			assertFalse(shown(app, "vRed"));

			String push = "{\"viewType\": \"sys_push_msg\", \"data\": {\"msgId\": \"m2901\", \"title\": \"Rota\", \"content\": \"New rota\"}}";
			int sent = 0;
			// The socket may not be connected yet when the workbench opens. push returns how many
			// sockets got the message, so it is retried every 200 ms, up to 100 times, until the
			// doctor 1001 receives it.
			for (int i = 0; i < 100 && sent == 0; i++) {
				sent = server.push("1001", push);
				if (sent == 0) {
					app.waitFor(200);
				}
			}
			assertEquals(1, sent);
			app.waitFor(1000);
			app.find("您收到一条系统消息");
			// The foreground push shows its line on the workbench and raises the red mark.
			app.find("vRed");

			// in the background a push becomes a notification, which opens its own screen
			app.home();
			assertEquals(1, server.push("1001", "{\"viewType\": \"sys_push_msg\", \"data\": {\"msgId\": \"m2902\", \"title\": \"Clinic\", \"content\": \"Closed on Friday\"}}"));
			assertEquals(1, server.push("1001", "{\"viewType\": \"abnormal_data_warn_msg\", \"data\": {\"msgId\": \"m2903\", \"title\": \"Abnormal\", \"content\": \"High BP\"}}"));
			app.waitFor(1000);
			String screen = app.screen();
			assertTrue(screen, screen.contains("notification \"Clinic\"") && screen.contains("notification \"Abnormal\""));
			// Opening the notification titled "Clinic" must lead to SystemMsgActivity, the screen
			// for its sys_push_msg type.
			app.open("Clinic");
			assertEquals("SystemMsgActivity", app.current().getClass().getSimpleName());
		} finally {
			server.stop();
		}
	}

	/**
	 * Turns the IllegalArgumentException that find throws on no match into false, so absence can
	 * be asserted.
	 */
	private static boolean shown(AppDriver app, String key) {
		try {
			app.find(key);
			return true;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	private static void waitUntilFree(int port) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			try (ServerSocket socket = new ServerSocket()) {
				socket.bind(new InetSocketAddress("127.0.0.1", port));
				return;
			} catch (IOException busy) {
				Thread.sleep(200);
			}
		}
	}
}
