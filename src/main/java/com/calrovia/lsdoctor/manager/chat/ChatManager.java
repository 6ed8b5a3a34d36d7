package com.calrovia.lsdoctor.manager.chat;

import android.content.Context;
import android.text.TextUtils;

import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.database.helper.QuickFeedbackHelper;
import com.calrovia.lsdoctor.event.chat.ChatSyncEvent;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.manager.chat.bean.ChatListItem;
import com.calrovia.lsdoctor.manager.chat.bean.ConversationConverter;
import com.calrovia.lsdoctor.manager.chat.bean.GetTeamBean;
import com.calrovia.lsdoctor.manager.chat.bean.NIMInfoBean;
import com.calrovia.lsdoctor.manager.chat.bean.PatientStudyBean;
import com.calrovia.lsdoctor.manager.chat.bean.PatientStudyBeanPage;
import com.calrovia.lsdoctor.manager.chat.bean.QuickFeedback;
import com.calrovia.lsdoctor.manager.chat.struct.ChatEnums;
import com.calrovia.lsdoctor.manager.chat.struct.ChatService;
import com.calrovia.lsdoctor.manager.chat.struct.ChatSession;
import com.calrovia.lsdoctor.manager.chat.struct.ImOperationCallback;
import com.calrovia.lsdoctor.manager.chat.struct.LSMessage;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctor.bean.Assistant;
import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.manager.doctorteam.DoctorTeamManager;
import com.calrovia.lsdoctor.manager.doctorteam.bean.DoctorTeamMember;
import com.calrovia.lsdoctor.manager.message.MessageBaseLogicManager;
import com.calrovia.lsdoctor.manager.message.bean.MessageBean;
import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.network.request.ObjectJsonRequest;
import com.calrovia.lsdoctor.network.request.ObjectListJsonRequest;
import com.calrovia.lsdoctor.network.request.SimpleRequest;
import com.calrovia.lsdoctor.network.response.ObjectJsonResponse;
import com.calrovia.lsdoctor.network.response.ObjectListJsonResponse;
import com.calrovia.lsdoctor.network.response.SimpleResponse;
import com.calrovia.lsdoctor.util.FileUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 聊天管理: IM 初始化与登录、会话列表、未读数、快捷回复、患教文章详情。
 * Patients talk in team (group) sessions, assistants in one-to-one sessions.
 */
public class ChatManager extends MessageBaseLogicManager {

    /**
     * 每页加载的消息数
     */
    public static final int MESSAGE_COUNT = 20;

    /**
     * 聊天图片保存目录, 以"/"结尾
     */
    public static String storagePath = "";

    private static volatile ChatManager mInstance;

    /**
     * 当前打开的聊天会话
     */
    private String mChatAccount;

    private ChatEnums.ChatType mChatType;

    /**
     * 所有有效会话的未读数之和
     */
    private int mUnreadCount;

    public static ChatManager getManager() {
        if (mInstance == null) {
            synchronized (ChatManager.class) {
                if (mInstance == null) {
                    mInstance = new ChatManager();
                }
            }
        }
        return mInstance;
    }

    private ChatManager() {
        super(MessageBean.BEAN_TYPE_CHAT);
    }

    //==============IM===================

    public void initIMChat(Context context) {
        storagePath = FileUtils.getPicDir();
        ChatService service = ChatService.getInstance();
        service.setSessionListener(new MessageReceiveListener(this));
        service.setMessageListener(new MessageStatusListener(this));
        service.setStatusListener(new OnlineStatusListener(this));
        service.initChat(context);
    }

    /**
     * Logs the doctor in to IM; a doctor without an IM account gets one registered first.
     */
    public void loginIM(Doctor doctor) {
        if (doctor == null) {
            LogHelper.logImMessage("loginIM: no doctor");
            return;
        }
        if (TextUtils.isEmpty(doctor.getAccid()) || TextUtils.isEmpty(doctor.getToken())) {
            LogHelper.logImMessage("im account of doctor is not existed, register it");
            NIMRegisterCallback callback = new NIMRegisterCallback(this, NIMInfoBean.class, doctor);
            ObjectJsonRequest request = new ObjectJsonRequest(callback, "/im_service/register",
                    ObjectJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
            sendRequest(request);
            return;
        }
        loginIM(doctor.getAccid(), doctor.getToken(), null);
    }

    public void loginIM(String accid, String token, ImOperationCallback callback) {
        ChatService.getInstance().loginIM(accid, token, new LoginCallbackWrapper(this, callback));
    }

    /**
     * Asks the server for a new IM signature, stores it on the doctor and reports to the callback.
     */
    public void refreshIMAccount(ImOperationCallback callback) {
        Doctor doctor = DoctorManager.getManager().getDoctor();
        if (doctor == null) {
            if (callback != null) {
                callback.onError(-1, "no doctor");
            }
            return;
        }
        ObjectJsonRequest request = new ObjectJsonRequest(new RefreshTokenCallback(this, doctor, callback),
                "/im_service/refresh_token", ObjectJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
        sendRequest(request);
    }

    public void logout() {
        ChatService.getInstance().logoutIM();
        clear();
    }

    /**
     * The assistants' IM accounts come with the doctor; when one of them has none yet, the doctor
     * is fetched again.
     */
    public void checkAssistIMAccount() {
        Doctor doctor = DoctorManager.getManager().getDoctor();
        if (doctor == null || doctor.getAssistants() == null) {
            return;
        }
        for (Assistant assistant : doctor.getAssistants()) {
            if (assistant != null && TextUtils.isEmpty(assistant.getAccid())) {
                DoctorManager.getManager().refresh();
                return;
            }
        }
    }

    /**
     * Every patient without a team (IM group) gets one created.
     */
    public void checkPatientIMAccount() {
        List<Patient> patients = PatientManager.getManager().getPatients();
        if (patients == null) {
            return;
        }
        for (Patient patient : new ArrayList<>(patients)) {
            if (patient != null && TextUtils.isEmpty(patient.getTid())) {
                createIMTeam(patient);
            }
        }
    }

    public void getIMTeam(Context context, Patient patient, ObjectResponseCallback<GetTeamBean> callback) {
        ObjectJsonRequest request = new ObjectJsonRequest(callback, "/im_service/get_team",
                ObjectJsonResponse.class.getName(), AppBaseRequest.getGetMethod());
        request.addUrlValueParam("patientId", patient.getId());
        sendRequest(request);
    }

    public void createIMTeam(Patient patient) {
        SimpleRequest request = new SimpleRequest(new CreateTeamCallback(this), "/im_service/create_team",
                SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
        request.addValue("patientId", patient.getId());
        sendRequest(request);
    }

    public void updateTid(Patient patient) {
        SimpleRequest request = new SimpleRequest(new UpdateTeamIdCallback(this), "/im_service/update_team_id",
                SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
        request.addValue("patientId", patient.getId());
        request.addValue("tid", patient.getTid());
        sendRequest(request);
    }

    //==============会话===================

    /**
     * 患者(群聊) 为 1, 医助(单聊) 为 0
     */
    public int getType(ChatEnums.ChatType chatType) {
        return chatType == ChatEnums.ChatType.TEAM ? 1 : 0;
    }

    public ChatEnums.ChatType getAssistChatType() {
        return ChatEnums.ChatType.P2P;
    }

    public void setChatAccount(ChatEnums.ChatType chatType, String sessionId) {
        mChatType = chatType;
        mChatAccount = sessionId;
    }

    public String getChatAccount() {
        return mChatAccount;
    }

    /**
     * Clears the open chat only when it is still the given one.
     */
    public void resetChatAccount(ChatEnums.ChatType chatType, String sessionId) {
        if (sessionId != null && sessionId.equals(mChatAccount) && chatType == mChatType) {
            mChatAccount = null;
            mChatType = null;
        }
    }

    /**
     * Marks everything in the session read.
     */
    public void updateReadTime(ChatEnums.ChatType chatType, String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        ChatService.getInstance().markSessionRead(chatType, sessionId);
    }

    /**
     * Sums the unread messages of all valid sessions; with reload the conversation list is loaded
     * again as well.
     */
    public void updateUnreadCount(boolean reload) {
        int count = 0;
        for (ChatSession session : getAllValidConversation()) {
            count += session.getMessageCount();
        }
        mUnreadCount = count;
        if (reload) {
            load();
        } else {
            EventBus.getDefault().post(new ChatSyncEvent());
        }
    }

    public int getUnreadCount() {
        return mUnreadCount;
    }

    /**
     * Sessions with a known party: an assistant of the doctor, or a patient (own or of a team).
     */
    public List<ChatSession> getAllValidConversation() {
        List<ChatSession> result = new ArrayList<>();
        for (ChatSession session : ChatService.getInstance().getSessions()) {
            String id = session.getSessionId();
            if (getType(session.getChatType()) == 0) {
                if (DoctorManager.getManager().getAssistByAccid(id) != null) {
                    result.add(session);
                }
            } else if (PatientManager.getManager().getPatientByTid(id) != null
                    || DoctorTeamManager.getManager().getPatientByTid(id) != null) {
                result.add(session);
            }
        }
        return result;
    }

    @Override
    public void load() {
        Observable.create(new AllConversationLoader(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AllConversationConsumer(this));
    }

    public void refresh() {
        load();
    }

    /**
     * Removes the conversation from the IM store and from the list.
     */
    public void deleteConvertion(ChatListItem item) {
        if (item == null) {
            return;
        }
        ChatSession session = ChatService.getInstance().getSession(item.getSessionType(), item.getMark());
        ChatService.getInstance().markSessionRead(item.getSessionType(), item.getMark());
        if (session != null) {
            ChatService.getInstance().removeSession(session, false);
        }
        deleteMessage(item);
        updateUnreadCount(false);
    }

    /**
     * Updates the list row of each session the new messages belong to.
     */
    final void notifyHasNewMessages(List<LSMessage> messages) {
        List<String> done = new ArrayList<>();
        for (LSMessage msg : messages) {
            String id = msg.getSessionId();
            if (id == null || done.contains(id)) {
                continue;
            }
            done.add(id);
            ChatSession session = ChatService.getInstance().getSession(msg.getChatType(), id);
            if (session == null || !isValid(session)) {
                continue;
            }
            List<ChatSession> one = new ArrayList<>();
            one.add(session);
            MessageBean bean = ConversationConverter.fromSessions(one).get(0);
            synchronized (mMessageCacheList) {
                for (MessageBean old : mMessageCacheList) {
                    if (id.equals(old.getUniqueMark())) {
                        mMessageCacheList.remove(old);
                        break;
                    }
                }
                mMessageCacheList.add(bean);
            }
            onNewMessage(bean);
        }
    }

    private boolean isValid(ChatSession session) {
        String id = session.getSessionId();
        if (getType(session.getChatType()) == 0) {
            return DoctorManager.getManager().getAssistByAccid(id) != null;
        }
        return PatientManager.getManager().getPatientByTid(id) != null
                || DoctorTeamManager.getManager().getPatientByTid(id) != null;
    }

    /**
     * System messages from "admin" tell that patients or teams changed: both are fetched again.
     */
    final void doUpdateOnReceiveSysMessage(String sender, String customMessage, boolean isCurrentChat) {
        LogHelper.logImMessage("system message from " + sender + ":" + customMessage + ",current chat?" + isCurrentChat);
        PatientManager.getManager().refreshPatients();
        DoctorTeamManager.getManager().updateDoctorTeamIntroList(AppContext.getContext());
    }

    /**
     * Name and avatar of a message's sender: [0] name, [1] avatar url (either may be null).
     */
    public String[] getHeadAndNameFromIMessage(LSMessage message) {
        String[] result = new String[2];
        if (message == null) {
            return result;
        }
        if (message.isSend()) {
            Doctor doctor = DoctorManager.getManager().getDoctor();
            if (doctor != null) {
                result[0] = doctor.getName();
                result[1] = doctor.getHeadimgurl();
            }
            return result;
        }
        String sender = message.getSender();
        if (TextUtils.isEmpty(sender)) {
            sender = message.getSessionId();
        }
        Assistant assistant = DoctorManager.getManager().getAssistByAccid(sender);
        if (assistant != null) {
            result[0] = assistant.getName();
            result[1] = assistant.getHeadimgurl();
            return result;
        }
        Patient patient = PatientManager.getManager().getPatientByAccountId(sender);
        if (patient != null) {
            result[0] = patient.getName();
            result[1] = patient.getHeadimgurlWithDefaultSize();
            return result;
        }
        DoctorTeamMember member = DoctorTeamManager.getManager().getDoctorByAccountId(sender);
        if (member != null) {
            result[0] = member.getName();
            result[1] = member.getHeadimgurl();
        }
        return result;
    }

    //==============快捷回复===================

    public List<QuickFeedback> loadQuickFeedback() {
        String doctorId = DoctorManager.getManager().getDoctorId();
        if (doctorId == null) {
            return new ArrayList<>();
        }
        return QuickFeedbackHelper.getHelper().queryEntityData("WHERE DOCTOR_ID = ? ORDER BY SORT", doctorId);
    }

    public void addQuickFeedback(QuickFeedback feedback) {
        if (feedback.getDoctorId() == null) {
            feedback.setDoctorId(DoctorManager.getManager().getDoctorId());
        }
        QuickFeedbackHelper.getHelper().saveData(feedback);
    }

    /**
     * Replaces the doctor's stored replies with the given list, in its order.
     */
    public void saveQuickFeedback(List<QuickFeedback> feedbacks) {
        String doctorId = DoctorManager.getManager().getDoctorId();
        QuickFeedbackHelper.getHelper().deleteByDoctorId(doctorId);
        List<QuickFeedback> list = new ArrayList<>();
        for (int i = 0; i < feedbacks.size(); i++) {
            QuickFeedback feedback = feedbacks.get(i);
            feedback.setDoctorId(doctorId);
            feedback.setSort(i);
            list.add(feedback);
        }
        QuickFeedbackHelper.getHelper().saveAllData(list);
    }

    public void requestQuickFeedbacks(ListResponseCallback<QuickFeedback> callback) {
        ObjectListJsonRequest request = new ObjectListJsonRequest(callback, "/doctor_service/quick_reply/list",
                ObjectListJsonResponse.class.getName(), AppBaseRequest.getGetMethod());
        sendRequest(request);
    }

    /**
     * The server answers the new reply's numeric id.
     */
    public void requestAddQuickFeedback(QuickFeedback feedback, ObjectResponseCallback<Number> callback) {
        ObjectJsonRequest request = new ObjectJsonRequest(callback, "/doctor_service/quick_reply/add",
                ObjectJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
        request.addValue("word", feedback.getWord());
        request.addValue("sort", feedback.getSort());
        sendRequest(request);
    }

    /**
     * Sends the whole list in its order, with the removed replies marked deleted.
     */
    public void requestSaveQuickFeedbacks(List<QuickFeedback> feedbacks, SimpleResponseCallback callback) {
        SimpleRequest request = new SimpleRequest(callback, "/doctor_service/quick_reply/save",
                SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
        addObjectListToRequest(request, feedbacks, "quickReplies");
        sendRequest(request);
    }

    //==============患教文章===================

    public void requestPatientStudyList(ObjectResponseCallback<PatientStudyBeanPage> callback, int pageIndex, int pageSize) {
        ObjectJsonRequest request = new ObjectJsonRequest(callback, "/patient_study_service/get_list",
                ObjectJsonResponse.class.getName(), AppBaseRequest.getGetMethod());
        request.addUrlValueParam("pageIndex", pageIndex);
        request.addUrlValueParam("pageSize", pageSize);
        sendRequest(request);
    }

    public void reuqestPatientStudyDetail(ObjectResponseCallback<PatientStudyBean> callback, String patientStudyInfoId) {
        ObjectJsonRequest request = new ObjectJsonRequest(callback, "/patient_study_service/get_detail",
                ObjectJsonResponse.class.getName(), AppBaseRequest.getGetMethod());
        request.addUrlPathParam(patientStudyInfoId);
        sendRequest(request);
    }

    @Override
    public void clear() {
        mChatAccount = null;
        mChatType = null;
        mUnreadCount = 0;
        synchronized (mMessageCacheList) {
            mMessageCacheList.clear();
        }
    }
}
