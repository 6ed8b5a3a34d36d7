/*
 * Reads XML config files from the app's assets into a DOM Document and looks up element text by
 * tag name, with an optional string cache. loadDocument parses a file; getNodeText then serves
 * values from the cache or from the first matching element, after replacing placeholders using the
 * cache map, and stores non-null results back.
 */
package com.calrovia.foundation.storage;

import android.content.Context;

import com.calrovia.foundation.ApplicationHolder;
import com.calrovia.util.Logger;
import com.calrovia.util.StringUtils;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * 本类读取新的config
 */
public class XmlConfigReader {

	/**
	 * 加载config文件
	 * @param fileName config文件名
	 * @return  返回这个配置文件的document
	 */
	public static Document loadDocument(String fileName) {

		return parseDocument(fileName);
	}

	/**
	 * 获取标签对应的值
	 */
	public static String getNodeText(Map<String,String> cache,Document doc,String name) {
		// A cached name wins over the document, so putCache can pre-set or override values; a null
		// result is never cached, so a missing tag is looked up again on each call.
		String value = null;
		if(cache != null && cache.containsKey(name)) {
			value = cache.get(name);
		} else {
			String nodeText = getTextByTag(doc,name);
			value = StringUtils.replacePlaceholders(nodeText,cache);
			if(value != null && cache != null) {
				cache.put(name,value);
			}
		}
		return value;
	}

	/**
	 * 添加对应关系
	 * @param cache 值map
	 * @param name 标签
	 */
	public static void putCache(Map<String,String> cache,String name,String value) {
		if(cache != null && name != null && value != null) {
			cache.put(name,value);
		}
	}

	private static Document	parseDocument(String fileUri) {
		Document doc = null;
		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = null;

		try {
			docBuilder = docFactory.newDocumentBuilder();
		} catch(ParserConfigurationException e) {
			Logger.log("XmlConfigReader","ParserConfigurationException",e);
			return doc;
		}

		// Without an Application nothing is read and null is returned; a missing asset or
		// malformed XML is logged and also yields null.
		Context context = ApplicationHolder.getApplication();
		if(context != null){
			try {
				InputStream is = context.getResources().getAssets().open(fileUri);
				doc = docBuilder.parse(is);
			}catch(FileNotFoundException e) {
				Logger.log("XmlConfigReader",String.format("readConfig exception of file not found: %s",fileUri));
			}catch(Exception e) {
				Logger.log("XmlConfigReader",String.format("readConfig exception with configpath: %s",fileUri),e);
			}
		}

		return doc;
	}

	private static String getTextByTag(Document configDoc,String nodeName) {
		String valueTxt = null;
		if(configDoc != null && nodeName != null) {
			// Only the first element with that tag counts; getTextContent concatenates the text of
			// all its descendants.
			Node node = configDoc.getElementsByTagName(nodeName).item(0);
			if(node != null) {
				valueTxt = node.getTextContent();
			}
		} else {
			Logger.log("XmlConfigReader",String.format("failed to load config document:%s, nodeName:%s",configDoc == null ? "null" : configDoc.getDocumentURI(),nodeName == null ? "null" : nodeName));
		}

		return valueTxt;
	}
}
