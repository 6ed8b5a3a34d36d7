/*
 * Drives the logged-in doctor app through its chat screens and checks both what the screens show
 * and what the test server's store holds afterwards. Patient messages are injected by posting JSON
 * to the server's send_as endpoint, while the doctor's own actions go through taps, typing and
 * direct view calls. Several tests first refresh the patient list before any patient message
 * arrives. Counting helpers scan the store's imMessages records, and row helpers climb the view
 * tree from a shown text up to its list row.
 */
package com.calrovia.lsdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.host.AppTestRunner;
import com.calrovia.lsdoctor.host.Gallery;
import com.calrovia.lsdoctor.host.RecorderWritingItsFile;
import com.calrovia.lsdoctor.manager.chat.struct.ChatEnums;
import com.calrovia.lsdoctor.manager.chat.struct.LSMessage;
import com.calrovia.lsdoctor.ui.activity.chat.ChatActivity;
import com.calrovia.lsdoctor.ui.activity.chat.ChatListActivity;
import com.calrovia.lsdoctor.ui.widget.list.expandablelist.BaseXExpandableListView;
import com.calrovia.module.image.selector.ui.activity.ImageSelectorActivity;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

@RunWith(AppTestRunner.class)
public class ChatTest extends AppJob {

	/**
	 * Each test that uses this starts from the login flow and fails early unless the home screen
	 * is in front.
	 */
	private void logIn() throws Exception {
		app.logIn();
		assertEquals("HomeActivity", app.current().getClass().getSimpleName());
	}

	/**
	 * Counts stored team2001 messages that hold the text as a whole JSON string value: because of
	 * the surrounding quotes, "Hi" matches a message whose value is exactly "Hi" but not one
	 * holding "Hi there". Records found by toAccount and by groupId are scanned separately, so a
	 * record matching both keys counts twice.
	 */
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
		// Exactly one stored message must carry the text, so the send tap reached the server once.
		assertEquals(1, textMessages("Please measure again tonight"));
		// The doctor's stored message count before the empty attempt, compared again after it.
		int stored = server.store().findAll("imMessages", "fromAccount", "doctor1001").size();
		app.type("chat_navigation_input", "");
		// With empty input the send button is not visible, so it is clicked directly rather than
		// tapped by id, to show that even a forced click stores nothing.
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
		// Two messages are sent, so the unread badge must read 2, not merely be shown.
		post("/im_sdk/send_as", "{\"from\":\"patient2001\",\"to\":\"team2001\",\"type\":\"Group\","
				+ "\"members\":\"patient2001,doctor1001\",\"text\":\"My reading is 150 over 95\"}");
		post("/im_sdk/send_as", "{\"from\":\"patient2001\",\"to\":\"team2001\",\"type\":\"Group\","
				+ "\"text\":\"And I feel dizzy\"}");
		app.waitFor(4000);
		View row = app.find("Wang Fang:And I feel dizzy");
		// Climbs from the preview text, the sender's name and the last message, to the first
		// ancestor that holds an unread badge: the chat's list row.
		while (row.findViewById(R.id.list_unread) == null) {
			row = (View) row.getParent();
		}
		assertEquals("2", ((TextView) row.findViewById(R.id.list_unread)).getText().toString());

		// Opened, the chat shows both in the order sent, and the count is gone on the way back.
		AdapterView<?> list = (AdapterView<?>) app.find("smlChatList");
		// Climbs on to the list's direct child, the item view that performItemClick is given with
		// its position and id, as a tap on the row would be.
		while (row.getParent() != list) {
			row = (View) row.getParent();
		}
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		app.waitFor(2000);
		assertEquals("ChatActivity", app.current().getClass().getSimpleName());
		// The first message must be on screen and appear before the second.
		String screen = app.screen();
		assertTrue(screen.indexOf("My reading is 150 over 95") >= 0
				&& screen.indexOf("My reading is 150 over 95") < screen.indexOf("And I feel dizzy"));
		app.back();
		app.waitFor(2000);
		// The row is looked up again after returning, and its badge must now be hidden.
		row = app.find("Wang Fang:And I feel dizzy");
		while (row.findViewById(R.id.list_unread) == null) {
			row = (View) row.getParent();
		}
		assertTrue(row.findViewById(R.id.list_unread).getVisibility() != View.VISIBLE);
	}

	/**
	 * Counts the doctor's stored messages whose JSON holds msgType as a whole quoted string, for
	 * example "TIMImageElem" for an image; a message with two such elements still counts once.
	 */
	private int fromDoctor(String msgType) {
		int count = 0;
		for (JSONObject message : server.store().findAll("imMessages", "fromAccount", "doctor1001")) {
			if (message.toJSONString().contains("\"" + msgType + "\"")) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Builds a 40 by 30 PNG in memory, used as the content of the image message the patient sends.
	 */
	private static byte[] png() throws Exception {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	@Test
	public void anImagePickedIsSentAndAReceivedOneOpensFullScreen() throws Exception {
		logIn();
		openWangFangsChat();
		app.tap("chat_navigation_more");
		app.waitFor(300);
		// One picture is installed before the picture button opens the selector, so the grid has
		// an item at index 0.
		Gallery.install(Gallery.plainPictures(1));
		app.tap("ll_navigation_pic");
		app.waitFor(500);
		ImageSelectorActivity selector = (ImageSelectorActivity) app.current();
		app.pick("grid_image", 0);
		// The finish button's label is formatted from the same resource with 1 and 9, so the tap
		// finds its exact text after one pick.
		app.tap(selector.getString(R.string.image_selector_progress_finish, 1, 9));
		app.waitFor(3000);
		assertEquals("ChatActivity", app.current().getClass().getSimpleName());
		assertEquals(1, fromDoctor("TIMImageElem"));

		// The image bytes go Base64-encoded inside a msgBody element of type TIMImageElem.
		post("/im_sdk/send_as", "{\"from\":\"patient2001\",\"to\":\"team2001\",\"type\":\"Group\","
				+ "\"msgBody\":[{\"msgType\":\"TIMImageElem\",\"name\":\"rash.png\",\"content\":\""
				+ Base64.getEncoder().encodeToString(png()) + "\"}]}");
		app.waitFor(3000);
		ListView list = (ListView) app.find("chat_list");
		// Keeps the last shown image among the list's current children, the one lowest on screen,
		// which after the post is the received image.
		View last = null;
		for (int i = 0; i < list.getChildCount(); i++) {
			View content = list.getChildAt(i).findViewById(R.id.image);
			if (content != null && content.isShown()) {
				last = content;
			}
		}
		// The image view itself may not take clicks, so it climbs to the nearest clickable
		// ancestor.
		while (!last.isClickable()) {
			last = (View) last.getParent();
		}
		last.performClick();
		app.waitFor(1000);
		assertEquals("ChatImageShowActivity", app.current().getClass().getSimpleName());
		ViewPager pager = (ViewPager) app.find("vp_chat_images");
		// The full-screen pager holds the chat's two images, sent and received, and opens on index
		// 1, the one clicked.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
	}

	/**
	 * Opens the quick reply page from the chat's more panel, so a test using it starts there with
	 * the chat beneath.
	 */
	private void openQuickReplies() throws Exception {
		logIn();
		openWangFangsChat();
		app.tap("chat_navigation_more");
		app.waitFor(300);
		app.tap("llQuickReply");
		app.waitFor(1500);
	}

	private void openWangFangsChat() throws Exception {
		ChatActivity.start(app.current(), "Wang Fang", "team2001", "team2001", ChatEnums.ChatType.TEAM,
				ChatEnums.PatientType.NORMALPATIENT);
		app.waitFor(1500);
		assertEquals("ChatActivity", app.current().getClass().getSimpleName());
	}

	@Test
	@Config(shadows = RecorderWritingItsFile.class)
	public void aVoiceMessageHeldAndReleasedIsSent() throws Exception {
		logIn();
		openWangFangsChat();
		// Switches the input to voice mode so the hold button is shown; after a 2500 ms hold, one
		// stored sound message and a 2'' duration are expected.
		app.tap("chat_navigation_convert");
		app.hold("chat_navigation_audio", 2500);
		app.waitFor(3000);
		assertEquals(1, fromDoctor("TIMSoundElem"));
		assertTrue(app.screen().contains("2''"));
	}

	@Test
	public void aQuickReplyAddedIsPickedIntoTheChat() throws Exception {
		openQuickReplies();
		assertEquals("QuickFeedbackActivity", app.current().getClass().getSimpleName());
		app.tap("tv_add_feedback");
		app.type("et_quick_feedback", "Come back in two weeks");
		// Saving must store the reply on the server and stay on the list, where tapping the reply
		// fills the chat input.
		app.tap("保存");
		app.waitFor(1500);
		assertEquals("QuickFeedbackActivity", app.current().getClass().getSimpleName());
		assertEquals(1, server.store().findAll("quickReplies", "word", "Come back in two weeks").size());
		app.tap("Come back in two weeks");
		app.waitFor(500);
		assertEquals("ChatActivity", app.current().getClass().getSimpleName());
		assertEquals("Come back in two weeks", ((TextView) app.find("chat_navigation_input")).getText().toString());
	}

	@Test
	public void aQuickReplySwipedAwayInEditModeIsDeleted() throws Exception {
		openQuickReplies();
		app.tap("编辑");
		ListView list = (ListView) app.find("lv_quick_feedback");
		// the drag-sort list wraps each row, here a swipe layout of the reply and its delete button
		ViewGroup row = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
		// y is the vertical middle of the first row, so every event of the swipe lands on it.
		int y = list.getChildAt(0).getTop() + list.getChildAt(0).getHeight() / 2;
		// Each step is an action and an x: down at 200, a 5 px move, then to 150 and up there, a
		// 50 px swipe to the left.
		for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 200}, {MotionEvent.ACTION_MOVE, 195}, {MotionEvent.ACTION_MOVE, 150}, {MotionEvent.ACTION_UP, 150}}) {
			MotionEvent event = MotionEvent.obtain(0, 0, step[0], step[1], y, 0);
			list.dispatchTouchEvent(event);
			event.recycle();
		}
		app.settle();
		// The row's first child, the reply content, has slid left past zero, uncovering the delete
		// button.
		assertTrue(row.getChildAt(0).getLeft() < 0);
		app.tap("删除");
		app.tap("完成");
		app.waitFor(1500);
		// Reply 2701, the first row, is gone from the store while 2702 remains, so only the swiped
		// row was deleted.
		assertEquals(0, server.store().findAll("quickReplies", "id", "2701").size());
		assertEquals(1, server.store().findAll("quickReplies", "id", "2702").size());
	}

	@Test
	public void aPatientEducationArticleIsSentIntoTheChat() throws Exception {
		logIn();
		openWangFangsChat();
		app.tap("chat_navigation_more");
		app.waitFor(300);
		app.tap("llPatientStudy");
		app.waitFor(1500);
		assertEquals("PatientStudySelectActivity", app.current().getClass().getSimpleName());
		View row = app.find("Checking your blood sugar");
		// Climbs from the article title to the view whose parent is an AdapterView, then clicks it
		// by position.
		while (!(row.getParent() instanceof AdapterView)) {
			row = (View) row.getParent();
		}
		AdapterView<?> list = (AdapterView<?>) row.getParent();
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		app.waitFor(1000);
		assertEquals("WebViewActivity", app.current().getClass().getSimpleName());
		app.tap("发送");
		app.waitFor(2000);
		assertEquals("ChatActivity", app.current().getClass().getSimpleName());
		assertEquals(1, fromDoctor("TIMCustomElem"));
		// With one custom message counted, the first doctor message in the store is that one; its
		// JSON must carry 2752.
		JSONObject sent = server.store().findAll("imMessages", "fromAccount", "doctor1001").get(0);
		assertTrue(sent.toJSONString().contains("2752"));
		// reopened, the chat decodes the custom element under the charset name "UTF_8": an article bubble
		app.back();
		app.waitFor(500);
		openWangFangsChat();
		String screen = app.screen();
		assertTrue(screen, screen.contains("Checking your blood sugar"));
		assertFalse(screen, screen.contains(app.current().getString(R.string.unkonw_message_type_tip)));
	}

	@Test
	public void theChatListShowsAPatientsChatAndOpensIt() throws Exception {
		logIn();
		app.tap("患者");
		app.waitFor(1000);
		Method pulled = BaseXExpandableListView.class.getDeclaredMethod("startRefresh");
		pulled.setAccessible(true);
		pulled.invoke(app.find("lv_parents"));
		app.waitFor(2000);
		post("/im_sdk/send_as", "{\"from\":\"patient2001\",\"to\":\"team2001\",\"type\":\"Group\","
				+ "\"members\":\"patient2001,doctor1001\",\"text\":\"Is the new pill after food?\"}");
		app.waitFor(3000);
		ChatListActivity.start(app.current());
		app.waitFor(1500);
		assertEquals("ChatListActivity", app.current().getClass().getSimpleName());
		String screen = app.screen();
		assertTrue(screen, screen.contains("Is the new pill after food?"));
		View row = app.find("Wang Fang");
		while (!(row.getParent() instanceof AdapterView)) {
			row = (View) row.getParent();
		}
		AdapterView<?> list = (AdapterView<?>) row.getParent();
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		app.waitFor(1500);
		assertEquals("ChatActivity", app.current().getClass().getSimpleName());
		app.find("Is the new pill after food?");
	}

	@Test
	public void aTeamsHistoryShowsTheDoctorsOwnMessagesAsSent() throws Exception {
		// Sun Hao's paid consult is over: its order is finished
		JSONObject order = new JSONObject();
		order.put("orderId", "2699");
		order.put("doctorId", "1001");
		order.put("patientName", "Sun Hao");
		order.put("orderProcessStatus", 3);
		server.store().insert("orders", order);
		JSONObject sunHao = server.store().find("patients", "id", "2005");
		server.store().update(sunHao, "orderId", 2699);
		server.store().update(sunHao, "inConsultService", true);
		// One message from the patient and one from the doctor's own account are put into team2005
		// before the app starts.
		post("/im_sdk/send_as", "{\"from\":\"patient2005\",\"to\":\"team2005\",\"type\":\"Group\","
				+ "\"text\":\"How long do I take it?\"}");
		post("/im_sdk/send_as", "{\"from\":\"doctor1001\",\"to\":\"team2005\",\"type\":\"Group\","
				+ "\"text\":\"Two more weeks\"}");
		logIn();
		app.tap("工作台");
		app.waitFor(2000);
		// the doctor scrolls down to the last row
		((AdapterView<?>) app.find("lvDoctorInfolist")).setSelection(9);
		app.settle();
		app.tap("设置");
		app.tap(app.current().getString(R.string.doctor_service_title));
		app.waitFor(1000);
		app.tap(app.current().getString(R.string.title_history_patient));
		app.waitFor(1000);
		app.tap("Sun Hao");
		app.waitFor(1000);
		app.tap(app.current().getString(R.string.im_history));
		app.waitFor(3000);
		assertEquals("ChatActivity", app.current().getClass().getSimpleName());
		ListView list = (ListView) app.find("chat_list");
		// Only LSMessage items of the adapter are kept, skipping any other kind of row the chat
		// list holds.
		List<LSMessage> shown = new ArrayList<LSMessage>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) instanceof LSMessage) {
				shown.add((LSMessage) list.getAdapter().getItem(i));
			}
		}
		assertEquals(2, shown.size());
		assertEquals("How long do I take it?", shown.get(0).getContent());
		// isSend is false for the patient's message and true for the one posted under doctor1001.
		assertTrue(!shown.get(0).isSend());
		assertEquals("Two more weeks", shown.get(1).getContent());
		assertTrue(shown.get(1).isSend());
		// read only, with the order's end shown
		app.find(app.current().getString(R.string.service_time_finish));
		assertTrue(!app.find("chat_list").getRootView().findViewById(R.id.chat_navigation_input).isShown());
	}

	/**
	 * Climbs from the shown text to the first ancestor holding the unread badge, the chat's row.
	 */
	private View messageRow(String shown) {
		View row = app.find(shown);
		while (row.findViewById(R.id.list_unread) == null) {
			row = (View) row.getParent();
		}
		return row;
	}

	/**
	 * Returns the row's position in the chat list; a lower value means nearer the top.
	 */
	private int rowIndex(View row) {
		AdapterView<?> list = (AdapterView<?>) app.find("smlChatList");
		while (row.getParent() != list) {
			row = (View) row.getParent();
		}
		return list.getPositionForView(row);
	}

	/**
	 * The team id comes from the account: "patient2002".substring(7) is "2002", so the message
	 * goes to team2002 with that patient and doctor1001 as members. Each call then waits 2500 ms.
	 */
	private void say(String patient, String text) throws Exception {
		post("/im_sdk/send_as", "{\"from\":\"" + patient + "\",\"to\":\"team" + patient.substring(7) + "\",\"type\":\"Group\","
				+ "\"members\":\"" + patient + ",doctor1001\",\"text\":\"" + text + "\"}");
		app.waitFor(2500);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // bitmaps decode as on a device
	public void chatsAreListedNewestFirstEachWithItsOwnUnreadCount() throws Exception {
		// Errors reaching RxJava's global handler are gathered instead of thrown; after the reset
		// the list must be empty.
		List<Throwable> errors = new ArrayList<>();
		RxJavaPlugins.setErrorHandler(errors::add); // the rows' avatars (no head images) are drawn without one
		logIn();
		app.tap("患者");
		app.waitFor(1000);
		Method pulled = BaseXExpandableListView.class.getDeclaredMethod("startRefresh");
		pulled.setAccessible(true);
		pulled.invoke(app.find("lv_parents"));
		app.waitFor(2000);
		app.tap("消息");
		app.waitFor(1000);
		say("patient2002", "Sugar 9.1 this morning");
		say("patient2001", "Headache again");
		say("patient2001", "It is better now");
		// Wang Fang's two messages came after Li Qiang's one, so the badges read 2 and 1 and Wang
		// Fang's row sits above.
		View wang = messageRow("Wang Fang:It is better now");
		View li = messageRow("Li Qiang:Sugar 9.1 this morning");
		assertEquals("2", ((TextView) wang.findViewById(R.id.list_unread)).getText().toString());
		assertEquals("1", ((TextView) li.findViewById(R.id.list_unread)).getText().toString());
		assertTrue(rowIndex(wang) < rowIndex(li));
		// A second message from Li Qiang moves that row above Wang Fang's and raises its count to
		// 2.
		say("patient2002", "Should I eat first?");
		wang = messageRow("Wang Fang:It is better now");
		li = messageRow("Li Qiang:Should I eat first?");
		assertEquals("2", ((TextView) li.findViewById(R.id.list_unread)).getText().toString());
		assertTrue(rowIndex(li) < rowIndex(wang));
		RxJavaPlugins.reset();
		assertEquals("[]", errors.toString());
	}

	/**
	 * Sends json as a UTF-8 POST body to the test server and fails unless the answer is 200; the
	 * response stream is then opened and closed.
	 */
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
