/*
 * Tracks pending operations in two maps: by category and key for grouping, and by generated id for
 * lookup. add assigns the id and files the delegate in both maps. get reads the id map, and remove
 * drops the delegate from its category's lists and then from the id map. The public methods
 * synchronize on the table.
 */
package com.calrovia.commonlogic.logicmanager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 操作实体表类
 * 
 */
public class OperationTable {
	private static Random random = new Random();
	private static int ID_LIMIT = 10000;
	private Map<String, Map<String, List<OperationDelegate>>> delegatesByCategory;
	private Map<Long, OperationDelegate> delegatesById;
	private long idCounter;

	OperationTable() {
		this.delegatesByCategory = new HashMap<String, Map<String, List<OperationDelegate>>>();
		this.delegatesById = new HashMap<Long, OperationDelegate>();
		this.idCounter = 0L;
	}

	public synchronized long add(String category, OperationDelegate operation) {
		// A null operation or a null category adds nothing and returns 0.
		if ((operation == null) || (category == null))
			return 0L;

		Map<String, List<OperationDelegate>> keyMap;
		if (this.delegatesByCategory.containsKey(category))
			keyMap = this.delegatesByCategory.get(category);
		else {
			keyMap = new HashMap<String, List<OperationDelegate>>();
			this.delegatesByCategory.put(category, keyMap);
		}
		String key = operation.getKey();
		List<OperationDelegate> delegates;
		if (keyMap.containsKey(key)) {
			delegates = keyMap.get(key);
		} else {
			delegates = new ArrayList<OperationDelegate>();
			keyMap.put(key, delegates);
		}

		operation.setOperationId(nextId());

		delegates.add(operation);
		this.delegatesById.put(operation.getOperationId(), operation);

		return operation.getOperationId();
	}

	public synchronized OperationDelegate get(long operationId) {
		OperationDelegate operation = null;
		if (this.delegatesById.containsKey(Long.valueOf(operationId)))
			operation = this.delegatesById.get(Long
					.valueOf(operationId));
		return operation;
	}

	public synchronized void remove(String category, long operationId) {
		// get locks the same table, and the lock is reentrant, so calling it here while holding
		// the lock is allowed.
		OperationDelegate delegate = get(operationId);

		if ((delegate == null) || (category == null))
			return;

		Map<String, List<OperationDelegate>> keyMap = null;
		if (this.delegatesByCategory.containsKey(category))
			keyMap = this.delegatesByCategory.get(category);
		if (keyMap == null)
			return;

		// 找到包含该操作的列表并移除后即结束
		for (String key : keyMap.keySet()) {
			// The id entry is removed only when the delegate is found under this category, so a
			// wrong category leaves it in both maps.
			if (keyMap.get(key).remove(delegate)) {
				this.delegatesById.remove(Long.valueOf(delegate.getOperationId()));
				return;
			}
		}
	}

	private long nextId() {
		this.idCounter += 1L;
		// For counter 10003 the sequence is 3; with a base of 123456 the digits join to "1234563",
		// which parses as 1234563.
		long sequence = this.idCounter % ID_LIMIT;
		long base = System.currentTimeMillis() + random.nextInt(Integer.MAX_VALUE);
		String idString = "" + base + sequence;
		long id;
		try {
			id = Long.parseLong(idString);
		} catch (Exception e) {
			// If the joined digits do not parse as a long, the plain sum is used instead.
			id = base + sequence;
		}

		return id;
	}
}
