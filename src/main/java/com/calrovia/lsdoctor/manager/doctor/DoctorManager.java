/*
 * Holds the logged-in doctor as a singleton and brokers doctor-related server calls. The cached
 * doctor in mDoctor is shared with this package's callback classes: after a successful request
 * they update it and pass it to setDoctor, which queues AssistantSaveTask to persist it and post a
 * DoctorEvent. getDoctor falls back to the stored record when nothing is cached and starts a
 * background refresh, guarded by isRefreshing. The hospital notice and the per-doctor push switch
 * live in Prefs. clear removes the notice keys and drops the cached doctor and certify info.
 */
package com.calrovia.lsdoctor.manager.doctor;

import android.content.Context;
import android.text.TextUtils;

import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.database.helper.AssistantHelper;
import com.calrovia.lsdoctor.database.helper.DoctorEntityHelper;
import com.calrovia.lsdoctor.lsframework.basemanager.AppBaseLogicManager;
import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.FileUploadManager;
import com.calrovia.lsdoctor.manager.account.AccountManager;
import com.calrovia.lsdoctor.manager.doctor.bean.Assistant;
import com.calrovia.lsdoctor.manager.doctor.bean.CertifyStructure;
import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.manager.doctor.bean.HospitalStructure;
import com.calrovia.lsdoctor.manager.doctor.bean.ProvinceStructure;
import com.calrovia.lsdoctor.manager.doctor.bean.QrCode;
import com.calrovia.lsdoctor.manager.push.PushManager;
import com.calrovia.lsdoctor.network.bean.FileResponse;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.network.request.ObjectJsonRequest;
import com.calrovia.lsdoctor.network.request.ObjectListJsonRequest;
import com.calrovia.lsdoctor.network.request.SimpleRequest;
import com.calrovia.lsdoctor.network.response.ObjectJsonResponse;
import com.calrovia.lsdoctor.network.response.ObjectListJsonResponse;
import com.calrovia.lsdoctor.network.response.SimpleResponse;
import com.calrovia.lsdoctor.util.Prefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生
 */
public class DoctorManager extends AppBaseLogicManager {
    /**
     * Prefs keys for the hospital notice. saveHospitalNotice writes name and address together, and
     * getHospitalNotice returns them only as a pair.
     */
    public static final String HOSPITAL_NOTICE_NAME = "hospital_notice_name";
    public static final String HOSPITAL_NOTICE_ADDRESS = "hospital_notice_address";
    /**
     * 医院须知
     */
    public static final String HOSPITAL_NOTICE_CONTENT = "hospital_notice_content";
    /**
     * 消息推送状态
     */
    private final String keyMsgSwitcher = "key_msg_switcher";
    /**
     * volatile so that the double-checked locking in getManager publishes a fully constructed
     * instance to other threads.
     */
    private static volatile DoctorManager manager;
    /**
     * 当前登录医生
     */
    Doctor mDoctor;

    /**
     * 医生审核信息
     */
    public CertifyStructure certify;

    /**
     * Private so that getManager is the only way to obtain the instance.
     */
    private DoctorManager() {

    }

    public static DoctorManager getManager() {
        // The first check avoids locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating a manager.
        if (manager == null) {
            synchronized (DoctorManager.class) {
                if (manager == null) {
                    manager = new DoctorManager();
                }
            }
        }
        return manager;
    }


    /**
     * Used by setCertification so the cached review info does not outlive a status change.
     */
    private void clearCertifydata() {
        certify = null;
    }

    /**
     * Does a linear search of the cached doctor's assistants and returns the first whose accid
     * equals the argument. Returns null for an empty accid, no cached doctor, no assistants or no
     * match. It reads mDoctor directly and never loads from storage.
     */
    public Assistant getAssistByAccid(String accid) {
        Assistant item = null;
        if (TextUtils.isEmpty(accid) || mDoctor == null) {
            return item;
        }
        List<Assistant> items = mDoctor.getAssistants();
        if (items != null && !items.isEmpty()) {
            for (Assistant temp : items) {
                // Calling equals on the non-empty argument lets an assistant with a null accid
                // simply not match.
                if (accid.equals(temp.getAccid())) {
                    item = temp;
                    break;
                }
            }
        }
        return item;
    }

    /**
     * Returns the cached doctor's assistants whose accid appears in the list, in the doctor's
     * order. The result is always a new list, possibly empty. Example: accids [a, c] against
     * assistants a, b, c gives [a, c]. Null entries in the doctor's list are skipped.
     */
    public List<Assistant> getAssistByAccidList(List<String> accidList) {
        List<Assistant> items = new ArrayList<>();
        if (accidList == null || accidList.isEmpty() || mDoctor == null) {
            return items;
        }
        List<Assistant> data = mDoctor.getAssistants();
        if (data != null && !data.isEmpty()) {
            for (Assistant assistant : data) {
                if (assistant != null && accidList.contains(assistant.getAccid())) {
                    items.add(assistant);
                }
            }
        }
        return items;
    }

    /**
     * The id comes from AccountManager rather than mDoctor, so it is available before any doctor
     * is loaded or cached.
     */
    public String getDoctorId() {
        return AccountManager.getManager().getDoctorId();
    }

    /**
     * Returns the cached doctor when there is one. Otherwise it loads the stored doctor for the
     * current account, attaches its stored assistants and starts a refresh. The loaded copy is not
     * put into mDoctor, so until the refresh succeeds, each call reads storage again. It can
     * return null when nothing is stored.
     */
    public Doctor getDoctor() {
        Doctor item = null;
        if (mDoctor == null) {
            item = DoctorEntityHelper.getHelper().loadDoctor(getDoctorId());
            if (item != null) {
                item.setAssistants(AssistantHelper.getHelper().getAssistants(getDoctorId()));
            }
            // refresh is asynchronous; its result reaches mDoctor later through
            // DoctorFetchCallback, not through this return value.
            refresh();
        } else {
            item = mDoctor;
        }
        return item;
    }

    /**
     * Set by refresh and cleared by DoctorFetchCallback on both success and failure, so refresh
     * calls made while a fetch is pending send nothing.
     */
    boolean isRefreshing;

    public void refresh() {
        // The unlocked check returns early in the common case. The check inside the lock decides
        // the race between callers that both saw false, so only one of them sets the flag and
        // sends.
        if (isRefreshing) {
            return;
        }
        synchronized (this) {
            if (isRefreshing) {
                return;
            }
            isRefreshing = true;
        }
        DoctorFetchCallback callback = new DoctorFetchCallback(this, Doctor.class);
        AppBaseRequest request = new ObjectJsonRequest(callback, "/doctor_service/get_current_doctor",
                ObjectJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
        sendRequest(request);
    }

    /**
     * Hits the same endpoint as refresh, but ignores isRefreshing. Its handler resets the database
     * before storing the doctor and reports the outcome to resultCallback.
     */
    public void getCurrentDoctor(SimpleResponseCallback resultCallback) {
        CurrentDoctorCallback callback = new CurrentDoctorCallback(this, Doctor.class, resultCallback);
        AppBaseRequest request = new ObjectJsonRequest(callback, "/doctor_service/get_current_doctor",
                ObjectJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
        sendRequest(request);
    }

    /**
     * Replaces the cached doctor at once and queues persistence plus the DoctorEvent on the
     * database thread. Passing null clears the cache, and the queued task then does nothing.
     */
    public void setDoctor(Doctor doctor) {
        mDoctor = doctor;
        runOnDbThread(new AssistantSaveTask(this, doctor));
    }

    public void updatePersonalInfo(Context context, String name, String headImagePath, SimpleResponseCallback callback) {
        // Two paths. With no image path, it sends the name with an empty headimgurl straight away.
        // Otherwise it uploads the image first, and UploadFileCallback calls updateInfo with the
        // returned URL.
        if (TextUtils.isEmpty(headImagePath)) {
            this.updateInfo(context, name, "", callback);
        } else {
            UploadFileCallback uploadCallback = new UploadFileCallback(this, FileResponse.class, context, name, callback);
            FileUploadManager.uploadHeadImage(context, headImagePath, uploadCallback);
        }

    }

    public void updateHeadimg(Context context, String path, SimpleResponseCallback callback) {
        // An empty path fails at once with code 0 and no request, so callback must be non-null.
        // Otherwise the chain is: upload, then HeadimgUploadCallback registers the URL with the
        // server, then HeadimgUrlCallback stores it on the doctor.
        if (TextUtils.isEmpty(path)) {
            callback.onFailure(0, "路径不存在");
        } else {
            HeadimgUploadCallback uploadCallback = new HeadimgUploadCallback(this, FileResponse.class, callback);
            FileUploadManager.uploadHeadImage(context, path, uploadCallback);
        }

    }

    /**
     * Package-private so UploadFileCallback can finish the two-step update. PersonalInfoCallback
     * applies name and headimgurl to the doctor only after the server accepts them.
     */
    final void updateInfo(Context context, String name, String headimgurl, SimpleResponseCallback callback) {
        PersonalInfoCallback infoCallback = new PersonalInfoCallback(this, name, headimgurl, callback);
        SimpleRequest request = new SimpleRequest(infoCallback, "/doctor_service/perfect_personal_info",
                SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
        request.addStringValue("name", name);
        request.addStringValue("headimgurl", headimgurl);
        this.sendRequest(request);
    }

    /**
     * Changes the cached doctor's certification status, drops the cached certify info and persists
     * through setDoctor. Does nothing when no doctor is cached.
     */
    public void setCertification(int status) {
        if (this.mDoctor != null) {
            this.clearCertifydata();
            this.mDoctor.setCertificationStatus(status);
            this.setDoctor(this.mDoctor);
        }
    }

    public void updateProfessionalInfo(Context context, HospitalStructure hospital, HospitalStructure title, List<HospitalStructure> departments, SimpleResponseCallback callback) {
        ProfessionalInfoCallback infoCallback = new ProfessionalInfoCallback(this, hospital, title, departments, callback);
        SimpleRequest request = new SimpleRequest(infoCallback, "/doctor_service/perfect_profession_info",
                SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
        // Each part is sent only when non-null, so a caller can change just the hospital, just the
        // title or just the departments. The same null checks decide what ProfessionalInfoCallback
        // writes back.
        if (hospital != null) {
            request.addStringValue("hospitalId", hospital.getId());
            request.addStringValue("hospitalName", hospital.getName());
        }

        if (title != null) {
            request.addStringValue("titleId", title.getId());
            request.addStringValue("title", title.getName());
        }

        if (departments != null) {
            this.addObjectListToRequest(request, departments, "departments");
        }

        this.sendRequest(request);
    }

    public void updateDoctorName(Context context, String name, SimpleResponseCallback callback) {
        DoctorNameCallback nameCallback = new DoctorNameCallback(this, name, callback);
        SimpleRequest request = new SimpleRequest(nameCallback, "/doctor_service/update_doctor_name",
                SimpleResponse.class.getName(), ObjectJsonRequest.getPostMethod());
        request.addStringValue("name", name);
        this.sendRequest(request);
    }

    public void getHospital(Context context, ListResponseCallback<HospitalStructure> callback) {
        ObjectListJsonRequest request = new ObjectListJsonRequest(callback, "/doctor_service/get_hospital",
                ObjectListJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
        this.sendRequest(request);
    }

    /**
     * Overload filtered by province and city. It uses a different endpoint from the unfiltered
     * getHospital and adds the ids with addValue.
     */
    public void getHospital(Context context, ListResponseCallback<HospitalStructure> callback, String provinceId, String cityId) {
        ObjectListJsonRequest request = new ObjectListJsonRequest(callback, "/doctorapp_service/supportplatform/get_organ",
                ObjectListJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
        request.addValue("provinceId", provinceId);
        request.addValue("cityId", cityId);
        this.sendRequest(request);
    }

    public void getProviences(Context context, ListResponseCallback<ProvinceStructure> callback) {
        // One of the few calls here sent with GET; most of the others use POST.
        ObjectListJsonRequest request = new ObjectListJsonRequest(callback, "/doctorapp_service/supportplatform/get_area",
                ObjectListJsonResponse.class.getName(), AppBaseRequest.getGetMethod());
        this.sendRequest(request);
    }

    public void getDepartment(Context context, String hospitalId, ListResponseCallback<HospitalStructure> callback) {
        ObjectListJsonRequest request = new ObjectListJsonRequest(callback, "/doctor_service/get_department",
                ObjectListJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
        request.addValue("hospitalId", hospitalId);
        this.sendRequest(request);
    }

    public void getTitle(Context context, ListResponseCallback<HospitalStructure> callback) {
        ObjectListJsonRequest request = new ObjectListJsonRequest(callback, "/doctor_service/get_title",
                ObjectListJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
        this.sendRequest(request);
    }

    public void getInvitedDoctor(Context context, ListResponseCallback<Doctor> callback) {
        ObjectListJsonRequest request = new ObjectListJsonRequest(callback, "/doctor_service/get_invited_doctors",
                ObjectListJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
        this.sendRequest(request);
    }

    /**
     * 医生获取二维码链接图片
     */
    public void getDoctorQrCodeUrl(Context context, ObjectResponseCallback<QrCode> callback) {
        ObjectJsonRequest request = new ObjectJsonRequest<>(callback, "/doctorapp_service/doctor_patient/get_doctorqrcode",
                ObjectListJsonResponse.class.getName(), AppBaseRequest.getGetMethod());
        this.sendRequest(request);
    }

    /**
     * Uploads the certificate image first, passing context and certifyText to
     * CertifyUploadCallback, which handles the upload result.
     */
    public void updateCertify(Context context, String imagePath, String certifyText, SimpleResponseCallback callback) {
        CertifyUploadCallback uploadCallback = new CertifyUploadCallback(this, FileResponse.class, context, certifyText, callback);
        FileUploadManager.uploadCertifyImage(context, imagePath, uploadCallback);
    }

    /**
     * Stores the switch under a key suffixed with the cached doctor's id, so each doctor on the
     * device keeps a separate setting, then asks PushManager to reapply notification status.
     * Requires a cached doctor. Example: id 42 gives key key_msg_switcher42.
     */
    public void setMsgSwitcher(boolean enabled) {
        Prefs.put(AppContext.getContext(), keyMsgSwitcher + mDoctor.getId(), enabled);
        PushManager.getManager().setNotificationEnableStatus();
    }

    public boolean getMsgSwitcher() {
        if (mDoctor == null) {
            // Assigns getDoctor's result to mDoctor, which getDoctor itself does not do when it
            // loads from storage.
            mDoctor = getManager().getDoctor();
        }
        // Defaults to true when nothing has been stored for this doctor.
        return Prefs.get(AppContext.getContext(), keyMsgSwitcher + mDoctor.getId(), true);
    }

    public void getCertifyInfo(Context context, ObjectResponseCallback<CertifyStructure> callback) {
        ObjectJsonRequest request = new ObjectJsonRequest(callback, "/doctor_service/get_certification",
                ObjectJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
        this.sendRequest(request);
    }

    @Override
    public void clear() {
        // Exceptions from clearing Prefs are caught and printed, so the cached doctor and certify
        // info are still dropped. The stored doctor record is not touched here.
        try {
            clearHospitalNotice(AppContext.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDoctor = null;
        certify = null;
    }

    public void saveHospitalNoticeContent(Context context, String content) {
        Prefs.put(context, HOSPITAL_NOTICE_CONTENT, content);
    }

    public String getHospitalNoticeContent(Context context) {
        // Returns null when no content has been saved.
        return Prefs.get(context, HOSPITAL_NOTICE_CONTENT, null);
    }


    public void saveHospitalNotice(Context context, String name, String address) {
        Prefs.put(context, HOSPITAL_NOTICE_NAME, name);
        Prefs.put(context, HOSPITAL_NOTICE_ADDRESS, address);
    }

    /**
     * [0] name , [1] address
     */
    public String[] getHospitalNotice(Context context) {
        String name = Prefs.get(context, HOSPITAL_NOTICE_NAME, null);
        String address = Prefs.get(context, HOSPITAL_NOTICE_ADDRESS, null);

        // Logs through the error logger whether or not the values are present.
        LogHelper.logDefaultError("content " + name + " address " + address);
        // Returns [name, address] only when both are stored. For example, a saved name with a
        // missing address gives null.
        return name != null && address != null ? new String[]{name, address} : null;
    }

    /**
     * Removes all three notice keys, including the content saved separately by
     * saveHospitalNoticeContent.
     */
    public void clearHospitalNotice(Context context) {
        Prefs.remove(context, HOSPITAL_NOTICE_NAME);
        Prefs.remove(context, HOSPITAL_NOTICE_ADDRESS);
        Prefs.remove(context, HOSPITAL_NOTICE_CONTENT);
    }

    /**
     * 编辑医生个人简介
     */
    public void editIntroduce(String introduce, SimpleResponseCallback callback) {
        // The callback is passed without a wrapper, so the cached doctor is not updated with the
        // new introduction.
        SimpleRequest request = new SimpleRequest<>(callback, "/doctor_service/edit_introduce", AppBaseRequest.getPostMethod());
        // Uses getDoctor rather than getDoctorId, so with nothing cached it reads storage and
        // starts a refresh before sending.
        request.addValue("doctorId", getDoctor().getId());
        request.addValue("introduce", introduce);

        sendRequest(request);
    }

    /**
     * Base for callbacks that must keep a URL until the server confirms it. As a non-static inner
     * class it needs a DoctorManager instance to be constructed, which HeadimgUrlCallback
     * supplies.
     */
    abstract class PathCallback extends SimpleResponseCallback {
        protected String url = null;

        public PathCallback(String url) {
            this.url = url;
        }
    }


}
