/*
 * Stand-in for the IM SDK's TIMTextElem: a text.
 */
package com.tencent;

import com.alibaba.fastjson.JSONObject;

public class TIMTextElem extends TIMElem {

    static final String MSG_TYPE = "TIMTextElem";

    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Text;
    }

    @Override
    JSONObject toBody() {
        JSONObject content = new JSONObject();
        content.put("text", text);
        return entry(MSG_TYPE, content);
    }

    @Override
    void apply(JSONObject content) {
        text = content.getString("text");
    }
}
