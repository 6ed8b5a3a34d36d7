// Stand-in backend server (not part of the app): the doctor's own profile, account and service
// endpoints.
package com.calrovia.standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The doctor's name, head image, introduction and certification; the password and mobile number;
 * the doctor's QR code and the doctors he invited; the paid consult (after-discharge) service and
 * the pre-hospital packages; the app version check with its APK; feedback.
 *
 * <p>Collections: doctors (invitedBy holds the invitation code a doctor registered with),
 * certifications, consultServices (doctorId, serviceName, price, openStatus 1 open / 0 closed,
 * openTime, updateTime, introduce), preHospitalServices (doctorId, doctorTeamId, doctorTeamName,
 * serviceName, price, status, deposit, introduce), consultPayments (doctorId, patientId, payDate,
 * endTime), appVersions (appType, systemType, version, tipType, updatedContent, updatedType,
 * appName, releaseTime, remark) and feedbacks.
 *
 * <p>Codes: 401 no live session, 402 a field is missing or out of range, 404 nothing found,
 * 406 wrong password, 407 wrong or expired verification code, 461 the mobile number is already
 * registered.
 */
final class ProfileArea implements Area {

	@Override
	public void register(final StandInServer server) {
		final Store store = server.store();

		server.route("/doctor_service/update_doctor_name", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				String name = call.param("name");
				if (name == null || name.trim().isEmpty()) {
					return Reply.fail(402, "a name is needed");
				}
				JSONObject doctor = store.find("doctors", "id", doctorId);
				store.update(doctor, "name", name.trim());
				// a certified doctor with a new name goes back to review
				if (doctor.getIntValue("certificationStatus") == 2) {
					store.update(doctor, "certificationStatus", 1);
				}
				return Reply.ok();
			}
		});

		server.route("/doctor_service/upload_headimgurl", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				String url = call.param("fileUrl");
				if (url == null || url.isEmpty()) {
					return Reply.fail(402, "a picture is needed");
				}
				store.update(store.find("doctors", "id", doctorId), "headimgurl", url);
				return Reply.ok();
			}
		});

		server.route("/doctor_service/edit_introduce", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				String introduce = call.param("introduce");
				if (introduce == null) {
					introduce = "";
				}
				if (introduce.length() > 200) {
					return Reply.fail(402, "at most 200 characters");
				}
				store.update(store.find("doctors", "id", doctorId), "introduction", introduce);
				return Reply.ok();
			}
		});

		server.route("/doctor_service/get_certification", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject certification = store.find("certifications", "doctorId", doctorId);
				if (certification == null) {
					// none sent yet: the doctor's own status (0 not certified)
					certification = new JSONObject(true);
					certification.put("doctorId", doctorId);
					certification.put("centificationStatus",
							store.find("doctors", "id", doctorId).getIntValue("certificationStatus"));
				}
				return Reply.ok(certification);
			}
		});

		server.route("/doctor_service/check_password", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject doctor = store.find("doctors", "id", doctorId);
				if (!samePassword(doctor, call.param("password"))) {
					return Reply.fail(406, "wrong password");
				}
				return Reply.ok();
			}
		});

		server.route("/doctor_service/update_password", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject doctor = store.find("doctors", "id", doctorId);
				if (!samePassword(doctor, call.param("oldPassword"))) {
					return Reply.fail(406, "the old password is wrong");
				}
				String password = call.param("newPassword");
				if (password == null || password.isEmpty()) {
					return Reply.fail(402, "a new password is needed");
				}
				store.update(doctor, "password", password);
				return Reply.ok();
			}
		});

		server.route("/doctor_service/change_mobile", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				String mobile = call.param("mobile");
				JSONObject sent = store.find("codes", "mobile", mobile);
				if (sent == null || !sent.getString("code").equals(call.param("code"))
						|| sent.getLongValue("expireAt") < System.currentTimeMillis()) {
					return Reply.fail(407, "the verification code is wrong or has expired");
				}
				JSONObject owner = store.find("doctors", "mobile", mobile);
				if (owner != null) {
					return Reply.fail(461, "this mobile number is already registered");
				}
				store.remove("codes", "mobile", mobile);
				store.update(store.find("doctors", "id", doctorId), "mobile", mobile);
				return Reply.ok();
			}
		});

		server.route("/doctorapp_service/doctor_patient/get_doctorqrcode", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject doctor = store.find("doctors", "id", doctorId);
				String ticket = "doctor" + doctorId;
				String url = call.baseUrl() + "/qrcode/doctor/" + ticket;
				store.update(doctor, "qrcodeUrl", url);
				JSONObject code = new JSONObject(true);
				code.put("ticket", ticket);
				code.put("qrcodeUrl", url);
				return Reply.ok(code);
			}
		});

		server.route("/doctor_service/get_invited_doctors", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				String code = store.find("doctors", "id", doctorId).getString("invitationCode");
				JSONArray invited = new JSONArray();
				if (code != null && !code.isEmpty()) {
					for (JSONObject doctor : store.findAll("doctors", "invitedBy", code)) {
						invited.add(AccountArea.publicView(doctor));
					}
				}
				return Reply.ok(invited);
			}
		});

		server.route("/doctor_service/leave_hospital_service/{doctorId}", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				// null when the doctor never opened it: the app shows its default text
				return Reply.ok(store.find("consultServices", "doctorId", call.pathParam("doctorId")));
			}
		});

		server.route("/doctor_service/pre_hospital_service/{doctorId}", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				return Reply.ok(new JSONArray(new ArrayList<Object>(
						store.findAll("preHospitalServices", "doctorId", call.pathParam("doctorId")))));
			}
		});

		server.route("/doctor_service/open_consult_service", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				int fee = (int) PatientArea.parseLong(call.param("fee"), 0);
				if (fee < 1 || fee > 9999) {
					return Reply.fail(402, "the price must be 1 to 9999");
				}
				if (!doctorId.equals(call.param("doctorId"))) {
					return Reply.fail(404, "no such doctor");
				}
				JSONObject doctor = store.find("doctors", "id", doctorId);
				if (doctor.getIntValue("certificationStatus") != 2) {
					return Reply.fail(402, "only a certified doctor can open the service");
				}
				long now = System.currentTimeMillis();
				JSONObject service = store.find("consultServices", "doctorId", doctorId);
				if (service == null) {
					service = new JSONObject(true);
					service.put("doctorId", doctorId);
					service.put("serviceName", doctor.getString("name") + " online consult");
					service.put("introduce", "Patients can ask the doctor online and pay per consult.");
					store.insert("consultServices", service);
				}
				store.update(service, "price", fee);
				store.update(service, "openStatus", 1);
				store.update(service, "openTime", String.valueOf(now));
				store.update(service, "updateTime", now);
				store.update(doctor, "consultServiceStatus", 1);
				return Reply.ok();
			}
		});

		server.route("/doctor_service/close_consult_service/{doctorId}", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject service = store.find("consultServices", "doctorId", call.pathParam("doctorId"));
				if (!doctorId.equals(call.pathParam("doctorId")) || service == null
						|| service.getIntValue("openStatus") != 1) {
					return Reply.fail(404, "the service is not open");
				}
				store.update(service, "openStatus", 0);
				store.update(service, "updateTime", System.currentTimeMillis());
				// 2: opened once, closed now
				store.update(store.find("doctors", "id", doctorId), "consultServiceStatus", 2);
				return Reply.ok();
			}
		});

		server.route("/commons_rest/appversion/getAppVersionInfo", new Endpoint() {
			@Override
			public Reply handle(Call call) {
				JSONObject newest = null;
				for (JSONObject version : store.findAll("appVersions", "systemType", call.param("systemType"))) {
					if (String.valueOf(version.get("appType")).equals(call.param("appType"))
							&& compareVersions(version.getString("version"), call.param("version")) > 0
							&& (newest == null || compareVersions(version.getString("version"), newest.getString("version")) > 0)) {
						newest = version;
					}
				}
				JSONObject data = new JSONObject(true);
				if (newest != null) {
					JSONObject info = new JSONObject(true);
					info.putAll(newest);
					String url = call.baseUrl() + "/commons_rest/appversion/apk/" + newest.getString("id");
					info.put("url", url);
					info.put("downloadUrl", url);
					data.put("versionInfo", info);
				} else {
					data.put("versionInfo", null);
				}
				return Reply.ok(data);
			}
		});

		server.route("/commons_rest/appversion/apk/{id}", new Endpoint() {
			@Override
			public Reply handle(Call call) throws IOException {
				JSONObject version = store.find("appVersions", "id", call.pathParam("id"));
				if (version == null) {
					return Reply.fail(404, "no such version");
				}
				return Reply.bytes(apk(version), "application/vnd.android.package-archive");
			}
		});

		server.route("/doctorapp_service/feedback/save", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				String content = call.param("content");
				if (content == null || content.trim().isEmpty()) {
					return Reply.fail(402, "the feedback is empty");
				}
				JSONObject feedback = new JSONObject(true);
				feedback.put("doctorId", doctorId);
				for (String field : new String[] { "type", "content", "userContact", "osversion", "version",
						"deviceModel", "logurl" }) {
					feedback.put(field, call.param(field));
				}
				Object urls = call.body.get("urls");
				feedback.put("urls", urls instanceof JSONArray ? urls : new JSONArray());
				feedback.put("created", System.currentTimeMillis());
				store.insert("feedbacks", feedback);
				return Reply.ok();
			}
		});
	}

	private static boolean samePassword(JSONObject doctor, String password) {
		return password != null && password.equals(doctor.getString("password"));
	}

	/** Compares dotted version numbers ("1.10" is above "1.9"); a missing part counts as 0. */
	static int compareVersions(String a, String b) {
		String[] x = (a == null ? "" : a).split("[^0-9]+");
		String[] y = (b == null ? "" : b).split("[^0-9]+");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
			long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
			if (p != q) {
				return Long.compare(p, q);
			}
		}
		return 0;
	}

	/** The package a version offers: an archive naming the version (it is no installable app). */
	private static byte[] apk(JSONObject version) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(out);
		zip.putNextEntry(new ZipEntry("stand-in-update.txt"));
		zip.write(("stand-in update " + version.getString("version")).getBytes(StandardCharsets.UTF_8));
		zip.closeEntry();
		zip.close();
		return out.toByteArray();
	}
}
