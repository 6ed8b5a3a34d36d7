// Stand-in backend server (not part of the app): its state, held in memory.
package com.calrovia.standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Named collections of JSON records. The starting state comes from a JSON data file whose
 * top-level arrays are the collections (an area adds a collection by adding an array there);
 * nothing is written back. Fields are compared as text, so 1001 and "1001" match.
 */
public final class Store {

	private final Map<String, List<JSONObject>> collections = new LinkedHashMap<String, List<JSONObject>>();
	private long lastId = 1000;

	public static Store load(Path dataFile) throws IOException {
		Store store = new Store();
		JSONObject root = JSON.parseObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
		for (Map.Entry<String, Object> entry : root.entrySet()) {
			if (entry.getValue() instanceof JSONArray) {
				List<JSONObject> records = store.collection(entry.getKey());
				for (Object item : (JSONArray) entry.getValue()) {
					if (item instanceof JSONObject) {
						records.add((JSONObject) item);
						store.noteId(((JSONObject) item).get("id"));
					}
				}
			}
		}
		return store;
	}

	private List<JSONObject> collection(String name) {
		List<JSONObject> records = collections.get(name);
		if (records == null) {
			records = new ArrayList<JSONObject>();
			collections.put(name, records);
		}
		return records;
	}

	private void noteId(Object id) {
		try {
			lastId = Math.max(lastId, Long.parseLong(String.valueOf(id)));
		} catch (NumberFormatException notNumeric) {
			// ids that are no numbers don't take part in numbering
		}
	}

	/** A new id, above every numeric id loaded or given out so far. */
	public synchronized String nextId() {
		return String.valueOf(++lastId);
	}

	/** The records of a collection, in the order they were added (a copy of the list). */
	public synchronized List<JSONObject> all(String name) {
		return new ArrayList<JSONObject>(collection(name));
	}

	public synchronized JSONObject find(String name, String field, Object value) {
		for (JSONObject record : collection(name)) {
			if (same(record.get(field), value)) {
				return record;
			}
		}
		return null;
	}

	public synchronized List<JSONObject> findAll(String name, String field, Object value) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject record : collection(name)) {
			if (same(record.get(field), value)) {
				found.add(record);
			}
		}
		return found;
	}

	/** Adds a record, giving it a new "id" when it has none; returns it. */
	public synchronized JSONObject insert(String name, JSONObject record) {
		if (record.get("id") == null) {
			record.put("id", nextId());
		}
		collection(name).add(record);
		return record;
	}

	/** Removes every record whose field has the value; returns how many went. */
	public synchronized int remove(String name, String field, Object value) {
		int before = collection(name).size();
		List<JSONObject> records = collection(name);
		for (int i = records.size() - 1; i >= 0; i--) {
			if (same(records.get(i).get(field), value)) {
				records.remove(i);
			}
		}
		return before - records.size();
	}

	/** Changes a record under the store's lock. */
	public synchronized void update(JSONObject record, String field, Object value) {
		record.put(field, value);
	}

	private static boolean same(Object a, Object b) {
		return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
	}
}
