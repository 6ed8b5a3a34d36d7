/*
 * Plain JSON record of one history chat entry. It holds the creation time, a callback command,
 * sender, receiver, group and operator accounts, exit details, a type string, a list of body
 * elements and an info object. It has no logic: each getter returns the stored value and each
 * setter replaces it. Unset references stay null and createTime stays 0.
 */
package com.calrovia.lsdoctor.manager.chat.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.List;

public class HistoryChatArrayBean implements JsonSerializable {

    /**
     * Element type names for text, sound, custom and image bodies, held as plain string constants.
     */
    public static final String MSG_TYPE_TEXT = "TIMTextElem";
    public static final String MSG_TYPE_SOUND = "TIMSoundElem";
    public static final String MSG_TYPE_CUSTOM = "TIMCustomElem";
    public static final String MSG_TYPE_IMAGE = "TIMImageElem";

    private long createTime;
    private String callbackCommand;
    private String fromAccount;
    private String toAccount;
    private String groupId;
    private String operatorAccount;
    private String exitType;
    private String type;
    /**
     * Members are kept as raw Object values with no element type.
     */
    private List<Object> exitMemberList;
    /**
     * Each element pairs a type name with its content object.
     */
    private List<HistoryChatBodyBean> msgBody;
    private ChatInfoBean info;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCallbackCommand() {
        return callbackCommand;
    }

    public void setCallbackCommand(String CallbackCommand) {
        this.callbackCommand = CallbackCommand;
    }

    /**
     * The accessors use From_Account style names while the field is fromAccount; a mapper that
     * works through accessors sees the underscored name, so rename both together.
     */
    public String getFrom_Account() {
        return fromAccount;
    }

    public void setFrom_Account(String From_Account) {
        this.fromAccount = From_Account;
    }

    public String getTo_Account() {
        return toAccount;
    }

    public void setTo_Account(String To_Account) {
        this.toAccount = To_Account;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String GroupId) {
        this.groupId = GroupId;
    }

    public List<HistoryChatBodyBean> getMsgBody() {
        return msgBody;
    }
    public void setMsgBody(List<HistoryChatBodyBean> msgBody) {
        this.msgBody = msgBody;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExitType() {
        return exitType;
    }

    public void setExitType(String ExitType) {
        this.exitType = ExitType;
    }

    public String getOperator_Account() {
        return operatorAccount;
    }

    public void setOperator_Account(String operatorAccount) {
        this.operatorAccount = operatorAccount;
    }

    public List<Object> getExitMemberList() {
        return exitMemberList;
    }

    public void setExitMemberList(List<Object> ExitMemberList) {
        this.exitMemberList = ExitMemberList;
    }

    public ChatInfoBean getInfo() {
        return info;
    }

    public void setInfo(ChatInfoBean info) {
        this.info = info;
    }

}
