/*
 * Stand-in for the IM SDK's TIMImage: one size of a sent picture (the original or the
 * thumbnail the relay made), stored on the relay.
 */
package com.tencent;

import com.alibaba.fastjson.JSONObject;

public class TIMImage {

    private final String url;
    private final long width;
    private final long height;

    TIMImage(JSONObject info) {
        url = info.getString("url");
        width = info.getLongValue("width");
        height = info.getLongValue("height");
    }

    public String getUrl() {
        return url;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }

    /** Downloads this size into the file at path. */
    public void getImage(String path, TIMCallBack callback) {
        TIMRelay.download(url, path, callback);
    }
}
