/*
 * A read-only chat screen for past messages. Pull-to-refresh is turned off, the input area is
 * hidden, and older messages are fetched in pages of 20 before the time of the oldest loaded
 * message. During view setup it also looks up the order linked to the patient, and shows the
 * service failure state when the order id is 0.
 */
package com.calrovia.lsdoctor.ui.fragment.chat;

import android.os.Bundle;
import android.view.View;

import com.calrovia.lsdoctor.manager.chat.TeamHistoryChatManager;
import com.calrovia.lsdoctor.manager.chat.struct.ChatEnums;
import com.calrovia.lsdoctor.manager.chat.struct.LSMessage;
import com.calrovia.lsdoctor.manager.hospital.later.HospitalLaterManager;

/**
 * 历史聊天页面
 */
public class HistoryChatFragment extends ChatBaseFragment {

    public static HistoryChatFragment newInstance(String teamId, String accid, ChatEnums.ChatType chatType, ChatEnums.PatientType type) {
        HistoryChatFragment f = new HistoryChatFragment();

        // Arguments survive fragment recreation, unlike constructor parameters.
        Bundle args = new Bundle();
        args.putSerializable("chatType", chatType);
        args.putString("sessionId", accid);
        args.putSerializable("chatTargetType", type);
        args.putString("intent_doctor_teamid", teamId);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPullEnabled(false);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        setBottomAreaVisible(false);
        loadOrderInfo();
    }

    @Override
    protected void loadMoreMessages() {
        // Asks for 20 messages older than getOldestMessageTime; 0 is sent when nothing is loaded
        // yet.
        TeamHistoryChatManager.getManager().loadMessages(getActivity(), new HistoryMessageCallback(this, LSMessage.class), sessionId, getOldestMessageTime(), 20);
    }

    @Override
    protected boolean isPatientChat() {
        return false;
    }

    @Override
    protected void openHospitalNotice() {
        // do nothing
    }

    /**
     * Treats the first entry as the oldest. With messages at times 100 then 200 it returns 100,
     * and it returns 0 for an empty list or a null first entry.
     */
    private long getOldestMessageTime() {
        if (messages == null || messages.size() <= 0) {
            return 0L;
        }
        LSMessage oldest = messages.get(0);
        if (oldest == null) {
            return 0L;
        }

        return oldest.getMessageTime();
    }

    private void loadOrderInfo() {
        // Without a patient, nothing is requested or shown.
        if (patient != null) {
            // An order id of 0 skips the request and shows the failure state directly.
            if (patient.getOrderId() == 0) {
                showServiceFailure();
            } else {
                HospitalLaterManager.getManager().getOrderInfo(patient.getOrderId(), new HistoryChatStatusCallback(this, Integer.class));
            }
        }
    }

}
