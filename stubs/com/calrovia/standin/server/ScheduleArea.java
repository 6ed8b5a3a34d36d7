// Stand-in backend server (not part of the app): the doctor's schedule endpoints.
package com.calrovia.standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

/**
 * The doctor's schedule: the days of a month that hold entries, one day's entries in time order,
 * one entry, adding, changing and deleting entries, the entry types, and today's and tomorrow's
 * counts.
 *
 * <p>Collections: schedules (userId: the doctor; targetTime "yyyy-MM-dd HH:mm:ss"; a starting
 * record may give dayOffset and time instead, which are turned into a targetTime that many days
 * from the server's start), scheduleTypes (code, name, icon, enable 1, deleted 0).
 *
 * <p>Codes: 401 no live session, 402 an entry without a valid time (or a missing id), 404 no such
 * entry of this doctor.
 */
final class ScheduleArea implements Area {

	static final String TIME = "yyyy-MM-dd HH:mm:ss";
	static final String[] FIELDS = {"title", "scheduleTypeCode", "relateActionId", "targetTime", "reminder",
			"remark", "source"};

	@Override
	public void register(final StandInServer server) {
		final Store store = server.store();
		for (JSONObject record : store.all("schedules")) {
			if (record.get("targetTime") == null && record.get("dayOffset") != null) {
				Calendar day = Calendar.getInstance();
				day.add(Calendar.DAY_OF_MONTH, record.getIntValue("dayOffset"));
				String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
				store.update(record, "targetTime", date + " " + record.getString("time"));
			}
		}

		server.route("/schedule_service/get_day_list", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				String month = String.format("%s-%02d-", call.param("year"),
						(int) PatientArea.parseLong(call.param("month"), 0));
				TreeSet<String> days = new TreeSet<String>();
				for (JSONObject record : store.findAll("schedules", "userId", doctorId)) {
					String time = record.getString("targetTime");
					if (time != null && time.startsWith(month)) {
						days.add(time.substring(0, 10));
					}
				}
				return Reply.ok(new JSONArray(new ArrayList<Object>(days)));
			}
		});

		server.route("/schedule_service/list/{date}", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				String date = call.pathParam("date") + " ";
				List<JSONObject> found = new ArrayList<JSONObject>();
				for (JSONObject record : store.findAll("schedules", "userId", doctorId)) {
					String time = record.getString("targetTime");
					if (time != null && time.startsWith(date)) {
						found.add(shown(record));
					}
				}
				Collections.sort(found, new Comparator<JSONObject>() {
					@Override
					public int compare(JSONObject a, JSONObject b) {
						return a.getString("targetTime").compareTo(b.getString("targetTime"));
					}
				});
				return Reply.ok(new JSONArray(new ArrayList<Object>(found)));
			}
		});

		server.route("/schedule_service/get_schedule/{id}", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONObject record = own(store, call.pathParam("id"), doctorId);
				return record == null ? Reply.fail(404, "no such schedule") : Reply.ok(shown(record));
			}
		});

		server.route("/schedule_service/add", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				Object value = call.body.get("scheduleList");
				JSONArray list = value instanceof JSONArray ? (JSONArray) value
						: value == null ? new JSONArray() : JSON.parseArray(String.valueOf(value));
				if (list.isEmpty()) {
					return Reply.fail(402, "no schedule given");
				}
				for (int i = 0; i < list.size(); i++) {
					if (!validTime(list.getJSONObject(i).getString("targetTime"))) {
						return Reply.fail(402, "a schedule needs a time");
					}
				}
				for (int i = 0; i < list.size(); i++) {
					JSONObject given = list.getJSONObject(i);
					JSONObject record = new JSONObject(true);
					for (String field : FIELDS) {
						record.put(field, given.get(field));
					}
					record.put("userId", doctorId);
					store.insert("schedules", record);
				}
				return Reply.ok();
			}
		});

		server.route("/schedule_service/update", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				String id = call.param("id");
				if (id == null) {
					return Reply.fail(402, "an id is needed");
				}
				JSONObject record = own(store, id, doctorId);
				if (record == null) {
					return Reply.fail(404, "no such schedule");
				}
				if (!validTime(call.param("targetTime"))) {
					return Reply.fail(402, "a schedule needs a time");
				}
				for (String field : FIELDS) {
					Object value = call.body.get(field);
					store.update(record, field, value instanceof String && "reminder".equals(field)
							? JSON.parseObject((String) value) : value);
				}
				return Reply.ok();
			}
		});

		server.route("/schedule_service/delete/{id}", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				if (own(store, call.pathParam("id"), doctorId) == null) {
					return Reply.fail(404, "no such schedule");
				}
				store.remove("schedules", "id", call.pathParam("id"));
				return Reply.ok();
			}
		});

		server.route("/schedule_service/get_type_list", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				JSONArray types = new JSONArray();
				for (JSONObject type : store.all("scheduleTypes")) {
					if (type.getIntValue("enable") == 1 && type.getIntValue("deleted") == 0) {
						types.add(type);
					}
				}
				return Reply.ok(types);
			}
		});

		server.route("/schedule_service/get_last_few_days_count", new PatientArea.DoctorEndpoint(server) {
			@Override
			Reply handle(Call call, String doctorId) {
				SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd ");
				Calendar calendar = Calendar.getInstance();
				String today = day.format(calendar.getTime());
				calendar.add(Calendar.DAY_OF_MONTH, 1);
				String tomorrow = day.format(calendar.getTime());
				int todayCount = 0;
				int tomorrowCount = 0;
				for (JSONObject record : store.findAll("schedules", "userId", doctorId)) {
					String time = record.getString("targetTime");
					if (time == null) {
						continue;
					}
					if (time.startsWith(today)) {
						todayCount++;
					} else if (time.startsWith(tomorrow)) {
						tomorrowCount++;
					}
				}
				JSONObject data = new JSONObject();
				data.put("todayCount", todayCount);
				data.put("tomorrowCount", tomorrowCount);
				return Reply.ok(data);
			}
		});
	}

	/** The entry when it is this doctor's, else null. */
	static JSONObject own(Store store, String id, String doctorId) {
		JSONObject record = store.find("schedules", "id", id);
		return record != null && doctorId.equals(record.getString("userId")) ? record : null;
	}

	/** A copy as the app reads it: timeOut tells an entry whose time has passed. */
	static JSONObject shown(JSONObject record) {
		JSONObject copy = (JSONObject) record.clone();
		copy.remove("dayOffset");
		copy.remove("time");
		try {
			copy.put("timeOut", new SimpleDateFormat(TIME).parse(record.getString("targetTime")).getTime()
					< System.currentTimeMillis());
		} catch (ParseException badTime) {
			copy.put("timeOut", false);
		}
		return copy;
	}

	static boolean validTime(String time) {
		if (time == null || time.isEmpty()) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat(TIME);
		format.setLenient(false);
		try {
			format.parse(time);
			return true;
		} catch (ParseException badTime) {
			return false;
		}
	}
}
