/*
 * Builds DeviceUiModel objects for the device screens from the three device sources: doctor device
 * info, user device info, or device detail plus patient. It keeps a process-wide cache of models,
 * keyed by device id. getModelTypeCode maps model strings to integer codes, and getDeviceTypeName
 * maps those codes to short names. For example, "LS813-F" gives 7 and then "freda". Each builder
 * returns a model even when its input is null; in that case the model holds only its constructor
 * argument.
 */
package com.calrovia.lsdoctor.ui.activity.device.info;

import android.text.TextUtils;

import com.calrovia.lsdoctor.manager.device.DoctorDeviceManager;
import com.calrovia.lsdoctor.manager.device.bean.DeviceInfoDetail;
import com.calrovia.lsdoctor.manager.device.bean.DeviceUserInfo;
import com.calrovia.lsdoctor.manager.device.doctorbean.DoctorDeviceInfo;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.device.bean.DeviceUiModel;

import java.util.HashMap;
import java.util.Map;

public class DeviceUiModelHelper {

    /**
     * Shared across screens. A later model cached under the same device id replaces the earlier
     * one. Access goes through the synchronized cacheModel and getCachedModel.
     */
    private static Map<String, DeviceUiModel> modelCache = new HashMap<>();
    /**
     * Filled lazily by initDeviceTypeNames; its keys match the codes returned by getModelTypeCode.
     */
    private final static Map<Integer, String> deviceTypeNames = new HashMap<>();

    public final static DeviceUiModel createDoctorDeviceModel(DoctorDeviceInfo deviceInfo, int sourceFrom) {
        // The doctor builder passes 1 to the constructor; the user and patient builders pass 2.
        DeviceUiModel deviceModel = new DeviceUiModel(1);
        if (deviceInfo != null) {
            deviceModel.setName(deviceInfo.getName());
            // The remark starts as the device memo, whereas the user and patient builders copy the
            // name into the remark.
            deviceModel.setRemark(deviceInfo.getMemo());
            deviceModel.setImgUrl(DoctorDeviceManager.getManager().getDeviceImg(deviceInfo));
            deviceModel.setDeviceId(deviceInfo.getId());
            deviceModel.setCommunicationType(deviceInfo.getCommunicationType());
            deviceModel.setSn(deviceInfo.getSn());
            deviceModel.setQrCodeUrl(deviceInfo.getQrcode());
            deviceModel.setProductTypeCode(deviceInfo.getProductTypeCode());
            deviceModel.setMode(deviceInfo.getModel());
            deviceModel.setSourceFrom(sourceFrom);
        }
        return deviceModel;
    }

    /**
     * The userId argument is stored only when deviceInfo is non-null. This path also records the
     * user number, which the patient unbind sends.
     */
    public final static DeviceUiModel createUserDeviceModel(DeviceUserInfo deviceInfo, long userId, int sourceFrom) {
        DeviceUiModel deviceModel = new DeviceUiModel(2);
        if (deviceInfo != null) {
            deviceModel.setUserId(userId);
            deviceModel.setName(deviceInfo.getName());
            deviceModel.setRemark(deviceInfo.getName());
            deviceModel.setImgUrl(deviceInfo.getPicture());
            deviceModel.setDeviceId(deviceInfo.getId());
            deviceModel.setCommunicationType(deviceInfo.getCommunicationType());
            deviceModel.setSn(deviceInfo.getSn());
            deviceModel.setQrCodeUrl(deviceInfo.getQrcode());
            deviceModel.setProductTypeCode(deviceInfo.getProductTypeCode());
            deviceModel.setUserNo(deviceInfo.getUserNo());
            deviceModel.setMode(deviceInfo.getModel());
            deviceModel.setSourceFrom(sourceFrom);
        }
        return deviceModel;
    }

    /**
     * Both arguments must be non-null; if either is null, the model is left unfilled.
     */
    public final static DeviceUiModel createPatientDeviceModel(DeviceInfoDetail deviceInfo, Patient patient, int sourceFrom) {
        DeviceUiModel deviceModel = new DeviceUiModel(2);
        if (deviceInfo != null && patient != null) {
            deviceModel.setUserId(patient.getUserId());
            deviceModel.setName(deviceInfo.getName());
            deviceModel.setRemark(deviceInfo.getName());
            deviceModel.setImgUrl(deviceInfo.getPicture());
            deviceModel.setDeviceId(deviceInfo.getId());
            deviceModel.setCommunicationType(deviceInfo.getCommunicationType());
            deviceModel.setSn(deviceInfo.getSn());
            deviceModel.setQrCodeUrl(deviceInfo.getQrcode());
            // The product type code is fixed to "08" here instead of being read from the device.
            deviceModel.setProductTypeCode("08");
            deviceModel.setMode(deviceInfo.getModel());
            deviceModel.setSourceFrom(sourceFrom);
        }
        return deviceModel;
    }

    /**
     * A null model is ignored. The key is whatever getDeviceId returns, including null, which
     * HashMap accepts.
     */
    public final static synchronized void cacheModel(DeviceUiModel deviceModel) {
        if (deviceModel != null) {
            modelCache.put(deviceModel.getDeviceId(), deviceModel);
        }
    }

    /**
     * Returns null when nothing has been cached for the id.
     */
    public final static synchronized DeviceUiModel getCachedModel(String deviceId) {
        return modelCache.get(deviceId);
    }

    /**
     * Matching is exact and case-sensitive. For example, "LS812-G" gives 2, "ls812" gives 0, and
     * null or "" gives 0.
     */
    public final static int getModelTypeCode(String model) {
        int typeCode = 0;
        if (!TextUtils.isEmpty(model)) {
            if ("LS805-H".equals(model)) {
                // Doctor_i5
                typeCode = 3;
            } else if ("LS805-A".equals(model) || "LS805-F".equals(model)) {
                // I5OR_I5S
                typeCode = 1;
            } else if ("LS812".equals(model) || "LS812-F".equals(model) || "LS812-G".equals(model)) {
                // i8
                typeCode = 2;
            } else if ("LS110-F".equals(model)) {
                // S3
                typeCode = 4;
            } else if ("LS210-A".equals(model)) {
                // S5
                typeCode = 5;
            } else if ("LS210-F".equals(model)) {
                // S7
                typeCode = 6;
            } else if ("LS813-F".equals(model)) {
                // Freda
                typeCode = 7;
            } else if ("LS815-F".equals(model)) {
                // Freda +
                typeCode = 8;
            }
        }
        return typeCode;
    }

    /**
     * Returns null for any code without an entry, including 0 for an unknown model.
     */
    public final static String getDeviceTypeName(int type) {
        initDeviceTypeNames();
        return deviceTypeNames.get(type);
    }

    private final static void initDeviceTypeNames() {
        // Locks the map itself, so two first callers cannot both fill it. The isEmpty check makes
        // later calls do nothing.
        synchronized (deviceTypeNames) {
            if (deviceTypeNames.isEmpty()) {
                deviceTypeNames.put(3, "doctor_i5");
                deviceTypeNames.put(1, "i5ORi5S_wifi");
                deviceTypeNames.put(2, "i8");
                deviceTypeNames.put(7, "freda");
                deviceTypeNames.put(8, "freda_plus");
                deviceTypeNames.put(4, "S3");
                deviceTypeNames.put(5, "doctor_S5");
                deviceTypeNames.put(6, "S7");
            }
        }
    }

}
