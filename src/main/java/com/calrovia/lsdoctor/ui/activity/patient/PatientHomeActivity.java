/*
 * Opens one patient's home page, which PatientMainFragment fills, with a top-right menu for alert
 * settings, follow-up, adding a device and collecting data. Every start method goes through
 * buildIntent. onCreate resolves the patient from the extras by team and source type, then by chat
 * session, then by ID, and closes the screen if none is found. The device list is requested once
 * when the patient has a user ID. A sub page that calls onSubPageOpened makes the next onResume
 * look the patient up again and close the page if the patient is gone.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.device.DeviceManager;
import com.calrovia.lsdoctor.manager.device.bean.DeviceUserInfo;
import com.calrovia.lsdoctor.manager.patient.PatientHelper;
import com.calrovia.lsdoctor.manager.patient.PatientLookup;
import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.manager.patient.bean.AlertSetting;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.fragment.patient.PatientMainFragment;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.lsdoctor.ui.widget.dialog.popup.MenuPopup;
import com.calrovia.lsdoctor.util.ActivityTransition;

/**
 * 患者主页：患者信息、最新测量数据和异常动态（PatientMainFragment），右上角菜单进入警标设置、随访、添加设备和数据采集
 */
public class PatientHomeActivity extends BaseActivity {

    static final String EXTRA_PATIENT_ID = "patient_id";
    static final String EXTRA_SOURCE_TYPE = "source_type";
    static final String EXTRA_TEAM_ID = "team_id";
    static final String EXTRA_SESSION_ID = "session_id";

    Patient patient;

    /** 患者的设备列表是否已加载 */
    boolean isDeviceInfoLoaded = false;

    /** 正在录音时不响应返回 */
    boolean recordingVoice = false;

    /** 打开了子页面（如患者信息），返回时重新读取患者 */
    boolean subPageOpened = false;

    /**
     * Defaults to Patient.TYPE_PATIENT_SOURCE_NORMAL when the extra is absent.
     */
    private int sourceType;
    private String teamId;
    private String patientId;
    private String sessionId;
    private PatientMainFragment mainFragment;

    public static void start(Context context, String patientId, int sourceType) {
        context.startActivity(buildIntent(context, null, patientId, sourceType));
    }

    /**
     * 从聊天打开：sessionId是聊天的会话（群）ID
     */
    public static void start(Context context, String sessionId, String patientId, int sourceType) {
        Intent intent = buildIntent(context, null, patientId, sourceType);
        intent.putExtra(EXTRA_SESSION_ID, sessionId);
        context.startActivity(intent);
    }

    /**
     * 打开患者主页，不在Activity中调用时新开任务
     */
    public static void launch(Context context, String patientId, int sourceType) {
        Intent intent = buildIntent(context, null, patientId, sourceType);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 团队（历史）患者：需要团队ID才能找到患者
     */
    public static void startFromTeam(Context context, String teamId, String patientId, int sourceType) {
        context.startActivity(buildIntent(context, teamId, patientId, sourceType));
    }

    /**
     * Same as startFromTeam.
     */
    public static void startWithTeam(Context context, String teamId, String patientId, int sourceType) {
        startFromTeam(context, teamId, patientId, sourceType);
    }

    private static Intent buildIntent(Context context, String teamId, String patientId, int sourceType) {
        Intent intent = new Intent(context, PatientHomeActivity.class);
        intent.putExtra(EXTRA_PATIENT_ID, patientId);
        intent.putExtra(EXTRA_SOURCE_TYPE, sourceType);
        // Put even when null, so a plain start carries no team ID and the lookup runs without one.
        intent.putExtra(EXTRA_TEAM_ID, teamId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.patient_home_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        patientId = getIntent().getStringExtra(EXTRA_PATIENT_ID);
        sourceType = getIntent().getIntExtra(EXTRA_SOURCE_TYPE, Patient.TYPE_PATIENT_SOURCE_NORMAL);
        teamId = getIntent().getStringExtra(EXTRA_TEAM_ID);
        sessionId = getIntent().getStringExtra(EXTRA_SESSION_ID);
        patient = findPatient();
        // An unknown patient leaves nothing to show, so the page closes before any view is set up.
        if (patient == null) {
            finish();
            return;
        }
        setBackButton();
        setTitle(patient.getName());
        // Patients from other sources get no menu icon.
        if (!PatientHelper.isOtherSource(patient.getPatientSourceType())) {
            setRightIcon(R.drawable.icon_member_show);
            setRightIconListener(new HomeClickListener(this));
        }

        mainFragment = (PatientMainFragment) getFragmentManager().findFragmentById(R.id.fl_content);
        // After recreation the fragment manager has already restored the fragment, so a new one is
        // added only when none is found.
        if (mainFragment == null) {
            mainFragment = new PatientMainFragment();
            getFragmentManager().beginTransaction().add(R.id.fl_content, mainFragment).commit();
        }
        // Marks the fragment as visible whether it was just added or restored.
        mainFragment.setUserVisibleHint(true);
        loadDevices();
    }

    private Patient findPatient() {
        // Lookups run from most to least specific: team and source type, then the chat session ID,
        // then the patient ID alone.
        Patient found = PatientLookup.findPatientBySourceType(teamId, patientId, sourceType);
        if (found == null && !TextUtils.isEmpty(sessionId)) {
            // The session lookup is tried only when a session ID was passed in.
            found = PatientManager.getManager().getPatientByTid(sessionId);
        }
        if (found == null) {
            found = PatientLookup.findPatientById(patientId);
        }
        // A source type of 0 counts as unset and is replaced on the found object by the one passed
        // in; for example, a found patient with 0 opened with sourceType 2 comes back with 2.
        if (found != null && found.getPatientSourceType() == 0) {
            found.setPatientSourceType(sourceType);
        }
        return found;
    }

    /**
     * 读取患者绑定的设备
     */
    private void loadDevices() {
        // Skipped when the user ID is 0 or less, so no device request is made.
        if (patient.getUserId() > 0) {
            DeviceManager.getManager().getDevices(this, patient.getUserId(), new DeviceUserCallback(this, DeviceUserInfo.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first, so only the first resume after a sub page repeats the lookup.
        if (subPageOpened) {
            subPageOpened = false;
            Patient latest = findPatient();
            if (latest == null) {
                // 患者已不在列表中（如已取消关联）
                finish();
                return;
            }
            // The title is reset because the name may have changed while the sub page was open.
            patient = latest;
            setTitle(patient.getName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理了异常动态（PatientMainFragment.openHandleDynamic）：与忽略一样刷新
        if (requestCode == 10001 && resultCode == RESULT_OK && mainFragment != null) {
            mainFragment.inflateContent();
            mainFragment.clearDynamicList();
        }
    }

    /**
     * Returns the patient currently shown, which onResume may replace.
     */
    public Patient getPatient() {
        return patient;
    }

    /**
     * 右上角菜单
     */
    void onMenuClick() {
        MenuPopup menu = new MenuPopup(this);
        menu.addItem(getString(R.string.menu_alert_setting), R.drawable.icon_warning, 1);
        menu.addItem(getString(R.string.menu_followup), R.drawable.icon_me_visit, 2);
        menu.addItem(getString(R.string.menu_add_device), R.drawable.icon_me_device, 3);
        menu.addItem(getString(R.string.menu_collect_data), R.drawable.data_icon_blood, 4);
        menu.setListener(new PatientMenuListener(this));
        menu.show(getRightIcon());
    }

    /**
     * 读取警标设置后打开设置页面
     */
    void loadAlertSetting() {
        showLoading();
        PatientManager.getManager().getWarningSet(this, patient.getId(), new AlertSettingCallback(this, AlertSetting.class));
    }

    /**
     * 打开了子页面，返回时刷新患者
     */
    public void onSubPageOpened() {
        // Set before the transition so the onResume that follows the sub page sees it.
        subPageOpened = true;
        overridePageTransition();
    }

    public void setRecordingVoice(boolean recording) {
        recordingVoice = recording;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored entirely while recording, so the back key cannot leave the page in the
        // middle of a recording.
        if (recordingVoice) {
            return;
        }
        super.onBackPressed();
    }

    public void showLoading() {
        DialogHelper.showLoading(this);
    }

    public void hideLoading() {
        DialogHelper.dismiss();
    }

    public void overridePageTransition() {
        ActivityTransition.applyOpenTransition(this);
    }
}
