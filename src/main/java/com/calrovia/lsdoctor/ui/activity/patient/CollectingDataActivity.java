/*
 * Waits for measurements uploaded by the doctor's clinic device and shows each one so it can be
 * assigned to this patient or ignored. onCreate finds the patient, registers for EventBus and
 * schedules CollectingStartTask. startCollect starts push polling. Device events then fetch the
 * data through BpRecordCallback or WeightRecordCallback, and onMeasureDataReceived shows one popup
 * at a time while later data waits in pendingData. collecting gates incoming events, and polling
 * is stopped in both finishPage and onDestroy.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.event.doctordevice.DoctorDeviceListEvent;
import com.calrovia.lsdoctor.event.device.DeviceStateEvent;
import com.calrovia.lsdoctor.manager.data.bean.record.BpRecord;
import com.calrovia.lsdoctor.manager.data.bean.record.WeightRecord;
import com.calrovia.lsdoctor.manager.device.DoctorDeviceManager;
import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.manager.patient.bean.measure.MeasureData;
import com.calrovia.lsdoctor.manager.push.PushRoundGetManager;
import com.calrovia.lsdoctor.schedule.ScheduleHelper;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.lsdoctor.ui.widget.dialog.popup.FullScreenPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.LinkedList;

/**
 * 数据采集录入：等待医生的诊室设备上传测量数据，弹出数据后分配给该患者或忽略
 */
public class CollectingDataActivity extends BaseActivity {

    static final String EXTRA_PATIENT_ID = "patient_id";

    /**
     * Looked up by the id from the Intent; the screen closes at once if none is found.
     */
    Patient patient;

    /** 正在等待设备数据 */
    boolean collecting = false;

    /** 当前弹出的数据已处理 */
    boolean dataHandled = true;

    private FullScreenPopup dataPopup;

    /** 弹出数据时到达的其他数据，当前数据分配或忽略后依次弹出 */
    private final LinkedList<MeasureData> pendingData = new LinkedList<>();

    private TextView stateText;

    public static void start(Context context, String patientId) {
        Intent intent = new Intent(context, CollectingDataActivity.class);
        intent.putExtra(EXTRA_PATIENT_ID, patientId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.collecting_data_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        patient = PatientManager.getManager().getPatient(getIntent().getStringExtra(EXTRA_PATIENT_ID));
        // Returns before EventBus registration, which is why onDestroy checks isRegistered before
        // unregistering.
        if (patient == null) {
            finish();
            return;
        }
        setTitleRes(R.string.menu_collect_data);
        setLeftIcon(R.drawable.topbar_back_normal);
        setLeftIconListener(new CollectingBackClickListener(this));
        ((TextView) findViewById(R.id.tv_name)).setText(patient.getName());
        stateText = (TextView) findViewById(R.id.tv_state);
        EventBus.getDefault().register(this);
        ScheduleHelper.scheduleOnMainThread(new CollectingStartTask(this));
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Stopping here as well as in finishPage means polling ends even when the activity is
        // destroyed without finishPage.
        PushRoundGetManager.getManager().stopDoctorDeviceDataRound();
        if (dataPopup != null && dataPopup.isShowing()) {
            dataPopup.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 开始等待设备数据（轮询推送消息）
     */
    void startCollect() {
        collecting = true;
        // Resets so the next data opens a popup rather than being queued behind one that no longer
        // matters.
        dataHandled = true;
        stateText.setText(R.string.tips_collecting_data);
        PushRoundGetManager.getManager().startDoctorDeviceDataRound();
    }

    /**
     * 医生还没有绑定诊室设备
     */
    void onNoBoundDevice() {
        stateText.setText(R.string.tips_no_bound_device);
        DialogHelper.showDualChoice(this, getString(R.string.tips_title), getString(R.string.tips_no_bound_device),
                getString(R.string.text_cancel), getString(R.string.bind_device),
                new CollectingDismissListener(this), new CollectingBindDeviceListener(this));
    }

    /**
     * 医生的设备列表加载完成
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDoctorDevice(DoctorDeviceListEvent event) {
        // Called directly rather than scheduled, so the loading state is cleared before the start
        // is checked.
        new CollectingHideLoadingTask(this).run();
        // Starts collecting only once; a later device-list event while already collecting changes
        // nothing.
        if (!collecting) {
            ScheduleHelper.scheduleOnMainThread(new CollectingStartTask(this));
        }
    }

    /**
     * 设备上传了一条测量数据：按类型读取数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMeasureData(DeviceStateEvent event) {
        if (!collecting || event == null) {
            return;
        }
        // The event's total field is read as the data type and its label is passed to the request;
        // other types are ignored.
        int dataType = event.getTotal();
        if (dataType == PatientManager.BP_TYPE) {
            PatientManager.getManager().getPushMeasureData(this, dataType, event.getLabel(),
                    new BpRecordCallback(this, BpRecord.class, dataType));
        } else if (dataType == PatientManager.WEIGHT_TYPE) {
            PatientManager.getManager().getPushMeasureData(this, dataType, event.getLabel(),
                    new WeightRecordCallback(this, WeightRecord.class, dataType));
        }
    }

    /**
     * 弹出测量数据，由医生分配给该患者或忽略
     */
    void onMeasureDataReceived(MeasureData data) {
        if (isFinishing()) {
            return;
        }
        // While a popup is open, new data goes to the end of the queue. For example, two readings
        // that arrive together give one popup and one queued item.
        if (!dataHandled) {
            pendingData.add(data);
            return;
        }
        dataHandled = false;
        FullScreenPopup.Builder builder = new FullScreenPopup.Builder(this);
        // The dialog callback gets this exact data so the decision applies to it.
        builder.setContent(data, new CollectingMeasureDialogCallback(this, data));
        dataPopup = builder.build();
        dataPopup.show(findViewById(android.R.id.content));
    }

    void setDataHandled(boolean handled) {
        dataHandled = handled;
        // Only marking as handled closes the popup; passing false leaves it open.
        if (handled && dataPopup != null && dataPopup.isShowing()) {
            dataPopup.dismiss();
        }
    }

    /**
     * 显示提示，之后询问是否继续采集
     */
    void showTip(String tip, long duration) {
        DialogHelper.showTip(this, tip);
        // The delayed task checks isFinishing, since the page may close before the delay ends.
        ScheduleHelper.scheduleOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                DialogHelper.dismiss();
                // Queued data is replayed only from here: the oldest item is shown first, and the
                // continue prompt waits until the queue is empty.
                if (!pendingData.isEmpty()) {
                    onMeasureDataReceived(pendingData.poll());
                    return;
                }
                DialogHelper.showDualChoice(CollectingDataActivity.this, getString(R.string.tips_title),
                        getString(R.string.tips_continue_collect), getString(R.string.text_cancel),
                        getString(R.string.str_confirm), new CollectingDialogCancelListener(CollectingDataActivity.this),
                        new CollectingConfirmListener(CollectingDataActivity.this));
            }
        }, duration);
    }

    @Override
    public void onBackPressed() {
        finishPage();
    }

    void finishPage() {
        collecting = false;
        PushRoundGetManager.getManager().stopDoctorDeviceDataRound();
        closeActivity();
    }
}
