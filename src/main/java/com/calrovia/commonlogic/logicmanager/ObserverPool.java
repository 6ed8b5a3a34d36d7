/*
 * Keeps observer holders in lists grouped by a string name; the list for a name is created on its
 * first add.
 */
package com.calrovia.commonlogic.logicmanager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 观察者对象池
 * 
 */
class ObserverPool {
	/**
	 * 观察者对象分类集合
	 */
	protected Map<String, List<ObserverHolder>> observers = new HashMap<String, List<ObserverHolder>>();

	public ObserverPool() {

	}

	/**
	 * 添加观察者容器
	 */
	public void add(String key, ObserverHolder observerHolder) {
		List<ObserverHolder> result = get(key);
		if (result == null) {
			result = new ArrayList<ObserverHolder>();
			observers.put(key, result);
		}

		List<ObserverHolder> m = get(key);
		m.add(observerHolder);
	}

	/**
	 * 从容器中删除相应的观察者容器对象
	 */
	public void remove(String key, ObserverHolder observerHolder) {
		List<ObserverHolder> m = get(key);
		// Removes the first equal holder. An emptied list stays mapped under its name until
		// removeAll is called.
		if (m != null)
			m.remove(observerHolder);
	}

	/**
	 * 从 <key,list<客户端对象>> 集合当中获取 <客户端list集合>
	 */
	public List<ObserverHolder> get(String action) {
		return observers.get(action);
	}

	public void removeAll(String key) {
		observers.remove(key);
	}

	public Set<String> keys() {
		// Returns the live key set, so later changes to the map show through it.
		return observers.keySet();
	}
}
