/*
 * Sets up the right-hand header button of a chat screen and builds the group member list that
 * button shows. The constructor first writes the title, icon and click listener onto the activity
 * using only chatType and patientType, then looks up the patient and, by patient type, caches
 * either the doctor team detail or the assistant list. Those cached values are read later, on
 * header clicks: HeaderClickListener calls getMembers and then showMembersPopup, and both
 * listeners read the package-private activity, patientType and patient fields directly.
 * loadPatient runs only from the constructor, so the member list reflects the lookups made at that
 * moment.
 */
package com.calrovia.lsdoctor.ui.activity.chat.member;

import android.graphics.Point;
import android.text.TextUtils;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.manager.chat.struct.ChatEnums;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctor.bean.Assistant;
import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.manager.doctorteam.DoctorTeamManager;
import com.calrovia.lsdoctor.manager.doctorteam.bean.DoctorTeamDetail;
import com.calrovia.lsdoctor.manager.doctorteam.bean.DoctorTeamMember;
import com.calrovia.lsdoctor.manager.patient.PatientLookup;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.chat.ChatActivity;
import com.calrovia.lsdoctor.ui.activity.chat.bean.GroupMemberInfo;
import com.calrovia.lsdoctor.ui.widget.dialog.popup.GroupMembersPopup;
import com.calrovia.lsdoctor.umeng.UmengTracker;

import java.util.ArrayList;
import java.util.List;

public class ChatMemberLoader {

    ChatActivity activity = null;
    private ChatEnums.ChatType chatType = null;
    ChatEnums.PatientType patientType = null;
    private String teamId = null;
    Patient patient = null;
    /**
     * Set only for NORMALPATIENTANDASSISTANT; stays null for other types or when no patient is
     * found.
     */
    private List<Assistant> assistants = null;
    /**
     * Set only for TEAMHISTORYPATIENT and TEANPATIENT, from the patient's doctor team id.
     */
    private DoctorTeamDetail teamDetail = null;
    private String patientId = null;

    public ChatMemberLoader(ChatActivity chatActivity,
                            String patientName,
                            String patientId,
                            ChatEnums.ChatType chatType,
                            ChatEnums.PatientType patientType,
                            String teamId) {

        this.activity = chatActivity;
        this.chatType = chatType;
        this.patientType = patientType;
        this.teamId = teamId;
        this.patientId = patientId;
        initTitle(patientName);
        loadPatient();
    }

    private void initTitle(String patientName) {

        activity.setHeaderTitle(patientName);
        activity.refreshHeader();

        //init header right icon
        initHeaderIcon();
        //init header click.
        initHeaderClick();

    }

    private void loadPatient() {

        // A null result leaves teamDetail and assistants null, so getMembers later adds no
        // patient, no team doctors and no assistants; for NORMALPATIENTANDASSISTANT it still adds
        // the signed-in doctor through addDoctor.
        patient = PatientLookup.findPatientByChatType(patientId, teamId, patientType);
        if (null != patient) {
            if (ChatEnums.PatientType.TEAMHISTORYPATIENT.equals(patientType)) {
                teamDetail = DoctorTeamManager.getManager().getDoctorTeamDetail(patient.getDoctorTeamId());
            } else if (ChatEnums.PatientType.TEANPATIENT.equals(patientType)) {
                teamDetail = DoctorTeamManager.getManager().getDoctorTeamDetail(patient.getDoctorTeamId());
            } else if (ChatEnums.PatientType.NORMALPATIENTANDASSISTANT.equals(patientType)) {
                List<String> assistantIdList = patient.getAssistantId();
                assistants = DoctorManager.getManager().getAssistByAccidList(assistantIdList);
            }
        }
    }

    private void initHeaderIcon() {
        // P2P chats get neither an icon nor a listener. Normal types, including a null
        // patientType, get the personal icon; TEANPATIENT and NORMALPATIENTANDASSISTANT get the
        // member icon; TEAMHISTORYPATIENT matches no branch here, yet initHeaderClick still
        // attaches the listener for it.
        if (chatType != ChatEnums.ChatType.P2P) {
            if (isNormalPatient(patientType)) {
                activity.setHeaderRightIcon(R.drawable.icon_personal);
            } else if (patientType == ChatEnums.PatientType.TEANPATIENT) {
                activity.setHeaderRightIcon(R.drawable.icon_member_show);
            } else if (patientType == ChatEnums.PatientType.NORMALPATIENTANDASSISTANT) {
                activity.setHeaderRightIcon(R.drawable.icon_member_show);
            }
        }
    }

    private void initHeaderClick() {
        if (chatType != ChatEnums.ChatType.P2P)
            activity.setHeaderRightClickListener(new HeaderClickListener(this));
    }

    /**
     * Entries come out patient first, then doctors. Team types add the team's doctors;
     * NORMALPATIENTANDASSISTANT adds the signed-in doctor and then each assistant; any other type
     * yields at most the patient. patientType is dereferenced without a null check;
     * HeaderClickListener reaches this only when isNormalPatient is false, which requires a
     * non-null type.
     */
    final List<GroupMemberInfo> getMembers() {
        List<GroupMemberInfo> memberInfoList = new ArrayList<>();
        //添加 患者.
        addPatient(memberInfoList);

        //添加 医生.
        if (patientType.equals(ChatEnums.PatientType.TEAMHISTORYPATIENT)) {
            addTeamDoctors(memberInfoList);
        } else if (patientType.equals(ChatEnums.PatientType.TEANPATIENT)) {
            addTeamDoctors(memberInfoList);
        } else if (patientType.equals(ChatEnums.PatientType.NORMALPATIENTANDASSISTANT)) {
            addDoctor(memberInfoList);
            addAssistants(memberInfoList);
        }
        return memberInfoList;
    }

    private void addPatient(List<GroupMemberInfo> memberInfoList) {
        if (null != patient && null != memberInfoList) {
            memberInfoList.add(new GroupMemberInfo(GroupMemberInfo.TYPE_PATIENT, patient.getId(), patient.getName(), patient.getHeadimgurlWithDefaultSize(), activity.getString(R.string.str_patient)));
        }
    }

    private void addTeamDoctors(List<GroupMemberInfo> memberInfoList) {
        // Example: a team of three doctors where one has deleted equal to 1 and one matches the
        // signed-in doctor id gives two entries, the signed-in one typed TYPE_DOCTOR_SELF with the
        // me label and the other TYPE_TEAM_DOCTOR with its title, or the generic doctor label when
        // the title is empty.
        if (null != teamDetail && null != teamDetail.getDoctorList() && null != memberInfoList) {
            List<DoctorTeamMember> doctors = teamDetail.getDoctorList();
            String myAccountid = DoctorManager.getManager().getDoctorId();
            for (DoctorTeamMember doctorTeamMember : doctors) {
                if (null != doctorTeamMember && doctorTeamMember.getDeleted() != 1) {
                    int type = GroupMemberInfo.TYPE_TEAM_DOCTOR;
                    String remark;
                    // If the signed-in doctor id is null, every listed doctor is treated as a team
                    // doctor.
                    if (null != myAccountid && myAccountid.equals(doctorTeamMember.getId())) {
                        type = GroupMemberInfo.TYPE_DOCTOR_SELF;
                        remark = activity.getString(R.string.str_me);
                    } else {
                        remark = doctorTeamMember.getTitle();
                        if (TextUtils.isEmpty(remark)) {
                            remark = activity.getString(R.string.str_doctor);
                        }
                    }
                    memberInfoList.add(new GroupMemberInfo(type,
                            doctorTeamMember.getId(),
                            doctorTeamMember.getName(),
                            doctorTeamMember.getHeadimgurl(),
                            remark));
                }

            }
        }
    }

    private void addDoctor(List<GroupMemberInfo> memberInfoList) {
        // Uses the signed-in doctor, not anyone read from the patient, and labels that entry as
        // me.
        Doctor doctor = DoctorManager.getManager().getDoctor();
        if (null != doctor && null != memberInfoList) {
            memberInfoList.add(new GroupMemberInfo(GroupMemberInfo.TYPE_DOCTOR_SELF, doctor.getId(), doctor.getName(), doctor.getHeadimgurlWithDefaultSize(), activity.getString(R.string.str_me)));
        }
    }

    private void addAssistants(List<GroupMemberInfo> memberInfoList) {
        if (null != assistants && !assistants.isEmpty() && null != memberInfoList) {
            for (Assistant assistant : assistants) {
                if (null != assistant) {

                    String assistantId = assistant.getId();
                    String assistantName = assistant.getName();
                    String headImgUrl = assistant.getHeadimgurl();
                    // Every assistant gets the same label; the string comes from the application
                    // context rather than the activity.
                    String remark = AppContext.getContext().getString(R.string.chat_assistant);
                    memberInfoList.add(new GroupMemberInfo(GroupMemberInfo.TYPE_ASSISTANT, assistantId, assistantName, headImgUrl, remark));
                }

            }
        }
    }

    final void showMembersPopup(List<GroupMemberInfo> memberInfoList) {
        // The tracking event is sent on every call, even when the list is null or empty and no
        // popup appears.
        UmengTracker.trackEvent(activity, "check_group_members");
        if (null != memberInfoList && memberInfoList.size() > 0) {
            Point size = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(size);
            GroupMembersPopup groupMembersPopup = new GroupMembersPopup(activity);
            groupMembersPopup.updateMembers(memberInfoList);
            // The listener is given this popup so that a tap on any member can dismiss it.
            GroupMembersPopup.setListener(new MemberSelectListener(this, groupMembersPopup));
            groupMembersPopup.show(activity.getHeaderView());
        }
    }

    /**
     * A null type counts as normal, which makes the header open the patient page instead of the
     * member popup.
     */
    boolean isNormalPatient(ChatEnums.PatientType patientType) {
        return (null == patientType) ||
                patientType.equals(ChatEnums.PatientType.NORMALPATIENT)
                || patientType.equals(ChatEnums.PatientType.HOSPITALATERPATIENT)
                || patientType.equals(ChatEnums.PatientType.HOSPITALATERSERVERINGPATIENT);
    }
}
