// Stand-in for the push SDK's record of one message report (cn.jiguang.storage): the values read
// back from a record row.
package cn.jiguang.storage;

public class CacheRecord {
    private String msgId;
    private String appKey;
    private String sdkId;
    private String channel;
    private String devId;
    private int ispCode;
    private int status;
    private int bytesSent;
    private int bytesReceived;
    private int execTime;
    private int failCount;

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setSdkId(String sdkId) {
        this.sdkId = sdkId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setIspCode(int ispCode) {
        this.ispCode = ispCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setBytesSent(int bytesSent) {
        this.bytesSent = bytesSent;
    }

    public void setBytesReceived(int bytesReceived) {
        this.bytesReceived = bytesReceived;
    }

    public void setExecTime(int execTime) {
        this.execTime = execTime;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    @Override
    public String toString() {
        return "CacheRecord{msgId=" + msgId + ", appKey=" + appKey + ", sdkId=" + sdkId + ", channel=" + channel
                + ", devId=" + devId + ", ispCode=" + ispCode + ", status=" + status + ", bytesSent=" + bytesSent
                + ", bytesReceived=" + bytesReceived + ", execTime=" + execTime + ", failCount=" + failCount + "}";
    }
}
