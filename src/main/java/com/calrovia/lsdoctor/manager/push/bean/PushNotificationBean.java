/*
 * Holds one push notification in the form the app routes on: a page code, a general action, a
 * related record id and a JSON payload, plus receive time and message id. Setters for viewType,
 * action, recordId and data return this so calls can be chained.
 */
package com.calrovia.lsdoctor.manager.push.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calrovia.lsdoctor.network.base.JsonSerializable;

/**
 * 推送的具体通知信息
 * viewType 是显示页面标志, action 是普遍推送标志
 */
public class PushNotificationBean implements JsonSerializable {
    public String viewType;//跳转页面识别码
    public String action; //消息类型

    public String recordId;//记录关联ID
    public JSONObject data;//通用数据

    public long receiveTime;//消息的接受时间
    public String msgId;//推送消息id

    public PushNotificationBean setViewType(String viewType) {
        this.viewType = viewType;
        return this;
    }

    public PushNotificationBean setAction(String action) {
        this.action = action;
        return this;
    }

    public String getRecordId() {
        return recordId;
    }

    public PushNotificationBean setRecordId(String recordId) {
        this.recordId = recordId;
        return this;
    }

    public JSONObject getData() {
        return data;
    }

    public PushNotificationBean setData(JSONObject data) {
        this.data = data;
        return this;
    }

    /**
     * 获取要显示页面的跳转类型，viewType 为空时使用 action
     */
    public String getActionType(){
        // TextUtils.isEmpty treats null and "" alike, so viewType "" with action "x" yields "x".
        return TextUtils.isEmpty(viewType)?action:viewType;
    }

    public String getTitle() {
        // Title and content are read from the "title" and "content" keys of data; both return null
        // when data is null or has no entries.
        return data != null && !data.isEmpty() ? data.getString("title") : null;
    }

    public String getContent() {
        return data != null && !data.isEmpty() ? data.getString("content") : null;
    }

    @Override
    public String toString() {
        return "PushNotificationBean{" +
                "viewType='" + viewType + '\'' +
                ", action='" + action + '\'' +
                ", recordId='" + recordId + '\'' +
                ", data=" + data +
                '}';
    }
}
