/*
 * Returns canned responses for requests instead of reaching the backend. Responses are read from
 * an XML file of response elements into a map keyed by their name attribute, or added directly
 * with putResponse. postSimulatedResponse looks up the request's name, and when a non-empty
 * response exists it posts a SimulateTask. After mTimeoutMillis that task calls deliverResponse,
 * which passes the text to the ResultCallback.
 */
package com.calrovia.commonlogic.protocolmanager;

import android.os.Handler;

import com.calrovia.commonlogic.protocolmanager.callback.ResultCallback;
import com.calrovia.foundation.storage.XmlConfigReader;
import com.calrovia.util.Logger;
import com.calrovia.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Simulator class for protocol request, the responses of requests are simulated by .xml configure
 * file.
 */
public class ProtocolSimulator {

    protected static ProtocolSimulator sInstance = null;

    protected Map<String, String> mSimulatedResponses = new HashMap<String, String>();

    protected RequestIdGenerator mRequestIds = new RequestIdGenerator();

    protected String mConfigPath = "config/protocol/ProtocolSimulator.xml";

    /* Simulate time for waiting the backend response */
    protected int mTimeoutMillis = 3000;

    public static ProtocolSimulator getInstance() {
        if (sInstance == null)
        {
            sInstance = new ProtocolSimulator();
        }
        return sInstance;
    }

    protected void loadXml(String filePath){
    	Document doc= XmlConfigReader.loadDocument(filePath);
    	if(doc != null){
    		NodeList nodes= doc.getElementsByTagName("response");
    	    for(int i= 0; i< nodes.getLength(); i++){
    	    	Element tmpElement = (Element) nodes.item(i);
    	    	String name = tmpElement.getAttribute("name");
    	    	// The trimmed text of the element's first child becomes the response body.
    	    	String data = tmpElement.getFirstChild().getNodeValue().trim();
    	    	// A later element with the same name replaces the earlier one.
    	    	putResponse(name, data);
    	    	Logger.debug("ProtocolSimulator", "Load simulate protocol response:name=" + name + ", data=" + data);
    	    }
    	}
    }

    public void loadDefaultConfig(String mConfigPath){
        loadXml(this.mConfigPath);
    }

    public void putResponse(final String responseName, final String responseData) {
        mSimulatedResponses.put(responseName, responseData);
    }

    public String getResponse(final String responseName) {
        return mSimulatedResponses.get(responseName);
    }

    /**
     * 模拟网络请求
     */
    public boolean postSimulatedResponse( final  BaseRequest request,Handler handler,ResultCallback listener) {
        // Looks up by request name, not by the configured response name.
        String responseData = getResponse(request.getmRequestName());

        // A missing or empty response means nothing is posted and false is returned.
        boolean simulated = !StringUtils.isEmpty(responseData);

        if (simulated) {
            // The task runs on the handler's thread after mTimeoutMillis, 3000 ms by default.
            handler.postDelayed(new SimulateTask(this, request, responseData, listener), mTimeoutMillis);
        }

        return simulated;
    }

    protected void deliverResponse(final BaseRequest request,
            final String responseData,final ResultCallback listener) {
        Logger.debug("ProtocolSimulator", "Simulate response:name=" + request.getmRequestName() + ", data=" + responseData);
        listener.onResult(request, responseData);
    }
}
