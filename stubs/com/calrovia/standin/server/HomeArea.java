// Stand-in backend server (not part of the app): the home tabs' endpoints.
package com.calrovia.standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What the home tabs read: the abnormal-data dynamics (counts, the doctor's records, handling,
 * ignoring and handing them to an assistant), the contact list, and the workbench's income, orders,
 * clinic devices and unread system messages.
 *
 * <p>Collections: exceptionRecords (shared with PatientArea; type 1 abnormal measurement, 2 not
 * measured; handlerStatus 1 waiting, 2 handled, 3 ignored), patients (PatientArea's), doctorTeams
 * (memberIds: the doctors in the team, patientIds: its patients), orders (orderProcessStatus 0 in
 * service, 1 finished, 2 refunded; payDate in ms), settlements (what was paid out to the doctor),
 * doctorDevices, sysMessages (receiverId, readState 0 unread).
 *
 * <p>Codes: 401 no live session, 402 a field is missing, 404 no such record of this doctor (or an
 * assistant the patient doesn't have), 428 the record was already handled or ignored.
 */
final class HomeArea implements Area {

	static final int WAITING = 1;
	static final int HANDLED = 2;
	static final int IGNORED = 3;

	@Override
	public void register(final StandInServer server) {
		final Store store = server.store();

		server.route("/abnormal_service/get_exception_count", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				int exceptionCount = 0;
				int notMeasurementCount = 0;
				for (JSONObject record : store.findAll("exceptionRecords", "doctorId", doctorId)) {
					if (record.getIntValue("handlerStatus") != WAITING) {
						continue;
					}
					if (record.getIntValue("type") == 1) {
						exceptionCount++;
					} else if (record.getIntValue("type") == 2) {
						notMeasurementCount++;
					}
				}
				JSONObject data = new JSONObject();
				data.put("exceptionCount", exceptionCount);
				data.put("notMeasurementCount", notMeasurementCount);
				return Reply.ok(data);
			}
		});

		server.route("/abnormal_service/get_exception_records_by_doctor_id", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				String status = call.param("handlerStatus");
				String type = call.param("type");
				List<JSONObject> records = new ArrayList<JSONObject>();
				for (JSONObject record : store.findAll("exceptionRecords", "doctorId", doctorId)) {
					if ((status == null || status.equals(record.getString("handlerStatus")))
							&& (type == null || type.equals(record.getString("type")))) {
						records.add(record);
					}
				}
				PatientArea.sortNewestFirst(records, "created");
				int start = (int) Math.min(Math.max(PatientArea.parseLong(call.param("start"), 0), 0), records.size());
				int count = (int) PatientArea.parseLong(call.param("count"), 20);
				return Reply.ok(new JSONArray(new ArrayList<Object>(records.subList(start, Math.min(records.size(), start + count)))));
			}
		});

		server.route("/abnormal_service/handle_exception_record", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				String suggestion = call.param("handlingSuggestion");
				if (suggestion == null || suggestion.trim().isEmpty()) {
					return Reply.fail(402, "a handling suggestion is needed");
				}
				List<JSONObject> records = new ArrayList<JSONObject>();
				Reply refused = waitingRecords(store, call, doctorId, records);
				if (refused != null) {
					return refused;
				}
				for (JSONObject record : records) {
					store.update(record, "handlerStatus", HANDLED);
					store.update(record, "handlingSuggestion", suggestion);
					store.update(record, "handlerRole", call.param("handlerRole"));
					store.update(record, "handlerId", call.param("handlerId"));
					store.update(record, "handledTime", System.currentTimeMillis());
				}
				return Reply.ok();
			}
		});

		server.route("/abnormal_service/ignore_exception", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				List<JSONObject> records = new ArrayList<JSONObject>();
				Reply refused = waitingRecords(store, call, doctorId, records);
				if (refused != null) {
					return refused;
				}
				for (JSONObject record : records) {
					store.update(record, "handlerStatus", IGNORED);
					store.update(record, "handledTime", System.currentTimeMillis());
				}
				return Reply.ok();
			}
		});

		server.route("/abnormal_service/transfer_to_assistant", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				String assistantId = call.param("assistantId");
				if (assistantId == null || assistantId.isEmpty()) {
					return Reply.fail(402, "an assistant is needed");
				}
				List<JSONObject> records = new ArrayList<JSONObject>();
				Reply refused = waitingRecords(store, call, doctorId, records);
				if (refused != null) {
					return refused;
				}
				for (JSONObject record : records) {
					JSONObject patient = store.find("patients", "id", record.getString("patientId"));
					JSONArray assistants = patient == null ? null : patient.getJSONArray("assistantId");
					if (assistants == null || !assistants.contains(assistantId)) {
						return Reply.fail(404, "the patient has no such assistant");
					}
				}
				for (JSONObject record : records) {
					store.update(record, "isTransferToAssistant", true);
					store.update(record, "assistantId", assistantId);
				}
				return Reply.ok();
			}
		});

		server.route("/doctorapp_service/contact/list", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONArray teams = new JSONArray();
				for (JSONObject team : store.all("doctorTeams")) {
					JSONArray members = team.getJSONArray("memberIds");
					if (members == null || !members.contains(doctorId)) {
						continue;
					}
					JSONObject intro = new JSONObject(true);
					intro.putAll(team);
					intro.remove("memberIds");
					intro.remove("patientIds");
					JSONArray patientList = new JSONArray();
					JSONArray patientIds = team.getJSONArray("patientIds");
					if (patientIds != null) {
						for (Object id : patientIds) {
							JSONObject patient = store.find("patients", "id", id);
							if (patient != null) {
								patientList.add(patient);
							}
						}
					}
					intro.put("patientList", patientList);
					teams.add(intro);
				}
				JSONObject data = new JSONObject(true);
				data.put("patients", new JSONArray(new ArrayList<Object>(store.findAll("patients", "doctorId", doctorId))));
				data.put("doctorTeams", teams);
				return Reply.ok(data);
			}
		});

		server.route("/doctor_service/gains/income/detail", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				double total = 0;
				for (JSONObject order : store.findAll("orders", "doctorId", doctorId)) {
					if (order.getIntValue("orderProcessStatus") != 2) {
						total += order.getDoubleValue("amount");
					}
				}
				double paidOut = 0;
				for (JSONObject settlement : store.findAll("settlements", "doctorId", doctorId)) {
					paidOut += settlement.getDoubleValue("amount");
				}
				JSONObject data = new JSONObject(true);
				data.put("totalAmount", total);
				data.put("availableAmount", total - paidOut);
				// IncomeDetail takes the available amount through setAvaibleAmount
				data.put("avaibleAmount", total - paidOut);
				return Reply.ok(data);
			}
		});

		server.route("/doctor_service/gains/order_list", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				long endTime = PatientArea.parseLong(call.param("endTime"), Long.MAX_VALUE);
				String status = call.param("orderProcessStatus");
				List<JSONObject> orders = new ArrayList<JSONObject>();
				for (JSONObject order : store.findAll("orders", "doctorId", doctorId)) {
					if (order.getLongValue("payDate") < endTime
							&& (status == null || status.equals(order.getString("orderProcessStatus")))) {
						orders.add(order);
					}
				}
				PatientArea.sortNewestFirst(orders, "payDate");
				int count = (int) PatientArea.parseLong(call.param("count"), 20);
				return Reply.ok(new JSONArray(new ArrayList<Object>(orders.subList(0, Math.min(orders.size(), count)))));
			}
		});

		server.route("/doctorapp_service/doctor_device/get_device_list", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				return Reply.ok(new JSONArray(new ArrayList<Object>(store.findAll("doctorDevices", "doctorId", doctorId))));
			}
		});

		server.route("/sysmessage_service/record/get_unread_count", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				int count = 0;
				for (JSONObject message : store.findAll("sysMessages", "receiverId", doctorId)) {
					if (message.getIntValue("readState") == 0) {
						count++;
					}
				}
				JSONObject data = new JSONObject();
				data.put("count", count);
				return Reply.ok(data);
			}
		});
	}

	/**
	 * The records named by exceptionRecordIds, each the doctor's and still waiting; else the
	 * refusal.
	 */
	static Reply waitingRecords(Store store, Call call, String doctorId, List<JSONObject> into) {
		JSONArray ids = call.body.getJSONArray("exceptionRecordIds");
		if (ids == null || ids.isEmpty()) {
			return Reply.fail(402, "no records named");
		}
		for (Object id : ids) {
			JSONObject record = store.find("exceptionRecords", "id", id);
			if (record == null || !doctorId.equals(record.getString("doctorId"))) {
				return Reply.fail(404, "no such record: " + id);
			}
			if (record.getIntValue("handlerStatus") != WAITING) {
				return Reply.fail(428, "the record was already dealt with: " + id);
			}
			into.add(record);
		}
		return null;
	}
}
