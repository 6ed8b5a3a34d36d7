/*
 * Keeps the doctor's patients in memory as one process-wide instance and sends the patient-related
 * server requests. Lists arrive from the server through refreshPatients and PatientListCallback,
 * from the local database through initCachePatient, or through updateAllPatients; all three pass
 * into getPatientSuccess, which rebuilds the full list, the lookup cache and both sublists
 * together. Request methods build a request, attach a callback that often holds this manager, and
 * hand it to sendRequest. Database writes go through runOnDbThread, callback results are run on
 * the main thread, and DeviceRefreshEvent on EventBus tells views to reload. clear empties the
 * lists and the cache and resets the unread count.
 */
package com.calrovia.lsdoctor.manager.patient;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.calrovia.lsdoctor.database.helper.PatientEntityHelper;
import com.calrovia.lsdoctor.database.helper.PatientQrCodeHelper;
import com.calrovia.lsdoctor.event.device.DeviceRefreshEvent;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.lsframework.basemanager.AppBaseLogicManager;
import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.manager.chat.ChatManager;
import com.calrovia.lsdoctor.manager.patient.bean.AlertSetting;
import com.calrovia.lsdoctor.manager.patient.bean.AssociationRequest;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.manager.patient.bean.PatientCache;
import com.calrovia.lsdoctor.manager.patient.bean.PatientQrCode;
import com.calrovia.lsdoctor.manager.patient.bean.net.AddPatientResponse;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.network.request.ObjectJsonRequest;
import com.calrovia.lsdoctor.network.request.ObjectListJsonRequest;
import com.calrovia.lsdoctor.network.request.SimpleRequest;
import com.calrovia.lsdoctor.network.response.ObjectJsonResponse;
import com.calrovia.lsdoctor.network.response.ObjectListJsonResponse;
import com.calrovia.lsdoctor.network.response.SimpleResponse;
import com.calrovia.lsdoctor.schedule.ScheduleHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PatientManager extends AppBaseLogicManager {
    public final static int BP_TYPE = 1;
    public final static int BS_TYPE = 2;
    public final static int WEIGHT_TYPE = 3;
    /**
     * volatile lets the double-checked locking in getManager publish a fully built instance to
     * other threads.
     */
    private static volatile PatientManager manager;
    /**
     * A single comparator instance is reused for every sublist sort.
     */
    private AddTimeComparator mAddTimeComparator = new AddTimeComparator();
    /**
     * Lookup cache read by id, tid and accid. getPatientSuccess and removePatient keep it in step
     * with patients, and the tid and accid lookups add entries to it lazily.
     */
    PatientCache patientMap = new PatientCache();
    /**
     * Every displayed patient, in Patient's natural order. This list object is only cleared and
     * refilled, never reassigned, so references taken from getPatients see later rebuilds.
     */
    List<Patient> patients = new ArrayList<>();
    /**
     * 普通关系的患者列表
     */
    List<Patient> mNormalPatients = new ArrayList<>();
    /**
     * 服务订单的患者列表
     */
    private List<Patient> mPersonPayedPatients = new ArrayList<>();

    /**
     * Returned by getUnReadCount and reset to 0 by clear. updateAssociation passes this manager to
     * UnReadCountCallback along with the request.
     */
    int unReadCount;

    private PatientManager() {
    }

    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from building two instances.
     */
    public static PatientManager getManager() {
        if (manager == null) {
            synchronized (PatientManager.class) {
                if (manager == null) {
                    manager = new PatientManager();
                }
            }
        }
        return manager;
    }

    public void initCachePatient() {
        List<Patient> tempPatients = PatientEntityHelper.getHelper().loadAllPatient(1, "");
        // The database copy is used only while no patients are in memory, so a list already loaded
        // from the server is not overwritten. A null result from the helper leaves memory
        // unchanged.
        if (tempPatients != null && (patients == null || patients.size() <= 0))
            getPatientSuccess(tempPatients);
    }

    /**
     * Rebuilds all in-memory patient state from one list. A patient with a non-empty team-service
     * id list who is not in a personal consult service is dropped. Every other patient goes into
     * patients and patientMap, and then into mPersonPayedPatients with source type 5 if in a
     * consult service, or into mNormalPatients with source type 1 otherwise. For example, A (team
     * only) is skipped, B (consult plus team) gets type 5, and C (neither) gets type 1.
     */
    final void getPatientSuccess(List<Patient> arrayList) {
        // Clearing first means a null list leaves every structure empty rather than stale.
        patients.clear();
        mNormalPatients.clear();
        mPersonPayedPatients.clear();
        patientMap.clear();
        // 过滤出所有和当前用户连接的好友
        if (arrayList != null) {
            // Sorts the caller's list in place by Patient's natural ordering. patients keeps that
            // order, and the argument list is reordered for the caller as well.
            Collections.sort(arrayList);
            for (Patient patient : arrayList) {
                if (patient != null) {
                    boolean isPersonPayed = patient.isInConsultService();
                    // A null team id list counts as having no team service.
                    boolean isTeamPayed = patient.getInServiceDoctorTeamIds() != null && patient.getInServiceDoctorTeamIds().size() > 0;
                    // 如果团队服务存在且该关系不是个人付费的关系，则不显示
                    if (isTeamPayed && !isPersonPayed) {
                        continue;
                    } else {
                        patients.add(patient);
                        patientMap.addPatient(patient);
                    }
                    // This is reached only for kept patients, because the skip above uses
                    // continue.
                    if (isPersonPayed) {
                        patient.setPatientSourceType(5);
                        mPersonPayedPatients.add(patient);
                    } else {
                        patient.setPatientSourceType(1);
                        mNormalPatients.add(patient);
                    }
                }
            }
            // The sublists are then reordered with the newest relation first, while patients keeps
            // the natural order.
            Collections.sort(mPersonPayedPatients, mAddTimeComparator);
            Collections.sort(mNormalPatients, mAddTimeComparator);
        }
        LogHelper.logDefaultError("GET Patient Success!");
    }

    /**
     * 使用服务器数据更新本地数据库中所有的患者数据
     */
    public void refreshPatients() {
        // The callback receives this manager and Patient.class; on success it calls
        // getPatientSuccess and saves the list on the DB thread.
        PatientListCallback callback = new PatientListCallback(this, Patient.class);
        sendRequest(new ObjectListJsonRequest<>(callback,
                "/patient_service/get_patientinfolist",
                ObjectListJsonResponse.class.getName(), AppBaseRequest.getGetMethod()));


    }

    /**
     * Memory is rebuilt at once on the calling thread, and the list is then queued for persistence
     * on the DB thread.
     */
    public void updateAllPatients(List<Patient> list) {
        getPatientSuccess(list);
        runOnDbThread(new SaveUpdatedPatientsTask(this, list));
    }

    public int getPatientNum() {
        return patients.size();
    }

    /**
     * Returns the live internal list, not a copy, so any change a caller makes shows up in the
     * manager.
     */
    public List<Patient> getPatients() {
        return patients;
    }

    /**
     * 得到和团队没有任何关系只是一般的好友关系
     */
    public List<Patient> getNormalPatients() {
        return mNormalPatients;
    }

    /**
     * 得到个人付费的
     */
    public List<Patient> getPersonPayedPatients() {
        return mPersonPayedPatients;
    }

    /**
     * 增加患者
     */
    final void addPatient(@NonNull Patient patient) {
        // AddPatientTask runs through ScheduleHelper.scheduleAsync rather than on the calling
        // thread, so this method returns before the patient is added.
        ScheduleHelper.scheduleAsync(new AddPatientTask(this, patient));
    }

    /**
     * 从本地列表中删除参数中的患者
     *
     * @param patient 要删除的患者
     */
    public void removePatient(@NonNull Patient patient) {
        // The contains check guards the removal from patients. The patient is also removed from
        // mNormalPatients and from the cache, and a DeviceRefreshEvent is posted so views reload.
        if (patients.contains(patient))
            patients.remove(patient);
        mNormalPatients.remove(patient);
        patientMap.removePatient(patient);
        EventBus.getDefault().post(new DeviceRefreshEvent());
    }


    /**
     * 根据id得到有关系的患者
     */
    public Patient getPatient(String id) {
        // A null or empty id returns null without touching the cache.
        return TextUtils.isEmpty(id) ? null : patientMap.getById(id);
    }

    public Patient getPatientByUserId(long userId) {
        // An id of 0 or below returns null at once. Otherwise patients is scanned in order and the
        // first match wins.
        if (userId <= 0) {
            return null;
        }

        for (Patient patient : patients) {
            if (patient.getUserId() == userId) {
                return patient;
            }
        }
        return null;
    }

    /**
     * 根据IM帐号得到有关系的患者
     */
    public Patient getPatientByTid(String tid) {
        if (TextUtils.isEmpty(tid))
            return null;
        // The cache is checked first. On a miss, patients is scanned, and a match is added to
        // patientMap so the next lookup for that tid comes from the cache.
        Patient ret = patientMap.getByTid((tid));
        if (ret == null) {
            for (Patient patient : patients) {
                // Patients with a null or empty tid are skipped, so they can never match.
                if (!TextUtils.isEmpty(patient.getTid()) && patient.getTid().equals(tid)) {
                    patientMap.addPatient(patient);
                    return patient;
                }
            }
        }
        return ret;
    }

    /**
     * 根据云信id得到患者
     */
    public Patient getPatientByAccountId(String accid) {
        if (TextUtils.isEmpty(accid))
            return null;
        // Uses the same cache-then-scan approach as getPatientByTid, keyed by accid.
        Patient ret = patientMap.getByAccid((accid));
        if (ret == null) {
            for (Patient patient : patients) {
                if (!TextUtils.isEmpty(patient.getAccid()) && patient.getAccid().equals(accid)) {
                    patientMap.addPatient(patient);
                    return patient;
                }
            }
        }
        return ret;
    }

    public void getPatientInfo(Context context, String id, ObjectResponseCallback<Patient> responseCallback) {
        // The result goes straight to the caller's callback; this method does not update the
        // in-memory lists.
        ObjectJsonRequest objectJsonRequest = new ObjectJsonRequest<>(responseCallback, "/patient_service/get_patientinfo",
                ObjectJsonResponse.class.getName(), AppBaseRequest.getGetMethod());
        objectJsonRequest.addUrlValueParam("patientId", id);
        sendRequest(objectJsonRequest);
    }

    public void updateAssociation(Context context) {
        // Fetches a count through UnReadCountCallback, which is given this manager and
        // Integer.class as the response type.
        UnReadCountCallback callback = new UnReadCountCallback(this, Integer.class);
        ObjectJsonRequest objectJsonRequest = new ObjectJsonRequest<>(callback, "/patient_service/get_unhandle",
                ObjectJsonResponse.class.getName(), AppBaseRequest.getGetMethod());
        sendRequest(objectJsonRequest);
    }

    public void getAssociation(Context context, long timestamp, int count, ListResponseCallback<AssociationRequest> responseCallback) {
        AssociationRequestCallback callback = new AssociationRequestCallback(this, AssociationRequest.class,
                responseCallback);
        // Pages the association list: end carries the timestamp and count the page size, both sent
        // as string query values. The caller's callback is wrapped in AssociationRequestCallback.
        ObjectListJsonRequest objectJsonRequest = new ObjectListJsonRequest<>(
                callback, "/patient_service/get_associationlist",ObjectListJsonResponse.class.getName(), AppBaseRequest.getGetMethod());
        objectJsonRequest.addUrlValueParam("end", String.valueOf(timestamp));
        objectJsonRequest.addUrlValueParam("count", String.valueOf(count));
        sendRequest(objectJsonRequest);
    }

    /**
     * 处理申请关系
     */
    public void dealAssociation(Context context, final String id, final boolean agree, SimpleResponseCallback callback) {
        AcceptPatientCallback acceptPatientCallback = new AcceptPatientCallback(this,
                Patient.class, agree, callback);
        ObjectJsonRequest objectJsonRequest = new ObjectJsonRequest<>(acceptPatientCallback, "/patient_service/deal_association",
                ObjectJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
        objectJsonRequest.addValue("id", id);
        // Agreement is sent as 1 and refusal as 2, so agree=false posts agree=2.
        objectJsonRequest.addValue("agree", agree ? 1 : 2);
        sendRequest(objectJsonRequest);
    }

    /**
     * 删除关系
     */
    public void releaseAssociation(Context context, final String patientId, SimpleResponseCallback responseCallback) {
        DeletePatientCallback callback = new DeletePatientCallback(this, patientId,
                responseCallback);
        SimpleRequest simpleRequest = new SimpleRequest<>(callback, "/doctorapp_service/doctor_patient/del_relation",
                SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
        // The patient id goes into the URL path, not the body. DeletePatientCallback also receives
        // it, along with the caller's callback.
        simpleRequest.addUrlPathParam(patientId);
        sendRequest(simpleRequest);
    }

    public void getWarningSet(Context context, String patientId, ObjectResponseCallback<AlertSetting> responseCallback) {
        ObjectJsonRequest jsonObjectRequest = new ObjectJsonRequest<>(responseCallback, "/abnormal_service/warning_setting/get_warningset",
                ObjectJsonResponse.class.getName(), AppBaseRequest.getGetMethod());
        jsonObjectRequest.addUrlValueParam("patientId", patientId);
        sendRequest(jsonObjectRequest);
    }

    public void setWarningSet(Context context, AlertSetting setting, SimpleResponseCallback responseCallback) {
        SimpleRequest simpleRequest = new SimpleRequest<>(responseCallback, "/abnormal_service/warning_setting/set_warningset",
                SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
        // The whole AlertSetting is handed to setObjectToRequest instead of being added field by
        // field.
        setObjectToRequest(simpleRequest, setting);
        sendRequest(simpleRequest);
    }

    public void updatePatient(Context context, @NonNull String patientId, String remark, SimpleResponseCallback responseCallback) {
        // UpdateRemarkCallback keeps the patient id and the remark along with the caller's
        // callback.
        UpdateRemarkCallback callback = new UpdateRemarkCallback(this, patientId, remark, responseCallback);
        SimpleRequest simpleRequest = new SimpleRequest<>(callback, "/patient_service/update_patient",
                SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
        simpleRequest.addValue("id", patientId);
        simpleRequest.addValue("remark", remark);
        sendRequest(simpleRequest);
    }

    public void updatePatientHeightWeightWaistline(@NonNull String patientId, float height, float weight, float waistline, SimpleResponseCallback responseCallback) {
        SimpleRequest simpleRequest = new SimpleRequest<>(responseCallback, "/patient_service/update_patient_basis_info",
                SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
        simpleRequest.addValue("id", patientId);
        // Only positive measurements are sent; a value of 0 or below leaves that field out. With
        // height 0 and weight 70, only id and weight are sent.
        if (height > 0) {
            simpleRequest.addValue("height", height);
        }
        if (weight > 0) {
            simpleRequest.addValue("weight", weight);
        }
        if (waistline > 0) {
            simpleRequest.addValue("waistline", waistline);
        }
        sendRequest(simpleRequest);
    }


    /**
     * 更新住院通知的状态
     */
    public void updatePatientNoticeHospitalState(String patientId, boolean state) {
        List<Patient> pats = new ArrayList<>();
        // The loop walks a copy of patients, so changes made to the live list during the loop do
        // not affect it.
        pats.addAll(this.patients);
        for (Patient p : pats) {
            if (p.getId().equals(patientId)) {
                p.setHospitalizedNoticeState(state);
                // The loop stops at the first id match and posts a DeviceRefreshEvent without the
                // chat account check. The copy holds the same Patient objects, so the flag is set
                // on the instance in the live lists.
                newPatientInfo(false);
                break;
            }
        }
        System.out.println();
    }

    /**
     * 添加用户
     */
    public void addPatient(Context context, final Patient patient, SimpleResponseCallback responseCallback) {
        AddPatientCallback callback = new AddPatientCallback(this, AddPatientResponse.class, patient,
                responseCallback);
        ObjectJsonRequest objectJsonRequest = new ObjectJsonRequest<>(callback, "/patient_service/add_patient",
                ObjectJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
        setObjectToRequest(objectJsonRequest, patient);
        sendRequest(objectJsonRequest);
    }

    /**
     * 获取患者的二维码地址
     */
    public void getPatientQrCodeUrl(Context context, Patient patient, ObjectResponseCallback<PatientQrCode> objectResponseCallback) {
        ObjectJsonRequest urlRequest = new ObjectJsonRequest<>(objectResponseCallback, "/doctorapp_service/doctor_patient/get_qrcode",
                ObjectJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
        // The patient's numeric userId, not the patient id, goes into the URL path.
        urlRequest.addUrlPathParam(String.valueOf(patient.getUserId()));
        sendRequest(urlRequest);
    }

    /**
     * 从本地数据库判断是否存在该患者的二维码链接
     */
    public String getPatientQrCodeFromLocal(Patient patient) {
        PatientQrCode entity = PatientQrCodeHelper.getHelper().loadDataById(patient.getId());
        // expireSeconds is read as seconds since the epoch and scaled to milliseconds, so an
        // expiry of 100 s becomes 100000 ms. The stored URL is returned only while the current
        // time is below that value; a missing entry or a passed expiry returns null.
        if (entity != null && System.currentTimeMillis() < entity.getExpireSeconds() * 1000L)
            return entity.getQrcodeUrl();
        return null;
    }

    /**
     * 把二维码链接保存在本地
     */
    public void putPatientQrCodeToLocal(Patient patient, PatientQrCode code) {
        // A null patient is ignored. Otherwise the write runs on the DB thread through
        // PatientQrCodeUpdater.
        if (patient != null) {
            runOnDbThread(new PatientQrCodeUpdater(this, patient, code));
        }
    }

    /**
     * 获取推送的测量数据
     */
    public void getPushMeasureData(Context context, int dataType, String id, ObjectResponseCallback responseCallback) {
        ObjectJsonRequest objectJsonRequest = new ObjectJsonRequest<>(responseCallback, "/patient_service/get_data", ObjectJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
        objectJsonRequest.addValue("dataType", dataType);
        objectJsonRequest.addValue("id", id);
        sendRequest(objectJsonRequest);
    }

    /**
     * 处理测量数据
     */
    public void distributeMeasureData(Context context, long userId, String mRecordId, int dataType, SimpleResponseCallback responseCallback) {
        // Distributing sends status 1 with the given userId, while ignoreMeasureData sends status
        // 2 with userId 0. Both go through dealMeasureData.
        dealMeasureData(userId, mRecordId, 1, dataType, responseCallback);
    }

    /**
     * 处理测量数据
     */
    public void ignoreMeasureData(Context context, String mRecordId, int dataType, SimpleResponseCallback responseCallback) {
        dealMeasureData(0, mRecordId, 2, dataType, responseCallback);
    }

    private void dealMeasureData(long userId, String mRecordId, int status, int dataType, SimpleResponseCallback responseCallback) {
        SimpleRequest simpleRequest = new SimpleRequest<>(responseCallback, "/patient_service/data_deal",
                SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
        simpleRequest.addValue("id", mRecordId);
        simpleRequest.addValue("userId", userId);
        simpleRequest.addValue("status", status);
        simpleRequest.addValue("dataType", dataType);
        sendRequest(simpleRequest);
    }

    /**
     * 通知患者已住院
     */
    public void sendToNoticeHospital(Patient patient, String hospital, String doctorName, String address, long time, SimpleResponseCallback responseCallback) {
        SimpleRequest simpleRequest = new SimpleRequest<>(responseCallback, "/doctor_service/doctor_team/send_hospitalized_notice",
                SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
        simpleRequest.addStringValue("doctorTeamId", patient.getDoctorTeamId());
        simpleRequest.addStringValue("patientId", patient.getId());
        // The hospital argument is sent under the content key, and the patient's last service
        // order id is sent as a long under orderId.
        simpleRequest.addStringValue("content", hospital);
        simpleRequest.addStringValue("doctorName", doctorName);
        simpleRequest.addStringValue("address", address);
        simpleRequest.addLongValue("time", time);
        simpleRequest.addLongValue("orderId", patient.getLastServiceOrderId());
        sendRequest(simpleRequest);
    }

    final void setSimpleCallback(final boolean isSuccess, final int errorCode, final String errorMsg, final SimpleResponseCallback callback) {
        // A null callback is skipped. Otherwise the result is wrapped in CallbackResultTask and
        // delivered on the main thread.
        if (callback != null) {
            runOnMainThread(new CallbackResultTask(this, isSuccess, callback, errorCode, errorMsg));
        }
    }

    final void runOnMainThread(Runnable runnable) {
        ScheduleHelper.scheduleOnMainThread(runnable);
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    @Override
    public void clear() {
        patients.clear();
        patientMap.clear();
        mNormalPatients.clear();
        mPersonPayedPatients.clear();
        unReadCount = 0;
    }

    final void newPatientInfo(boolean checkChatAccount) {
        // Only a true flag asks ChatManager to check patient chat accounts; the DeviceRefreshEvent
        // is posted either way.
        if (checkChatAccount) {
            ChatManager.getManager().checkPatientIMAccount();
        }
        EventBus.getDefault().post(new DeviceRefreshEvent());
    }

    /**
     * This is a raw Comparator: compare casts both arguments to Patient, so it must only be used
     * to sort lists of Patient.
     */
    public static final class AddTimeComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            Patient patient1 = (Patient) o1;
            Patient patient2 = (Patient) o2;
            return compareRelationTime(patient1, patient2);
        }

        /**
         * Orders patients by relation creation time, latest first. Times 200 and 100 give -1, so
         * the patient from 200 sorts ahead; equal times give 0.
         */
        public int compareRelationTime(Patient patient1, Patient patient2) {
            long lastSend1 = patient1.getRelationCreateTime();
            long lastSend2 = patient2.getRelationCreateTime();
            if (lastSend1 > lastSend2) {
                // 关系建立时间较晚的排在前面
                return -1;
            } else {
                if (lastSend1 < lastSend2) {
                    return 1;
                } else {
                    return 0;
                }
            }
        }
    }
}
