/*
 * A JsonSerializable data holder for one message in a poll reply's msgList. RoundGetCallback skips
 * null entries and passes each other one to the round-get manager's conversion into a
 * PushNotificationBean, which is then handed to PushManager. The class validates nothing and
 * derives nothing: each field is stored and returned exactly as set, and no field depends on
 * another.
 */
package com.calrovia.lsdoctor.manager.push.bean;

import com.alibaba.fastjson.JSONObject;
import com.calrovia.lsdoctor.network.base.JsonSerializable;

/**
 * 轮询获取主动推送消息类型
 */
public class RoundGetPushContent implements JsonSerializable{

    /**
     * The String fields stay null until set; nothing here requires msgId, userId or any other
     * string to be present or non-empty.
     */
    private String msgId;	         //	消息ID
    private String userId;	         //	目标用户
    private String appType;	         //	应用类型
    private String title;            //  消息标题
    private String content;	         //	消息文本
    /**
     * msgType, isclosed, transience, topPost, deleted, isRead and display are plain ints with no
     * range check here, so an int that is never set reads as 0, which a reader cannot tell apart
     * from an explicit 0.
     */
    private int msgType;	         //	消息类别
    private String viewType;	     //	跳转页面TAG
    private String recordId;	     //	记录ID
    private int isclosed;	         //	是否启用  消息是否有效
    /**
     * closeTime and endTime are longs that likewise default to 0 when never set; this class
     * neither compares them to each other nor to the current time.
     */
    private long closeTime;	        //  关闭时间
    private long endTime;	        //  消息失效时间
    private int transience;	        //  是否为瞬时消息
    private String url;	            //  跳转地址
    private String appPicUrl;	    //  图片
    private int topPost;	        //  优先级
    private int deleted;	        //  删除标记
    private int isRead;	            //  是否已读
    private int display;	        //  是否显示
    private String sendChannel;	    //  发送渠道
    /**
     * templateId and the wx-prefixed fields form a separate group of template, colour and link
     * values carried next to the app fields; nothing in this class reads or combines them.
     */
    private String templateId;	    //  微信模板ID
    private String wxTitleColor;	//  颜色
    private String wxContentColor;	//  颜色
    private String wxUrl;	        //  跳转URL
    private String wxTopcolor;	    //  标题颜色
    /**
     * data1 is kept as a fastjson JSONObject instead of a typed bean, so the keys it holds are not
     * fixed by this class and it may be null.
     */
    private JSONObject data1;	    //  推送消息携带的JSON数据

    /**
     * Every getter and setter below only returns or replaces its one field, with no copying,
     * trimming or conversion.
     */
    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public int getIsclosed() {
        return isclosed;
    }

    public void setIsclosed(int isclosed) {
        this.isclosed = isclosed;
    }

    public long getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(long closeTime) {
        this.closeTime = closeTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getTransience() {
        return transience;
    }

    public void setTransience(int transience) {
        this.transience = transience;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAppPicUrl() {
        return appPicUrl;
    }

    public void setAppPicUrl(String appPicUrl) {
        this.appPicUrl = appPicUrl;
    }

    public int getTopPost() {
        return topPost;
    }

    public void setTopPost(int topPost) {
        this.topPost = topPost;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public String getSendChannel() {
        return sendChannel;
    }

    public void setSendChannel(String sendChannel) {
        this.sendChannel = sendChannel;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getWxTitleColor() {
        return wxTitleColor;
    }

    public void setWxTitleColor(String wxTitleColor) {
        this.wxTitleColor = wxTitleColor;
    }

    public String getWxContentColor() {
        return wxContentColor;
    }

    public void setWxContentColor(String wxContentColor) {
        this.wxContentColor = wxContentColor;
    }

    public String getWxUrl() {
        return wxUrl;
    }

    public void setWxUrl(String wxUrl) {
        this.wxUrl = wxUrl;
    }

    public String getWxTopcolor() {
        return wxTopcolor;
    }

    public void setWxTopcolor(String wxTopcolor) {
        this.wxTopcolor = wxTopcolor;
    }

    public JSONObject getData1() {
        return data1;
    }

    public void setData1(JSONObject data1) {
        this.data1 = data1;
    }
}
