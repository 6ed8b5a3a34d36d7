/*
 * Stand-in for the IM SDK's TIMSoundElem: a voice clip. Sending uploads the file at the path to
 * the relay, which gives it a uuid and a url; a receiver downloads it with getSoundToFile.
 */
package com.tencent;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

public class TIMSoundElem extends TIMElem {

    static final String MSG_TYPE = "TIMSoundElem";

    private String path = "";
    private long duration;
    private String uuid = "";
    private String url;

    public void setPath(String path) {
        this.path = path;
    }

    /** The local file: set by the sender; empty on a received message. */
    public String getPath() {
        return path;
    }

    /** In seconds. */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public String getUuid() {
        return uuid;
    }

    /** Downloads the clip from the relay into the file at path. */
    public void getSoundToFile(String path, TIMCallBack callback) {
        TIMRelay.download(url, path, callback);
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Sound;
    }

    @Override
    JSONObject toBody() throws IOException {
        JSONObject content = new JSONObject();
        content.put("second", duration);
        JSONObject entry = entry(MSG_TYPE, content);
        entry.put("content", TIMRelay.readFile(path));
        return entry;
    }

    @Override
    void apply(JSONObject content) {
        duration = content.getLongValue("second");
        uuid = content.getString("uuid");
        url = content.getString("url");
    }
}
