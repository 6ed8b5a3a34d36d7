/*
 * Stand-in for the IM SDK's TIMImageElem: a picture. Sending uploads the file at the path to the
 * relay, which stores it with a thumbnail; the image list then holds the original (index 0) and
 * the thumbnail (index 1).
 */
package com.tencent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class TIMImageElem extends TIMElem {

    static final String MSG_TYPE = "TIMImageElem";

    private String path = "";
    private int level;
    private final ArrayList<TIMImage> imageList = new ArrayList<TIMImage>();

    public void setPath(String path) {
        this.path = path;
    }

    /** The local file: set by the sender; empty on a received message. */
    public String getPath() {
        return path;
    }

    /** The compression level the app asks for; the relay keeps the file as sent. */
    public void setLevel(int level) {
        this.level = level;
    }

    /** Empty until the picture is on the relay. */
    public ArrayList<TIMImage> getImageList() {
        return imageList;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }

    @Override
    JSONObject toBody() throws IOException {
        JSONObject content = new JSONObject();
        content.put("level", level);
        JSONObject entry = entry(MSG_TYPE, content);
        entry.put("content", TIMRelay.readFile(path));
        entry.put("name", new File(path).getName());
        return entry;
    }

    @Override
    void apply(JSONObject content) {
        imageList.clear();
        JSONArray infos = content.getJSONArray("imageInfoArray");
        if (infos != null) {
            for (int i = 0; i < infos.size(); i++) {
                imageList.add(new TIMImage(infos.getJSONObject(i)));
            }
        }
    }
}
