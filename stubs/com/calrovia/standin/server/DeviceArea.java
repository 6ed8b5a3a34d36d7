// Stand-in backend server (not part of the app): the device endpoints.
package com.calrovia.standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Devices bound to a patient (by QR code, serial number or device id; a blood pressure monitor has
 * two user slots, 1 and 2) and the clinic's own devices (bind, details, unbind, nickname). The
 * clinic's device list itself is HomeArea's.
 *
 * <p>Collections: devices (every device that exists: id, name, model, sn, qrcode, picture,
 * communicationType 2 = WiFi, productTypeCode, bp, scale), deviceBindings (deviceId, userId,
 * userNo: a patient's devices), doctorDevices (HomeArea's: a copy of the device with doctorId and
 * memo; the same id as in devices).
 *
 * <p>Codes: 401 no live session, 402 a field is missing or wrong, 404 no such device (an unknown
 * serial or code) or patient of this doctor, 428 the device (or the slot) is bound to someone else.
 */
final class DeviceArea implements Area {

	static final String[] CODE_TYPES = {"qrcode", "sn", "deviceId"};

	@Override
	public void register(final StandInServer server) {
		final Store store = server.store();

		server.route("/doctorapp_service/device/get_device/{userId}", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				String userId = call.pathParam("userId");
				if (patientOf(store, userId, doctorId) == null) {
					return Reply.fail(404, "no such patient");
				}
				JSONArray list = new JSONArray();
				for (JSONObject binding : store.findAll("deviceBindings", "userId", userId)) {
					JSONObject device = store.find("devices", "id", binding.get("deviceId"));
					if (device != null) {
						JSONObject info = (JSONObject) device.clone();
						info.put("userNo", binding.get("userNo"));
						list.add(info);
					}
				}
				return Reply.ok(list);
			}
		});

		server.route("/doctorapp_service/device/check_bindinfo", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				String userId = call.param("userId");
				if (patientOf(store, userId, doctorId) == null) {
					return Reply.fail(404, "no such patient");
				}
				JSONObject device = deviceOf(store, call);
				if (device == null) {
					return Reply.fail(404, "no device has this code");
				}
				JSONObject detail = (JSONObject) device.clone();
				JSONArray users = new JSONArray();
				boolean bindOther = false;
				List<JSONObject> bindings = store.findAll("deviceBindings", "deviceId", device.get("id"));
				for (JSONObject binding : bindings) {
					JSONObject user = new JSONObject();
					user.put("userId", binding.get("userId"));
					user.put("userNo", binding.get("userNo"));
					JSONObject patient = store.find("patients", "userId", binding.get("userId"));
					user.put("name", patient == null ? "" : patient.getString("name"));
					users.add(user);
					if (!userId.equals(binding.getString("userId")) && !device.getBooleanValue("bp")) {
						bindOther = true;
					}
				}
				// a monitor is taken when both its slots are someone else's
				if (device.getBooleanValue("bp") && freeSlots(bindings, userId) == 0) {
					bindOther = true;
				}
				detail.put("users", users);
				detail.put("bindOther", bindOther);
				return Reply.ok(detail);
			}
		});

		server.route("/doctorapp_service/device/bind_device", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				String userId = call.param("userId");
				if (patientOf(store, userId, doctorId) == null) {
					return Reply.fail(404, "no such patient");
				}
				JSONObject device = deviceOf(store, call);
				if (device == null) {
					return Reply.fail(404, "no device has this code");
				}
				int userNo = (int) PatientArea.parseLong(call.param("userNo"), 0);
				boolean bp = device.getBooleanValue("bp");
				if (bp && userNo != 1 && userNo != 2) {
					return Reply.fail(402, "choose user 1 or user 2");
				}
				synchronized (store) {
					List<JSONObject> bindings = store.findAll("deviceBindings", "deviceId", device.get("id"));
					JSONObject own = null;
					for (JSONObject binding : bindings) {
						boolean mine = userId.equals(binding.getString("userId"));
						if (!mine && (!bp || binding.getIntValue("userNo") == userNo)) {
							return Reply.fail(428, "the device is bound to another user");
						}
						own = mine ? binding : own;
					}
					if (own != null) {
						store.update(own, "userNo", bp ? userNo : 0);
						return Reply.ok();
					}
					JSONObject binding = new JSONObject();
					binding.put("deviceId", device.getString("id"));
					binding.put("userId", Long.parseLong(userId));
					binding.put("userNo", bp ? userNo : 0);
					store.insert("deviceBindings", binding);
				}
				return Reply.ok();
			}
		});

		server.route("/doctorapp_service/device/unbind_device", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				String userId = call.param("userId");
				String deviceId = call.param("deviceId");
				if (userId == null || deviceId == null) {
					return Reply.fail(402, "deviceId and userId are needed");
				}
				if (patientOf(store, userId, doctorId) == null) {
					return Reply.fail(404, "no such patient");
				}
				synchronized (store) {
					for (JSONObject binding : store.findAll("deviceBindings", "deviceId", deviceId)) {
						if (userId.equals(binding.getString("userId"))) {
							store.remove("deviceBindings", "id", binding.get("id"));
							return Reply.ok();
						}
					}
				}
				return Reply.fail(404, "the device is not bound to this patient");
			}
		});

		server.route("/doctorapp_service/doctor_device/bind", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject device = deviceOf(store, call);
				if (device == null) {
					return Reply.fail(404, "no device has this code");
				}
				synchronized (store) {
					JSONObject owned = store.find("doctorDevices", "id", device.get("id"));
					if (owned != null) {
						if (doctorId.equals(owned.getString("doctorId"))) {
							return Reply.ok(owned);
						}
						return Reply.fail(428, "the device is bound to another clinic");
					}
					JSONObject info = (JSONObject) device.clone();
					info.put("doctorId", doctorId);
					info.put("memo", "");
					info.put("sphy", device.getBooleanValue("bp"));
					info.put("imgUrl", device.getString("picture"));
					return Reply.ok(store.insert("doctorDevices", info));
				}
			}
		});

		server.route("/doctorapp_service/doctor_device/device_details/{deviceId}", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject owned = ownedDevice(store, call.pathParam("deviceId"), doctorId);
				return owned == null ? Reply.fail(404, "no such device in this clinic") : Reply.ok(owned);
			}
		});

		server.route("/doctorapp_service/doctor_device/unbind/{deviceId}", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				synchronized (store) {
					JSONObject owned = ownedDevice(store, call.pathParam("deviceId"), doctorId);
					if (owned == null) {
						return Reply.fail(404, "no such device in this clinic");
					}
					store.remove("doctorDevices", "id", owned.get("id"));
				}
				return Reply.ok();
			}
		});

		server.route("/doctorapp_service/doctor_device/update_nick", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				String nickName = call.param("nickName");
				if (nickName == null) {
					return Reply.fail(402, "a nickname is needed");
				}
				JSONObject owned = ownedDevice(store, call.param("deviceId"), doctorId);
				if (owned == null) {
					return Reply.fail(404, "no such device in this clinic");
				}
				store.update(owned, "memo", nickName.trim());
				return Reply.ok();
			}
		});
	}

	/** The patient with this user id when he is on this doctor's list, else null. */
	static JSONObject patientOf(Store store, String userId, String doctorId) {
		JSONObject patient = userId == null ? null : store.find("patients", "userId", userId);
		return patient != null && doctorId.equals(patient.getString("doctorId")) ? patient : null;
	}

	/** The device named by the call's qrcode, sn or deviceId (the first one given), else null. */
	static JSONObject deviceOf(Store store, Call call) {
		for (String type : CODE_TYPES) {
			String value = call.param(type);
			if (value != null && !value.trim().isEmpty()) {
				return store.find("devices", "deviceId".equals(type) ? "id" : type, value.trim());
			}
		}
		return null;
	}

	static JSONObject ownedDevice(Store store, String deviceId, String doctorId) {
		JSONObject owned = deviceId == null ? null : store.find("doctorDevices", "id", deviceId);
		return owned != null && doctorId.equals(owned.getString("doctorId")) ? owned : null;
	}

	/** How many of a monitor's two slots are free for this user (his own slot counts as free). */
	static int freeSlots(List<JSONObject> bindings, String userId) {
		List<Integer> taken = new ArrayList<Integer>();
		for (JSONObject binding : bindings) {
			if (!userId.equals(binding.getString("userId"))) {
				taken.add(binding.getIntValue("userNo"));
			}
		}
		return (taken.contains(1) ? 0 : 1) + (taken.contains(2) ? 0 : 1);
	}
}
