/*
 * Lazily creates one shared SharedConfigStore; synchronized so concurrent first calls get the same
 * instance.
 */
package com.calrovia.commonlogic.config;

import com.calrovia.commonlogic.config.store.SharedConfigStore;

public class ConfigStoreHolder {

	private static ConfigStore store = null;
	
	/**
	 * 获取配置实例
	 */
	public synchronized static ConfigStore instance () {
		if(store == null) {
			store = new SharedConfigStore();
		}
		return store;
	}
}
