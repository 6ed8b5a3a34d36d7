// Stand-in backend server (not part of the app): the launch and complete-info endpoints.
package com.calrovia.standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/**
 * What a new doctor fills in after registering, and the hospital welcome image shown at launch.
 * Collections: areas (provinces, each with its citys), hospitals (provinceId, cityId),
 * departments (hospitalId), titles, certifications (one per doctor) and welcomeImages (hospitalId,
 * the id of its picture in files, uploadTime, isShowWelcomeImg).
 *
 * <p>Codes: 401 no live session, 402 a field is missing, 404 no such hospital, department, title,
 * or no welcome image for the hospital.
 */
final class EntryArea implements Area {

	@Override
	public void register(final StandInServer server) {
		final Store store = server.store();

		server.route("/doctorapp_service/supportplatform/get_organ_welcome_img/{hospitalId}", new Endpoint() {
			@Override
			public Reply handle(Call call) {
				JSONObject image = store.find("welcomeImages", "hospitalId", call.pathParam("hospitalId"));
				if (image == null) {
					return Reply.fail(404, "this hospital has no welcome image");
				}
				JSONObject data = new JSONObject(true);
				data.put("url", call.baseUrl() + "/commons_rest/file/get/" + image.getString("fileId"));
				data.put("uploadTime", image.getLongValue("uploadTime"));
				data.put("isShowWelcomeImg", image.getIntValue("isShowWelcomeImg"));
				return Reply.ok(data);
			}
		});

		server.route("/doctorapp_service/supportplatform/get_area", new Endpoint() {
			@Override
			public Reply handle(Call call) {
				return Reply.ok(new JSONArray(new ArrayList<Object>(store.all("areas"))));
			}
		});

		server.route("/doctorapp_service/supportplatform/get_organ", new Endpoint() {
			@Override
			public Reply handle(Call call) {
				JSONArray hospitals = new JSONArray();
				for (JSONObject hospital : store.findAll("hospitals", "cityId", call.param("cityId"))) {
					if (call.param("provinceId") == null || call.param("provinceId").equals(hospital.getString("provinceId"))) {
						hospitals.add(hospital);
					}
				}
				return Reply.ok(hospitals);
			}
		});

		server.route("/doctor_service/get_hospital", new Endpoint() {
			@Override
			public Reply handle(Call call) {
				return Reply.ok(new JSONArray(new ArrayList<Object>(store.all("hospitals"))));
			}
		});

		server.route("/doctor_service/get_department", new Endpoint() {
			@Override
			public Reply handle(Call call) {
				return Reply.ok(new JSONArray(new ArrayList<Object>(
						store.findAll("departments", "hospitalId", call.param("hospitalId")))));
			}
		});

		server.route("/doctor_service/get_title", new Endpoint() {
			@Override
			public Reply handle(Call call) {
				return Reply.ok(new JSONArray(new ArrayList<Object>(store.all("titles"))));
			}
		});

		server.route("/doctor_service/perfect_personal_info", new Endpoint() {
			@Override
			public Reply handle(Call call) {
				JSONObject doctor = server.doctorOf(call);
				if (doctor == null) {
					return Reply.fail(401, "please log in again");
				}
				String name = call.param("name");
				if (name == null || name.trim().isEmpty()) {
					return Reply.fail(402, "a name is needed");
				}
				store.update(doctor, "name", name.trim());
				store.update(doctor, "headimgurl", call.param("headimgurl") == null ? "" : call.param("headimgurl"));
				return Reply.ok();
			}
		});

		server.route("/doctor_service/perfect_profession_info", new Endpoint() {
			@Override
			public Reply handle(Call call) {
				JSONObject doctor = server.doctorOf(call);
				if (doctor == null) {
					return Reply.fail(401, "please log in again");
				}
				String hospitalId = call.param("hospitalId");
				JSONObject hospital = hospitalId == null ? null : store.find("hospitals", "id", hospitalId);
				if (hospitalId != null && hospital == null) {
					return Reply.fail(404, "no such hospital");
				}
				String titleId = call.param("titleId");
				JSONObject title = titleId == null ? null : store.find("titles", "id", titleId);
				if (titleId != null && title == null) {
					return Reply.fail(404, "no such title");
				}
				JSONArray departments = null;
				Object sent = call.body.get("departments");
				if (sent != null) {
					JSONArray items = sent instanceof JSONArray ? (JSONArray) sent : JSON.parseArray(String.valueOf(sent));
					String forHospital = hospital != null ? hospital.getString("id") : doctor.getString("hospitalId");
					departments = new JSONArray();
					for (int i = 0; i < items.size(); i++) {
						JSONObject department = store.find("departments", "id", items.getJSONObject(i).getString("id"));
						if (department == null || !department.getString("hospitalId").equals(forHospital)) {
							return Reply.fail(404, "no such department in the hospital");
						}
						JSONObject kept = new JSONObject(true);
						kept.put("id", department.getString("id"));
						kept.put("name", department.getString("name"));
						departments.add(kept);
					}
				}
				if (hospital != null) {
					if (departments == null && !hospital.getString("id").equals(doctor.getString("hospitalId"))) {
						// departments belong to a hospital: another one drops the old ones
						store.update(doctor, "departments", new JSONArray());
					}
					store.update(doctor, "hospitalId", hospital.getString("id"));
					store.update(doctor, "hospitalName", hospital.getString("name"));
				}
				if (title != null) {
					store.update(doctor, "titleId", title.getString("id"));
					store.update(doctor, "title", title.getString("name"));
				}
				if (departments != null) {
					store.update(doctor, "departments", departments);
				}
				return Reply.ok();
			}
		});

		server.route("/doctor_service/save_certification", new Endpoint() {
			@Override
			public Reply handle(Call call) {
				JSONObject doctor = server.doctorOf(call);
				if (doctor == null) {
					return Reply.fail(401, "please log in again");
				}
				String first = call.param("certificationpicurl1");
				String second = call.param("certificationpicurl2");
				if (first == null || first.isEmpty() || second == null || second.isEmpty()) {
					return Reply.fail(402, "both certificate pictures are needed");
				}
				String doctorId = doctor.getString("id");
				store.remove("certifications", "doctorId", doctorId);
				JSONObject certification = new JSONObject(true);
				certification.put("doctorId", doctorId);
				certification.put("certificationpicurl1", first);
				certification.put("certificationpicurl2", second);
				// 1: waiting to be checked
				certification.put("centificationStatus", 1);
				certification.put("centificationed", false);
				store.insert("certifications", certification);
				store.update(doctor, "certificationStatus", 1);
				return Reply.ok();
			}
		});
	}
}
