// Stand-in backend server (not part of the app): the account endpoints.
package com.calrovia.standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.UUID;

/**
 * Login and logout, names, verification codes, registering, resetting the password, the current
 * doctor, and file upload/download. Collections: doctors (mobile is the login name; password is
 * kept as the app sends it, the lower-case hex MD5 of the plain text), codes, sessions, files.
 *
 * <p>Codes: 406 wrong login name or password, 407 wrong or expired verification code, 461 mobile
 * already registered, 404 no such account, 401 no live session (the app logs out on it).
 */
final class AccountArea implements Area {

	static final long SESSION_MS = 30L * 24 * 3600 * 1000;
	static final long CODE_MS = 10L * 60 * 1000;

	private final SecureRandom random = new SecureRandom();

	@Override
	public void register(final StandInServer server) {
		final Store store = server.store();

		server.route("/account/login", new Endpoint() {
			@Override
			public Reply handle(Call call) {
				JSONObject doctor = store.find("doctors", "mobile", call.param("loginName"));
				String password = call.param("password");
				if (doctor == null || password == null || !password.equals(doctor.getString("password"))) {
					return Reply.fail(406, "wrong login name or password");
				}
				return login(store, doctor, call);
			}
		});

		Endpoint logout = new Endpoint() {
			@Override
			public Reply handle(Call call) {
				String token = call.token();
				if (token != null) {
					store.remove("sessions", "token", token);
				}
				return Reply.ok().cookie("accessToken2", "").cookie("session", "");
			}
		};
		server.route("/account/logout", logout);
		server.route("/doctor_service/login_out", logout);

		server.route("/doctor_service/loginname_available", new Endpoint() {
			@Override
			public Reply handle(Call call) {
				if (store.find("doctors", "mobile", call.param("loginname")) != null) {
					return Reply.fail(461, "this mobile number is already registered");
				}
				return Reply.ok();
			}
		});

		server.route("/doctor_service/send_code", new Endpoint() {
			@Override
			public Reply handle(Call call) {
				String mobile = call.param("mobile");
				if (mobile == null || mobile.isEmpty()) {
					return Reply.fail(407, "a mobile number is needed");
				}
				String code = String.format("%06d", random.nextInt(1000000));
				store.remove("codes", "mobile", mobile);
				JSONObject record = new JSONObject();
				record.put("mobile", mobile);
				record.put("code", code);
				record.put("expireAt", System.currentTimeMillis() + CODE_MS);
				store.insert("codes", record);
				System.out.println("[stand-in server] verification code for " + mobile + ": " + code);
				return Reply.ok();
			}
		});

		server.route("/doctor_service/check_code", new Endpoint() {
			@Override
			public Reply handle(Call call) {
				return codeMatches(store, call) ? Reply.ok() : wrongCode();
			}
		});

		server.route("/doctor_service/register", new Endpoint() {
			@Override
			public Reply handle(Call call) {
				String mobile = call.param("mobile");
				if (!codeMatches(store, call)) {
					return wrongCode();
				}
				if (store.find("doctors", "mobile", mobile) != null) {
					return Reply.fail(461, "this mobile number is already registered");
				}
				store.remove("codes", "mobile", mobile);
				JSONObject doctor = new JSONObject();
				doctor.put("id", store.nextId());
				doctor.put("mobile", mobile);
				doctor.put("password", call.param("password"));
				doctor.put("name", "");
				doctor.put("headimgurl", "");
				doctor.put("certificationStatus", 0);
				doctor.put("consultServiceStatus", 0);
				doctor.put("teamDoctorType", 0);
				doctor.put("deleted", false);
				doctor.put("assistants", new JSONArray());
				doctor.put("departments", new JSONArray());
				doctor.put("invitationCode", "D" + doctor.getString("id"));
				if (call.param("invitationCode") != null) {
					doctor.put("invitedBy", call.param("invitationCode"));
				}
				doctor.put("accid", "doctor" + doctor.getString("id"));
				store.insert("doctors", doctor);
				JSONObject session = newSession(store, doctor);
				JSONObject data = new JSONObject();
				data.put("doctorId", doctor.getString("id"));
				data.put("accessToken", session.getString("token"));
				data.put("doctor", publicView(doctor));
				return withSessionCookies(Reply.ok(data), session, call);
			}
		});

		server.route("/doctor_service/reset_password", new Endpoint() {
			@Override
			public Reply handle(Call call) {
				if (!codeMatches(store, call)) {
					return wrongCode();
				}
				JSONObject doctor = store.find("doctors", "mobile", call.param("mobile"));
				if (doctor == null) {
					return Reply.fail(404, "no account with this mobile number");
				}
				store.remove("codes", "mobile", call.param("mobile"));
				store.update(doctor, "password", call.param("password"));
				return Reply.ok();
			}
		});

		server.route("/doctor_service/get_current_doctor", new Endpoint() {
			@Override
			public Reply handle(Call call) {
				JSONObject doctor = server.doctorOf(call);
				if (doctor == null) {
					return Reply.fail(401, "please log in again");
				}
				return Reply.ok(publicView(doctor));
			}
		});

		server.route("/commons_rest/file/upload", new Endpoint() {
			@Override
			public Reply handle(Call call) {
				Call.Part part = call.parts().get("file");
				if (part == null) {
					return Reply.fail(402, "no file in the upload");
				}
				JSONObject file = new JSONObject();
				file.put("catalog", call.param("catalog"));
				file.put("name", part.fileName);
				file.put("content", Base64.getEncoder().encodeToString(part.data));
				store.insert("files", file);
				JSONObject data = new JSONObject();
				data.put("url", call.baseUrl() + "/commons_rest/file/get/" + file.getString("id"));
				return Reply.ok(data);
			}
		});

		server.route("/commons_rest/file/get/{id}", new Endpoint() {
			@Override
			public Reply handle(Call call) {
				JSONObject file = store.find("files", "id", call.pathParam("id"));
				if (file == null) {
					return Reply.fail(404, "no such file");
				}
				return Reply.bytes(Base64.getDecoder().decode(file.getString("content")), "application/octet-stream");
			}
		});
	}

	private Reply login(Store store, JSONObject doctor, Call call) {
		JSONObject session = newSession(store, doctor);
		JSONObject info = new JSONObject();
		info.put("userId", doctor.getString("id"));
		info.put("accessToken", session.getString("token"));
		info.put("expireAt", session.getLongValue("expireAt"));
		info.put("userType", doctor.getIntValue("userType"));
		info.put("loginType", 0);
		return withSessionCookies(Reply.ok(info), session, call);
	}

	private static JSONObject newSession(Store store, JSONObject doctor) {
		JSONObject session = new JSONObject();
		session.put("token", UUID.randomUUID().toString().replace("-", ""));
		session.put("doctorId", doctor.getString("id"));
		session.put("userType", doctor.getIntValue("userType"));
		session.put("expireAt", System.currentTimeMillis() + SESSION_MS);
		return store.insert("sessions", session);
	}

	/** The session cookie (URL-encoded JSON) and the accessToken2 cookie the app reads. */
	private static Reply withSessionCookies(Reply reply, JSONObject session, Call call) {
		JSONObject value = new JSONObject(true);
		value.put("accessToken", session.getString("token"));
		value.put("loginId", session.getString("doctorId"));
		value.put("expireAt", session.getLongValue("expireAt"));
		value.put("appType", call.param("appType") != null ? call.param("appType") : "4");
		value.put("userType", session.getIntValue("userType"));
		try {
			reply.cookie("session", URLEncoder.encode(value.toJSONString(), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return reply.cookie("accessToken2", session.getString("token"));
	}

	private static boolean codeMatches(Store store, Call call) {
		JSONObject sent = store.find("codes", "mobile", call.param("mobile"));
		return sent != null && sent.getString("code").equals(call.param("code"))
				&& sent.getLongValue("expireAt") >= System.currentTimeMillis();
	}

	private static Reply wrongCode() {
		return Reply.fail(407, "the verification code is wrong or has expired");
	}

	/** The doctor as the app sees it: everything but the password. */
	static JSONObject publicView(JSONObject doctor) {
		JSONObject view = new JSONObject(true);
		view.putAll(doctor);
		view.remove("password");
		return view;
	}
}
