/*
 * Builds one row of the chat session list from an IM session. fromSessions maps each session
 * through fromSession. fromSession copies the session id and type, then takes the preview text and
 * sort time from the last message. It then fills the title, role and avatars: as an assistant when
 * ChatManager maps the session type to 0, otherwise first as a team patient and then as an
 * ordinary patient. The fill helpers share the item's avatar list and insert extra avatars at the
 * front, so a patient's own image stays last. getTimeText turns the sort time into a relative
 * label through formatTime.
 */
package com.calrovia.lsdoctor.manager.chat.bean;

import android.text.TextUtils;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.manager.chat.ChatManager;
import com.calrovia.lsdoctor.manager.chat.struct.ChatEnums;
import com.calrovia.lsdoctor.manager.chat.struct.ChatSession;
import com.calrovia.lsdoctor.manager.chat.struct.LSMessage;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctor.bean.Assistant;
import com.calrovia.lsdoctor.manager.doctorteam.DoctorTeamManager;
import com.calrovia.lsdoctor.manager.doctorteam.bean.DoctorTeamDetail;
import com.calrovia.lsdoctor.manager.doctorteam.bean.DoctorTeamIntro;
import com.calrovia.lsdoctor.manager.doctorteam.bean.DoctorTeamMember;
import com.calrovia.lsdoctor.manager.message.bean.MessageBean;
import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.util.ViewUtils;
import com.calrovia.lsdoctor.util.DateUtils;
import com.calrovia.util.CalendarUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 聊天列表项
 */
public class ChatListItem extends MessageBean {

    /**
     * When no assistant or patient is found, the fill helpers add a single null, so the list holds
     * one entry instead of none.
     */
    private List<String> avatars; //头像 最多两个
    private String title = ""; //标题
    private String content = ""; //内容
    private ChatEnums.ChatType sessionType; //会话类型
    private ChatEnums.PatientType role; //用户
    /**
     * Last message time from the session; it stays 0 when the session has no last message, which
     * getTimeText shows as an empty string.
     */
    private long sortTime; //排序时间
    /**
     * Holds the session id; getUniqueMark and getMark both return it.
     */
    private String uniqueMark; //标记
    private int unreadCount; //未读数量

    /**
     * Defaults to 1 and changes only through setShowType; nothing in this class reads it.
     */
    private int showType = 1;


    /**
     * Starts with an empty avatar list for fromSession's helpers to fill; passes 2, 2 to
     * MessageBean, where ChatNoticeItem passes 3, 3.
     */
    public ChatListItem() {
        super(2, 2);
        this.avatars = new ArrayList<>();
    }

    /**
     * Starts the avatar list with exactly this one entry, added even when avatar is null; role and
     * sort time stay unset.
     */
    public ChatListItem(String title, String avatar, String uniqueMark, ChatEnums.ChatType sessionType) {
        super(2, 2);
        this.title = title;
        this.sessionType = sessionType;
        this.uniqueMark = uniqueMark;
        avatars = new ArrayList<>();
        avatars.add(avatar);

    }

    @Override
    public long getSortTime() {
        return sortTime;
    }

    @Override
    public String getUniqueMark() {
        return uniqueMark;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the same value as getSortTime.
     */
    public long getTime() {
        return sortTime;
    }

    /**
     * A zero time means there was no message and yields an empty string instead of a formatted
     * date.
     */
    public String getTimeText(){
        return sortTime == 0 ? "" : formatTime(sortTime);
    }

    public List<String> getAvatars() {
        return avatars;
    }

    public String getMark() {
        return uniqueMark;
    }

    public ChatEnums.ChatType getSessionType() {
        return sessionType;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getShowType() {
        return showType;
    }
    public ChatEnums.PatientType getRole() {
        return role;
    }
    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSortTime(long sortTime) {
        this.sortTime = sortTime;
    }

    public void setUniqueMark(String uniqueMark) {
        this.uniqueMark = uniqueMark;
    }

    public void setSessionType(ChatEnums.ChatType sessionType) {
        this.sessionType = sessionType;
    }

    public void setRole(ChatEnums.PatientType role) {
        this.role = role;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * Converts sessions one at a time and keeps their order; an empty list gives an empty result.
     */
    public static List<MessageBean> fromSessions(List<ChatSession> sessions) {
        List<MessageBean> items = new ArrayList<MessageBean>();
        for (ChatSession session : sessions) {
            items.add(fromSession(session));
        }
        return items;
    }

    public static MessageBean fromSession(ChatSession session) {
        ChatListItem item = new ChatListItem();

        item.setContent("");
        item.setUniqueMark(session.getSessionId());
        item.setSessionType(session.getChatType());
        LSMessage lsMessage = session.getLastMessage();
        // Sessions whose type ChatManager maps to 0 count as assistant chats; this flag decides
        // both the preview prefix and which fill helper runs.
        boolean isAssistant = ChatManager.getManager().getType(session.getChatType()) == 0;
        if (lsMessage != null) {

            String[] head_name = ChatManager.getManager().getHeadAndNameFromIMessage(lsMessage);
            // Adds a "label:text" prefix only for received messages in non-assistant sessions, and
            // only when the first element from getHeadAndNameFromIMessage is non-empty; e.g. first
            // element "A" and content "ok" give "A:ok".
            if (!isAssistant && !lsMessage.isSend() && !TextUtils.isEmpty(head_name[0])) {
                item.setContent(head_name[0] + ":" + lsMessage.getContent());
            } else
            item.setContent(lsMessage.getContent());
            // The sort time comes only from the last message; without one it remains 0.
            item.setSortTime(lsMessage.getMessageTime());

        }

        if (isAssistant) {
            item.setRole(ChatEnums.PatientType.ASSISTANT);
            fillAssistant(session.getSessionId(), item);
        } else if (!fillTeamPatient(session.getSessionId(), item)) {
            fillPatient(session.getSessionId(), item);
        }

        return item;
    }

    /**
     * Looks the session id up as an assistant account id; when none matches, the title stays empty
     * and a single null avatar is added.
     */
    private static void fillAssistant(String accid, ChatListItem item) {
        Assistant assistant = DoctorManager.getManager().getAssistByAccid(accid);
        if (assistant != null) {
            item.setTitle(assistant.getName());
            item.getAvatars().add(assistant.getHeadimgurl());
        } else {
            item.getAvatars().add(null);

        }
    }

    /**
     * Returns true as soon as a team patient exists for tid, even when the team itself is not
     * found; then no avatar, role or title is set and fromSession skips fillPatient.
     */
    private static boolean fillTeamPatient(String tid, ChatListItem item) {
        boolean isTeamPatient = false;
        Patient patient = DoctorTeamManager.getManager().getPatientByTid(tid);
        if (patient != null) {
            DoctorTeamIntro teamDetail = DoctorTeamManager.getManager().getDoctorTeamById(patient.getDoctorTeamId());
            if (teamDetail != null) {
                // The patient's avatar goes in first; doctor avatars are then inserted at index 0,
                // ahead of it.
                item.getAvatars().add(patient.getHeadimgurlWithDefaultSize());
                DoctorTeamDetail detail = DoctorTeamManager.getManager().getDoctorTeamDetail(teamDetail.getId());
                if (detail != null && detail.getDoctorList() != null) {
                    for (DoctorTeamMember member : detail.getDoctorList()) {
                        if (member != null && !TextUtils.isEmpty(member.getHeadimgurl())) {
                            // Worked case: the list is [patient]; the first member with a
                            // non-empty URL makes it [member, patient], the size reaches 2 and the
                            // loop stops, so at most one doctor avatar is used.
                            item.getAvatars().add(0, member.getHeadimgurl()); //最多取两个头像
                            if (item.getAvatars().size() == 2) {
                                break;
                            }
                        }
                    }
                }
                item.setRole(ChatEnums.PatientType.TEANPATIENT);
                // Joins the patient name and the team name with "、", e.g. "P、T".
                item.setTitle(patient.getName() + "、" + teamDetail.getName());
            }
            isTeamPatient = true;
        }

        return isTeamPatient;
    }

    /**
     * Falls back to the ordinary patient registry; when no patient matches, only a null avatar is
     * added and the title and role stay unset.
     */
    private static void fillPatient(String tid, ChatListItem item) {
        Patient patient = PatientManager.getManager().getPatientByTid(tid);
        if (patient != null) {
            item.getAvatars().add(patient.getHeadimgurlWithDefaultSize());
            String title = patient.getName();
            boolean assistantFound = false;
            List<String> assistantIds = patient.getAssistantId();
            if (assistantIds != null) {
                for (String assistId : assistantIds) {
                    Assistant assistant = DoctorManager.getManager().getAssistByAccid(assistId);
                    if (assistant != null) {
                        // Each assistant found is appended to the title after a localized label,
                        // in the order of the id list.
                        title += "、" + AppContext.getInstance().getResources().getString(R.string.chat_list_assist) + assistant.getName();

                        // The patient avatar is already present, so the size < 2 test admits only
                        // the first assistant with a non-empty URL, placed in front: [assistant,
                        // patient].
                        if (item.getAvatars().size() < 2 && !TextUtils.isEmpty(assistant.getHeadimgurl())) {
                            item.getAvatars().add(0, assistant.getHeadimgurl());
                        }

                        assistantFound = true;
                        item.setRole(ChatEnums.PatientType.NORMALPATIENTANDASSISTANT);

                    }
                }

            }
            // Role is the patient-with-assistant value if any listed id resolved; otherwise it is
            // plain patient, including when the id list is null.
            if(!assistantFound){
                item.setRole(ChatEnums.PatientType.NORMALPATIENT);
            }

            item.setTitle(title);
        } else {
            item.getAvatars().add(null);
        }
    }

    /**
     * Picks a label by testing start-of-period boundaries from newest to oldest; the tests are
     * strict, so a time exactly at the start of today gets the yesterday label.
     */
    private static String formatTime(long time) {
        long yestoday = CalendarUtils.getYesterdayStart();
        long today = CalendarUtils.getTodayStart();
        // The week start comes from the current clock, not from time.
        long week = CalendarUtils.getWeekStart(System.currentTimeMillis());
        String result = "";
        Date date = new Date(time);
        if (time > today) {
            result = CalendarUtils.format("HH:mm", time);
        } else if (time > yestoday) {
            result = ViewUtils.getString(R.string.str_yesterday);
        } else if (time > week) {
            // Day of week minus one is used as an index into the week_day_arrays resource.
            result = weekDayName(CalendarUtils.getDayOfWeek(time) - 1);
        } else {
            // Older times are split from "MM-dd" and each part is parsed to drop leading zeros:
            // "03-07" gives 3, the month label, 7, the day label.
            String days[] = DateUtils.formatDate(date, "MM-dd").split("-");
            result = Integer.parseInt(days[0]) + ViewUtils.getString(R.string.str_month) + Integer.parseInt(days[1]) + ViewUtils.getString(R.string.str_day);
        }
        return result;
    }

    /**
     * Returns an empty string for a null array or an out-of-range index, so an unexpected day
     * number shows no label.
     */
    private static String weekDayName(int day) {
        String[] strList = AppContext.getInstance().getResources().getStringArray(R.array.week_day_arrays);
        if (strList == null) {
            return "";
        }

        if (day >= 0 && day < strList.length) {
            return strList[day];
        }
        return "";
    }

}
