// Stand-in backend server (not part of the app): system messages, push polling and push sending.
package com.calrovia.standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * The doctor's system messages (list, read one, delete, send), the two polling endpoints the
 * device-data poll uses, and a control path that makes the server push a message over the
 * websocket. (The unread count is HomeArea's.)
 *
 * <p>Collections: sysMessages (receiverId, readState 0 unread 1 read, contentType 1 text 2 web
 * page, createTime in ms), clinicData (PatientArea's: a status 0 measurement waits for the doctor
 * and is offered to the poll as a doctor_device_data_msg with data1 {dataType, id}).
 *
 * <p>Codes: 401 no live session, 402 a field is missing, 404 no such message of this doctor.
 *
 * <p>Pushing: POST /standin/push with {doctorId, viewType (or action), recordId, data {title,
 * content, data1 ...}} sends that message to the doctor's open websocket connections (a msgId is
 * added when data has none) and answers {sent: connections reached, msgId}. Sending a system
 * message also pushes a sys_push_msg to its receiver.
 */
final class MessageArea implements Area {

	static final String TYPE_SYSTEM_MSG = "sys_push_msg";
	static final String TYPE_DEVICE_DATA_MSG = "doctor_device_data_msg";

	@Override
	public void register(final StandInServer server) {
		final Store store = server.store();

		server.route("/sysmessage_service/record/list", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				List<JSONObject> messages = store.findAll("sysMessages", "receiverId", doctorId);
				PatientArea.sortNewestFirst(messages, "createTime");
				if ("asc".equalsIgnoreCase(call.param("order"))) {
					Collections.reverse(messages);
				}
				int offset = (int) Math.min(Math.max(PatientArea.parseLong(call.param("offset"), 0), 0), messages.size());
				int pageSize = (int) Math.max(PatientArea.parseLong(call.param("pageSize"), 20), 0);
				JSONObject data = new JSONObject(true);
				data.put("list", new JSONArray(new ArrayList<Object>(messages.subList(offset, Math.min(messages.size(), offset + pageSize)))));
				data.put("total", messages.size());
				return Reply.ok(data);
			}
		});

		server.route("/sysmessage_service/record/get_record/{msgId}", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject message = own(store, call.pathParam("msgId"), doctorId);
				if (message == null) {
					return Reply.fail(404, "no such message");
				}
				// reading a message is what marks it read
				store.update(message, "readState", 1);
				return Reply.ok(message);
			}
		});

		server.route("/sysmessage_service/record/delete/{msgId}", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject message = own(store, call.pathParam("msgId"), doctorId);
				if (message == null) {
					return Reply.fail(404, "no such message");
				}
				store.remove("sysMessages", "id", message.getString("id"));
				return Reply.ok();
			}
		});

		server.route("/sysmessage_service/send", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				String receiverId = call.param("receiverId");
				String title = call.param("title");
				if (receiverId == null || receiverId.isEmpty() || title == null || title.isEmpty()) {
					return Reply.fail(402, "a receiver and a title are needed");
				}
				JSONObject message = new JSONObject(true);
				String id = call.param("id");
				if (id != null && !id.isEmpty() && store.find("sysMessages", "id", id) == null) {
					message.put("id", id);
				}
				String content = call.param("content");
				message.put("title", title);
				message.put("summary", content);
				message.put("content", content);
				message.put("contentType", PatientArea.parseLong(call.param("contentType"), 1));
				message.put("link", call.param("link"));
				message.put("pushType", 1);
				message.put("appType", 4);
				message.put("createTime", PatientArea.parseLong(call.param("createTime"), System.currentTimeMillis()));
				message.put("receiverId", receiverId);
				message.put("readState", (int) PatientArea.parseLong(call.param("readState"), 0));
				store.insert("sysMessages", message);
				message.put("noticeId", message.getString("id"));
				JSONObject data = new JSONObject(true);
				data.put("title", title);
				data.put("content", content);
				pushMessage(server, receiverId, TYPE_SYSTEM_MSG, message.getString("id"), data);
				return Reply.ok();
			}
		});

		server.route("/basis_service/common/current_timestamp", new Endpoint() {
			@Override
			public Reply handle(Call call) {
				return Reply.ok(System.currentTimeMillis());
			}
		});

		server.route("/message_service/PushMessages/getMessagesByUserIdV3", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				String viewType = call.param("viewType");
				JSONArray msgList = new JSONArray();
				if (viewType == null || TYPE_DEVICE_DATA_MSG.equals(viewType)) {
					for (JSONObject data : store.findAll("clinicData", "doctorId", doctorId)) {
						if (data.getIntValue("status") != 0) {
							continue;
						}
						JSONObject data1 = new JSONObject(true);
						data1.put("dataType", data.getIntValue("dataType"));
						data1.put("id", data.getString("id"));
						JSONObject msg = new JSONObject(true);
						// one message per measurement, so the app's msgId check shows it once
						msg.put("msgId", "clinic-data-" + data.getString("id"));
						msg.put("userId", doctorId);
						msg.put("appType", "4");
						msg.put("viewType", TYPE_DEVICE_DATA_MSG);
						msg.put("recordId", data.getString("id"));
						msg.put("data1", data1);
						msgList.add(msg);
					}
				}
				JSONObject reply = new JSONObject(true);
				reply.put("ts", System.currentTimeMillis());
				reply.put("msgList", msgList);
				return Reply.ok(reply);
			}
		});

		server.route("/standin/push", new Endpoint() {
			@Override
			public Reply handle(Call call) {
				String doctorId = call.param("doctorId");
				String viewType = call.param("viewType");
				if (viewType == null) {
					viewType = call.param("action");
				}
				if (doctorId == null || doctorId.isEmpty() || viewType == null || viewType.isEmpty()) {
					return Reply.fail(402, "a doctorId and a viewType are needed");
				}
				JSONObject data = call.body.getJSONObject("data");
				if (data == null) {
					data = new JSONObject(true);
				}
				int sent = pushMessage(server, doctorId, viewType, call.param("recordId"), data);
				JSONObject reply = new JSONObject(true);
				reply.put("sent", sent);
				reply.put("msgId", data.getString("msgId"));
				return Reply.ok(reply);
			}
		});
	}

	/**
	 * Sends {viewType, recordId, data} to the doctor's websocket connections, with a new msgId in
	 * data unless it has one; returns how many connections got it.
	 */
	static int pushMessage(StandInServer server, String doctorId, String viewType, String recordId, JSONObject data) {
		if (data.getString("msgId") == null) {
			data.put("msgId", UUID.randomUUID().toString().replace("-", ""));
		}
		JSONObject push = new JSONObject(true);
		push.put("viewType", viewType);
		push.put("recordId", recordId);
		push.put("data", data);
		return server.push(doctorId, push.toJSONString());
	}

	static JSONObject own(Store store, String msgId, String doctorId) {
		JSONObject message = store.find("sysMessages", "id", msgId);
		return message != null && doctorId.equals(message.getString("receiverId")) ? message : null;
	}
}
