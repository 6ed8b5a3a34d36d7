package com.calrovia.businesslogic.lsreport.manager;

import java.util.HashMap;

/**
 * Duration events start with addBeginTimeEvent and end with addEndTimeEvent or finishEndTimeEvent,
 * and backgroundTimeEvent may sit in between.
 */
public interface ILSEventReportManager {
    /**
     * 记录事件发生时间(试用于持续时间计算)
     * @param eventId   事件ID，标识事件
     * @param currentTimeMillis  事件发生的时刻
     */
	void addBeginTimeEvent(String eventId, long currentTimeMillis);
    /**
     * 配合addBeginTimeEvent,将事件持续过程中的时间间隔累加到事件持续时间
     * @param eventId   事件ID，标识事件
     * @param currentTimeMillis  事件间隔的时刻
     */
	void backgroundTimeEvent(String eventId, long currentTimeMillis);
    /**
     * 配合addBeginTimeEvent,结束事件持续，计算事件持续时间,并将其加上传给服务器
     * @param eventId   事件ID，标识事件
     */
	void finishEndTimeEvent(String eventId);
	/**
     * 结束事件持续，计算时间
     * @param eventId   事件ID，标识事件
     * @param currentTimeMillis  事件发生的时刻
     */
	void addEndTimeEvent(String eventId, long currentTimeMillis);

    /**
     * 增加事件到数据库
     * @param eventId 表示事件
     */
	void addReportEvent(String eventId, HashMap<String, Object> data);

    /**
     * 上传数据
     * @param limit 上传数目的限制，0:无上限
     */
	void uploadReport(long limit);
    /**
     * 设置上传事件的上限缓存
     * @param reportCache 上传逻辑对象
     */
	void setReportCaseCache(EventReportCaseCache reportCache);
}
