/*
 * Builds a name-to-ProtocolEntry map from the XML files in the app's config/protocol assets
 * folder. On a getProtocols call that finds the map empty, it lists that folder, keeps names
 * containing "ProtocolInfo", parses each file's protocol elements and merges them; later calls
 * return the cached map. getProtocol looks one name up in it.
 */
package com.calrovia.commonlogic.config;

import android.app.Application;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.calrovia.foundation.ApplicationHolder;
import com.calrovia.foundation.storage.XmlConfigReader;
import com.calrovia.util.Logger;

/*
 * 读取config/protocol文件夹中的协议配置文件
 */
public class ProtocolInfoLoader {

	private static final ArrayList<String> configFileNames = new ArrayList<String>();
	private static Map<String,ProtocolEntry> protocols;
	
	static {
		protocols = new HashMap<String,ProtocolEntry>();
	}
	
	/**
	 * 某文件名是否是配置文件
	 */
	private static boolean isProtocolFile(String fileName) {
		// Substring match: "UserProtocolInfo.xml" passes, "hosts.xml" does not.
		if(fileName.indexOf("ProtocolInfo") == -1) {
			return false;
		}
		return true;
	}
	
	/**
	 * 获取当前config/protocol文件夹中的XML配置文件名列表
	 * 
	 */
	private static void loadConfigFileNames(){
		Application app = ApplicationHolder.getApplication();
		// Without an Application no names are added, so the map stays empty and lookups return
		// null.
		if(app == null){
			return;
		}
		try {
			String[] files = app.getResources().getAssets().list("config/protocol");
			for(int i=0; i<files.length; i++) {
				String fileName = files[i];
				if(isProtocolFile(fileName)) {
					configFileNames.add(fileName);
				}
			}
		} catch (FileNotFoundException e) {
			Logger.error("ContentValues", String.format("readConfig exception of file not found: %s", "config/protocol"));
		} catch (Exception e) {
			Logger.error("ContentValues", String.format("readConfig exception with configpath: %s", "config/protocol"), e);
		}
	}
	
	/**
	 * 读取配置文件中每个protocol节点的name、url、response属性
	 */
	private static Map<String,ProtocolEntry> loadProtocolFile(String fileName) {
		Map<String,ProtocolEntry> result = new HashMap<String,ProtocolEntry>();
		String pathName = String.format("%s/%s", "config/protocol", fileName);
		Document doc = XmlConfigReader.loadDocument(pathName);
		if(doc == null) {
			return result;
		}
		
		NodeList nodeList = doc.getElementsByTagName("protocol");
		Logger.debug("tag", "nodelistlength = "+nodeList.getLength());
 		// Each protocol element must carry name, response and url attributes; getNamedItem returns
 		// null for a missing one and the chained getNodeValue call then throws. A repeated name
 		// within a file keeps the last element.
 		for(int i=0; i<nodeList.getLength(); i++){
 			Node node = nodeList.item(i);
 			String name = node.getAttributes().getNamedItem("name").getNodeValue();
 			String response = node.getAttributes().getNamedItem("response").getNodeValue();
 			String url = node.getAttributes().getNamedItem("url").getNodeValue();
 			result.put(name, new ProtocolEntry(name, url, response));
 		}
		
		return result;
	}
	
	/**
	 * 获取协议列表
	 */
	public static Map<String,ProtocolEntry> getProtocols(){
		// Loading is retried on any call while the map is still empty; when two files define the
		// same name, putAll keeps the one from the later file in the asset listing.
		if(protocols.size()==0){
			//根据config/protocol文件夹中的XML配置文件，初始化协议列表
			loadConfigFileNames();
			for(int i=0; i<configFileNames.size(); i++) {
				String fileName = configFileNames.get(i);
			    protocols.putAll(loadProtocolFile(fileName));
			}
		}
		return protocols;
	}
	
	/**
	 * 获取协议组装对象
	 */
	public static ProtocolEntry getProtocol(String name){
		return getProtocols().get(name);
	}

}
