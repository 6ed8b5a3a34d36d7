/*
 * Sends the patient device requests (bind, check, list, unbind) through the base manager's
 * sendRequest, keeps a static per-patient cache of device lists, and runs Wi-Fi configuration of
 * devices through LSWifiConfig. Binding goes through BindDeviceCallback, which calls
 * refreshPatientDevices on success. Listing goes through DeviceListCallback, which filters the
 * list, stores it in the cache and then calls the caller's callback. Chained together, a
 * successful bind renews the cache and ends in a DeviceUserListEvent. Starting a Wi-Fi
 * configuration first cancels the previous one, so at most one delegate is attached.
 */
package com.calrovia.lsdoctor.manager.device;

import android.content.Context;

import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.lsframework.basemanager.AppBaseLogicManager;
import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.device.bean.DeviceInfoDetail;
import com.calrovia.lsdoctor.manager.device.bean.DeviceUserInfo;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.callback.RequestCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.network.request.ObjectJsonRequest;
import com.calrovia.lsdoctor.network.request.ObjectListJsonRequest;
import com.calrovia.lsdoctor.network.request.SimpleRequest;
import com.calrovia.lsdoctor.network.response.ObjectJsonResponse;
import com.calrovia.lsdoctor.network.response.ObjectListJsonResponse;
import com.calrovia.lsdoctor.network.response.SimpleResponse;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.wificonfig.LSWifiConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备模块业务管理类
 */
public class DeviceManager extends AppBaseLogicManager {

    /**
     * Each TYPE_ value is the name of the request field that carries the bind or lookup value, so
     * the chosen type decides which field the server reads.
     */
    public static final String TYPE_QRCODE = "qrcode";// 二维码绑定
    public static final String TYPE_SN = "sn";// SN绑定
    public static final String TYPE_DEVICEID = "deviceId";// 扫描进行绑定

    /**
     * Volatile so that the double-checked locking in getManager hands other threads a fully built
     * instance.
     */
    private static volatile DeviceManager manager = null;
    private LSWifiConfig mLSAirKiss;

    private DeviceManager() {
    }

    /**
     * Creates the single instance lazily. The second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static DeviceManager getManager() {
        if (manager == null) {
            synchronized (DeviceManager.class) {
                if (manager == null) {
                    manager = new DeviceManager();
                }
            }
        }
        return manager;
    }


    /**
     * 二维码绑定设备
     *
     * @param context  请求的上下文环境
     * @param userId   用户ID
     * @param qrcode   二维码输入值：如果是二维码扫描、那么传入二维码扫描返回值 如果是使用设备的屏幕输入值
     * @param callback 请求结果回调
     */
    public void bindDeviceQrcode(Context context, long userId, String qrcode, SimpleResponseCallback callback) {
        // Passes userNo 0; bindDeviceSN does the same, so only bindDeviceByID lets the caller
        // choose userNo.
        bindDevice(context, TYPE_QRCODE, qrcode, userId, 0, callback);
    }

    /**
     * SN绑定设备
     *
     * @param context  请求的上下文环境
     * @param userId   用户ID
     * @param sn       sn输入值
     * @param callback 请求结果回调
     */
    public void bindDeviceSN(Context context, long userId, String sn, SimpleResponseCallback callback) {
        bindDevice(context, TYPE_SN, sn, userId, 0, callback);
    }

    /**
     * 绑定设备
     *
     * @param context  请求的上下文环境
     * @param deviceId 设备ID
     * @param userId   用户ID
     * @param callback 请求结果回调
     */
    public void bindDeviceByID(Context context, long userId, String deviceId, int userNo, SimpleResponseCallback callback) {
        bindDevice(context, TYPE_DEVICEID, deviceId, userId, userNo, callback);
    }

    private void bindDevice(Context context, String type, String value, long userId, int userNo, SimpleResponseCallback callback) {
        // The wrapper forwards the result to callback and, on success, triggers
        // refreshPatientDevices(userId).
        BindDeviceCallback operateCallback = new BindDeviceCallback(this, callback, userId);
        SimpleRequest request = new SimpleRequest(operateCallback, "/doctorapp_service/device/bind_device", SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
        // type is used as the field name. For TYPE_SN and value "X1", the body holds sn=X1 plus
        // userId and userNo.
        request.addValue(type, value);
        request.addValue("userId", userId);
        request.addValue("userNo", userNo);
        sendRequest(request);
    }

    /**
     * 二维码查询设备绑定信息
     *
     * @param context  请求的上下文环境
     * @param userId   用户ID
     * @param qrcode   二维码输入值：如果是二维码扫描、那么传入二维码扫描返回值 如果是使用设备的屏幕输入值
     * @param callback 请求结果回调
     */
    public void checkDeviceInfoQrcode(Context context, long userId, String qrcode, ObjectResponseCallback<DeviceInfoDetail> callback) {
        checkDeviceInfo(context, TYPE_QRCODE, qrcode, userId, callback);
    }

    /**
     * SN查询设备绑定信息
     *
     * @param context  请求的上下文环境
     * @param userId   用户ID
     * @param sn       sn输入值
     * @param callback 请求结果回调
     */
    public void checkDeviceInfoSN(Context context, long userId, String sn, ObjectResponseCallback<DeviceInfoDetail> callback) {
        checkDeviceInfo(context, TYPE_SN, sn, userId, callback);
    }


    /**
     * 查询设备绑定信息
     *
     * @param context  请求的上下文环境
     * @param value    输入值：来源一、二维码扫描获取，来源二、设备屏幕输入值
     * @param type     绑定方式：二维码：qrcode|SN：sn
     * @param userId   用户ID
     * @param callback 请求结果回调
     */
    private void checkDeviceInfo(Context context, String type, String value, long userId, ObjectResponseCallback<DeviceInfoDetail> callback) {
        // Unlike binding, the caller's callback is used directly, so a lookup never touches the
        // patient cache.
        ObjectJsonRequest request = new ObjectJsonRequest(callback, "/doctorapp_service/device/check_bindinfo", ObjectJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
        request.addValue(type, value);
        request.addValue("userId", userId);
        sendRequest(request);
    }

    /**
     * 病患设备缓存表
     */
    private static final Map<Long, List<DeviceUserInfo>> sPatientDevicesCacheMap = new HashMap<Long, List<DeviceUserInfo>>();


    /**
     * 刷新病患设备缓存列表
     *
     * @param patientId
     */
    public void refreshPatientDevices(final long patientId) {
        // Uses the application context because BindDeviceCallback, which calls this, holds no
        // Context. The loaded list ends up in the cache and in a DeviceUserListEvent.
        PatientDevicesCallback callback = new PatientDevicesCallback(this, DeviceUserInfo.class, patientId);
        getDevices(AppContext.getContext(), patientId, callback);
    }

    /**
     * 获取病患设备列表
     *
     * @param context  请求的上下文环境
     * @param userId   用户ID
     * @param callback 请求结果回调
     */
    public void getDevices(Context context, final long userId, ListResponseCallback<DeviceUserInfo> callback) {
        // 设备列表过滤无效的（userNo 初始值为0）脏数据
        ListResponseCallback listCallback = new DeviceListCallback(this, DeviceUserInfo.class, callback, userId);
        // The wrapper filters and caches before the caller sees the list, so each successful load
        // with a non-null callback replaces the cache entry for userId.
        ObjectListJsonRequest request = new ObjectListJsonRequest(listCallback, "/doctorapp_service/device/get_device", ObjectListJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
        // The user id goes into the URL path, not the body.
        request.addUrlPathParam(String.valueOf(userId));
        sendRequest(request);
    }


    public void setPatientDevices(long patientId, List<DeviceUserInfo> list) {
        // Every cache access locks on the map itself, so puts, gets and removals from different
        // threads do not interleave.
        synchronized (sPatientDevicesCacheMap) {
            sPatientDevicesCacheMap.put(patientId, list);
        }
    }

    /**
     * Returns the stored list object itself, or null when this patient was never loaded or was
     * removed. Changes made to the returned list change the cache.
     */
    public List<DeviceUserInfo> getPatientDevices(long patientId) {
        synchronized (sPatientDevicesCacheMap) {
            return sPatientDevicesCacheMap.get(patientId);
        }
    }

    public void removePatientDevices(long patientId) {
        synchronized (sPatientDevicesCacheMap) {
            sPatientDevicesCacheMap.remove(patientId);
        }
    }

    /**
     * Removes only the first entry whose id equals deviceId. It does nothing when the patient has
     * no cached list.
     */
    public void removePatientDevices(long patientId, String deviceId) {
        synchronized (sPatientDevicesCacheMap) {
            List<DeviceUserInfo> list = sPatientDevicesCacheMap.get(patientId);
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    DeviceUserInfo userInfo = list.get(i);
                    if (userInfo.getId().equals(deviceId)) {
                        list.remove(i);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Walks from the end so that a removal does not shift entries not yet checked. For [A, B, C]
     * where A and B are flagged with userNo 0: i=2 keeps C, i=1 removes B, i=0 removes A, leaving
     * [C]. The list is changed in place and the same object is returned. Null or empty input is
     * returned as is.
     */
    final List<DeviceUserInfo> filterDeviceUserInfoList(List<DeviceUserInfo> list) {
        if (list != null && list.size() > 0) {
            for (int i = list.size() - 1; i >= 0; i--) {
                DeviceUserInfo userInfo = list.get(i);
                // An entry is removed only when it opts into filtering and its userNo is 0. Null
                // entries are kept.
                if (userInfo != null && userInfo.isNeedFilterUserNoZero() && userInfo.getUserNo() == 0) {
                    list.remove(i);
                }
            }
        }
        return list;
    }

    /**
     * 解除绑定
     *
     * @param context  请求的上下文环境
     * @param deviceId 设备ID
     * @param userId   用户ID
     * @param userNo   用户编号
     * @param callback 请求结果回调
     */
    public void unbindDevice(Context context, String deviceId, final long userId, int userNo, SimpleResponseCallback callback) {
        // The caller's callback is used directly, so the patient cache is left unchanged by an
        // unbind.
        SimpleRequest request = new SimpleRequest(callback, "/doctorapp_service/device/unbind_device", SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
        request.addValue("deviceId", deviceId);
        request.addValue("userId", userId);
        request.addValue("userNo", userNo);
        sendRequest(request);
    }

    // 进行配网请求
    public void configWifiDevice(final String currentConnectSSID, String wifiPassword, final RequestCallback callback) {
        // Cancels any running configuration first, so its delegate cannot report into this call's
        // callback.
        interruptConfigWifiDevice();
        // 创建配网对象
        mLSAirKiss = LSWifiConfig.shared();
        LogHelper.logDefaultError("wifiConfigSoVersion : " + LSWifiConfig.version());
        // 添加配置代理
        mLSAirKiss.setDelegate(new WifiConfigResultDelegate(this, callback));
        // 设置配网 ssid 和 密码
        mLSAirKiss.startConfig(currentConnectSSID, wifiPassword);
    }

    // 取消配网
    public void interruptConfigWifiDevice() {
        if (mLSAirKiss != null) {
            // Detaches the delegate before stopping, so a result raised during the stop reaches no
            // callback.
            mLSAirKiss.setDelegate(null);
            mLSAirKiss.stopConfig();
            mLSAirKiss.setDelegate(null);
        }
        // Nulling the field makes a repeated call do nothing.
        mLSAirKiss = null;
    }


    /**
     * Empty, so clearing this manager leaves the patient device cache and any Wi-Fi session in
     * place.
     */
    @Override
    public void clear() {
    }

    /**
     * Shows a loading dialog and starts configuration with fixed credentials. WifiTestCallback
     * reports the outcome and dismisses the dialog.
     */
    public void wifiTest(Context context) {
        DialogHelper.showLoading(context);
        String ssid = "26";
        String password = "123456789";
        getManager().configWifiDevice(ssid, password, new WifiTestCallback(this, context));
    }
}
