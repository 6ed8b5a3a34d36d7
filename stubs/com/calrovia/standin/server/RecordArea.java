// Stand-in backend server (not part of the app): the measurement record endpoints.
package com.calrovia.standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A patient's measurements and what the chart screens ask of them: the latest reading, pages
 * back in time, periods, one day, and the day's hourly steps and 5-minute heart rate.
 * Collections (every record has the patient's userId): bpRecords and weightRecords (shared with
 * PatientArea), bloodSugarRecords, temperatureRecords, sleepRecords (xLabels: the stage of each
 * stretch, 1 deep, 2 light, 3 awake; yValues: its minutes), stepRecords (step: the 24 hourly
 * running totals), heartRateRecords (heartRates: one hex byte per 5 minutes from midnight).
 *
 * <p>A record may give dayOffset (days before today) and minute (minute of that day) instead of
 * its time; they are turned into the time on start, so the readings are always recent. A night's
 * sleep gives the day it ends on and sleepMinute (negative: the evening before); its analysisTime
 * is the start of that day.
 *
 * <p>Codes: 401 no live session, 402 userId missing, 404 no patient has that userId.
 */
final class RecordArea implements Area {

	static final long MINUTE = 60 * 1000L;
	static final long DAY = 24 * 60 * MINUTE;

	@Override
	public void register(final StandInServer server) {
		final Store store = server.store();
		placeInTime(store, "bpRecords", "measurementDate");
		placeInTime(store, "weightRecords", "measurementDate");
		placeInTime(store, "bloodSugarRecords", "measurementDate");
		placeInTime(store, "temperatureRecords", "measurementDate");
		placeInTime(store, "stepRecords", "measurementTime");
		placeInTime(store, "heartRateRecords", "measurementDate");
		for (JSONObject night : store.all("sleepRecords")) {
			completeSleep(store, night);
		}
		for (JSONObject day : store.all("stepRecords")) {
			completeSteps(store, day);
		}
		for (JSONObject day : store.all("heartRateRecords")) {
			completeHeartRate(store, day);
		}

		// blood pressure
		server.route("/datachart_service/bpdata/get_bp_record/{userId}", new RecordEndpoint(server, "userId") {
			@Override
			Reply answer(Call call, String userId) {
				return Reply.ok(PatientArea.latest(store.findAll("bpRecords", "userId", userId)));
			}
		});
		server.route("/datachart_service/bpdata/get_page_list", new RecordEndpoint(server) {
			@Override
			Reply answer(Call call, String userId) {
				return Reply.ok(array(page(store, "bpRecords", "measurementDate", userId, call, "date", false)));
			}
		});
		server.route("/datachart_service/bpdata/get_bp_list", new RecordEndpoint(server) {
			@Override
			Reply answer(Call call, String userId) {
				return Reply.ok(array(period(store, "bpRecords", "measurementDate", userId, call, "beginDate", "endDate")));
			}
		});

		// weight
		server.route("/datachart_service/weightdata/getLatestRecord", new RecordEndpoint(server) {
			@Override
			Reply answer(Call call, String userId) {
				JSONObject reply = new JSONObject();
				reply.put("result", PatientArea.latest(store.findAll("weightRecords", "userId", userId)));
				return Reply.ok(reply);
			}
		});
		server.route("/datachart_service/weightdata/getDetailRecords", new RecordEndpoint(server) {
			@Override
			Reply answer(Call call, String userId) {
				List<JSONObject> list = page(store, "weightRecords", "measurementDate", userId, call, "ts", false);
				return Reply.ok(listReply(store, "weightRecords", "measurementDate", userId, "weightList", list));
			}
		});
		server.route("/datachart_service/weightdata/getRecordsByPeriod", new RecordEndpoint(server) {
			@Override
			Reply answer(Call call, String userId) {
				List<JSONObject> list = period(store, "weightRecords", "measurementDate", userId, call, "begin", "end");
				return Reply.ok(listReply(store, "weightRecords", "measurementDate", userId, "weightList", list));
			}
		});

		// blood sugar (levels 0 to 4 as R.array.bs_status, 2 normal; a negative or missing
		// mealPeroid means every meal period)
		server.route("/datachart_service/bs/doctor/get_last_record", new RecordEndpoint(server) {
			@Override
			Reply answer(Call call, String userId) {
				return Reply.ok(PatientArea.latest(store.findAll("bloodSugarRecords", "userId", userId)));
			}
		});
		server.route("/datachart_service/bs/doctor/get_history_records", new RecordEndpoint(server) {
			@Override
			Reply answer(Call call, String userId) {
				List<JSONObject> list = page(store, "bloodSugarRecords", "measurementDate", userId, call, "someDateTime", true);
				return Reply.ok(array(ofMealPeriod(list, call.param("mealPeroid"))));
			}
		});
		server.route("/datachart_service/bs/doctor/get_round_records", new RecordEndpoint(server) {
			@Override
			Reply answer(Call call, String userId) {
				return Reply.ok(array(period(store, "bloodSugarRecords", "measurementDate", userId, call, "startTime", "endTime")));
			}
		});
		server.route("/datachart_service/bs/doctor/get_active_degree", new RecordEndpoint(server) {
			@Override
			Reply answer(Call call, String userId) {
				List<JSONObject> list = ofMealPeriod(period(store, "bloodSugarRecords", "measurementDate", userId, call,
						"startTime", "endTime"), call.param("mealPeroid"));
				int normal = 0;
				for (JSONObject record : list) {
					if (record.getIntValue("level") == 2) {
						normal++;
					}
				}
				JSONObject count = new JSONObject();
				count.put("userId", Long.parseLong(userId));
				count.put("startTime", PatientArea.parseLong(call.param("startTime"), 0));
				count.put("endTime", PatientArea.parseLong(call.param("endTime"), 0));
				count.put("mealPeroid", call.param("mealPeroid"));
				count.put("total", list.size());
				count.put("normal", normal);
				count.put("abnormal", list.size() - normal);
				return Reply.ok(count);
			}
		});

		// temperature (levels 0 very low, 1 normal, 2 low, 3 slightly high, 4 fever)
		server.route("/datachart_service/temperature/doctor/get_last_record", new RecordEndpoint(server) {
			@Override
			Reply answer(Call call, String userId) {
				return Reply.ok(PatientArea.latest(store.findAll("temperatureRecords", "userId", userId)));
			}
		});
		server.route("/datachart_service/temperature/doctor/get_records", new RecordEndpoint(server) {
			@Override
			Reply answer(Call call, String userId) {
				return Reply.ok(array(period(store, "temperatureRecords", "measurementDate", userId, call, "startTime", "endTime")));
			}
		});
		server.route("/datachart_service/temperature/doctor/get_history_records", new RecordEndpoint(server) {
			@Override
			Reply answer(Call call, String userId) {
				return Reply.ok(array(page(store, "temperatureRecords", "measurementDate", userId, call, "someDateTime", true)));
			}
		});
		server.route("/datachart_service/temperature/doctor/get_active_degree", new RecordEndpoint(server) {
			@Override
			Reply answer(Call call, String userId) {
				String[] names = {"lowBs", "normal", "lowSide", "highSide", "highBs"};
				int[] counts = new int[names.length];
				List<JSONObject> list = period(store, "temperatureRecords", "measurementDate", userId, call, "startTime", "endTime");
				for (JSONObject record : list) {
					int level = record.getIntValue("level");
					if (level >= 0 && level < counts.length) {
						counts[level]++;
					}
				}
				JSONObject degree = new JSONObject();
				for (int i = 0; i < names.length; i++) {
					degree.put(names[i], counts[i]);
				}
				degree.put("total", list.size());
				degree.put("abnormal", list.size() - counts[1]);
				return Reply.ok(degree);
			}
		});

		// sleep
		server.route("/datachart_service/sleepdata/getSleepRecordsByTimeAndCount", new RecordEndpoint(server) {
			@Override
			Reply answer(Call call, String userId) {
				return Reply.ok(sleepReply(store, userId, page(store, "sleepRecords", "analysisTime", userId, call, "startTime", false)));
			}
		});
		server.route("/datachart_service/sleepdata/getWeekOrMonthSleepRecords", new RecordEndpoint(server) {
			@Override
			Reply answer(Call call, String userId) {
				return Reply.ok(sleepReply(store, userId, period(store, "sleepRecords", "analysisTime", userId, call, "beginDate", "endDate")));
			}
		});
		server.route("/datachart_service/sleepdata/getDaySleepRecord", new RecordEndpoint(server) {
			@Override
			Reply answer(Call call, String userId) {
				long dayStart = dayStart(PatientArea.parseLong(call.param("startTime"), System.currentTimeMillis()));
				JSONObject night = null;
				for (JSONObject record : store.findAll("sleepRecords", "userId", userId)) {
					if (dayStart(record.getLongValue("analysisTime")) == dayStart) {
						night = record;
					}
				}
				return Reply.ok(night == null ? null : analysis(night));
			}
		});

		// steps
		server.route("/datachart_service/walkdata/getLatestPedometerRecord", new RecordEndpoint(server) {
			@Override
			Reply answer(Call call, String userId) {
				JSONObject latest = PatientArea.latest(store.findAll("stepRecords", "userId", userId), "measurementTime");
				JSONObject reply = new JSONObject();
				reply.put("pedometerRecordDay", latest == null ? null : stepDay(latest));
				return Reply.ok(reply);
			}
		});
		server.route("/datachart_service/walkdata/queryPedometerRecord", new RecordEndpoint(server) {
			@Override
			Reply answer(Call call, String userId) {
				List<JSONObject> days = page(store, "stepRecords", "measurementTime", userId, call, "date", false);
				return Reply.ok(listReply(store, "stepRecords", "measurementTime", userId, "pedometerRecordDayList", stepDays(days)));
			}
		});
		server.route("/datachart_service/walkdata/queryPedometerRecordDay", new RecordEndpoint(server) {
			@Override
			Reply answer(Call call, String userId) {
				List<JSONObject> days = period(store, "stepRecords", "measurementTime", userId, call, "beginDate", "endDate");
				return Reply.ok(listReply(store, "stepRecords", "measurementTime", userId, "pedometerRecordDayList", stepDays(days)));
			}
		});
		server.route("/datachart_service/walkdata/queryPedometerRecordsHourly", new RecordEndpoint(server) {
			@Override
			Reply answer(Call call, String userId) {
				List<JSONObject> days = period(store, "stepRecords", "measurementTime", userId, call, "beginDate", "endDate");
				return Reply.ok(listReply(store, "stepRecords", "measurementTime", userId, "pedometerRecordHourlyList", days));
			}
		});

		// heart rate: count analysed days up to end, newest first
		server.route("/datachart_service/heartratedata/getHeartRateAnalysisList", new RecordEndpoint(server) {
			@Override
			Reply answer(Call call, String userId) {
				List<JSONObject> days = page(store, "heartRateRecords", "measurementDate", userId, call, "end", false);
				JSONObject reply = listReply(store, "heartRateRecords", "measurementDate", userId, "heartRateAnalysisList", days);
				reply.remove("ts");
				return Reply.ok(reply);
			}
		});
	}

	/**
	 * The latest reading of each kind but blood pressure and weight, put into all under the names
	 * the patient home's list reads (NetAllRecords).
	 */
	static void putLatest(Store store, String userId, JSONObject all) {
		JSONObject sugar = PatientArea.latest(store.findAll("bloodSugarRecords", "userId", userId));
		if (sugar != null) {
			JSONObject dto = dto(sugar, "measurementDate", "mealPeroid", "level");
			dto.put("bloodsugar", sugar.get("glucoseConcentration"));
			all.put("bloodSugarDto", dto);
		}
		JSONObject temperature = PatientArea.latest(store.findAll("temperatureRecords", "userId", userId));
		if (temperature != null) {
			all.put("temperatureDto", dto(temperature, "measurementDate", "degree", "level"));
		}
		JSONObject day = PatientArea.latest(store.findAll("stepRecords", "userId", userId), "measurementTime");
		if (day != null) {
			JSONObject dto = dto(day, "measurementTime");
			dto.put("step", day.get("totalStep"));
			all.put("stepDto", dto);
		}
		JSONObject rates = PatientArea.latest(store.findAll("heartRateRecords", "userId", userId));
		if (rates != null) {
			JSONObject dto = new JSONObject();
			dto.put("heartRate", rates.get("lastHeartRate"));
			dto.put("measurementDate", rates.get("lastHeartRateTime"));
			all.put("heartRateDto", dto);
		}
		JSONObject night = PatientArea.latest(store.findAll("sleepRecords", "userId", userId), "analysisTime");
		if (night != null) {
			JSONObject dto = dto(night, "analysisTime", "sleepTime", "awakeningTime", "awakeningCount");
			dto.put("sleep", night.get("totalSleepMinutes"));
			dto.put("deepSleep", night.get("deepSleepMinutes"));
			dto.put("shallowSleep", night.get("shallowSleepMinutes"));
			dto.put("awakening", night.get("awakeningMinutes"));
			all.put("sleepDto", dto);
		}
	}

	/** The fields of a record, with its time field as measurementDate. */
	private static JSONObject dto(JSONObject record, String timeField, String... fields) {
		JSONObject dto = new JSONObject();
		for (String field : fields) {
			dto.put(field, record.get(field));
		}
		dto.put("measurementDate", record.get(timeField));
		return dto;
	}

	/** An endpoint for the logged-in doctor, about the patient whose userId the call names. */
	abstract static class RecordEndpoint extends PatientArea.DoctorEndpoint {
		private final Store store;
		private final String pathParam;

		RecordEndpoint(StandInServer server) {
			this(server, null);
		}

		RecordEndpoint(StandInServer server, String pathParam) {
			super(server);
			this.store = server.store();
			this.pathParam = pathParam;
		}

		@Override
		Reply handle(Call call, String doctorId) {
			String userId = pathParam != null ? call.pathParam(pathParam) : call.param("userId");
			if (userId == null || userId.isEmpty()) {
				return Reply.fail(402, "userId is missing");
			}
			if (store.find("patients", "userId", userId) == null) {
				return Reply.fail(404, "no such patient");
			}
			return answer(call, userId);
		}

		abstract Reply answer(Call call, String userId);
	}

	/** Up to count records (default 50) at or before the time parameter (before it when strict), newest first. */
	static List<JSONObject> page(Store store, String collection, String timeField, String userId, Call call,
			String timeParam, boolean strict) {
		long before = PatientArea.parseLong(call.param(timeParam), System.currentTimeMillis());
		int count = (int) PatientArea.parseLong(call.param("count"), 50);
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject record : store.findAll(collection, "userId", userId)) {
			long time = record.getLongValue(timeField);
			if (strict ? time < before : time <= before) {
				found.add(record);
			}
		}
		PatientArea.sortNewestFirst(found, timeField);
		return count >= 0 && found.size() > count ? new ArrayList<JSONObject>(found.subList(0, count)) : found;
	}

	/** The records from the begin to the end parameter, both included, newest first. */
	static List<JSONObject> period(Store store, String collection, String timeField, String userId, Call call,
			String beginParam, String endParam) {
		long begin = time(call.param(beginParam), 0, false);
		long end = time(call.param(endParam), System.currentTimeMillis(), true);
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject record : store.findAll(collection, "userId", userId)) {
			long time = record.getLongValue(timeField);
			if (time >= begin && time <= end) {
				found.add(record);
			}
		}
		PatientArea.sortNewestFirst(found, timeField);
		return found;
	}

	/**
	 * A time parameter in milliseconds, or a yyyy-MM-dd day (the hourly steps are asked that way):
	 * its start, or its last millisecond for the end of a period.
	 */
	static long time(String value, long fallback, boolean endOfDay) {
		if (value != null && value.matches("\\d{4}-\\d{2}-\\d{2}")) {
			try {
				long start = new SimpleDateFormat("yyyy-MM-dd").parse(value).getTime();
				return endOfDay ? start + DAY - 1 : start;
			} catch (ParseException notADay) {
				return fallback;
			}
		}
		return PatientArea.parseLong(value, fallback);
	}

	static JSONArray array(List<JSONObject> records) {
		return new JSONArray(new ArrayList<Object>(records));
	}

	static List<JSONObject> ofMealPeriod(List<JSONObject> records, String mealPeriod) {
		if (mealPeriod == null || PatientArea.parseLong(mealPeriod, -1) < 0) {
			return records;
		}
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject record : records) {
			if (mealPeriod.equals(record.getString("mealPeroid"))) {
				found.add(record);
			}
		}
		return found;
	}

	/** {listName: list, firstTs: the patient's oldest record, ts: the oldest one in the list}. */
	static JSONObject listReply(Store store, String collection, String timeField, String userId, String listName,
			List<JSONObject> list) {
		long first = 0;
		for (JSONObject record : store.findAll(collection, "userId", userId)) {
			long time = record.getLongValue(timeField);
			if (first == 0 || time < first) {
				first = time;
			}
		}
		JSONObject reply = new JSONObject();
		reply.put(listName, new JSONArray(new ArrayList<Object>(list)));
		reply.put("firstTs", first);
		reply.put("ts", list.isEmpty() ? 0 : list.get(list.size() - 1).getLongValue(timeField));
		return reply;
	}

	static long dayStart(long time) {
		Calendar day = Calendar.getInstance();
		day.setTimeInMillis(time);
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		return day.getTimeInMillis();
	}

	/** The start of the day dayOffset days before today. */
	static long dayBefore(int dayOffset) {
		Calendar day = Calendar.getInstance();
		day.setTimeInMillis(dayStart(System.currentTimeMillis()));
		day.add(Calendar.DAY_OF_MONTH, -dayOffset);
		return day.getTimeInMillis();
	}

	private static void placeInTime(Store store, String collection, String timeField) {
		for (JSONObject record : store.all(collection)) {
			if (record.get(timeField) == null && record.get("dayOffset") != null) {
				store.update(record, timeField, dayBefore(record.getIntValue("dayOffset")) + record.getLongValue("minute") * MINUTE);
			}
		}
	}

	/** Sleep and wake time and the minutes of each stage, from the stages and their lengths. */
	private static void completeSleep(Store store, JSONObject night) {
		if (night.get("analysisTime") == null) {
			long sleepTime = dayBefore(night.getIntValue("dayOffset")) + night.getLongValue("sleepMinute") * MINUTE;
			store.update(night, "sleepTime", sleepTime);
		}
		String[] stages = night.getString("xLabels").split(",");
		String[] lengths = night.getString("yValues").split(",");
		int[] minutes = new int[4];
		int total = 0;
		int wakings = 0;
		for (int i = 0; i < stages.length && i < lengths.length; i++) {
			int stage = Integer.parseInt(stages[i].trim());
			int length = Integer.parseInt(lengths[i].trim());
			if (stage >= 1 && stage <= 3) {
				minutes[stage] += length;
			}
			if (stage == 3) {
				wakings++;
			}
			total += length;
		}
		long awakening = night.getLongValue("sleepTime") + total * MINUTE;
		store.update(night, "awakeningTime", awakening);
		store.update(night, "analysisTime", dayStart(awakening));
		store.update(night, "deepSleepMinutes", minutes[1]);
		store.update(night, "shallowSleepMinutes", minutes[2]);
		store.update(night, "awakeningMinutes", minutes[3]);
		store.update(night, "awakeningCount", wakings);
		store.update(night, "totalSleepMinutes", minutes[1] + minutes[2]);
	}

	/** A night as the day's sleep analysis. */
	static JSONObject analysis(JSONObject night) {
		JSONObject result = new JSONObject();
		result.put("id", night.get("id"));
		result.put("userId", night.get("userId"));
		result.put("deviceId", night.get("deviceId"));
		result.put("analysisDate", night.get("analysisTime"));
		result.put("updated", night.get("analysisTime"));
		result.put("sleepTime", night.get("sleepTime"));
		result.put("getupTime", night.get("awakeningTime"));
		result.put("sleepHoursM", night.get("totalSleepMinutes"));
		result.put("deepSleepHoursM", night.get("deepSleepMinutes"));
		result.put("shllowSleepHoursM", night.get("shallowSleepMinutes"));
		result.put("awakeningHoursM", night.get("awakeningMinutes"));
		result.put("xLabels", night.get("xLabels"));
		result.put("yValues", night.get("yValues"));
		return result;
	}

	/** {sleepRecords, the totals in hours, firstAnalysisDate, the newest night's stages}. */
	static JSONObject sleepReply(Store store, String userId, List<JSONObject> nights) {
		int deep = 0;
		int shallow = 0;
		int awake = 0;
		for (JSONObject night : nights) {
			deep += night.getIntValue("deepSleepMinutes");
			shallow += night.getIntValue("shallowSleepMinutes");
			awake += night.getIntValue("awakeningMinutes");
		}
		JSONObject reply = listReply(store, "sleepRecords", "analysisTime", userId, "sleepRecords", nights);
		reply.put("firstAnalysisDate", reply.remove("firstTs"));
		reply.remove("ts");
		reply.put("totalSleepHours", hours(deep + shallow));
		reply.put("totalDeepSleepHours", hours(deep));
		reply.put("totalShallowSleepHours", hours(shallow));
		reply.put("totalAwakeningHours", hours(awake));
		if (!nights.isEmpty()) {
			reply.put("xLabels", nights.get(0).get("xLabels"));
			reply.put("yValues", nights.get(0).get("yValues"));
		}
		return reply;
	}

	private static String hours(int minutes) {
		return String.format("%.1f", minutes / 60.0);
	}

	/** The day's totals: 0.7 m and 0.04 kcal a step, spread over the hours like the steps. */
	private static void completeSteps(Store store, JSONObject day) {
		String[] totals = day.getString("step").split(",");
		StringBuilder distance = new StringBuilder();
		StringBuilder calories = new StringBuilder();
		int last = 0;
		int lastHour = 0;
		for (int i = 0; i < totals.length; i++) {
			int total = Integer.parseInt(totals[i].trim());
			if (total > last) {
				lastHour = i;
			}
			last = Math.max(last, total);
			distance.append(i == 0 ? "" : ",").append(Math.round(last * 0.7));
			calories.append(i == 0 ? "" : ",").append(String.format("%.1f", last * 0.04));
		}
		store.update(day, "distance", distance.toString());
		store.update(day, "calories", calories.toString());
		store.update(day, "totalStep", last);
		store.update(day, "totalDistance", Math.round(last * 0.7));
		store.update(day, "totalCalories", Math.round(last * 0.4) / 10.0);
		// the end of the hour of the day's last steps, and no later than now
		long lastReading = day.getLongValue("measurementTime") + (lastHour + 1) * 60 * MINUTE - MINUTE;
		store.update(day, "updated", Math.min(lastReading, System.currentTimeMillis()));
	}

	static List<JSONObject> stepDays(List<JSONObject> days) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject day : days) {
			list.add(stepDay(day));
		}
		return list;
	}

	/** The day record of an hourly step record. */
	static JSONObject stepDay(JSONObject day) {
		JSONObject record = new JSONObject();
		record.put("userId", day.get("userId"));
		record.put("deviceId", day.get("deviceId"));
		record.put("measurementTime", day.get("measurementTime"));
		record.put("step", day.get("totalStep"));
		record.put("distance", day.get("totalDistance"));
		record.put("calories", day.get("totalCalories"));
		record.put("updated", day.get("updated"));
		return record;
	}

	/** Highest, lowest (above 0) and resting (lowest of the night hours) rate from the samples. */
	private static void completeHeartRate(Store store, JSONObject day) {
		String hex = day.getString("heartRates");
		int max = 0;
		int min = 0;
		int resting = 0;
		int quantity = 0;
		int last = 0;
		int lastSample = 0;
		for (int i = 0; i + 1 < hex.length(); i += 2) {
			int rate = Integer.parseInt(hex.substring(i, i + 2), 16);
			if (rate == 0) {
				continue;
			}
			quantity++;
			last = rate;
			lastSample = i / 2;
			max = Math.max(max, rate);
			min = min == 0 ? rate : Math.min(min, rate);
			if (i / 2 < 72) {
				resting = resting == 0 ? rate : Math.min(resting, rate);
			}
		}
		store.update(day, "maxHeartRate", max);
		store.update(day, "minHeartRate", min);
		store.update(day, "silentHeartRate", resting == 0 ? min : resting);
		store.update(day, "quantityOfHeartRate", quantity);
		store.update(day, "lastHeartRate", last);
		store.update(day, "lastHeartRateTime", day.getLongValue("measurementDate") + lastSample * 5 * MINUTE);
		store.update(day, "updated", day.getLongValue("measurementDate"));
	}
}
