/*
 * Shared base for logic managers, holding two per-instance registries and a route to the database
 * thread. Pending request callbacks go into an OperationTable filed under the concrete class name
 * and are found again by operation id. Observers sit in an ObserverPool grouped by name, which is
 * created on the first add. Database work goes to the single DbThreadRunner.
 */
package com.calrovia.commonlogic.logicmanager;

import android.content.Intent;

import com.calrovia.commonlogic.dbthread.DbThreadRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务逻辑基类；提供观察者对象的添加、移除等常用操作，通过该基类提取公共功能
 * 
 */
public abstract class BaseLogicManager {

	/**
	 * The runtime class name, so each subclass files its operations under its own category; add
	 * and remove must pass the same value to find them.
	 */
	private String getCategoryName() {
		return getClass().getName();
	}

	/**
	 * Subclasses use these as Message.what codes for success, failure and progress.
	 */
	protected static final int REQUEST_SUCCESS = 0;

	protected static final int REQUEST_FAIL = -1;

	protected static final int REQUEST_PROCESS = 1;

	protected ObserverPool mObserverPool;

	protected OperationTable mOperationTable = new OperationTable();

	public BaseLogicManager() {
		super();
	}

	protected OperationDelegate saveDelegate(ResultReceiver delegate) {
		return saveDelegate(delegate, null);
	}

	protected OperationDelegate saveDelegate(ResultReceiver delegate, String key) {
		return saveDelegate(delegate, key, null);
	}

	protected OperationDelegate saveDelegate(ResultReceiver delegate,
			String key, Intent intent) {
		// The code starts at -1; the table assigns the operation id during add, so the returned
		// delegate already carries the id to stamp on a request.
		OperationDelegate operation = new OperationDelegate(key, delegate, -1,
				intent);
		mOperationTable.add(getCategoryName(), operation);
		return operation;
	}

	protected OperationDelegate findDelegate(long operationId) {
		return mOperationTable.get(operationId);
	}

	protected void deleteDelegate(long operationId) {
		mOperationTable.remove(getCategoryName(), operationId);
	}

	/**
	 * 添加对象到观察者容器
	 * 
	 * @param observerName
	 *            观察者的名称
	 * @param observer
	 *            观察者对象
	 */
	protected void addObserver(String observerName, Object observer) {
		if (mObserverPool == null) {
			mObserverPool = new ObserverPool();
		}
		ObserverHolder observerHolder = new ObserverHolder(observer);
		mObserverPool.add(observerName, observerHolder);
	}

	/**
	 * 删除观察者对象
	 * 
	 * @param observerName
	 *            观察名称
	 * @param observer
	 *            观察者对象
	 */
	protected void removeObserver(String observerName, Object observer) {
		if (mObserverPool == null) {
			return;
		}

		List<ObserverHolder> observers = mObserverPool.get(observerName);
		if (observers == null) {
			return;
		}

		ObserverHolder targetObserver = null;
		for (ObserverHolder holder : observers) {
			// Matches by identity, not equals, and only the first holder wrapping that object is
			// removed.
			if (observer == holder.getObserver()) {
				targetObserver = holder;
				break;
			}

		}
		if (targetObserver != null) {
			mObserverPool.remove(observerName, targetObserver);
		}

	}

	/**
	 * 获取指定名称下的所有非空观察者对象
	 */
	protected List<Object> getObservers(String observerName) {
		// A new list is built on each call, so callers can iterate it while observers are added or
		// removed.
		List<Object> observers = new ArrayList<Object>();
		if (mObserverPool == null) {
			return observers;
		}

		List<ObserverHolder> search = mObserverPool.get(observerName);
		if (search == null) {
			return observers;
		}

		for (ObserverHolder holder : search) {
			Object obj = holder.getObserver();
			if (obj != null) {
				observers.add(obj);
			}
		}

		return observers;
	}

	protected void removeObservers(String observerName) {
		if (mObserverPool == null) {
			return;
		}
		mObserverPool.removeAll(observerName);
	}

	protected void removeObserver(Object observer) {
		if (mObserverPool == null) {
			return;
		}
		// The keyed removal only changes the lists, not the key set, so this iteration over keys
		// is not disturbed.
		for (String key : mObserverPool.keys()) {
			removeObserver(key, observer);
		}

	}

	public boolean runOnDbThread(Runnable r) {
		return DbThreadRunner.getInstance().post(r);
	}

	protected boolean runOnDbThreadDelay(Runnable r, long delayMillis) {
		return DbThreadRunner.getInstance().postDelayed(r, delayMillis);
	}
}
