/*
 * Wraps one observer object so that ObserverPool lists hold and remove holders.
 */
package com.calrovia.commonlogic.logicmanager;

/**
 * 观察者容器
 * 
 */
class ObserverHolder {
	private Object observer = null;

	public ObserverHolder(Object observer) {
		this.observer = observer;
	}

	public Object getObserver() {
		return observer;
	}
}
