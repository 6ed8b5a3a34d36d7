package com.calrovia.lsdoctor.manager.sysmsg.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

/**
 * 未读系统消息数量
 */
public class SysMsgCount implements JsonSerializable {
    /**
     * Unread messages of the logged-in doctor, as the server counts them.
     */
    public int count;

}
