/*
 * Stand-in for the IM SDK's TIMElem: one part of a message. On the relay an element is a
 * {"msgType": "TIM...Elem", "msgContent": {...}} entry of the message's msgBody (the shape of the
 * app's team history), plus "content" (the file, base64) for an image or sound being sent.
 */
package com.tencent;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

public abstract class TIMElem {

    public abstract TIMElemType getType();

    /** This element as the relay takes it; reads the file of an image or a sound. */
    abstract JSONObject toBody() throws IOException;

    /** Takes what the relay stored: the urls and sizes of an uploaded file. */
    void apply(JSONObject content) {
    }

    /** An element from a msgBody entry of the relay; null for a kind this stand-in lacks. */
    static TIMElem fromBody(JSONObject entry) {
        JSONObject content = entry.getJSONObject("msgContent");
        if (content == null) {
            content = new JSONObject();
        }
        TIMElem elem;
        switch (String.valueOf(entry.getString("msgType"))) {
            case TIMTextElem.MSG_TYPE:
                elem = new TIMTextElem();
                break;
            case TIMImageElem.MSG_TYPE:
                elem = new TIMImageElem();
                break;
            case TIMSoundElem.MSG_TYPE:
                elem = new TIMSoundElem();
                break;
            case TIMCustomElem.MSG_TYPE:
                elem = new TIMCustomElem();
                break;
            default:
                return null;
        }
        elem.apply(content);
        return elem;
    }

    static JSONObject entry(String msgType, JSONObject content) {
        JSONObject entry = new JSONObject(true);
        entry.put("msgType", msgType);
        entry.put("msgContent", content);
        return entry;
    }
}
