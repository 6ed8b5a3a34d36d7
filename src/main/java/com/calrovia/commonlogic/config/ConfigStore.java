package com.calrovia.commonlogic.config;

/**
 * 数据存储
 */
public interface ConfigStore {

	/**
	 * 获取存储字符串
	 */
	public String getString(String key, String def);

	/**
	 * 在指定作用域中，获取存储字符串
	 */
	public String getStringInScope(String scope, String key, String def); 
	
	/**
	 * 存储字符串
	 */
	public boolean putString(String key, String val);
	
	/**
	 * 在指定作用域中，存储字符串
	 */
	public boolean putStringInScope(String scope, String key, String val);

	/**
	 * 在指定作用域中，存储数子
	 */
	public boolean putLong(String scope, String key, long val);
	
	/**
	 * 在指定作用域中，获取存储数字
	 */
	public long getLongInScope(String scope, String key, long def);

	/**
	 * 在指定作用域中，存储数子
	 */
	public boolean putInt(String scope, String key, int val);
	
	/**
	 * 在指定作用域中，获取存储数字
	 */
	public int getIntInScope(String scope, String key, int def);
	
	/**
	 * 获取存储数字
	 */
	public int getInt(String key, int def);
	
	/**
	 * 清除指定作用域的存储
	 */
	public void clear(String scope);
}
