/*
 * Hosts one chat screen. The start overloads build the intent through createIntent, and onCreate
 * reads it back to set up ChatMemberLoader for the header and to place either a
 * HistoryChatFragment or a ChatFragment in chat_container. A message to send on opening travels in
 * the static pendingMessage, with only a boolean flag in the intent, and a posted
 * ChatFragmentUpdateTask hands it to the fragment. The member loader and fragment call back
 * through the header setters, and ChatProximityListener switches the window between onNear and
 * onFar.
 */
package com.calrovia.lsdoctor.ui.activity.chat;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.chat.struct.ChatEnums;
import com.calrovia.lsdoctor.manager.chat.struct.LSMessage;
import com.calrovia.lsdoctor.manager.doctorteam.DoctorTeamManager;
import com.calrovia.lsdoctor.manager.doctorteam.TeamHistoryPatientMananger;
import com.calrovia.lsdoctor.manager.hospital.later.HospitalLaterManager;
import com.calrovia.lsdoctor.manager.patient.PatientLookup;
import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.base.CameraActivity;
import com.calrovia.lsdoctor.ui.activity.chat.member.ChatMemberLoader;
import com.calrovia.lsdoctor.ui.fragment.chat.ChatBaseFragment;
import com.calrovia.lsdoctor.ui.fragment.chat.ChatFragment;
import com.calrovia.lsdoctor.ui.fragment.chat.HistoryChatFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页面: one chat (a patient's team or an assistant) in a ChatFragment; a past patient's, read
 * only, in a HistoryChatFragment. A message handed over when opening (a patient card, a notice) is
 * sent once the history has loaded. While a voice
 * message plays at the ear the screen goes dark.
 */
public class ChatActivity extends CameraActivity {

    static final String EXTRA_TITLE = "title";
    static final String EXTRA_TEAM_ID = "intent_doctor_teamid";
    static final String EXTRA_SESSION_ID = "sessionId";
    static final String EXTRA_CHAT_TYPE = "chatType";
    static final String EXTRA_PATIENT_TYPE = "chatTargetType";
    static final String EXTRA_MESSAGE = "message";

    /** A message waiting for the chat to open, handed over from the opener. */
    private static LSMessage pendingMessage;

    Fragment fragment;
    ChatMemberLoader memberLoader;
    private String headerTitle;

    public static void start(Context context, String title, String teamId, String sessionId,
                             ChatEnums.ChatType chatType, ChatEnums.PatientType patientType) {
        context.startActivity(createIntent(context, title, teamId, sessionId, chatType, patientType));
    }

    /**
     * Opens a patient's team chat from his page; the header shows the name (the avatar stays with
     * his page), and the chat's kind follows from the patient found by the team id.
     */
    public static void start(Context context, String title, String teamId, String sessionId,
                             ChatEnums.ChatType chatType, String avatar) {
        // The patient is looked up by sessionId in the patient list, then the doctor team, then
        // the hospital-later list, and last the team history, which also needs teamId; the first
        // hit wins.
        Patient patient = PatientManager.getManager().getPatientByTid(sessionId);
        if (patient == null) {
            patient = DoctorTeamManager.getManager().getPatientByTid(sessionId);
        }
        if (patient == null) {
            patient = HospitalLaterManager.getManager().getPatientBySessionId(sessionId);
        }
        if (patient == null) {
            patient = TeamHistoryPatientMananger.getManager().getPatientByTid(teamId, sessionId);
        }
        // If no patient is found anywhere, the chat opens as TEANPATIENT.
        start(context, title, teamId, sessionId, chatType,
                patient == null ? ChatEnums.PatientType.TEANPATIENT : PatientLookup.getPatientChatType(patient));
    }

    /**
     * Opens the chat and sends the message in it.
     */
    public static void start(Context context, String title, String sessionId, ChatEnums.ChatType chatType,
                             ChatEnums.PatientType patientType, LSMessage message) {
        // A second start before the chat has read this field replaces the waiting message.
        pendingMessage = message;
        // The flag is true only when a message was given, and onCreate sends nothing without it,
        // even if an older pendingMessage is still set.
        context.startActivity(createIntent(context, title, "", sessionId, chatType, patientType)
                .putExtra(EXTRA_MESSAGE, message != null));
    }

    static Intent createIntent(Context context, String title, String teamId, String sessionId,
                               ChatEnums.ChatType chatType, ChatEnums.PatientType patientType) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TEAM_ID, teamId);
        intent.putExtra(EXTRA_SESSION_ID, sessionId);
        intent.putExtra(EXTRA_CHAT_TYPE, chatType);
        intent.putExtra(EXTRA_PATIENT_TYPE, patientType);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or the platform rejects the call.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setBackButton();
        // The header: the title, and for a patient's chat his page or the members behind the right icon.
        memberLoader = new ChatMemberLoader(this, intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_TEAM_ID),
                (ChatEnums.ChatType) intent.getSerializableExtra(EXTRA_CHAT_TYPE),
                (ChatEnums.PatientType) intent.getSerializableExtra(EXTRA_PATIENT_TYPE), intent.getStringExtra(EXTRA_SESSION_ID));
        // The patient type alone decides between the read-only history fragment and the live chat
        // fragment.
        ChatEnums.PatientType patientType = (ChatEnums.PatientType) intent.getSerializableExtra(EXTRA_PATIENT_TYPE);
        // A past patient's chat is only read back from the server's record.
        ChatBaseFragment chatFragment = ChatEnums.isHistoryPatient(patientType)
                ? HistoryChatFragment.newInstance(intent.getStringExtra(EXTRA_TEAM_ID), intent.getStringExtra(EXTRA_SESSION_ID),
                (ChatEnums.ChatType) intent.getSerializableExtra(EXTRA_CHAT_TYPE), patientType)
                : ChatFragment.newInstance(intent.getStringExtra(EXTRA_TEAM_ID),
                intent.getStringExtra(EXTRA_SESSION_ID),
                (ChatEnums.ChatType) intent.getSerializableExtra(EXTRA_CHAT_TYPE),
                patientType);
        chatFragment.setDelayEnabled(false);
        chatFragment.setProximityListener(new ChatProximityListener(this));
        fragment = chatFragment;
        // replace removes any fragment already in the container, such as one the platform restored
        // on recreation.
        getFragmentManager().beginTransaction().replace(R.id.chat_container, fragment).commit();

        // Both the flag and the static message are needed; after recreation the flag is still set
        // but the message was already cleared, so nothing is sent twice.
        if (intent.getBooleanExtra(EXTRA_MESSAGE, false) && pendingMessage != null) {
            List<LSMessage> list = new ArrayList<>();
            list.add(pendingMessage);
            pendingMessage = null;
            // Posted to the main thread queue, so it runs after the fragment transaction committed
            // just above, which is queued there too.
            getWindow().getDecorView().post(new ChatFragmentUpdateTask(this, list));
        }
    }

    public void setHeaderTitle(String title) {
        // Only stored here; the toolbar shows it when refreshHeader is called.
        headerTitle = title;
    }

    public void refreshHeader() {
        setTitle(headerTitle);
    }

    public void setHeaderRightIcon(int resId) {
        setRightIcon(resId);
    }

    public void setHeaderRightClickListener(View.OnClickListener listener) {
        setRightIconListener(listener);
    }

    public View getHeaderView() {
        return getToolbar();
    }

    /**
     * Held to the ear: the screen goes dark so a cheek presses nothing.
     */
    void onNear() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Brightness near zero darkens the screen, and FLAG_NOT_TOUCHABLE makes the window ignore
        // touches while the phone is at the ear.
        params.screenBrightness = 0.01f;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    void onFar() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // BRIGHTNESS_OVERRIDE_NONE hands brightness back to the system setting, and clearing the
        // flag lets touches through again.
        params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(params);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onBackPressed() {
        // In a live chat the first back press closes an open panel and only the next one leaves; a
        // history chat leaves at once.
        if (fragment instanceof ChatFragment && ((ChatFragment) fragment).closePanelsIfOpen()) {
            return;
        }
        super.onBackPressed();
    }
}
