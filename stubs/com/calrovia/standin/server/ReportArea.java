// Stand-in backend server (not part of the app): the named event-report and A/B-test requests.
package com.calrovia.standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The paths the config assets give EventReportRequest and AbTestRequest. Reported events are kept
 * in the "events" collection; the A/B test answer is the "abtests" record of the user (its
 * "groups" object), or an empty object when the user is in no test.
 */
final class ReportArea implements Area {

	@Override
	public void register(StandInServer server) {
		final Store store = server.store();

		server.route("/report/event", new Endpoint() {
			@Override
			public Reply handle(Call call) {
				JSONArray events = call.body.getJSONArray("events");
				if (events == null) {
					return Reply.fail(402, "no events in the report");
				}
				for (Object item : events) {
					if (item instanceof JSONObject) {
						JSONObject event = new JSONObject();
						event.putAll((JSONObject) item);
						event.put("commons", call.body.get("commons"));
						event.put("receivedAt", System.currentTimeMillis());
						store.insert("events", event);
					}
				}
				return Reply.ok();
			}
		});

		server.route("/abtest", new Endpoint() {
			@Override
			public Reply handle(Call call) {
				JSONObject record = store.find("abtests", "userId", call.param("userId"));
				Object groups = record == null ? null : record.get("groups");
				return Reply.ok(groups instanceof JSONObject ? groups : new JSONObject());
			}
		});
	}
}
