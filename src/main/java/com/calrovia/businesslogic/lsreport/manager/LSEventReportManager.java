/*
 * Records app events as rows in a local SQLite table and uploads unsent rows to the server in gzip
 * batches. Callers go through the singleton: addReportEvent, or the duration helpers that build a
 * duration map, queue a write task that stores a row, counts all rows and asks the
 * EventReportCaseCache whether to upload. uploadReport reads pending rows on a read task and sends
 * one request. The success response deletes those rows and resets the stored MULTIPLE failure
 * count, while a failure bumps it so the default policy waits for a larger backlog. timeData,
 * durationData and isUploading are state shared across these calls.
 */
package com.calrovia.businesslogic.lsreport.manager;

import android.content.Intent;
import android.text.TextUtils;

import com.calrovia.businesslogic.account.manager.LSAccountManager;
import com.calrovia.businesslogic.base.logicmanager.BaseAppLogicManager;
import com.calrovia.businesslogic.config.BusinessConfig;
import com.calrovia.businesslogic.lsreport.dao.DaoMaster;
import com.calrovia.businesslogic.lsreport.dao.DaoSession;
import com.calrovia.businesslogic.lsreport.dao.EventReportDao;
import com.calrovia.businesslogic.lsreport.module.EventReport;
import com.calrovia.businesslogic.lsreport.protocol.EventReportRequest;
import com.calrovia.commonlogic.logicmanager.ResultReceiver;
import com.calrovia.commonlogic.protocolmanager.BaseResponse;
import com.calrovia.foundation.ApplicationHolder;
import com.calrovia.foundation.sqliteaccess.database.Database;
import com.calrovia.foundation.storage.SharedPrefsStore;
import com.calrovia.util.DateUtils;
import com.calrovia.util.Logger;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class LSEventReportManager extends BaseAppLogicManager implements ILSEventReportManager{
	
    private static ILSEventReportManager mInstance = null;
	private String TAG = "LSEventReportManager";
	private SimpleDateFormat simpleDateFormat = DateUtils.createDateTimeFormat();
    public static final String TABLENAME = "EVENT_REPORT";
    /**
     * Maps an event id to the start time of the interval now open; addBeginTimeEvent sets it and
     * it is removed when the interval is closed.
     */
    private HashMap<String, Long> timeData = new HashMap<String, Long>();
    /**
     * Maps an event id to milliseconds summed over intervals already closed by
     * backgroundTimeEvent, kept until an end call reports them.
     */
    private HashMap<String, Integer> durationData = new HashMap<String, Integer>();
    /**
     * Defaults to NumberEventReportCaseCache in init; it can be replaced, or set to null, in which
     * case every insert triggers an upload attempt.
     */
    private EventReportCaseCache reportCache;
    
    private LSEventReportManager(){
    	init();
       
    }
    
    
    private EventReportDao mEventReportDao;
    EventReportDbManager mEventReportDbManager;
    /**
     * True from the moment uploadReport starts until the matching response is handled or no rows
     * are found.
     */
    boolean isUploading = false;
    
    /**
     * Lazily builds the single instance with double-checked locking; the first call opens the
     * database through init.
     */
    public static final ILSEventReportManager getInstance(){
    	if(null == mInstance ){
    		synchronized (LSEventReportManager.class) {
    			if(null == mInstance ){
    				mInstance = new LSEventReportManager();
    			}
			}
    	}
    	return mInstance;
    }
    /**
     * 初始化，获取配置信息
     */
    private void init(){
    	reportCache = new NumberEventReportCaseCache();
        // Must run before the next line, which wraps the DAO this sets.
        initGreenDao();//初始化数据库
        mEventReportDbManager = new EventReportDbManager(mEventReportDao);
    }

    @Override
    public void setReportCaseCache(EventReportCaseCache reportCache){
        this.reportCache = reportCache;
    }
    /**
     * 记录事件发生时间
     * @param eventId   事件ID，标识事件
     * @param currentTimeMillis   事件发生的时刻
     */
    public void addBeginTimeEvent(String eventId, long currentTimeMillis){
        timeData.put(eventId, currentTimeMillis);
    }
    /**
     * 记录事件持续时间
     * @param eventId   事件ID，标识事件
     * @param currentTimeMillis   事件间隔的时刻
     */
    public void backgroundTimeEvent(String eventId, long currentTimeMillis){
        // Only an open interval is closed; a call with no prior begin, or a repeated call, does
        // nothing.
        if (timeData.containsKey(eventId)){
            if (currentTimeMillis <= 0) {
                return;
            }
            // Example: begin at 1000 and background at 4000 store 3000; a later begin at 10000 and
            // end at 12000 then report 5000.
            int duration = (int)(currentTimeMillis - timeData.get(eventId));
            if (durationData.containsKey(eventId)){
                duration +=  durationData.get(eventId);
            }

            durationData.put(eventId, duration);
            // Removing the start means the next interval needs a new addBeginTimeEvent.
            timeData.remove(eventId);
        }
    }
    public void finishEndTimeEvent(String eventId){
        // Reports only the time already summed; an interval still open in timeData is dropped, not
        // added.
        if (durationData.containsKey(eventId)){
            int duration = 0;
            if (durationData.containsKey(eventId)){
                duration = durationData.get(eventId);
            }
            HashMap<String, Object> data = new HashMap<String, Object>();
            data.put("duration", duration);
            this.addReportEvent(eventId, data);
            durationData.remove(eventId);
            timeData.remove(eventId);
        }
    }

    public void addEndTimeEvent(String eventId, long currentTimeMillis){
        HashMap<String, Object> data = new HashMap<String, Object>();
        // With a non-positive time nothing is reported and both maps keep their entries.
        if (currentTimeMillis > 0){
            int duration = 0;
            // With no begin and no stored sum the event is still reported, with duration 0.
            if (timeData.containsKey(eventId)){
                duration = (int)(currentTimeMillis - timeData.get(eventId));
            }
            if (durationData.containsKey(eventId)){
                duration +=  durationData.get(eventId);
            }

            data.put("duration", duration);
            this.addReportEvent(eventId, data);
            durationData.remove(eventId);
            timeData.remove(eventId);
        }
    }

	@Override
    public void addReportEvent(final String eventId, HashMap<String, Object> data) {
	    final HashMap<String, Object> fReportMap;
	    if (data != null){
            // Copying gives the queued task its own map, so the caller's map does not receive the
            // userId added below.
            fReportMap = new HashMap<String, Object>(data);
        }else {
            fReportMap = new HashMap<String, Object>();
        }
           addUserIDParams(fReportMap);
	    this.executeWriteDbTask(new Runnable() {
	        @Override
	        public void run() {
	            EventReport report = new EventReport();
	            report.setEventID(eventId);
	            report.setIsUpload(0);
	            // The timestamp is taken when the write task runs, not when the event was passed
	            // in.
	            report.setTimestamp(System.currentTimeMillis());
	            if(fReportMap != null) {
	                try {
	                    // The map is turned into JSON text, parsed into a JSON object and written
	                    // back as a string; on JSONException the row is still stored, with no
	                    // data.
	                    report.setData(String.valueOf(NBSJSONObjectInstrumentation.init(com.alibaba.fastjson.JSON.toJSONString(fReportMap).toString())));
	                } catch (JSONException e) {
                        e.printStackTrace();
	                }
	            }
	            addReport(report);
	        }
	    });
	}

	/**
	 * 上传记录
	 */
	public void uploadReport(final long UPLOAD_REPORT_LIMIT) {
	    // This flag drops overlapping upload requests. It is cleared on the response, after the
	    // sent rows are deleted, so the same rows are not sent twice.
	    if (!isUploading){
	        // Set before the task is queued, so a second call made in the meantime returns at
	        // once.
	        isUploading = true;
	        this.executeReadDbTask(new Runnable() {
	            @Override
	            public void run() {
	                // A limit of 0 or less reads every pending row.
	                List<EventReport> reports = mEventReportDbManager.getNotUploadReport(UPLOAD_REPORT_LIMIT);
	                if (reports != null && !reports.isEmpty()) {
	                    EventReportRequest request = new EventReportRequest(reports);
	                    request.setIsGzip(true);
	                    sendRequest(request);
	                }else {
	                    // With nothing to send no response will arrive, so the flag is cleared
	                    // here.
	                    isUploading = false;
	                }
	            }
	        });
	    }
	}

	@Override
	protected void processSuccessResponse(BaseResponse response, ResultReceiver receiver, String resultCode, Intent intent) {
		if (response.getmRequest() instanceof EventReportRequest) {
		    final EventReportRequest request = (EventReportRequest) response.getmRequest();
		    SharedPrefsStore a_ = SharedPrefsStore.getInstance();
	        // A success ends the run of failures: MULTIPLE goes back to 0 and EVENTREPORTDATE
	        // keeps the formatted time of this upload.
	        final long multiple = a_.getLong("MULTIPLE", 0L);
	        int multipleI = new Long(multiple).intValue();
	        a_.putLong("MULTIPLE", new Long(0));
	        a_.putString("EVENTREPORTDATE", simpleDateFormat.format(new Date()));
	        this.executeWriteDbTask(new Runnable() {
	            @Override
	            public void run() {
	                // Deletes exactly the rows carried in the request, so rows inserted after it
	                // was built stay pending.
	                mEventReportDbManager.delectReport(request.getReports());  //删除上传的事件
	                isUploading = false;
	            }
	        });
		}
	}

	@Override
	protected void processFailResponse(BaseResponse response, ResultReceiver receiver, String resultCode, Intent intent) {
		if (response.getmRequest() instanceof EventReportRequest) {
		    // The rows stay in the table and go out again in a later upload.
		    isUploading = false;
		    SharedPrefsStore a_ = SharedPrefsStore.getInstance();
		    final long multiple = a_.getLong("MULTIPLE", 0L);
		    int multipleI = new Long(multiple).intValue();
		    // MULTIPLE counts failed uploads since the last success; NumberEventReportCaseCache
		    // reads it to require a larger backlog before the next try.
		    multipleI += 1;
            a_.putLong("MULTIPLE", new Long(multipleI));
		    Logger.log(TAG, "processFailResponse "+response.getErrorMsg());
		}
	}

	private boolean isUploadReport(long reportCount){
	    // With no policy set, every insert leads to an upload attempt.
	    if (reportCache != null){
	        return reportCache.isUploadReport(reportCount);
	    }
        return true;
    }
	
	
	/**
	 * 增加报表，满足上传条件，上传
	 * @param report
	 */
	final void addReport(EventReport report) {
	    // Runs inside the write task from addReportEvent, so the insert, the count and the upload
	    // check happen in that order.
	    mEventReportDbManager.addReport(report);
	    long reportCount = mEventReportDbManager.getReportCount();
	    if (isUploadReport(reportCount)){
	        // The total row count is passed as the limit, so at most that many pending rows go in
	        // one request.
	        uploadReport(reportCount);
        }
	}



	/**
	 * 初始化GreenDao
	 */
	private void initGreenDao(){
    	 // The configured name becomes the database file name; TABLENAME is the fallback when none
    	 // is set.
    	 String tableName = BusinessConfig.getInstance().getDatabaseName();
    	 if(TextUtils.isEmpty(tableName)){
    		 tableName = TABLENAME;
    	 }
	     DaoMaster.DevOpenHelper helper;
		 
         helper = new DaoMaster.DevOpenHelper(ApplicationHolder.getApplication(), tableName);
         // Write-ahead logging lets reads proceed while a write is in progress.
         helper.setWriteAheadLoggingEnabled(true);
         
         Database db = helper.getWritableDb();
         DaoMaster daoMaster = new DaoMaster(db);
         DaoSession daoSession = daoMaster.newSession();
         mEventReportDao = daoSession.getEventReportDao();
	   }
	private void addUserIDParams(Map<String, Object> map) {
        if (map != null) {
            String userId = LSAccountManager.getInstance().getAccountInfo().getUserId();
            // An empty id, or the id "0", is left out of the event data.
            if (!TextUtils.isEmpty(userId) && !userId.equals("0")) {
                map.put("userId", userId);
            }
        }
    }
}
