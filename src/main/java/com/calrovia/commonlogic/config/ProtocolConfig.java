/*
 * Reads host and domain settings from a protocol XML file named by AppConfig into the hosts map
 * once, when the class is first used, and serves them by key. Using this class therefore triggers
 * AppConfig's own loading first.
 */
package com.calrovia.commonlogic.config;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;

import com.calrovia.foundation.storage.XmlConfigReader;

/**
 * 协议主机配置属性
 */
public class ProtocolConfig {

	static String protocolPath = null;
	private  static final Map<String, String> hosts = new HashMap<>();
	
	static {
		// A null protocol config name formats as "config/protocol/null".
		protocolPath = String.format("config/protocol/%s", AppConfig.getProtocolConfigName());
		loadProtocolHosts();
	}

	public static String getUrlDomain() {
        // When useOverrideDomain is set, ConfigValues.domain wins over the file's url_domain.
        return		ConfigValues.useOverrideDomain ? ConfigValues.domain:
                ProtocolConfig.get("url_domain");
    }
	
	public static String getWebsocketHost() {
	    String host = get("websocket_host");
    	return host;
    }
	
	public static String getStaticDomain() {
		return get("static_domain");
	}

	/**
	 * 获取配置的属性值
	 */
	public static String get(String key) {
		return hosts.get(key);
	}
	/**
	 * 加载配置文件，读取属性列表
	 */
	private static void loadProtocolHosts() {
		Document doc = XmlConfigReader.loadDocument(protocolPath);
		// A missing document leaves hosts empty, so every getter returns null.
		if(doc != null) {
			XmlConfigReader.getNodeText(hosts, doc, "protocol_host");
			XmlConfigReader.getNodeText(hosts, doc, "static_host");
			XmlConfigReader.getNodeText(hosts, doc, "static_domain");
			XmlConfigReader.getNodeText(hosts, doc, "url_domain");
			XmlConfigReader.getNodeText(hosts, doc, "cookie_domain");
			XmlConfigReader.getNodeText(hosts, doc, "TINYUN_APPKEY");
			XmlConfigReader.getNodeText(hosts, doc, "websocket_host");
		}
	}
}
