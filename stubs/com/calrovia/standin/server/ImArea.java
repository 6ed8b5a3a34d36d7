// Stand-in backend server (not part of the app): the IM relay that the IM SDK stand-in
// (stubs/com/tencent) talks to, and a way for a run or a test to send a message as another account.
package com.calrovia.standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * The IM relay: logins of IM users, messages between them, read marks, deleted conversations and
 * the pictures and voice clips sent. The SDK stand-in's calls carry the session given at login.
 *
 * <p>Collections: imSessions {session, identifier, sig, appId, accountType, active};
 * imMessages {id (the sequence number, also the message's unique id), msgId, type
 * (C2C|Group|System), fromAccount, toAccount, groupId, createTime (ms), msgBody: [{msgType,
 * msgContent}]} in the shape of the app's team history; imGroups {id, members: [identifier]} (whoever sends to a group joins it; another area
 * may add a team's members); imConversations {owner, type, peer, readSeq, hiddenSeq, clearedSeq};
 * imFiles {id, uuid, name, content (base64)}.
 *
 * <p>A user whose identifier is a doctor's id or accid must log in with that doctor's token as
 * the signature when the token is set; other identifiers (patients, assistants) are let in.
 *
 * <p>Codes: 6014 no such session, 6208 logged in elsewhere, 70001 the signature is wrong or no
 * longer the account's, 6017 a message the relay can't take.
 *
 * <p>Sending as another account (for a run or a test): POST /im_sdk/send_as with from, to, type
 * (C2C by default, or Group) and text, or data (a custom payload), or msgBody (elements as the
 * SDK sends them); members (a JSON array or a comma-separated list) join a group first.
 */
final class ImArea implements Area {

	static final int NO_SESSION = 6014;
	static final int BAD_MESSAGE = 6017;
	static final int KICKED_OFF = 6208;
	static final int BAD_SIG = 70001;
	/** The longest side of a picture's thumbnail. */
	static final int THUMB_SIDE = 198;

	/** Held while a message is stored, and waited on by polls. */
	private final Object arrivals = new Object();

	@Override
	public void register(final StandInServer server) {
		final Store store = server.store();

		server.route("/im_sdk/login", new Endpoint() {
			@Override
			public Reply handle(Call call) {
				String identifier = call.param("identifier");
				if (identifier == null || identifier.isEmpty()) {
					return Reply.fail(BAD_SIG, "an identifier is needed");
				}
				if (!sigAccepted(store, identifier, call.param("sig"))) {
					return Reply.fail(BAD_SIG, "the signature is not this account's");
				}
				JSONObject session = new JSONObject();
				session.put("session", UUID.randomUUID().toString().replace("-", ""));
				session.put("identifier", identifier);
				session.put("sig", call.param("sig"));
				session.put("appId", call.param("appId"));
				session.put("accountType", call.param("accountType"));
				session.put("active", true);
				synchronized (arrivals) {
					for (JSONObject older : store.findAll("imSessions", "identifier", identifier)) {
						store.update(older, "active", false);
					}
					store.insert("imSessions", session);
					arrivals.notifyAll();
				}
				JSONObject data = new JSONObject();
				data.put("session", session.getString("session"));
				return Reply.ok(data);
			}
		});

		server.route("/im_sdk/logout", new Endpoint() {
			@Override
			public Reply handle(Call call) {
				synchronized (arrivals) {
					store.remove("imSessions", "session", call.param("session"));
					arrivals.notifyAll();
				}
				return Reply.ok();
			}
		});

		server.route("/im_sdk/sync", new Endpoint() {
			@Override
			public Reply handle(Call call) {
				JSONObject session = store.find("imSessions", "session", call.param("session"));
				Reply refused = refusal(store, session);
				if (refused != null) {
					return refused;
				}
				String me = session.getString("identifier");
				JSONObject data = new JSONObject();
				synchronized (arrivals) {
					List<JSONObject> marks = store.findAll("imConversations", "owner", me);
					JSONArray messages = new JSONArray();
					for (JSONObject record : store.all("imMessages")) {
						JSONObject mark = mark(marks, record, me);
						if (visible(store, record, me) && (mark == null || seq(record) > mark.getLongValue("clearedSeq"))) {
							messages.add(record);
						}
					}
					data.put("conversations", marks);
					data.put("messages", messages);
					data.put("lastSeq", lastSeq(store));
				}
				return Reply.ok(data);
			}
		});

		server.route("/im_sdk/poll", new Endpoint() {
			@Override
			public Reply handle(Call call) throws InterruptedException {
				long after = Long.parseLong(call.param("after"));
				long deadline = System.currentTimeMillis() + 1000L * Integer.parseInt(call.param("wait"));
				synchronized (arrivals) {
					while (true) {
						JSONObject session = store.find("imSessions", "session", call.param("session"));
						Reply refused = refusal(store, session);
						if (refused != null) {
							return refused;
						}
						JSONArray messages = new JSONArray();
						for (JSONObject record : store.all("imMessages")) {
							if (seq(record) > after && visible(store, record, session.getString("identifier"))) {
								messages.add(record);
							}
						}
						long left = deadline - System.currentTimeMillis();
						if (!messages.isEmpty() || left <= 0) {
							JSONObject data = new JSONObject();
							data.put("messages", messages);
							data.put("lastSeq", Math.max(after, lastSeq(store)));
							return Reply.ok(data);
						}
						arrivals.wait(left);
					}
				}
			}
		});

		server.route("/im_sdk/send", new Endpoint() {
			@Override
			public Reply handle(Call call) throws IOException {
				JSONObject session = store.find("imSessions", "session", call.param("session"));
				Reply refused = refusal(store, session);
				if (refused != null) {
					return refused;
				}
				return keep(store, call, session.getString("identifier"), call.param("type"), call.param("peer"),
						call.body.getJSONArray("msgBody"));
			}
		});

		server.route("/im_sdk/send_as", new Endpoint() {
			@Override
			public Reply handle(Call call) throws IOException {
				String from = call.param("from");
				String type = call.param("type") == null ? "C2C" : call.param("type");
				if (from == null || from.isEmpty()) {
					return Reply.fail(BAD_MESSAGE, "from is needed");
				}
				JSONArray body = call.body.getJSONArray("msgBody");
				if (body == null) {
					body = new JSONArray();
					JSONObject content = new JSONObject();
					if (call.param("data") != null) {
						content.put("data", call.param("data"));
						body.add(entry("TIMCustomElem", content));
					} else {
						content.put("text", call.param("text"));
						body.add(entry("TIMTextElem", content));
					}
				}
				if ("Group".equals(type) && call.param("members") != null && call.param("to") != null) {
					Object members = call.body.get("members");
					List<?> list = members instanceof JSONArray ? (JSONArray) members : Arrays.asList(call.param("members").split(","));
					for (Object member : list) {
						join(store, call.param("to"), String.valueOf(member).trim());
					}
				}
				return keep(store, call, from, type, call.param("to"), body);
			}
		});

		server.route("/im_sdk/read", new Endpoint() {
			@Override
			public Reply handle(Call call) {
				JSONObject session = store.find("imSessions", "session", call.param("session"));
				Reply refused = refusal(store, session);
				if (refused != null) {
					return refused;
				}
				JSONObject mark = markOf(store, session.getString("identifier"), call.param("type"), call.param("peer"));
				store.update(mark, "readSeq", Math.max(mark.getLongValue("readSeq"), Long.parseLong(call.param("seq"))));
				return Reply.ok();
			}
		});

		server.route("/im_sdk/conversation/delete", new Endpoint() {
			@Override
			public Reply handle(Call call) {
				JSONObject session = store.find("imSessions", "session", call.param("session"));
				Reply refused = refusal(store, session);
				if (refused != null) {
					return refused;
				}
				JSONObject mark = markOf(store, session.getString("identifier"), call.param("type"), call.param("peer"));
				synchronized (arrivals) {
					long last = lastSeq(store);
					store.update(mark, "hiddenSeq", last);
					if (Boolean.parseBoolean(call.param("withMessages"))) {
						store.update(mark, "clearedSeq", last);
					}
				}
				return Reply.ok();
			}
		});

		server.route("/im_sdk/file/{id}", new Endpoint() {
			@Override
			public Reply handle(Call call) {
				JSONObject file = store.find("imFiles", "id", call.pathParam("id"));
				if (file == null) {
					return Reply.fail(404, "no such file");
				}
				return Reply.bytes(Base64.getDecoder().decode(file.getString("content")), "application/octet-stream");
			}
		});
	}

	/** Why a session can't be used, or null when it can. */
	private static Reply refusal(Store store, JSONObject session) {
		if (session == null) {
			return Reply.fail(NO_SESSION, "not logged in");
		}
		if (!session.getBooleanValue("active")) {
			return Reply.fail(KICKED_OFF, "logged in elsewhere");
		}
		if (!sigAccepted(store, session.getString("identifier"), session.getString("sig"))) {
			return Reply.fail(BAD_SIG, "the signature is no longer this account's");
		}
		return null;
	}

	private static boolean sigAccepted(Store store, String identifier, String sig) {
		JSONObject doctor = store.find("doctors", "id", identifier);
		if (doctor == null) {
			doctor = store.find("doctors", "accid", identifier);
		}
		String token = doctor == null ? null : doctor.getString("token");
		// The signature is checked only by equality with a doctor's token, and any signature
		// passes for an identifier that matches no doctor or whose doctor has no token; Tencent IM
		// instead verifies every user's UserSig as a signed ticket at login.
		return token == null || token.isEmpty() || token.equals(sig);
	}

	/** Stores a message (its files too) and wakes the polls; answers the stored record. */
	private Reply keep(Store store, Call call, String from, String type, String peer, JSONArray body) throws IOException {
		if (peer == null || peer.isEmpty() || body == null || body.isEmpty()
				|| !("C2C".equals(type) || "Group".equals(type) || "System".equals(type))) {
			return Reply.fail(BAD_MESSAGE, "a message needs a type, a peer and elements");
		}
		JSONArray msgBody = new JSONArray();
		for (int i = 0; i < body.size(); i++) {
			JSONObject elem = body.getJSONObject(i);
			JSONObject content = elem.getJSONObject("msgContent");
			if (content == null) {
				content = new JSONObject();
			}
			String msgType = elem.getString("msgType");
			if (elem.getString("content") != null) {
				byte[] data = Base64.getDecoder().decode(elem.getString("content"));
				JSONObject file = saveFile(store, call, elem.getString("name"), data);
				if ("TIMImageElem".equals(msgType)) {
					content.put("uuid", file.getString("uuid"));
					content.put("imageInfoArray", imageInfos(store, call, elem.getString("name"), data, file));
				} else {
					content.put("uuid", file.getString("uuid"));
					content.put("url", file.getString("url"));
					content.put("size", data.length);
				}
			}
			msgBody.add(entry(msgType, content));
		}
		JSONObject record = new JSONObject(true);
		record.put("msgId", call.param("msgId"));
		record.put("type", type);
		record.put("fromAccount", from);
		if ("Group".equals(type)) {
			record.put("groupId", peer);
			join(store, peer, from);
		} else {
			record.put("toAccount", peer);
		}
		record.put("msgBody", msgBody);
		synchronized (arrivals) {
			record.put("id", store.nextId());
			record.put("createTime", System.currentTimeMillis());
			store.insert("imMessages", record);
			arrivals.notifyAll();
		}
		return Reply.ok(record);
	}

	private static JSONObject saveFile(Store store, Call call, String name, byte[] data) {
		JSONObject file = new JSONObject();
		file.put("uuid", UUID.randomUUID().toString());
		file.put("name", name);
		file.put("content", Base64.getEncoder().encodeToString(data));
		store.insert("imFiles", file);
		JSONObject view = new JSONObject();
		view.put("uuid", file.getString("uuid"));
		view.put("url", call.baseUrl() + "/im_sdk/file/" + file.getString("id"));
		return view;
	}

	/** The original (type 1) and a thumbnail (type 3) of a picture, with their sizes. */
	private static JSONArray imageInfos(Store store, Call call, String name, byte[] data, JSONObject original) throws IOException {
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
		int width = image == null ? 0 : image.getWidth();
		int height = image == null ? 0 : image.getHeight();
		byte[] thumbData = data;
		int thumbWidth = width;
		int thumbHeight = height;
		if (image != null && Math.max(width, height) > THUMB_SIDE) {
			double scale = (double) THUMB_SIDE / Math.max(width, height);
			thumbWidth = Math.max(1, (int) Math.round(width * scale));
			thumbHeight = Math.max(1, (int) Math.round(height * scale));
			BufferedImage thumb = new BufferedImage(thumbWidth, thumbHeight, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = thumb.createGraphics();
			g.drawImage(image, 0, 0, thumbWidth, thumbHeight, null);
			g.dispose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(thumb, "jpg", out);
			thumbData = out.toByteArray();
		}
		JSONObject thumbFile = thumbData == data ? original : saveFile(store, call, "thumb-" + name, thumbData);
		JSONArray infos = new JSONArray();
		infos.add(imageInfo(1, original.getString("url"), width, height, data.length));
		infos.add(imageInfo(3, thumbFile.getString("url"), thumbWidth, thumbHeight, thumbData.length));
		return infos;
	}

	private static JSONObject imageInfo(int type, String url, int width, int height, long size) {
		JSONObject info = new JSONObject(true);
		info.put("type", type);
		info.put("url", url);
		info.put("width", width);
		info.put("height", height);
		info.put("size", size);
		return info;
	}

	private static JSONObject entry(String msgType, JSONObject content) {
		JSONObject entry = new JSONObject(true);
		entry.put("msgType", msgType);
		entry.put("msgContent", content);
		return entry;
	}

	/** Adds a member to a group, making the group when it is new. */
	private static void join(Store store, String groupId, String member) {
		synchronized (store) {
			JSONObject group = store.find("imGroups", "id", groupId);
			if (group == null) {
				group = new JSONObject();
				group.put("id", groupId);
				group.put("members", new JSONArray());
				store.insert("imGroups", group);
			}
			JSONArray members = group.getJSONArray("members");
			if (!members.contains(member)) {
				members.add(member);
			}
		}
	}

	private static boolean visible(Store store, JSONObject record, String me) {
		if ("Group".equals(record.getString("type"))) {
			JSONObject group = store.find("imGroups", "id", record.getString("groupId"));
			if (group == null) {
				return false;
			}
			synchronized (store) {
				return group.getJSONArray("members").contains(me);
			}
		}
		return me.equals(record.getString("fromAccount")) || me.equals(record.getString("toAccount"));
	}

	private static String peerOf(JSONObject record, String me) {
		if ("Group".equals(record.getString("type"))) {
			return record.getString("groupId");
		}
		return me.equals(record.getString("fromAccount")) ? record.getString("toAccount") : record.getString("fromAccount");
	}

	private static JSONObject mark(List<JSONObject> marks, JSONObject record, String me) {
		for (JSONObject mark : marks) {
			if (mark.getString("type").equals(record.getString("type")) && mark.getString("peer").equals(peerOf(record, me))) {
				return mark;
			}
		}
		return null;
	}

	/** The owner's marks for a conversation, made when it has none. */
	private static JSONObject markOf(Store store, String owner, String type, String peer) {
		synchronized (store) {
			for (JSONObject mark : store.findAll("imConversations", "owner", owner)) {
				if (mark.getString("type").equals(type) && mark.getString("peer").equals(peer)) {
					return mark;
				}
			}
			JSONObject mark = new JSONObject();
			mark.put("owner", owner);
			mark.put("type", type);
			mark.put("peer", peer);
			mark.put("readSeq", 0);
			mark.put("hiddenSeq", 0);
			mark.put("clearedSeq", 0);
			return store.insert("imConversations", mark);
		}
	}

	private static long seq(JSONObject record) {
		return record.getLongValue("id");
	}

	private static long lastSeq(Store store) {
		long last = 0;
		for (JSONObject record : store.all("imMessages")) {
			last = Math.max(last, seq(record));
		}
		return last;
	}
}
