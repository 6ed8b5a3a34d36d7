/*
 * Stand-in for the IM SDK's TIMCustomElem: the app's own payload. The relay keeps it as UTF-8
 * text (the app puts JSON in it), in msgContent.data.
 */
package com.tencent;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

public class TIMCustomElem extends TIMElem {

    static final String MSG_TYPE = "TIMCustomElem";

    private byte[] data = new byte[0];

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Custom;
    }

    @Override
    JSONObject toBody() {
        JSONObject content = new JSONObject();
        content.put("data", new String(data, StandardCharsets.UTF_8));
        return entry(MSG_TYPE, content);
    }

    @Override
    void apply(JSONObject content) {
        String text = content.getString("data");
        data = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }
}
