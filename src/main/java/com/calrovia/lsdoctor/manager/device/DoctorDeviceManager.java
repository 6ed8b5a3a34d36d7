/*
 * Holds the doctor's own device list in memory and sends the doctor device requests: bind, unbind,
 * rename, details and list. Bind and unbind go through wrapper callbacks that call
 * updateDeviceList on success. DoctorDeviceListCallback then fills the list, resets mIsLoading and
 * posts a DoctorDeviceListEvent. mIsLoading keeps one list load in flight at a time, and
 * mHasSuccessLoaded records that a load has succeeded, which isCanStartUseDevices relies on.
 */
package com.calrovia.lsdoctor.manager.device;

import android.text.TextUtils;

import com.calrovia.lsdoctor.lsframework.basemanager.AppBaseLogicManager;
import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.manager.device.doctorbean.DoctorDeviceInfo;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.network.request.ObjectJsonRequest;
import com.calrovia.lsdoctor.network.request.ObjectListJsonRequest;
import com.calrovia.lsdoctor.network.request.SimpleRequest;
import com.calrovia.lsdoctor.network.response.ObjectJsonResponse;
import com.calrovia.lsdoctor.network.response.ObjectListJsonResponse;
import com.calrovia.lsdoctor.network.response.SimpleResponse;

import java.util.ArrayList;
import java.util.List;

public class DoctorDeviceManager extends AppBaseLogicManager {


    /**
     * The list object is never replaced, only cleared and refilled, so locks taken on it and
     * references held to it stay valid.
     */
    private List<DoctorDeviceInfo> doctorDeviceInfoList = new ArrayList<DoctorDeviceInfo>();
    public static DoctorDeviceManager mInstance = null;
    /**
     * Package-visible so DoctorDeviceListCallback can update both flags when a load ends.
     */
    boolean mIsLoading = false;
    boolean mHasSuccessLoaded = false;


    /**
     * Builds the single instance lazily, checking again under the class lock so two first callers
     * do not each create one.
     */
    public final static DoctorDeviceManager getManager() {
        if (mInstance == null) {
            synchronized (DoctorDeviceManager.class) {
                if (mInstance == null) {
                    mInstance = new DoctorDeviceManager();
                }
            }
        }
        return mInstance;
    }

    private DoctorDeviceManager() {
    }

    @Override
    public void clear() {
        // Also resets both flags, so the next isCanStartUseDevices call starts a fresh load.
        synchronized (doctorDeviceInfoList) {
            doctorDeviceInfoList.clear();
        }
        mIsLoading = false;
        mHasSuccessLoaded = false;
    }

    /**
     * @param callback 请求结果回调
     * @param qrcode   二维码地址
     */
    public void bindDevice(ObjectResponseCallback<DoctorDeviceInfo> callback, String qrcode, String sn) {
        DoctorDeviceCallback doctorDeviceCallback = new DoctorDeviceCallback(this, DoctorDeviceInfo.class, callback);
        ObjectJsonRequest<DoctorDeviceInfo> request = new ObjectJsonRequest(doctorDeviceCallback, "/doctorapp_service/doctor_device/bind", ObjectJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
        // Each code is sent only when non-empty. With both empty, the request carries neither.
        if (!TextUtils.isEmpty(qrcode)) {
            request.addValue("qrcode", qrcode);
        }
        if (!TextUtils.isEmpty(sn)) {
            request.addValue("sn", sn);
        }
        sendRequest(request);
    }

    /**
     * 解除绑定
     *
     * @param callback 请求结果回调
     * @param deviceId
     */
    public void unbindDevice(SimpleResponseCallback callback, String deviceId) {
        // An empty id fails at once with 404 through callback and sends nothing, so callback must
        // not be null here.
        if (TextUtils.isEmpty(deviceId)) {
            callback.onFailure(404, "deviceID is null");
            return;
        }
        SimpleResponseCallback operateCallback = new UnbindDeviceCallback(this, callback);
        // The device id goes into the URL path of a GET request.
        SimpleRequest request = new SimpleRequest(operateCallback, "/doctorapp_service/doctor_device/unbind", SimpleResponse.class.getName(), AppBaseRequest.getGetMethod());
        request.addUrlPathParam(deviceId);
        sendRequest(request);
    }

    /**
     * 给设备备注姓名。
     *
     * @param callback
     * @param deviceId
     * @param nickName
     */
    public void setDeviceRemark(SimpleResponseCallback callback, String deviceId, String nickName) {
        // Passes the caller's callback directly, so a rename does not reload the list.
        SimpleRequest request = new SimpleRequest(callback, "/doctorapp_service/doctor_device/update_nick", SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
        request.addValue("deviceId", deviceId);
        request.addValue("nickName", nickName);
        sendRequest(request);
    }

    /**
     * 获取设备列表
     */
    public void updateDeviceList() {
        // A call made while a load is running is dropped, not queued. Listeners get the running
        // load's result.
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        ListResponseCallback callback = new DoctorDeviceListCallback(this, DoctorDeviceInfo.class);
        ObjectListJsonRequest request = new ObjectListJsonRequest(callback, "/doctorapp_service/doctor_device/get_device_list", ObjectListJsonResponse.class.getName(), AppBaseRequest.getGetMethod());
        sendRequest(request);
    }

    /**
     * Returns the live list without locking. Its contents change when a load completes or clear
     * runs.
     */
    public List<DoctorDeviceInfo> getDoctorDeviceInfoList() {
        return doctorDeviceInfoList;
    }

    public boolean isHasBindedDevice() {
        synchronized (doctorDeviceInfoList) {
            return !doctorDeviceInfoList.isEmpty();
        }
    }

    public void getDeviceDetail(ObjectResponseCallback<DoctorDeviceInfo> callback, String deviceid) {
        // The caller's callback is used directly, so the cached list is not updated with the
        // details.
        ObjectJsonRequest<DoctorDeviceInfo> request = new ObjectJsonRequest(callback, "/doctorapp_service/doctor_device/device_details", ObjectJsonResponse.class.getName(), AppBaseRequest.getGetMethod());
        request.addUrlPathParam(deviceid);
        sendRequest(request);
    }

    /**
     * Returns the first cached entry whose id equals deviceid, skipping null entries. Returns null
     * for an empty id, an empty cache or no match.
     */
    public DoctorDeviceInfo getDoctorDeviceInfo(String deviceid) {
        if (TextUtils.isEmpty(deviceid)) {
            return null;
        }
        synchronized (doctorDeviceInfoList) {
            if (doctorDeviceInfoList == null || doctorDeviceInfoList.size() <= 0) {
                return null;
            }
            for (DoctorDeviceInfo info : doctorDeviceInfoList) {
                if (info == null) {
                    continue;
                }
                if (deviceid.equals(info.getId())) {
                    return info;
                }
            }
            return null;
        }
    }

    public boolean isLoadingDevices() {
        return mIsLoading;
    }

    /**
     * Starts a load if none has succeeded and none is running, and answers true only after a
     * success with no load in progress. The first call starts a load and returns false. After that
     * load succeeds, it returns true. While a later reload runs, it returns false again.
     */
    public boolean isCanStartUseDevices() {
        if (!mHasSuccessLoaded && !mIsLoading) {
            updateDeviceList();
        }
        return mHasSuccessLoaded && !mIsLoading;
    }

    /**
     * Replaces the contents rather than the list, under its lock. Null input leaves the list
     * empty.
     */
    final void setDoctorDeviceInfoList(List<DoctorDeviceInfo> list) {
        synchronized (doctorDeviceInfoList) {
            doctorDeviceInfoList.clear();
            if (list != null) {
                doctorDeviceInfoList.addAll(list);
            }
        }
    }

    /**
     * @param doctorDeviceInfo 设备详情
     * @return 原图地址
     */
    public String getDeviceImg(DoctorDeviceInfo doctorDeviceInfo) {
        // Prefers imgUrl and falls back to picture when imgUrl is null or empty. Null input gives
        // null.
        String deviceImgUrl = null;
        if (doctorDeviceInfo != null) {
            deviceImgUrl = doctorDeviceInfo.getImgUrl();
            if (TextUtils.isEmpty(deviceImgUrl)) {
                deviceImgUrl = doctorDeviceInfo.getPicture();
            }
        }
        return deviceImgUrl;
    }
}
