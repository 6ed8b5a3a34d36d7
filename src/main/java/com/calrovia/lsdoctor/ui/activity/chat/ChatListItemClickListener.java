/*
 * Opens a chat when a row of the chat list is tapped. A doctor who is not certified only gets a
 * toast. Otherwise the tapped row is mapped to a ChatListItem, a title and, for patient sessions,
 * a doctor team id are derived, and ChatActivity is started with the item's mark, session type and
 * role. Every return path calls onItemClickExit, so each NBS enter call is paired with an exit.
 */
package com.calrovia.lsdoctor.ui.activity.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.chat.ChatManager;
import com.calrovia.lsdoctor.manager.chat.bean.ChatListItem;
import com.calrovia.lsdoctor.manager.chat.struct.ChatEnums;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctor.bean.Assistant;
import com.calrovia.lsdoctor.manager.doctorteam.DoctorTeamManager;
import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ChatListItemClickListener implements AdapterView.OnItemClickListener {

    final ChatListActivity activity;

    ChatListItemClickListener(ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        if (!DoctorManager.getManager().getDoctor().hasCertify()) {
            activity.showToastRes(R.string.not_permission_before_certify);
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // The click position counts the ListView's header rows, so the header count is subtracted
        // before indexing chatItems. For example, position 3 with 1 header reads index 2. The cast
        // assumes parent is a ListView.
        ChatListItem item = (ChatListItem) activity.chatItems.get(position - ((android.widget.ListView) parent).getHeaderViewsCount());
        if (item == null) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        String mark = item.getMark(); // 标识
        ChatEnums.ChatType chatType = item.getSessionType(); // 会话类型
        ChatEnums.PatientType patientType = item.getRole(); // 病人列类型
        String title = "";
        String teamId = "";
        // Per the inline comments, getType returning 1 marks a patient session and 0 an assistant
        // session. Any other value leaves title and teamId as empty strings.
        if (ChatManager.getManager().getType(item.getSessionType()) == 1) { // 病人
            // The doctor's own patients are searched before the team's patients, so a tid found in
            // both resolves to the doctor's own patient.
            Patient patient = PatientManager.getManager().getPatientByTid(item.getMark()); // 先判断是不是病人
            if (patient == null) { // 再查找团队病人
                patient = DoctorTeamManager.getManager().getPatientByTid(item.getMark());
            }
            // When no patient matches, teamId stays "" but the chat still opens with the item's
            // title.
            if (patient != null) {
                teamId = patient.getDoctorTeamId(); // 团队id
            }
            title = item.getTitle(); // 标题
        } else if (ChatManager.getManager().getType(item.getSessionType()) == 0) { // 医助
            Assistant assistant = DoctorManager.getManager().getAssistByAccid(item.getMark()); // 获取标识对应的医助
            if (assistant != null) {
                // The title is the localized assistant prefix followed by the assistant's name. An
                // unknown accid leaves the title as "".
                title = activity.getResources().getString(R.string.chat_list_assist) + assistant.getName();
            }
        }
        // The mark is checked only after the lookups; a null or empty mark ends the click without
        // opening a chat.
        if (TextUtils.isEmpty(mark)) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        ChatActivity.start(activity, title, teamId, mark, chatType, patientType); // 跳转聊天页面
        NBSEventTraceEngine.onItemClickExit();
    }
}
