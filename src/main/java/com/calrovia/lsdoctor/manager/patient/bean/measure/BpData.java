/*
 * Wraps one blood-pressure BpRecord as a MeasureData and builds the popup view for it, showing the
 * device name, the time, systolic and diastolic pressure, heart rate and the patient it goes to.
 * The id and user id are read from and written to the wrapped record. The no-argument constructor
 * leaves bp null, so setBp must run before getId, getUserId or setUserId. createView reads the
 * current doctor and the device entry for the record's device id from their managers. It wires the
 * distribute and ignore buttons to listeners that report back through the popup callback.
 */
package com.calrovia.lsdoctor.manager.patient.bean.measure;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.data.bean.record.BpRecord;
import com.calrovia.lsdoctor.manager.device.DoctorDeviceManager;
import com.calrovia.lsdoctor.manager.device.doctorbean.DoctorDeviceInfo;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.manager.patient.PatientLookup;
import com.calrovia.lsdoctor.network.base.JsonSerializable;
import com.calrovia.lsdoctor.ui.activity.device.info.DeviceUiModelHelper;
import com.calrovia.lsdoctor.ui.widget.dialog.popup.FullScreenPopup;
import com.calrovia.lsdoctor.util.DateUtils;

public class BpData extends MeasureData implements JsonSerializable {

    private BpRecord bp;

    public BpData() {
    }

    /**
     * setBp must come before setUserId, because the user id is written into the record. The passed
     * userId therefore replaces whatever user id the record held.
     */
    public BpData(BpRecord record, int type, long userId) {
        setBp(record);
        setType(type);
        setUserId(userId);
    }

    public BpRecord getBp() {
        return bp;
    }

    public void setBp(BpRecord bp) {
        this.bp = bp;
    }

    @Override
    public String getId() {
        return bp.getId();
    }

    @Override
    public long getUserId() {
        return bp.getUserId();
    }

    @Override
    public void setUserId(long userId) {
        bp.setUserId(userId);
    }

    @Override
    public View createView(Context context, final FullScreenPopup.Callback callback) {
        View dataView = LayoutInflater.from(context).inflate(R.layout.dialog_distribute_bp, null);
        ImageView dataTypeIcon = (ImageView) dataView.findViewById(R.id.ivDataTypeIcon);
        TextView name = (TextView) dataView.findViewById(R.id.tv_name);
        TextView time = (TextView) dataView.findViewById(R.id.tv_time);
        TextView data1 = (TextView) dataView.findViewById(R.id.tv_data_1);
        TextView data2 = (TextView) dataView.findViewById(R.id.tv_data_2);
        TextView data3 = (TextView) dataView.findViewById(R.id.tv_data_3);

        TextView distributeTo = (TextView) dataView.findViewById(R.id.tv_distribute);

        Doctor doctor = DoctorManager.getManager().getDoctor();
        // When no device entry is found, the nickname falls back to the str_i5 string and
        // modelTypeCode stays 0.
        DoctorDeviceInfo doctorDeviceInfo = DoctorDeviceManager.getManager().getDoctorDeviceInfo(bp.getDeviceId());

        int modelTypeCode = 0;

        String nickname;
        if (doctorDeviceInfo != null) {
            // A non-empty memo takes precedence over the device's name.
            nickname = doctorDeviceInfo.getMemo();
            if (TextUtils.isEmpty(nickname)) {
                nickname = doctorDeviceInfo.getName();
            }
            modelTypeCode = DeviceUiModelHelper.getModelTypeCode(doctorDeviceInfo.getModel());
        } else {
            nickname = context.getString(R.string.str_i5);
        }

        // Only model type code 2 swaps the icon. Every other code, including the 0 left for an
        // unknown device, keeps the layout's default icon.
        if (modelTypeCode == 2) {
            dataTypeIcon.setImageResource(R.drawable.collect_data_icon_bp_i8);
        }

        // The label is the doctor's name, then the text_de string, then the device nickname (memo,
        // name or fallback).
        name.setText(doctor.getName() + context.getString(R.string.text_de) + nickname);
        time.setText(DateUtils.formatDate(bp.getMeasurementDate(), "MM月dd日 HH点mm分ss秒"));

        // Each value is joined to an empty string to make it text, so values are shown exactly as
        // the record returns them, with no rounding.
        data1.setText(context.getString(R.string.str_collect_systolicPressure, "" + bp.getSystolicPressure()));
        data2.setText(context.getString(R.string.str_collect_diastolicPressure, "" + bp.getDiastolicPressure()));
        data3.setText(context.getString(R.string.str_collect_heartRate, "" + bp.getHeartRate()));

        // When the record's user id matches no patient, the distribute-to line is made INVISIBLE,
        // which keeps its space in the layout.
        Patient patient = PatientLookup.findPatientByUserId(bp.getUserId());
        if (patient == null) {
            distributeTo.setVisibility(View.INVISIBLE);
        } else {
            distributeTo.setText(context.getString(R.string.str_distribute_to, patient.getName()));
        }
        // The listeners keep both this record and the popup callback; each click is answered only
        // through the callback.
        dataView.findViewById(R.id.bt_distribute).setOnClickListener(new BpDistributeListener(this, callback));

        dataView.findViewById(R.id.tv_ignore).setOnClickListener(new BpIgnoreListener(this, callback));
        return dataView;
    }
}
