/*
 * Entry point for sending requests: a lazily created, process-wide ProtocolSender, by default a
 * VolleyServerCommunication, plus optional HTML logging into sLogDir.
 */
package com.calrovia.commonlogic.protocolmanager;

import android.text.TextUtils;

import com.calrovia.commonlogic.protocolmanager.volley.VolleyServerCommunication;
import com.calrovia.foundation.ApplicationHolder;

/**
 * All communication to backend, should depend on this implement
 */
public abstract class ProtocolManager implements ProtocolSender {

	protected static ProtocolSender sInstance;
	
	public static String sLogDir;
	
	public static ProtocolSender getInstance(){
		if(sInstance == null){
			synchronized(ProtocolManager.class){
				if(sInstance == null){
					sInstance = new VolleyServerCommunication();
				}
			}
		}
		return sInstance;
	}
	
	protected ProtocolManager(){
		
	}
	
	/**
	 * Log to html file
	 * @param content
	 */
	public static void writeLog(final String content){
		// Logging is off while sLogDir is null or empty; otherwise HtmlLogWriter writes each entry
		// later, through ApplicationHolder.post.
		if(!TextUtils.isEmpty(sLogDir))
		  ApplicationHolder.post(new HtmlLogWriter(content));
	}
}
