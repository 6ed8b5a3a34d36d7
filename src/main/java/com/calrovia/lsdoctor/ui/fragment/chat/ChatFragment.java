package com.calrovia.lsdoctor.ui.fragment.chat;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calrovia.lsdoctor.event.chat.ChatMessageSendEvent;
import com.calrovia.lsdoctor.event.chat.ChatMessagesEvent;
import com.calrovia.lsdoctor.event.chat.ChatRefreshTidEvent;
import com.calrovia.lsdoctor.event.chat.ChatSyncEvent;
import com.calrovia.lsdoctor.event.chat.ChatTextEvent;
import com.calrovia.lsdoctor.event.chat.PatientStudyMessageEvent;
import com.calrovia.lsdoctor.event.order.ConsultOrderEvent;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.chat.ChatManager;
import com.calrovia.lsdoctor.manager.chat.bean.PatientStudyMessageBean;
import com.calrovia.lsdoctor.manager.chat.struct.ChatEnums;
import com.calrovia.lsdoctor.manager.chat.struct.ChatService;
import com.calrovia.lsdoctor.manager.chat.struct.LSImageMessage;
import com.calrovia.lsdoctor.manager.chat.struct.LSMessage;
import com.calrovia.lsdoctor.manager.timer.TimerManager;
import com.calrovia.lsdoctor.manager.timer.countdown.ChatCountdownTask;
import com.calrovia.lsdoctor.ui.activity.patient.NoticeHospitalActivity;
import com.calrovia.lsdoctor.umeng.UmengTracker;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天fragment页面
 */
public class ChatFragment extends ChatBaseFragment {

    /**
     * Stores the chat target in the argument bundle so it survives fragment re-creation; the keys
     * and values match HistoryChatFragment.newInstance.
     */
    public static ChatFragment newInstance(String teamId, String accid, ChatEnums.ChatType chatType, ChatEnums.PatientType type) {
        ChatFragment f = new ChatFragment();

        Bundle args = new Bundle();
        args.putSerializable("chatType", chatType);
        args.putString("sessionId", accid);
        args.putSerializable("chatTargetType", type);
        args.putString("intent_doctor_teamid", teamId);
        f.setArguments(args);

        return f;
    }

    // 点击快捷回复
    private String pendingQuickFeedback;
    /**
     * Holds messages created before the history has loaded. They are added in arrival order once
     * onMessagesLoaded runs, so they land after the history.
     */
    private List<LSMessage> pendingMessages;

    // 消息列表是否已加载
    private boolean messagesLoaded;

    private boolean hasShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered only in onDestroy, so events keep arriving while the
        // fragment is paused or stopped.
        EventBus.getDefault().register(this);
        setPullEnabled(false);
        // Created in onCreate, so addPendingMessages called before this point drops its messages
        // through the null check.
        pendingMessages = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The presenter takes sessionId and patient as they are now. A later session id change
        // from onEventRefreshTid does not reach it.
        initPresenter();
    }

    @Override
    public void sendTextMessage(String text) {
        addMessage(ChatService.createTextMessage(sessionId, chatType, text));
    }

    @Override
    public void sendAudioMessage(File file, long duration) {
        addMessage(ChatService.createAudioMessage(sessionId, chatType, file, duration));
    }

    @Override
    public void sendImageMessage(File file, boolean raw) {
        // 原图不压缩
        LSImageMessage imageMessage = ChatService.createImageMessage(sessionId, chatType, file);

        // Raw images are sent at once with level 0. Other images get level 1 and go through
        // ImageUploadTask first.
        if (raw) {
            imageMessage.setLevel(0);
            addMessage(imageMessage);
        } else {
            imageMessage.setLevel(1);
            queueImageMessage(imageMessage);
        }
    }

    /**
     * When the task is an AsyncTask it is started through the NBS instrumentation wrapper so the
     * agent can trace it.
     */
    public void queueImageMessage(LSImageMessage imageMessage) {
        ImageUploadTask task = new ImageUploadTask(this, imageMessage);
        String[] params = {imageMessage.getLocalPath()};
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
    }

    @Override
    protected boolean isPatientChat() {
        return patientType == ChatEnums.PatientType.TEANPATIENT;
    }

    @Override
    protected void openHospitalNotice() {
        if (patient != null) {
            UmengTracker.trackEvent(getActivity(), "hospital_inform_chat");
            NoticeHospitalActivity.start(getActivity(), patient);
        }
    }

    /**
     * Dispatches by message type. Unknown types return early, so they are neither shown nor
     * followed by a ChatSyncEvent. Handled types are appended to the end of the list.
     */
    private void addMessage(LSMessage msg) {
        switch (msg.getMessageType()) {
            // 文字消息
            case TXT:
                ChatService.getInstance().sendTextMessage(msg);
                break;
            // 图片
            case IMAGE:
                ChatService.getInstance().sendImageMessage(msg);
                break;

            // 音频
            case AUDIO:
                ChatService.getInstance().sendAudioMessage(msg);
                break;

            case PATIENT:
                ChatService.getInstance().sendPatientMessage(msg);
                break;
            case PATIENTSTUDY:
                ChatService.getInstance().sendPatientStudyMessage(msg);
                break;

            default:
                return;
        }

        messages.add(msg);
        adapter.notifyDataSetChanged();

        EventBus.getDefault().post(new ChatSyncEvent());
    }

    /**
     * Messages are queued until the history has loaded; after that each call flushes them straight
     * away.
     */
    public void addPendingMessages(List<LSMessage> msg) {
        if (pendingMessages != null) {
            pendingMessages.addAll(msg);
            if (messagesLoaded) {
                flushPendingMessages();
            }
        }
    }

    /**
     * The list is cleared after the loop, not during it. addMessage must not add to
     * pendingMessages, or the iterator throws ConcurrentModificationException.
     */
    private void flushPendingMessages() {
        Iterator<LSMessage> iterator = pendingMessages.iterator();
        while (iterator.hasNext()) {
            addMessage(iterator.next());
        }
        pendingMessages.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiverMsg(ChatMessagesEvent event) {
        // Keeps only messages for this session. The sync event is posted even when none match.
        List<LSMessage> msgs = new ArrayList<LSMessage>();

        for (LSMessage msg : event.getMessages()) {
            if (msg.getSessionId().equals(sessionId)) {
                msgs.add(msg);
            }
        }

        if (!msgs.isEmpty()) {
            appendMessages(msgs);
        }

        EventBus.getDefault().post(new ChatSyncEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSendMsg(ChatMessageSendEvent event) {
        LogHelper.logDefaultError(event.getMessage().toString());

        if ((messages == null) || (adapter == null) || (event.getMessage() == null)) {
            return;
        }

        // Matches on msgId and updates only the first match; list entries without an id are
        // skipped.
        for (LSMessage contentMessage : messages) {
            // 判断的主键不一样
            if ((contentMessage.getMsgId() == null) || (!contentMessage.getMsgId().equals(event.getMessage().getMsgId()))) {
                continue;
            }

            contentMessage.setMessageStatus(event.getMessage().getMessageStatus());
            break;
        }
        // A successful send lets the presenter check for queued sends.
        if (event.getMessage().getMessageStatus() == ChatEnums.MessageStatus.SUCCESS) {
            presenter.checkPendingSend();
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshTid(ChatRefreshTidEvent event) {
        // The event's session id is the old team id. When it matches, this fragment uses the new
        // id for later sends and filtering.
        String oldTeamId = event.getSessionId();
        if (oldTeamId.equals(sessionId)) {
            sessionId = event.getNewTeamId();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnSelectQuickFeedbackMessage(ChatTextEvent event) {
        // Kept until onAfterLoad, which sends it once.
        pendingQuickFeedback = event.getText();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnToSendPatientStudyMessageEvent(PatientStudyMessageEvent event) {
        // Study messages go through the pending queue so they appear after the loaded history.
        PatientStudyMessageBean messageBean = event.getStudyMessage();
        if (messageBean != null) {
            // 创建pushMessage
            LSMessage pushPatientStudyMessage = ChatService.createPatientStudyMessage(sessionId, chatType, messageBean);

            List<LSMessage> list = new ArrayList<>();
            list.add(pushPatientStudyMessage);
            addPendingMessages(list);
        }
    }

    // 加载历史消息
    @Override
    protected void loadMoreMessages() {
        // With no messages this loads the latest page. Otherwise it pages back from the oldest
        // shown message, which is at index 0.
        if (messages.isEmpty()) {
            ChatService.getInstance().loadHistory(chatType, sessionId, null, ChatManager.MESSAGE_COUNT);
        } else {
            ChatService.getInstance().loadHistory(chatType, sessionId, messages.get(0), ChatManager.MESSAGE_COUNT);
        }
    }

    @Override
    protected void onMessagesLoaded(List<LSMessage> msgList) {
        super.onMessagesLoaded(msgList);

        // Set before flushing, so messages that arrive later are added at once instead of being
        // queued.
        messagesLoaded = true;

        flushPendingMessages();
    }

    public void appendMessages(List<LSMessage> list) {
        messages.addAll(list);
        adapter.notifyDataSetChanged();
        scrollToBottom();
    }

    @Override
    public void onAfterLoad() {
        super.onAfterLoad();

        // Cleared after sending, so a later load does not send the same quick reply again.
        if (!TextUtils.isEmpty(pendingQuickFeedback)) {
            sendQuickFeedback(pendingQuickFeedback);
            pendingQuickFeedback = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        int unreadCount = ChatService.getInstance().getSession(chatType, sessionId).getMessageCount();
        if (unreadCount > 0) {
            EventBus.getDefault().post(new ChatSyncEvent());
        }
        // Marks this session as the open chat while it is visible; onPause resets it and refreshes
        // the unread count.
        ChatManager.getManager().setChatAccount(chatType, sessionId);
        ChatManager.getManager().updateReadTime(chatType, sessionId);
    }

    @Override
    public void onPause() {
        super.onPause();

        ChatManager.getManager().resetChatAccount(chatType, sessionId);
        ChatManager.getManager().updateUnreadCount(false);
        ChatManager.getManager().updateReadTime(chatType, sessionId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        releasePresenter();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Created in initView and removed from TimerManager in onDestroy.
     */
    private ChatCountdownTask presenter;

    private void initPresenter() {
        presenter = new ChatTaskCallback(this, sessionId, patient, this);
        TimerManager.getInstance().addListener(presenter);
        presenter.fetchCountdown();
    }

    private void releasePresenter() {
        TimerManager.getInstance().removeListener(presenter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConsultOrderEvent(ConsultOrderEvent event) {
        LogHelper.logDefaultError("" + event);
        // Refetches the countdown only for order events on this session.
        if (event.getSessionId().equals(sessionId)) {
            presenter.fetchCountdown();
        }
    }

}
