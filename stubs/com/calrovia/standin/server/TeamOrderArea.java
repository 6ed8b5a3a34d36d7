// Stand-in backend server (not part of the app): the doctor team's and the withdrawal endpoints.
package com.calrovia.standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The doctor's teams (list, members and serving patients, the finish-service QR url, ending a
 * patient's service, the paged history patients) and the withdrawal side of the income: the bank
 * card, the settlement records and applying for a withdrawal. HomeArea answers the income detail
 * and the order list over the same collections.
 *
 * <p>Collections: doctorTeams (memberIds, patientIds: patients in service, historyPatientIds:
 * patients whose service ended), patients (PatientArea's; lastServiceBeginTime/EndTime), doctors,
 * orders, settlements (one per withdrawal), bankCards (one per doctor).
 *
 * <p>Codes: 401 no live session, 402 a field is missing, 404 no such team of this doctor (or
 * patient in its service), 406 a card number that isn't 16 to 19 digits, 409 no bank card yet,
 * 422 an amount not above 0 or above what is available.
 */
final class TeamOrderArea implements Area {

	@Override
	public void register(final StandInServer server) {
		final Store store = server.store();

		server.route("/doctor_service/doctor_team/get_team_list", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONArray intros = new JSONArray();
				for (JSONObject team : store.all("doctorTeams")) {
					if (isMember(team, doctorId)) {
						JSONObject intro = new JSONObject(true);
						intro.putAll(team);
						intro.remove("memberIds");
						intro.remove("patientIds");
						intro.remove("historyPatientIds");
						intros.add(intro);
					}
				}
				return Reply.ok(intros);
			}
		});

		server.route("/doctor_service/doctor_team/get_members/{teamId}", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject team = team(store, call.pathParam("teamId"), doctorId);
				if (team == null) {
					return Reply.fail(404, "no such team");
				}
				JSONArray members = new JSONArray();
				for (Object id : ids(team, "memberIds")) {
					JSONObject doctor = store.find("doctors", "id", id);
					if (doctor == null) {
						continue;
					}
					JSONObject member = new JSONObject(true);
					member.put("id", doctor.getString("id"));
					member.put("teamId", team.getString("id"));
					member.put("name", doctor.getString("name"));
					member.put("sex", doctor.getString("sex"));
					member.put("mobile", doctor.getString("mobile"));
					member.put("headimgurl", doctor.getString("headimgurl"));
					member.put("certificationStatus", doctor.getIntValue("certificationStatus"));
					member.put("title", doctor.getString("title"));
					members.add(member);
				}
				JSONObject detail = new JSONObject(true);
				detail.put("id", team.getString("id"));
				detail.put("doctorList", members);
				detail.put("patientList", patients(store, team, "patientIds"));
				return Reply.ok(detail);
			}
		});

		server.route("/doctor_service/doctor_team/finish_order_url/{teamId}", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject team = team(store, call.pathParam("teamId"), doctorId);
				if (team == null) {
					return Reply.fail(404, "no such team");
				}
				return Reply.ok(call.baseUrl() + "/team/finish_service?teamId=" + team.getString("id"));
			}
		});

		server.route("/doctor_service/gains/service/unbind/{teamId}/{patientId}", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject team = team(store, call.pathParam("teamId"), doctorId);
				String patientId = call.pathParam("patientId");
				if (team == null || !ids(team, "patientIds").contains(patientId)) {
					return Reply.fail(404, "the patient is not in this team's service");
				}
				JSONArray serving = new JSONArray(new ArrayList<Object>(ids(team, "patientIds")));
				serving.remove(patientId);
				JSONArray history = new JSONArray(new ArrayList<Object>(ids(team, "historyPatientIds")));
				history.remove(patientId);
				history.add(0, patientId);
				store.update(team, "patientIds", serving);
				store.update(team, "historyPatientIds", history);
				JSONObject patient = store.find("patients", "id", patientId);
				if (patient != null) {
					store.update(patient, "lastServiceEndTime", System.currentTimeMillis());
				}
				return Reply.ok();
			}
		});

		server.route("/patient_service/get_paging_patient_service", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				// the app sends the team's id under doctorId
				JSONObject team = team(store, call.param("doctorId"), doctorId);
				if (team == null) {
					return Reply.fail(404, "no such team");
				}
				JSONArray history = patients(store, team, "historyPatientIds");
				int offset = (int) Math.min(Math.max(PatientArea.parseLong(call.param("offset"), 0), 0), history.size());
				int pageSize = (int) PatientArea.parseLong(call.param("pageSize"), 20);
				return Reply.ok(new JSONArray(new ArrayList<Object>(history.subList(offset, Math.min(history.size(), offset + pageSize)))));
			}
		});

		server.route("/doctor_service/gains/get_bank_card", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject card = store.find("bankCards", "doctorId", doctorId);
				// no card: an empty one, which the app takes for none
				return Reply.ok(card == null ? new JSONObject() : card);
			}
		});

		server.route("/doctor_service/gains/save_bank_card", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				String[] fields = {"receiptPerson", "receiptBankAccount", "receiptOpenBank", "idCard"};
				for (String field : fields) {
					String value = call.param(field);
					if (value == null || value.trim().isEmpty()) {
						return Reply.fail(402, "missing " + field);
					}
				}
				String account = call.param("receiptBankAccount").replace(" ", "");
				if (!account.matches("\\d{16,19}")) {
					return Reply.fail(406, "the card number is not valid");
				}
				JSONObject card = store.find("bankCards", "doctorId", doctorId);
				if (card == null) {
					card = new JSONObject(true);
					card.put("doctorId", doctorId);
					store.insert("bankCards", card);
				}
				store.update(card, "receiptPerson", call.param("receiptPerson").trim());
				store.update(card, "receiptBankAccount", account);
				store.update(card, "receiptOpenBank", call.param("receiptOpenBank").trim());
				store.update(card, "idCard", call.param("idCard").trim());
				return Reply.ok();
			}
		});

		server.route("/doctor_service/gains/get_settlement_record", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				long endTime = PatientArea.parseLong(call.param("endTime"), Long.MAX_VALUE);
				List<JSONObject> records = new ArrayList<JSONObject>();
				for (JSONObject record : store.findAll("settlements", "doctorId", doctorId)) {
					if (record.getLongValue("settlementTime") < endTime) {
						records.add(record);
					}
				}
				PatientArea.sortNewestFirst(records, "settlementTime");
				int count = (int) PatientArea.parseLong(call.param("count"), 10);
				return Reply.ok(new JSONArray(new ArrayList<Object>(records.subList(0, Math.min(records.size(), count)))));
			}
		});

		server.route("/doctor_service/gains/apply_cash", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				double amount;
				try {
					amount = Double.parseDouble(call.param("amount"));
				} catch (RuntimeException notNumber) {
					return Reply.fail(402, "an amount is needed");
				}
				if (store.find("bankCards", "doctorId", doctorId) == null) {
					return Reply.fail(409, "add a bank card first");
				}
				if (amount <= 0 || amount > available(store, doctorId) + 1e-6) {
					return Reply.fail(422, "the amount is more than what can be withdrawn");
				}
				long now = System.currentTimeMillis();
				JSONObject record = new JSONObject(true);
				record.put("doctorId", doctorId);
				record.put("amount", amount);
				record.put("cycle", new SimpleDateFormat("yyyy-MM").format(new Date(now)));
				record.put("settlementTime", now);
				record.put("afterTaxAmount", amount);
				store.insert("settlements", record);
				return Reply.ok();
			}
		});
	}

	/** What the doctor can still withdraw: the income of orders not refunded less what was paid out. */
	static double available(Store store, String doctorId) {
		double total = 0;
		for (JSONObject order : store.findAll("orders", "doctorId", doctorId)) {
			if (order.getIntValue("orderProcessStatus") != 2) {
				total += order.getDoubleValue("amount");
			}
		}
		for (JSONObject settlement : store.findAll("settlements", "doctorId", doctorId)) {
			total -= settlement.getDoubleValue("amount");
		}
		return total;
	}

	static boolean isMember(JSONObject team, String doctorId) {
		return ids(team, "memberIds").contains(doctorId);
	}

	/** The team when this doctor is one of its members, else null. */
	static JSONObject team(Store store, String teamId, String doctorId) {
		JSONObject team = teamId == null ? null : store.find("doctorTeams", "id", teamId);
		return team != null && isMember(team, doctorId) ? team : null;
	}

	static List<String> ids(JSONObject team, String field) {
		List<String> ids = new ArrayList<String>();
		JSONArray array = team.getJSONArray(field);
		if (array != null) {
			for (Object id : array) {
				ids.add(String.valueOf(id));
			}
		}
		return ids;
	}

	static JSONArray patients(Store store, JSONObject team, String field) {
		JSONArray patients = new JSONArray();
		for (String id : ids(team, field)) {
			JSONObject patient = store.find("patients", "id", id);
			if (patient != null) {
				JSONObject copy = new JSONObject(true);
				copy.putAll(patient);
				copy.put("doctorTeamId", team.getString("id"));
				patients.add(copy);
			}
		}
		return patients;
	}
}
