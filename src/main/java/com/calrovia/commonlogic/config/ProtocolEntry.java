/*
 * Holds one protocol element's name, url and response attributes, as built by ProtocolInfoLoader;
 * name has no getter.
 */
package com.calrovia.commonlogic.config;

/**
 * protocol中的一个协议组装工具
 */
public class ProtocolEntry {

	String name;
	String url;
	String response;
	
	public ProtocolEntry() {
	
	}
	
	public ProtocolEntry(String name, String url, String response) {
		this.name = name;
		this.url = url;
		this.response = response;
	}

    /**
     * get protocol response attribute
     * 
     */
    public String getResponse() {
    	return response;    
    }

	public String getUrl() {
		return url;
	}
}
