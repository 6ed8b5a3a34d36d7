// Stand-in backend server (not part of the app): the chat screens' endpoints.
package com.calrovia.standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * What the chat screens read beside the IM relay (ImArea): the doctor's IM account and signature,
 * a patient's team (IM group), a team's message history (ImArea's imMessages of that group),
 * IM file uploads, quick replies, patient-education articles and the consult countdown.
 *
 * <p>Collections: doctors (AccountArea's; accid and token are the IM account and signature),
 * patients (PatientArea's; tid is the team), imGroups and imMessages and imFiles (ImArea's),
 * quickReplies {id, doctorId, word, sort, deleted}, patientStudies {id, title, text, source,
 * departmentId, departmentName, articleUrl, created, updated}, consultChats {patientId, groupId,
 * doctorId, chatStatus (0 not started, 1 chatting, 2 ended, 3 finished), endTime (ms)}.
 *
 * <p>Codes: 401 no live session, 402 a field is missing, 404 no such record of this doctor, 410 the
 * patient has no team yet.
 */
final class ChatArea implements Area {

	@Override
	public void register(final StandInServer server) {
		final Store store = server.store();

		server.route("/im_service/register", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject doctor = store.find("doctors", "id", doctorId);
				String accid = doctor.getString("accid");
				if (accid == null || accid.isEmpty()) {
					store.update(doctor, "accid", doctorId);
				}
				store.update(doctor, "token", UUID.randomUUID().toString());
				return Reply.ok(account(doctor));
			}
		});

		server.route("/im_service/refresh_token", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject doctor = store.find("doctors", "id", doctorId);
				if (doctor.getString("accid") == null || doctor.getString("accid").isEmpty()) {
					return Reply.fail(404, "the doctor has no IM account");
				}
				store.update(doctor, "token", UUID.randomUUID().toString());
				return Reply.ok(account(doctor));
			}
		});

		server.route("/im_service/get_team", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject patient = PatientArea.linked(store, call.param("patientId"), doctorId);
				if (patient == null) {
					return Reply.fail(404, "no such patient");
				}
				String tid = patient.getString("tid");
				if (tid == null || tid.isEmpty()) {
					return Reply.fail(410, "the patient has no team");
				}
				JSONObject data = new JSONObject();
				data.put("tid", tid);
				return Reply.ok(data);
			}
		});

		server.route("/im_service/create_team", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject patient = PatientArea.linked(store, call.param("patientId"), doctorId);
				if (patient == null) {
					return Reply.fail(404, "no such patient");
				}
				String tid = patient.getString("tid");
				if (tid == null || tid.isEmpty()) {
					tid = "team" + patient.getString("id");
					store.update(patient, "tid", tid);
				}
				if (store.find("imGroups", "id", tid) == null) {
					JSONObject doctor = store.find("doctors", "id", doctorId);
					JSONObject group = new JSONObject();
					group.put("id", tid);
					JSONArray members = new JSONArray();
					members.add(doctor.getString("accid") == null ? doctorId : doctor.getString("accid"));
					if (patient.getString("accid") != null) {
						members.add(patient.getString("accid"));
					}
					group.put("members", members);
					store.insert("imGroups", group);
				}
				JSONObject data = new JSONObject();
				data.put("tid", tid);
				return Reply.ok(data);
			}
		});

		server.route("/im_service/update_team_id", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject patient = PatientArea.linked(store, call.param("patientId"), doctorId);
				String tid = call.param("tid");
				if (tid == null || tid.isEmpty()) {
					return Reply.fail(402, "tid is needed");
				}
				if (patient == null) {
					return Reply.fail(404, "no such patient");
				}
				store.update(patient, "tid", tid);
				return Reply.ok();
			}
		});

		// The page of `count` messages just before endTime (0: the newest), oldest first.
		server.route("/im_service/get_team_msg", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				String tid = call.param("tid");
				if (tid == null || tid.isEmpty()) {
					return Reply.fail(402, "tid is needed");
				}
				long endTime = PatientArea.parseLong(call.param("endTime"), 0);
				int count = (int) PatientArea.parseLong(call.param("count"), 20);
				List<JSONObject> messages = new ArrayList<JSONObject>();
				for (JSONObject message : store.findAll("imMessages", "groupId", tid)) {
					if (endTime <= 0 || message.getLongValue("createTime") < endTime) {
						messages.add(message);
					}
				}
				Collections.sort(messages, new Comparator<JSONObject>() {
					@Override
					public int compare(JSONObject a, JSONObject b) {
						return Long.compare(a.getLongValue("createTime"), b.getLongValue("createTime"));
					}
				});
				List<JSONObject> page = messages.subList(Math.max(0, messages.size() - count), messages.size());
				JSONArray result = new JSONArray();
				for (JSONObject message : page) {
					JSONObject item = new JSONObject();
					item.put("createTime", message.get("createTime"));
					item.put("fromAccount", message.get("fromAccount"));
					item.put("toAccount", message.get("toAccount"));
					item.put("groupId", message.get("groupId"));
					item.put("type", message.get("type"));
					item.put("msgBody", message.get("msgBody"));
					result.add(item);
				}
				return Reply.ok(result);
			}
		});

		server.route("/im_service/upload_file", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				Call.Part file = null;
				for (Call.Part part : call.parts().values()) {
					if (part.fileName != null) {
						file = part;
					}
				}
				String uuid = call.param("uuid");
				if (file == null || uuid == null || uuid.isEmpty()) {
					return Reply.fail(402, "a file and its uuid are needed");
				}
				JSONObject record = new JSONObject();
				record.put("id", store.nextId());
				record.put("uuid", uuid);
				record.put("name", file.fileName);
				record.put("content", Base64.getEncoder().encodeToString(file.data));
				store.insert("imFiles", record);
				return Reply.ok();
			}
		});

		server.route("/doctor_service/quick_reply/list", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				List<JSONObject> replies = new ArrayList<JSONObject>();
				for (JSONObject reply : store.findAll("quickReplies", "doctorId", doctorId)) {
					if (!"1".equals(reply.getString("deleted"))) {
						replies.add(reply);
					}
				}
				Collections.sort(replies, new Comparator<JSONObject>() {
					@Override
					public int compare(JSONObject a, JSONObject b) {
						return Integer.compare(a.getIntValue("sort"), b.getIntValue("sort"));
					}
				});
				return Reply.ok(new JSONArray(new ArrayList<Object>(replies)));
			}
		});

		// Answers the new reply's numeric id.
		server.route("/doctor_service/quick_reply/add", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				String word = call.param("word");
				if (word == null || word.trim().isEmpty()) {
					return Reply.fail(402, "a word is needed");
				}
				JSONObject reply = new JSONObject();
				String id = store.nextId();
				reply.put("id", id);
				reply.put("doctorId", doctorId);
				reply.put("word", word);
				reply.put("sort", (int) PatientArea.parseLong(call.param("sort"), 0));
				reply.put("deleted", "0");
				store.insert("quickReplies", reply);
				return Reply.ok(Long.parseLong(id));
			}
		});

		// quickReplies: the doctor's list in its new order; entries marked deleted ("1") are dropped.
		server.route("/doctor_service/quick_reply/save", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				String list = call.param("quickReplies");
				if (list == null) {
					return Reply.fail(402, "quickReplies is needed");
				}
				JSONArray items = JSON.parseArray(list);
				for (int i = 0; i < items.size(); i++) {
					JSONObject item = items.getJSONObject(i);
					JSONObject reply = store.find("quickReplies", "id", item.getString("id"));
					if (reply == null || !doctorId.equals(reply.getString("doctorId"))) {
						continue;
					}
					if ("1".equals(item.getString("deleted"))) {
						store.remove("quickReplies", "id", reply.getString("id"));
					} else {
						store.update(reply, "word", item.getString("word") == null ? reply.getString("word") : item.getString("word"));
						store.update(reply, "sort", item.getIntValue("sort"));
					}
				}
				return Reply.ok();
			}
		});

		server.route("/patient_study_service/get_list", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				List<JSONObject> studies = new ArrayList<JSONObject>(store.all("patientStudies"));
				PatientArea.sortNewestFirst(studies, "created");
				int pageSize = (int) PatientArea.parseLong(call.param("pageSize"), 20);
				int pageIndex = (int) PatientArea.parseLong(call.param("pageIndex"), 0);
				int start = Math.min(Math.max(pageIndex, 0) * pageSize, studies.size());
				JSONArray list = new JSONArray();
				for (JSONObject study : studies.subList(start, Math.min(studies.size(), start + pageSize))) {
					JSONObject item = (JSONObject) study.clone();
					item.remove("text");
					list.add(item);
				}
				JSONObject page = new JSONObject();
				page.put("total", studies.size());
				page.put("list", list);
				return Reply.ok(page);
			}
		});

		server.route("/patient_study_service/get_detail/{id}", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject study = store.find("patientStudies", "id", call.pathParam("id"));
				return study == null ? Reply.fail(404, "no such article") : Reply.ok(study);
			}
		});

		server.route("/doctorapp_service/order/getChatCountdown", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject chat = consult(store, call, doctorId);
				if (chat == null) {
					return Reply.fail(404, "no consult for this chat");
				}
				long left = chat.getIntValue("chatStatus") == 1
						? Math.max(0, chat.getLongValue("endTime") - System.currentTimeMillis()) : 0;
				JSONObject data = new JSONObject();
				data.put("countdown", left);
				data.put("chatStatus", chat.getIntValue("chatStatus"));
				return Reply.ok(data);
			}
		});

		server.route("/doctorapp_service/order/closeConsultOrder", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject chat = consult(store, call, doctorId);
				if (chat == null) {
					return Reply.fail(404, "no consult for this chat");
				}
				store.update(chat, "chatStatus", 3);
				return Reply.ok(3);
			}
		});

		server.route("/doctorapp_service/order/getOrderInfo", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject order = store.find("orders", "orderId", call.param("orderId"));
				if (order == null || !doctorId.equals(order.getString("doctorId"))) {
					return Reply.fail(404, "no such order");
				}
				return Reply.ok(order.getIntValue("orderProcessStatus"));
			}
		});
	}

	private static JSONObject account(JSONObject doctor) {
		JSONObject data = new JSONObject();
		data.put("accid", doctor.getString("accid"));
		data.put("token", doctor.getString("token"));
		return data;
	}

	private static JSONObject consult(Store store, Call call, String doctorId) {
		String groupId = call.param("groupId");
		for (JSONObject chat : store.findAll("consultChats", "patientId", call.param("patientId"))) {
			if (doctorId.equals(chat.getString("doctorId")) && (groupId == null || groupId.equals(chat.getString("groupId")))) {
				return chat;
			}
		}
		return null;
	}
}
