/*
 * Loads app settings once, when the class is first used: the static block reads the XML at
 * ConfigValues.configPath into configMap, then derives the debug flag, the active environment
 * mode, the protocol config name and the app type. The file is the main source, but the persisted
 * store from ConfigStoreHolder can switch debug on and, only while debug is on, replace the file's
 * mode. get and set touch configMap only while configPath is non-null.
 */
package com.calrovia.commonlogic.config;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;

import com.calrovia.foundation.storage.XmlConfigReader;
import com.calrovia.util.Logger;

public class AppConfig {

	/**显示调试信息*/
	public static boolean enableDebug = false;
	
	/**环境名称表*/
	public static HashMap<String, String> environmentNames;
	
	private static final Map<String, String> configMap = new HashMap<String, String>();

	protected static boolean debug = false;
	/**当前使用环境*/
	protected static String mode = null;
	/**文件配置的环境*/
	protected static String fileMode = null;
	protected static String protocolConfigName = null;
	private static int appType = 6;
	
	static {
		// This runs after the field initializers above because Java runs static initializers in
		// textual order; if it were moved above them, debug, mode and appType would be reset after
		// loadConfig set them.
		loadConfig();
	}

	/**
	 * 加载配置文件
	 */
	protected static void loadConfig() {
		loadDocument();
		String b = get("debug");
		// Any case of "true" counts; a missing node gives null and so false, and then the stored
		// "debug" value, default "false", decides.
		debug = String.valueOf(true).equalsIgnoreCase(b);
		if(!debug) {
			String sv = ConfigStoreHolder.instance().getString("debug", "false");
			debug = Boolean.parseBoolean(sv);
		}
		if(debug) {
			Logger.setLevel(3);
		}else {
			Logger.setLevel(5);
		}
		
		//环境名称表
		environmentNames = new HashMap<String, String>();
		environmentNames.put("pro", "现网环境");
		environmentNames.put("test", "内测环境");
		environmentNames.put("dailybuild", "DailyBuild");
		environmentNames.put("dev", "开发环境");
		
		fileMode = AppConfig.get("mode");
		// Example: file mode "pro" with debug on and a stored mode "test" gives mode "test"; with
		// no stored mode the file value is kept.
		if (isDebug()) {
			//若为调试版本，则可调整环境
			mode = ConfigStoreHolder.instance().getString("mode", fileMode);
		}else {
			mode = fileMode;
		}
		set("mode", mode);
		Logger.info("DefaultConfig", String.format("配置文件环境：%s,实际使用环境：%s", fileMode, mode));
		
		protocolConfigName = AppConfig.get("protocol_config_name");		
		Logger.setAppId(AppConfig.getAppId());
		
		String sAppType = AppConfig.get("appType");
		// A non-numeric value such as "abc" prints the stack trace and keeps the default 6; "12"
		// gives 12.
		if(!TextUtils.isEmpty(sAppType)) {
			try {
				appType = Integer.parseInt(sAppType);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static boolean isDebug() {
		return debug;
	}
	
	public static String getAppId() {
		String s = get("appid");
		return s;
	}

	public static String getProtocolConfigName() {
		return protocolConfigName;
	}
	
	/**
	 * 获取配置的属性值
	 */
	public static String get(String key) {
		if (ConfigValues.configPath != null) {
			return configMap.get(key);
		}
		return null;
	}
	
	/**
	 * 设置app属性，指定key
	 */
	public static void set(String key, String val) {
		if (ConfigValues.configPath != null) {
			XmlConfigReader.putCache(configMap, key, val);
		}
	}
	
	public static int getAppType() {
		return appType;
	}
	/**
	 * 加载配置文件，读取属性列表
	 */
	private static void loadDocument() {
		Document doc = XmlConfigReader.loadDocument(ConfigValues.configPath);
		XmlConfigReader.getNodeText(configMap, doc, "debug");
		XmlConfigReader.getNodeText(configMap, doc, "appid");
		XmlConfigReader.getNodeText(configMap, doc, "sender_id");
		XmlConfigReader.getNodeText(configMap, doc, "UMENG_APPKEY");
		XmlConfigReader.getNodeText(configMap, doc, "mode");
		XmlConfigReader.getNodeText(configMap, doc, "protocol_config_name");
		XmlConfigReader.getNodeText(configMap, doc, "appType");
	}
}
