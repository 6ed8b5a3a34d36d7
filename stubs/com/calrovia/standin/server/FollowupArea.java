// Stand-in backend server (not part of the app): the follow-up plan endpoints.
package com.calrovia.standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Follow-up plans: a doctor's follow-up records (pending ones have no report yet, done ones have),
 * the pending counts of this week and overdue, the dictionaries, creating records for patients,
 * saving a report, deleting a record and handing it to the patient's assistant.
 *
 * <p>Collections: followups (doctorId, patientId, assistantId, followupDate in ms, contentCode,
 * contentName, followupReports: an object or absent, created, updated; a starting record may give
 * dayOffset instead of followupDate, counted in days from the server's start), followupDicts
 * (type, code, name).
 *
 * <p>Codes: 401 no live session, 402 a record without a date, patients or a known plan, or an
 * assistant the patient doesn't have, 404 no such record of this doctor.
 */
final class FollowupArea implements Area {

	@Override
	public void register(final StandInServer server) {
		final Store store = server.store();
		for (JSONObject record : store.all("followups")) {
			if (record.get("followupDate") == null && record.get("dayOffset") != null) {
				Calendar day = dayStart();
				day.add(Calendar.DAY_OF_MONTH, record.getIntValue("dayOffset"));
				store.update(record, "followupDate", day.getTimeInMillis());
			}
		}

		server.route("/followup_service/get_followup_records", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				String patientId = call.param("patientId");
				boolean withReport = Boolean.parseBoolean(call.param("existsFollowupReports"));
				List<JSONObject> found = new ArrayList<JSONObject>();
				for (JSONObject record : store.findAll("followups", "doctorId", doctorId)) {
					if ((patientId == null || patientId.isEmpty() || patientId.equals(record.getString("patientId")))
							&& withReport == (record.get("followupReports") != null)) {
						found.add(record);
					}
				}
				final boolean desc = "desc".equals(call.param("order"));
				Collections.sort(found, new Comparator<JSONObject>() {
					@Override
					public int compare(JSONObject a, JSONObject b) {
						int order = Long.compare(a.getLongValue("followupDate"), b.getLongValue("followupDate"));
						return desc ? -order : order;
					}
				});
				int offset = (int) Math.max(0, PatientArea.parseLong(call.param("offset"), 0));
				int size = (int) Math.max(1, PatientArea.parseLong(call.param("pageSize"), 20));
				JSONArray page = new JSONArray();
				for (int i = offset; i < found.size() && i < offset + size; i++) {
					page.add(found.get(i));
				}
				return Reply.ok(page);
			}
		});

		server.route("/followup_service/get_followup_record_counts", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				Calendar week = dayStart();
				long today = week.getTimeInMillis();
				// Weeks start on Monday.
				week.add(Calendar.DAY_OF_MONTH, -((week.get(Calendar.DAY_OF_WEEK) + 5) % 7));
				long weekStart = week.getTimeInMillis();
				week.add(Calendar.DAY_OF_MONTH, 7);
				long weekEnd = week.getTimeInMillis();
				int thisWeek = 0;
				int overdue = 0;
				for (JSONObject record : store.findAll("followups", "doctorId", doctorId)) {
					if (record.get("followupReports") != null) {
						continue;
					}
					long date = record.getLongValue("followupDate");
					if (date >= weekStart && date < weekEnd) {
						thisWeek++;
					}
					if (date < today) {
						overdue++;
					}
				}
				JSONObject counts = new JSONObject();
				counts.put("thisWeek", thisWeek);
				counts.put("overdue", overdue);
				return Reply.ok(counts);
			}
		});

		server.route("/followup_service/get_dicts", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				return Reply.ok(new JSONArray(new ArrayList<Object>(store.all("followupDicts"))));
			}
		});

		server.route("/followup_service/get_dicts/{type}", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				return Reply.ok(new JSONArray(new ArrayList<Object>(store.findAll("followupDicts", "type", call.pathParam("type")))));
			}
		});

		server.route("/followup_service/create_followup_record", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				long date = call.body.getLongValue("followupDate");
				if (date <= 0) {
					return Reply.fail(402, "a follow-up needs a date");
				}
				Object value = call.body.get("patientIds");
				JSONArray patientIds = value instanceof JSONArray ? (JSONArray) value
						: value == null ? new JSONArray() : JSON.parseArray(String.valueOf(value));
				if (patientIds.isEmpty()) {
					return Reply.fail(402, "no patient given");
				}
				for (int i = 0; i < patientIds.size(); i++) {
					if (PatientArea.linked(store, patientIds.getString(i), doctorId) == null) {
						return Reply.fail(402, "not your patient");
					}
				}
				String contentCode = call.body.getString("contentCode");
				JSONObject content = null;
				for (JSONObject dict : store.findAll("followupDicts", "type", "followup_content")) {
					if (dict.getString("code").equals(contentCode)) {
						content = dict;
					}
				}
				if (content == null) {
					return Reply.fail(402, "no such follow-up plan");
				}
				long now = System.currentTimeMillis();
				for (int i = 0; i < patientIds.size(); i++) {
					JSONObject record = new JSONObject(true);
					record.put("doctorId", doctorId);
					record.put("patientId", patientIds.getString(i));
					record.put("followupDate", date);
					record.put("contentCode", contentCode);
					record.put("contentName", content.getString("name"));
					record.put("created", now);
					record.put("updated", now);
					store.insert("followups", record);
				}
				return Reply.ok();
			}
		});

		server.route("/followup_service/save_followup_report", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject record = own(store, call.body.getString("id"), doctorId);
				if (record == null) {
					return Reply.fail(404, "no such follow-up");
				}
				long date = call.body.getLongValue("followupDate");
				if (date <= 0) {
					return Reply.fail(402, "a follow-up needs a date");
				}
				store.update(record, "followupDate", date);
				Object report = call.body.get("followupReports");
				if (report != null) {
					store.update(record, "followupReports",
							report instanceof JSONObject ? report : JSON.parseObject(String.valueOf(report)));
				}
				store.update(record, "updated", System.currentTimeMillis());
				return Reply.ok();
			}
		});

		server.route("/followup_service/delete_followup_record/{id}", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				if (own(store, call.pathParam("id"), doctorId) == null) {
					return Reply.fail(404, "no such follow-up");
				}
				store.remove("followups", "id", call.pathParam("id"));
				return Reply.ok();
			}
		});

		server.route("/followup_service/transfer_followup_to_assistant", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject record = own(store, call.body.getString("id"), doctorId);
				if (record == null) {
					return Reply.fail(404, "no such follow-up");
				}
				String assistantId = call.body.getString("assistantId");
				JSONObject patient = store.find("patients", "id", record.getString("patientId"));
				JSONArray assistants = patient == null ? null : patient.getJSONArray("assistantId");
				if (assistantId == null || assistants == null || !assistants.contains(assistantId)) {
					return Reply.fail(402, "the patient has no such assistant");
				}
				store.update(record, "assistantId", assistantId);
				store.update(record, "updated", System.currentTimeMillis());
				return Reply.ok();
			}
		});
	}

	/** The record when it is this doctor's, else null. */
	static JSONObject own(Store store, String id, String doctorId) {
		JSONObject record = id == null ? null : store.find("followups", "id", id);
		return record != null && doctorId.equals(record.getString("doctorId")) ? record : null;
	}

	static Calendar dayStart() {
		Calendar day = Calendar.getInstance();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		return day;
	}
}
