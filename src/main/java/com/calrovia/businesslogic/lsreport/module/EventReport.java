/*
 * One stored event: the event id, its data as a JSON string, an upload flag and a creation time in
 * milliseconds. LSEventReportManager builds it with the empty constructor and setters; the
 * all-fields constructor fills every column at once.
 */
package com.calrovia.businesslogic.lsreport.module;

public class EventReport {

    /**
     * LSEventReportManager leaves this null when it builds a new report.
     */
    private Long id;
    /** 事件ID,标示事件 */
    private String eventID;
    /** 数据,JSON */
    private String data;
    /** 是否上传 0:没有上传 */
    private Integer isUpload;
    /** 生成的TimeStamp */
    private Long timestamp;

    public EventReport() {
    }

    public EventReport(Long id) {
        this.id = id;
    }

    public EventReport(Long id, String eventID, String data, Integer isUpload,Long timestamp) {
        this.id = id;
        this.eventID = eventID;
        this.data = data;
        this.isUpload = isUpload;
        this.timestamp = timestamp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEventID() {
        return eventID;
    }

    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Integer getIsUpload() {
        return isUpload;
    }

    /**
     * getNotUploadReport selects rows where this is 0, the value every new report gets.
     */
    public void setIsUpload(Integer isUpload) {
        this.isUpload = isUpload;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
    
}
