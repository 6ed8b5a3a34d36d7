/*
 * Mutable globals: AppConfig reads its XML from configPath; ProtocolConfig.getUrlDomain returns
 * domain when useOverrideDomain is true.
 */
package com.calrovia.commonlogic.config;

/**
 * app全局配置属性
 */
public class ConfigValues {

	// 当前配置文件
	public static String configPath = "config/Default.xml";
	
	/**当前使用的域名*/
	public static String host = "";
	public static String domain = "";
	/**是否使用用户配置的域名*/
	public static boolean useOverrideDomain = false;
	public static boolean useOverrideHost = false;
	
}
