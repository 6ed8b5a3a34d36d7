// Stand-in backend server (not part of the app): the patient endpoints.
package com.calrovia.standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A doctor's patients, link requests, alert thresholds, hospital notices, the latest readings and
 * abnormal records of a patient, and clinic-device measurements waiting to be assigned.
 * Collections: patients (doctorId is the linked doctor, empty when none; consultDoctorId and
 * lastServiceEndTime/endTime mark a finished paid consultation), associations (pending
 * link requests), warningSettings, noticeTemplates, hospitalNotices, bpRecords, weightRecords,
 * latestRecords (latest readings of a patient given as they are; those built from the records
 * win), exceptionRecords, clinicData (status 0 waiting, 1 assigned, 2 ignored).
 *
 * <p>Codes: 401 no live session, 402 a field is missing, 404 no such patient or record, 409 the
 * patient is already on the list, 428 the request or measurement was already handled (the app
 * then drops it).
 */
final class PatientArea implements Area {

	static final long QRCODE_SECONDS = 30L * 24 * 3600;

	@Override
	public void register(final StandInServer server) {
		final Store store = server.store();

		server.route("/patient_service/get_patientinfolist", new DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				return Reply.ok(new JSONArray(new ArrayList<Object>(store.findAll("patients", "doctorId", doctorId))));
			}
		});

		server.route("/patient_service/get_patientinfo", new DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject patient = store.find("patients", "id", call.param("patientId"));
				return patient == null ? Reply.fail(404, "no such patient") : Reply.ok(patient);
			}
		});

		server.route("/patient_service/history_paid_consult_patient_list", new DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				// patients whose paid consultation has ended, latest end first; ts pages backwards
				long ts = parseLong(call.param("ts"), 0);
				List<JSONObject> patients = new ArrayList<JSONObject>();
				for (JSONObject patient : store.all("patients")) {
					long end = patient.getLongValue("lastServiceEndTime");
					if (doctorId.equals(patient.getString("consultDoctorId")) && end > 0 && (ts <= 0 || end < ts)) {
						patients.add(patient);
					}
				}
				sortNewestFirst(patients, "lastServiceEndTime");
				int limit = (int) parseLong(call.param("limit"), 20);
				return Reply.ok(new JSONArray(new ArrayList<Object>(patients.subList(0, Math.min(limit, patients.size())))));
			}
		});

		server.route("/patient_service/add_patient", new DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				for (String field : new String[]{"name", "phone", "sex", "birthday"}) {
					String value = call.param(field);
					// sex 0 is unset; birthday 0 is a real date (1970-01-01 UTC)
					if (value == null || value.trim().isEmpty() || "0".equals(value) && !"birthday".equals(field)) {
						return Reply.fail(402, "missing field: " + field);
					}
				}
				for (JSONObject other : store.findAll("patients", "doctorId", doctorId)) {
					if (call.param("phone").equals(other.getString("phone"))) {
						return Reply.fail(409, "this patient is already on your list");
					}
				}
				JSONObject patient = new JSONObject();
				for (String field : new String[]{"name", "phone", "idNO", "address", "headImgurl", "areaId", "area", "remark"}) {
					if (call.param(field) != null) {
						patient.put(field, call.param(field));
					}
				}
				for (String field : new String[]{"sex", "sickType", "bpType", "patientType"}) {
					patient.put(field, call.body.getIntValue(field));
				}
				for (String field : new String[]{"height", "weight", "waistline"}) {
					patient.put(field, call.body.getFloatValue(field));
				}
				patient.put("birthday", call.body.getLongValue("birthday"));
				String id = store.nextId();
				long now = System.currentTimeMillis();
				patient.put("id", id);
				patient.put("userId", Long.parseLong(store.nextId()));
				patient.put("accid", "patient" + id);
				patient.put("tid", "team" + id);
				patient.put("assistantId", new JSONArray());
				patient.put("doctorId", doctorId);
				patient.put("relationCreateTime", now);
				patient.put("updated", now);
				store.insert("patients", patient);
				JSONObject reply = new JSONObject();
				reply.put("id", id);
				reply.put("patientId", id);
				reply.put("userId", patient.get("userId"));
				reply.put("accid", patient.get("accid"));
				reply.put("tid", patient.get("tid"));
				reply.put("assistantId", patient.get("assistantId"));
				return Reply.ok(reply);
			}
		});

		server.route("/patient_service/update_patient", new DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject patient = linked(store, call.param("id"), doctorId);
				if (patient == null) {
					return Reply.fail(404, "no such patient");
				}
				store.update(patient, "remark", call.param("remark") == null ? "" : call.param("remark"));
				return Reply.ok();
			}
		});

		server.route("/patient_service/update_patient_basis_info", new DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject patient = linked(store, call.param("id"), doctorId);
				if (patient == null) {
					return Reply.fail(404, "no such patient");
				}
				for (String field : new String[]{"height", "weight", "waistline"}) {
					if (call.param(field) != null) {
						store.update(patient, field, call.body.getFloatValue(field));
					}
				}
				return Reply.ok();
			}
		});

		server.route("/doctorapp_service/doctor_patient/get_qrcode/{userId}", new DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject patient = store.find("patients", "userId", call.pathParam("userId"));
				if (patient == null || !doctorId.equals(patient.getString("doctorId"))) {
					return Reply.fail(404, "no such patient");
				}
				JSONObject code = new JSONObject();
				code.put("qrcodeUrl", call.baseUrl() + "/qrcode/patient/" + patient.getString("userId"));
				code.put("expireSeconds", System.currentTimeMillis() / 1000 + QRCODE_SECONDS);
				return Reply.ok(code);
			}
		});

		server.route("/doctorapp_service/doctor_patient/del_relation/{patientId}", new DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject patient = linked(store, call.pathParam("patientId"), doctorId);
				if (patient == null) {
					return Reply.fail(404, "no such patient");
				}
				store.update(patient, "doctorId", "");
				return Reply.ok();
			}
		});

		server.route("/patient_service/get_associationlist", new DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				long end = parseLong(call.param("end"), Long.MAX_VALUE);
				int count = (int) parseLong(call.param("count"), 20);
				List<JSONObject> requests = new ArrayList<JSONObject>();
				for (JSONObject request : store.findAll("associations", "doctorId", doctorId)) {
					// rows strictly older than end, newest first
					if (request.getLongValue("updated") < end) {
						requests.add(request);
					}
				}
				sortNewestFirst(requests, "updated");
				return Reply.ok(new JSONArray(new ArrayList<Object>(requests.subList(0, Math.min(count, requests.size())))));
			}
		});

		server.route("/patient_service/get_unhandle", new DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				return Reply.ok(store.findAll("associations", "doctorId", doctorId).size());
			}
		});

		server.route("/patient_service/deal_association", new DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject request = store.find("associations", "id", call.param("id"));
				if (request == null || !doctorId.equals(request.getString("doctorId"))) {
					return Reply.fail(428, "this request has already been handled");
				}
				JSONObject patient = store.find("patients", "id", request.getString("patientId"));
				store.remove("associations", "id", request.getString("id"));
				if (patient == null) {
					return Reply.fail(404, "no such patient");
				}
				if ("1".equals(call.param("agree"))) {
					store.update(patient, "doctorId", doctorId);
					store.update(patient, "relationCreateTime", System.currentTimeMillis());
				}
				return Reply.ok(patient);
			}
		});

		server.route("/abnormal_service/warning_setting/get_warningset", new DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				String patientId = call.param("patientId");
				if (linked(store, patientId, doctorId) == null) {
					return Reply.fail(404, "no such patient");
				}
				JSONObject setting = store.find("warningSettings", "patientId", patientId);
				if (setting == null) {
					setting = defaultWarningSetting(store);
					setting.put("patientId", patientId);
					setting.put("doctorId", doctorId);
				}
				return Reply.ok(setting);
			}
		});

		server.route("/abnormal_service/warning_setting/set_warningset", new DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				String patientId = call.param("patientId");
				if (patientId == null) {
					return Reply.fail(402, "missing field: patientId");
				}
				if (linked(store, patientId, doctorId) == null) {
					return Reply.fail(404, "no such patient");
				}
				store.remove("warningSettings", "patientId", patientId);
				JSONObject setting = (JSONObject) call.body.clone();
				setting.remove("items");
				setting.put("doctorId", doctorId);
				if (setting.get("id") == null) {
					setting.put("id", store.nextId());
				}
				store.insert("warningSettings", setting);
				return Reply.ok();
			}
		});

		server.route("/datachart_service/patient/getLatestRecord", new DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject patient = store.find("patients", "id", call.param("patientId"));
				if (patient == null) {
					return Reply.fail(404, "no such patient");
				}
				String userId = patient.getString("userId");
				JSONObject all = new JSONObject();
				JSONObject others = store.find("latestRecords", "patientId", patient.getString("id"));
				if (others != null) {
					all.putAll(others);
					all.remove("patientId");
					all.remove("id");
				}
				JSONObject bp = latest(store.findAll("bpRecords", "userId", userId));
				if (bp != null) {
					JSONObject dto = new JSONObject();
					dto.put("sp", bp.get("systolicPressure"));
					dto.put("dp", bp.get("diastolicPressure"));
					dto.put("hr", bp.get("heartRate"));
					dto.put("level", bp.get("level"));
					dto.put("measurementDate", bp.get("measurementDate"));
					all.put("bloodPressureDto", dto);
				}
				JSONObject weight = latest(store.findAll("weightRecords", "userId", userId));
				if (weight != null) {
					JSONObject dto = new JSONObject();
					dto.put("weight", weight.get("weight"));
					dto.put("measurementDate", weight.get("measurementDate"));
					all.put("weightDto", dto);
				}
				RecordArea.putLatest(store, userId, all);
				return Reply.ok(all);
			}
		});

		server.route("/abnormal_service/get_exception_records", new DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				List<JSONObject> records = new ArrayList<JSONObject>();
				for (JSONObject record : store.findAll("exceptionRecords", "patientId", call.param("patientId"))) {
					String status = call.param("handlerStatus");
					if (status == null || status.equals(record.getString("handlerStatus"))) {
						records.add(record);
					}
				}
				sortNewestFirst(records, "created");
				int start = (int) Math.min(parseLong(call.param("start"), 0), records.size());
				int count = (int) parseLong(call.param("count"), 20);
				return Reply.ok(new JSONArray(new ArrayList<Object>(records.subList(start, Math.min(records.size(), start + count)))));
			}
		});

		server.route("/doctor_service/doctor_team/get_hospitalized_notice", new DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject template = store.find("noticeTemplates", "doctorId", doctorId);
				if (template == null) {
					List<JSONObject> all = store.all("noticeTemplates");
					template = all.isEmpty() ? null : all.get(0);
				}
				return Reply.ok(template == null ? "" : template.getString("content"));
			}
		});

		server.route("/doctor_service/doctor_team/send_hospitalized_notice", new DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				for (String field : new String[]{"patientId", "content", "address", "time"}) {
					String value = call.param(field);
					if (value == null || value.trim().isEmpty() || "0".equals(value)) {
						return Reply.fail(402, "missing field: " + field);
					}
				}
				JSONObject patient = store.find("patients", "id", call.param("patientId"));
				if (patient == null) {
					return Reply.fail(404, "no such patient");
				}
				JSONObject notice = (JSONObject) call.body.clone();
				notice.put("doctorId", doctorId);
				notice.put("created", System.currentTimeMillis());
				store.insert("hospitalNotices", notice);
				store.update(patient, "hospitalizedNoticeState", true);
				return Reply.ok();
			}
		});

		server.route("/patient_service/get_data", new DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject data = store.find("clinicData", "id", call.param("id"));
				if (data == null || !doctorId.equals(data.getString("doctorId"))) {
					return Reply.fail(404, "no such measurement");
				}
				return Reply.ok(data.getJSONObject("record"));
			}
		});

		server.route("/patient_service/data_deal", new DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject data = store.find("clinicData", "id", call.param("id"));
				if (data == null || !doctorId.equals(data.getString("doctorId"))) {
					return Reply.fail(404, "no such measurement");
				}
				if (data.getIntValue("status") != 0) {
					return Reply.fail(428, "this measurement has already been handled");
				}
				if ("2".equals(call.param("status"))) {
					store.update(data, "status", 2);
					return Reply.ok();
				}
				JSONObject patient = store.find("patients", "userId", call.param("userId"));
				if (patient == null || !doctorId.equals(patient.getString("doctorId"))) {
					return Reply.fail(404, "no such patient");
				}
				JSONObject record = (JSONObject) data.getJSONObject("record").clone();
				record.put("userId", patient.get("userId"));
				store.insert(data.getIntValue("dataType") == 3 ? "weightRecords" : "bpRecords", record);
				store.update(data, "status", 1);
				store.update(data, "userId", patient.get("userId"));
				return Reply.ok();
			}
		});
	}

	/** An endpoint for the logged-in doctor only. */
	abstract static class DoctorEndpoint implements Endpoint {
		private final StandInServer server;

		DoctorEndpoint(StandInServer server) {
			this.server = server;
		}

		@Override
		public Reply handle(Call call) {
			JSONObject doctor = server.doctorOf(call);
			if (doctor == null) {
				return Reply.fail(401, "please log in again");
			}
			return handle(call, doctor.getString("id"));
		}

		abstract Reply handle(Call call, String doctorId);
	}

	/** The patient when he is on this doctor's list, else null. */
	static JSONObject linked(Store store, String patientId, String doctorId) {
		JSONObject patient = store.find("patients", "id", patientId);
		return patient != null && doctorId.equals(patient.getString("doctorId")) ? patient : null;
	}

	static JSONObject defaultWarningSetting(Store store) {
		JSONObject defaults = store.find("warningSettings", "patientId", "default");
		JSONObject setting = defaults == null ? new JSONObject() : (JSONObject) defaults.clone();
		setting.remove("id");
		return setting;
	}

	static JSONObject latest(List<JSONObject> records) {
		return latest(records, "measurementDate");
	}

	static JSONObject latest(List<JSONObject> records, String timeField) {
		JSONObject latest = null;
		for (JSONObject record : records) {
			if (latest == null || record.getLongValue(timeField) > latest.getLongValue(timeField)) {
				latest = record;
			}
		}
		return latest;
	}

	static void sortNewestFirst(List<JSONObject> records, final String field) {
		Collections.sort(records, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Long.compare(b.getLongValue(field), a.getLongValue(field));
			}
		});
	}

	static long parseLong(String value, long fallback) {
		try {
			return value == null ? fallback : Long.parseLong(value);
		} catch (NumberFormatException notNumber) {
			return fallback;
		}
	}
}
