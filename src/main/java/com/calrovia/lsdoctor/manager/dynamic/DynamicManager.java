/*
 * Singleton that tracks the current doctor's pending patient exception records of two types,
 * abnormal (1) and unmeasured (2). It caches their counts and paged lists, and sends requests to
 * ignore, hand off or handle records. A count of -1 means not yet known: the getters then call
 * updateDynamicCount, and DynamicCountCallback hands the reply to updateInfo. updateInfo stores
 * the counts, posts KeywordClearEvent and publishes them through the base class's message cache.
 * Lists are cached per type by DynamicListCallback and edited locally by removePatientDynamic and
 * updateDynamicAssistStatus; clear and refresh reset everything.
 */
package com.calrovia.lsdoctor.manager.dynamic;

import android.content.Context;

import com.calrovia.lsdoctor.event.keyword.KeywordClearEvent;
import com.calrovia.lsdoctor.event.keyword.KeywordEvent;
import com.calrovia.lsdoctor.event.keyword.TitleEvent;
import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.dynamic.bean.DynamicBean;
import com.calrovia.lsdoctor.manager.dynamic.bean.DynamicCountBean;
import com.calrovia.lsdoctor.manager.message.MessageBaseLogicManager;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.network.request.ObjectJsonRequest;
import com.calrovia.lsdoctor.network.request.ObjectListJsonRequest;
import com.calrovia.lsdoctor.network.request.SimpleRequest;
import com.calrovia.lsdoctor.network.response.ObjectJsonResponse;
import com.calrovia.lsdoctor.network.response.ObjectListJsonResponse;
import com.calrovia.lsdoctor.network.response.SimpleResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 动态
 */
public class DynamicManager extends MessageBaseLogicManager {

    /**
     * volatile makes the double-checked locking in getManager publish a fully constructed instance
     * to other threads.
     */
    private static volatile DynamicManager manager;

    /**
     * The type values are used both as keys of dynamicListMap and as the "type" request parameter.
     */
    public static int DYNAMIC_TYPE_UNMEASURE = 2;

    public static int DYNAMIC_TYPE_ABNORMAL = 1;

    public static int DYNAMIC_HANDLE_ASSIST = 0;

    public static int DYNAMIC_HANDLE_DO = 1;

    public static int DYNAMIC_HANDLE_IGNORE = 2;

    /**
     * Page size sent as "count" by getDynamicList.
     */
    public static int LOAD_COUNT = 20;

    /**
     * Package-private so DynamicCountCallback can reset it. Both count getters share this flag to
     * limit how often they request the counts.
     */
    boolean isFirstLoading;

    /**
     * 未测量数量
     */
    private int unMeasureCount = -1;

    /**
     * 异常数量
     */
    private int abnormalCount = -1;

    /**
     * A single instance is reused. updateInfo overwrites its fields and adds it to
     * mMessageCacheList only when it is not already there, so the cache keeps one entry carrying
     * the latest counts.
     */
    private DynamicCountBean mDynamicCountBean = null;

    /**
     * Maps an exception type to every record loaded for it so far, across pages. It is a plain
     * HashMap with no locking of its own.
     */
    public Map<Integer, List<DynamicBean>> dynamicListMap = new HashMap<Integer, List<DynamicBean>>();

    private DynamicManager() {
        super(1);
        mDynamicCountBean = new DynamicCountBean();
    }

    public static DynamicManager getManager() {

        if (manager == null) {
            synchronized (DynamicManager.class) {
                if (manager == null) {
                    manager = new DynamicManager();
                }
            }
        }
        return manager;
    }

    @Override
    public void load() {
        updateDynamicCount();
    }

    public void updateDynamicCount() {
        DynamicCountCallback dynamicCountCallback = new DynamicCountCallback(this, DynamicCountBean.class);
        ObjectJsonRequest request = new ObjectJsonRequest(dynamicCountCallback,
                "/abnormal_service/get_exception_count", ObjectJsonResponse.class.getName(), AppBaseRequest.getGetMethod());
        sendRequest(request);
    }

    /**
     * Makes both counts unknown again, so the next getter call fetches them. Unlike clear, it
     * keeps the cached lists and isFirstLoading.
     */
    public void resetDynamicCount() {
        abnormalCount = -1;
        unMeasureCount = -1;
    }

    /**
     * Adjusts the count by a delta and clamps it at 0. Examples: a count of 3 with num -5 becomes
     * 0; an unknown -1 with num 1 becomes 0, and is no longer unknown.
     */
    public void setUnMeasureCountBy(int num) {
        unMeasureCount = (unMeasureCount + num) > 0 ? (unMeasureCount + num) : 0;
    }

    public void setAbnormalCountBy(int num) {
        abnormalCount = (abnormalCount + num) > 0 ? (abnormalCount + num) : 0;
    }

    /**
     * Negative input is stored as 0, so these setters can never restore the -1 unknown state; only
     * resetDynamicCount and clear do that.
     */
    public void setUnMeasureCount(int num) {
        unMeasureCount = num < 0 ? 0 : num;
    }

    public void setAbnormalCount(int num) {
        abnormalCount = num < 0 ? 0 : num;
    }

    /**
     * While the count stays unknown, calls alternate: the first sends a request, the second only
     * flips the flag back, and the third requests again. Because both getters share the flag,
     * calling this and then getAbnormalCount sends one request, not two.
     */
    public int getUnMeasureCount() {
        LogHelper.logDefaultInfo("getUnMeasureCount unMeasureCount:" + unMeasureCount + ",isFirstLoading:" + isFirstLoading);
        if (unMeasureCount == -1) {
            // count not loaded yet: request it once, report 0 meanwhile
            if (!isFirstLoading) {
                isFirstLoading = true;
                updateDynamicCount();
            } else {
                isFirstLoading = false;
            }
            return 0;
        }
        return unMeasureCount;
    }

    public int getAbnormalCount() {
        LogHelper.logDefaultInfo("getAbnormalCount abnormalCount:" + abnormalCount + ",isFirstLoading:" + isFirstLoading);
        if (abnormalCount == -1) {
            // count not loaded yet: request it once, report 0 meanwhile
            if (!isFirstLoading) {
                isFirstLoading = true;
                updateDynamicCount();
            } else {
                isFirstLoading = false;
            }
            return 0;
        }
        return abnormalCount;
    }

    /**
     * Serves the cached list without a request only when neither flag is set and the type is
     * cached, and then the callback receives the whole cached list. isForceRefresh only skips the
     * cache and is not passed to DynamicListCallback. Example: start 20 with isRefresh false and
     * isForceRefresh true fetches that page and appends it to the cache. handlerStatus is always
     * sent as 1.
     */
    public void getDynamicList(Context context, int exceptionType, int start, boolean isRefresh, boolean isForceRefresh, ListResponseCallback<DynamicBean> listResponseCallback) {
        if (!isForceRefresh && !isRefresh && dynamicListMap.containsKey(exceptionType)) {
            listResponseCallback.onListSuccess(dynamicListMap.get(exceptionType));
            return;
        }
        DynamicListCallback dynamicList = new DynamicListCallback(this, DynamicBean.class, isRefresh, exceptionType, listResponseCallback);
        ObjectListJsonRequest request = new ObjectListJsonRequest<>(dynamicList,
                "/abnormal_service/get_exception_records_by_doctor_id", ObjectListJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
        request.addValue("handlerStatus", 1);
        request.addValue("type", exceptionType);
        request.addValue("start", start);
        request.addValue("count", LOAD_COUNT);
        sendRequest(request);
    }

    /**
     * Removes at most the first record of that patient from each type's cached list. Breaking
     * right after remove keeps the for-each loop from iterating over a modified list. The counts
     * are not changed here; KeywordEvent carries the patient id.
     */
    public void removePatientDynamic(String patientId) {
        if (dynamicListMap.containsKey(DYNAMIC_TYPE_ABNORMAL)) {
            List<DynamicBean> list = dynamicListMap.get(DYNAMIC_TYPE_ABNORMAL);
            for (DynamicBean dynamicBean : list) {
                if (dynamicBean.patientId.equals(patientId)) {
                    list.remove(dynamicBean);
                    break;
                }
            }
        }
        if (dynamicListMap.containsKey(DYNAMIC_TYPE_UNMEASURE)) {
            List<DynamicBean> list = dynamicListMap.get(DYNAMIC_TYPE_UNMEASURE);
            for (DynamicBean dynamicBean : list) {
                if (dynamicBean.patientId.equals(patientId)) {
                    list.remove(dynamicBean);
                    break;
                }
            }
        }
        EventBus.getDefault().post(new KeywordEvent(patientId));
    }

    /**
     * Marks at most the first record of that patient in each cached list as transferred, then
     * posts TitleEvent with the id.
     */
    public void updateDynamicAssistStatus(String patientId) {
        if (dynamicListMap.containsKey(DYNAMIC_TYPE_ABNORMAL)) {
            List<DynamicBean> list = dynamicListMap.get(DYNAMIC_TYPE_ABNORMAL);
            for (DynamicBean dynamicBean : list) {
                if (dynamicBean.patientId.equals(patientId)) {
                    dynamicBean.setTransferToAssistant(true);
                    break;
                }
            }
        }
        if (dynamicListMap.containsKey(DYNAMIC_TYPE_UNMEASURE)) {
            List<DynamicBean> list = dynamicListMap.get(DYNAMIC_TYPE_UNMEASURE);
            for (DynamicBean dynamicBean : list) {
                if (dynamicBean.patientId.equals(patientId)) {
                    dynamicBean.setTransferToAssistant(true);
                    break;
                }
            }
        }
        EventBus.getDefault().post(new TitleEvent(patientId));
    }

    /**
     * After this, the next getDynamicList for the type goes to the network even when no refresh
     * flag is set.
     */
    public void clearDynamicList(int type) {
        if (dynamicListMap.containsKey(type)) {
            dynamicListMap.remove(type);
        }
    }

    /**
     * Bypasses dynamicListMap entirely: the caller's callback gets the response, and nothing is
     * cached. The doctor id is read from DoctorManager when the call is made.
     */
    public void getPatientDynamicList(Context context, String patientId, int start, int count, ListResponseCallback<DynamicBean> callback) {
        String doctorId = DoctorManager.getManager().getDoctorId();
        ObjectListJsonRequest request = new ObjectListJsonRequest<>(callback,
                "/abnormal_service/get_exception_records", ObjectListJsonResponse.class.getName(),
                AppBaseRequest.getPostMethod());
        request.addValue("doctorId", doctorId);
        request.addValue("patientId", patientId);
        request.addValue("handlerStatus", 1);
        request.addValue("start", start);
        request.addValue("count", count);
        sendRequest(request);
    }

    /**
     * Record ids go out as a list under "exceptionRecordIds". Like the other two handler methods,
     * this one leaves the cached lists and counts untouched.
     */
    public void handlerIgnore(Context context, List<String> recordIds, SimpleResponseCallback callback) {
        SimpleRequest request = new SimpleRequest<>(callback,
                "/abnormal_service/ignore_exception", SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
        addStringListToRequest(request, recordIds, "exceptionRecordIds");
        sendRequest(request);
    }

    public void handlerTransferToAssist(Context context, String assistDoctorId, List<String> recordIds, SimpleResponseCallback callback) {
        SimpleRequest request = new SimpleRequest<>(callback,
                "/abnormal_service/transfer_to_assistant", SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
        request.addValue("assistantId", assistDoctorId);
        addStringListToRequest(request, recordIds, "exceptionRecordIds");
        sendRequest(request);
    }

    /**
     * Always sends handlerRole 0 together with the current doctor's id as handlerId.
     */
    public void handlerBySelf(Context context, List<String> recordIds, String suggestion, SimpleResponseCallback callback) {
        SimpleRequest request = new SimpleRequest<>(callback,
                "/abnormal_service/handle_exception_record", SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
        addStringListToRequest(request, recordIds, "exceptionRecordIds");
        request.addValue("handlingSuggestion", suggestion);
        request.addValue("handlerRole", 0);
        String doctorId = DoctorManager.getManager().getDoctorId();
        request.addValue("handlerId", doctorId);
        sendRequest(request);
    }

    /**
     * Returns both counts to unknown, drops every cached list and clears isFirstLoading, so the
     * next count getter sends a request.
     */
    @Override
    public void clear() {
        unMeasureCount = -1;
        abnormalCount = -1;
        dynamicListMap.clear();
        isFirstLoading = false;
    }

    public void refresh() {
        clear();
        updateDynamicCount();
    }

    /**
     * A null bean, which comes from a failed request, sets both counts to 0 instead of -1, so the
     * getters stop requesting until a reset. The lock guards the base class's shared
     * mMessageCacheList while the bean is added, and onAllRefresh runs after the list is updated.
     */
    final void updateInfo(DynamicCountBean dynamicCountBean) {
        if (dynamicCountBean != null) {
            abnormalCount = dynamicCountBean.exceptionCount;
            unMeasureCount = dynamicCountBean.notMeasurementCount;
        } else {
            abnormalCount = 0;
            unMeasureCount = 0;
        }
        EventBus.getDefault().post(new KeywordClearEvent());

        mDynamicCountBean.exceptionCount = abnormalCount;
        mDynamicCountBean.notMeasurementCount = unMeasureCount;

        synchronized (mMessageCacheList) {
            if (!mMessageCacheList.contains(mDynamicCountBean)) {
                mMessageCacheList.add(mDynamicCountBean);
            }
        }
        onAllRefresh(mBeanType);
    }
}
