/*
 * Shows and edits one patient's profile: avatar, name, sex, age, phone, birthday, height, weight,
 * waist and remark, plus a device count and the QR code, and lets the doctor end the relationship.
 * The patient passed in is swapped for the instance PatientLookup finds when there is one, and all
 * editing is turned off for patients from other sources. fillPatientInfo redraws every field from
 * that object on create and on each resume. Ending the relationship goes through
 * cancelRelationship with a CancelRelationshipTask, whose results are run as tasks on the main
 * thread. loadPatientInfo pulls fresh values from PatientManager and announces the change on
 * EventBus.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.library.picker.FloatNumberPicker;
import com.calrovia.library.picker.IntegerPicker;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.event.device.DeviceRefreshEvent;
import com.calrovia.lsdoctor.event.device.DeviceUserListEvent;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.manager.doctorteam.DoctorTeamManager;
import com.calrovia.lsdoctor.manager.patient.PatientHelper;
import com.calrovia.lsdoctor.manager.patient.PatientLookup;
import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.manager.patient.bean.PatientQrCode;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.schedule.ScheduleHelper;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.lsdoctor.umeng.UmengTracker;
import com.calrovia.util.CalendarUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 患者信息：身高、体重、腰围可修改，备注名，二维码，解除关联
 */
public class PatientInfoActivity extends BaseActivity implements View.OnClickListener {

    static final String EXTRA_PATIENT = "patient";
    static final String EXTRA_SOURCE_TYPE = "source_type";

    Patient patient;

    /**
     * Source type from the extras, defaulting to normal; it decides both which patient the lookup
     * finds and whether the screen can edit.
     */
    int sourceType;

    /**
     * Filled by the sticky DeviceUserListEvent handler rather than by fillPatientInfo.
     */
    TextView deviceText;

    public static void start(Context context, Patient patient, int sourceType) {
        Intent intent = new Intent(context, PatientInfoActivity.class);
        intent.putExtra(EXTRA_PATIENT, patient);
        intent.putExtra(EXTRA_SOURCE_TYPE, sourceType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.patient_info_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Patient given = getIntent().getParcelableExtra(EXTRA_PATIENT);
        sourceType = getIntent().getIntExtra(EXTRA_SOURCE_TYPE, Patient.TYPE_PATIENT_SOURCE_NORMAL);
        if (given == null) {
            finish();
            return;
        }
        // 修改要作用在列表中的患者上，找不到时用传入的副本
        patient = PatientLookup.findPatientBySourceType(given.getDoctorTeamId(), given.getId(), sourceType);
        if (patient == null) {
            patient = given;
        }
        setTitleRes(R.string.title_patient_info);
        setBackButton();
        deviceText = (TextView) findViewById(R.id.tv_device);
        // Editing is off for other-source patients: their rows get no click listeners and the
        // unlink button is hidden.
        boolean editable = !PatientHelper.isOtherSource(sourceType);
        if (editable) {
            findViewById(R.id.ly_height).setOnClickListener(this);
            findViewById(R.id.ly_weight).setOnClickListener(this);
            findViewById(R.id.ly_waist).setOnClickListener(this);
            findViewById(R.id.ly_remark).setOnClickListener(this);
            findViewById(R.id.ly_qrcode).setOnClickListener(this);
            findViewById(R.id.btn_bottom).setOnClickListener(this);
        } else {
            findViewById(R.id.btn_bottom).setVisibility(View.GONE);
        }
        fillPatientInfo();
        // Registered after deviceText is assigned, because EventBus delivers a sticky event right
        // away on registration and the handler writes to that view.
        EventBus.getDefault().register(this);
        // 本地没有有效的二维码时先取一个存起来
        if (editable && PatientManager.getManager().getPatientQrCodeFromLocal(patient) == null) {
            PatientManager.getManager().getPatientQrCodeUrl(this, patient, new QrCodeCallback(this, PatientQrCode.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawn on every resume so that changes made while another screen was on top show here.
        fillPatientInfo();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    final void fillPatientInfo() {
        if (patient == null) {
            return;
        }
        // In the fields below, a height, weight or waist of zero or less shows as blank rather
        // than 0, and a null phone, birthday or remark shows as empty text.
        ImageView avatar = (ImageView) findViewById(R.id.iv_patient_head);
        // An empty avatar URL falls back to the default image instead of a network load.
        if (TextUtils.isEmpty(patient.getHeadImgurl())) {
            avatar.setImageResource(R.drawable.img_avarta_default);
        } else {
            ImageLoader.loadBitmapImage(this, avatar, patient.getHeadimgurlWithDefaultSize());
        }
        ((TextView) findViewById(R.id.tv_name)).setText(patient.getName());
        ((TextView) findViewById(R.id.tv_info)).setText(getString(R.string.patient_info, patient.getSexStr(),
                String.valueOf(patient.getAge()), patient.getPhone() == null ? "" : patient.getPhone()));
        ((TextView) findViewById(R.id.tv_birthday)).setText(patient.getBirthday() == null ? ""
                : CalendarUtils.format("yyyy-MM-dd", patient.getBirthday().getTime()));
        ((TextView) findViewById(R.id.tv_height)).setText(patient.getHeight() > 0 ? getString(R.string.cm_value, patient.getHeight()) : "");
        ((TextView) findViewById(R.id.tv_weight)).setText(patient.getWeight() > 0 ? getString(R.string.kg_value, patient.getWeight()) : "");
        ((TextView) findViewById(R.id.tv_waist)).setText(patient.getWaistline() > 0 ? getString(R.string.cm_value, patient.getWaistline()) : "");
        ((TextView) findViewById(R.id.tv_remark)).setText(patient.getRemark() == null ? "" : patient.getRemark());
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ly_height:
                // Height is chosen from 50 to 250 cm. With no stored height the picker starts at
                // 165; otherwise it starts at the stored value cut to a whole number, so 172.8
                // starts at 172.
                IntegerPicker heightPicker = new IntegerPicker(this, "cm", 50, 250);
                heightPicker.setValue(patient.getHeight() > 0 ? (int) patient.getHeight() : 165);
                heightPicker.setConfirmButton(getString(R.string.str_confirm), new HeightPickerClickListener(this, heightPicker));
                break;
            case R.id.ly_weight:
                // Weight allows fractions between 20 and 181 kg and starts at 60 when none is
                // stored.
                FloatNumberPicker weightPicker = new FloatNumberPicker(this, "kg", 20, 181);
                weightPicker.setValue(patient.getWeight() > 0 ? patient.getWeight() : 60f);
                weightPicker.setConfirmButton(getString(R.string.str_confirm), new WeightPickerClickListener(this, weightPicker));
                break;
            case R.id.ly_waist:
                // Waist runs from 40 to 200 cm and starts at 80 when none is stored; a stored
                // value is truncated as height is.
                IntegerPicker waistPicker = new IntegerPicker(this, "cm", 40, 200);
                waistPicker.setValue(patient.getWaistline() > 0 ? (int) patient.getWaistline() : 80);
                waistPicker.setConfirmButton(getString(R.string.str_confirm), new WaistPickerClickListener(this, waistPicker));
                break;
            case R.id.ly_remark:
                PatientRemarkActivity.start(this, patient);
                break;
            case R.id.ly_qrcode:
                DialogHelper.showPatientInfo(this, patient);
                break;
            case R.id.btn_bottom:
                // 友盟自定义事件：解除患者关联
                UmengTracker.trackEvent(this, "patient_relationship_delete");
                // Nothing is removed until the doctor confirms, and RelationshipDeleteListener
                // takes over from there.
                showConfirmDialog(R.string.tips_cancel_relationship, new RelationshipDeleteListener(this));
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 重新读取患者的基本信息
     */
    void loadPatientInfo() {
        // The reply updates only the remark, height, weight and waist on the held patient; all
        // other fields keep their local values.
        PatientManager.getManager().getPatientInfo(this, patient.getId(), new ObjectResponseCallback<Patient>(Patient.class) {
            @Override
            public void onSuccess(Patient latest) {
                DialogHelper.dismissCurrent();
                // A null reply changes nothing, but the screen is still redrawn and the change is
                // still announced.
                if (latest != null) {
                    patient.setRemark(latest.getRemark());
                    patient.setHeight(latest.getHeight());
                    patient.setWeight(latest.getWeight());
                    patient.setWaistline(latest.getWaistline());
                }
                fillPatientInfo();
                notifyPatientChanged(PatientInfoActivity.this);
            }

            @Override
            public void onFailure(int code, String msg) {
                DialogHelper.dismissCurrent();
                // On failure the loading dialog closes and the server message is shown, with no
                // redraw.
                showMessage(msg);
            }
        });
    }

    /**
     * 患者的设备列表有更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventRefreshDevice(DeviceUserListEvent event) {
        // Only an event whose timestamp field equals this patient's user ID applies; events for
        // other patients are ignored.
        if (event != null && event.timestamp == patient.getUserId()) {
            // A null device list counts as zero devices.
            int count = event.devices == null ? 0 : event.devices.size();
            deviceText.setText(getString(R.string.device_count, count));
        }
    }

    /**
     * 解除关联：团队患者解除团队服务，其它患者删除与医生的关系
     */
    static void cancelRelationship(PatientInfoActivity activity, CancelRelationshipTask task) {
        // Type 2 goes to the team unbind call with the patient's team ID, and every other type
        // ends the direct association.
        if (task.type == 2) {
            DoctorTeamManager.getManager().unbindPatient(activity, task, activity.patient.getDoctorTeamId(), activity.patient.getId());
        } else {
            PatientManager.getManager().releaseAssociation(activity, activity.patient.getId(), task);
        }
    }

    /**
     * 通知患者信息有变化
     */
    static void notifyPatientChanged(PatientInfoActivity activity) {
        // Posts a DeviceRefreshEvent for subscribers to react to.
        EventBus.getDefault().post(new DeviceRefreshEvent());
    }

    static void showCancelFailed(PatientInfoActivity activity, String message) {
        // Closes the loading dialog first, then shows the failure message.
        DialogHelper.dismissCurrent();
        activity.showMessage(message);
    }

    public void showLoading() {
        DialogHelper.showLoading(this);
    }

    public void hideLoading() {
        DialogHelper.dismiss();
    }

    public void showMessage(String message) {
        DialogHelper.showMessage(this, message);
    }

    /**
     * 解除关联请求的结果：type为患者来源类型
     */
    class CancelRelationshipTask extends SimpleResponseCallback {

        /**
         * Explicit handle on the enclosing activity for use by the scheduled tasks.
         */
        final PatientInfoActivity activity = PatientInfoActivity.this;

        /**
         * onSuccess branches on this value, so it must hold the patient's source type before the
         * request is sent; 2 marks the team case, as in cancelRelationship.
         */
        int type;

        @Override
        public void onSuccess(Object data) {
            if (type == 2) {
                // 团队服务解除后患者仍可能是医生的患者，重新读取信息
                ScheduleHelper.scheduleOnMainThread(new InfoRefreshTask(this));
            } else {
                // 先关闭本界面，患者主页回到前台后再关闭它
                activity.finish();
                ScheduleHelper.scheduleOnMainThreadDelayed(new PatientRefreshTask(activity), 300);
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            // Failure handling is also scheduled on the main thread and carries the server
            // message.
            ScheduleHelper.scheduleOnMainThread(new CancelFailedTask(this, msg));
        }
    }
}
