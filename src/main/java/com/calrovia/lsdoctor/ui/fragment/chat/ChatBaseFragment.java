/*
 * A shared chat screen built on a lazily loaded fragment: an input bar that switches between
 * typing and hold-to-record voice, an emoji panel and an attachment panel, a message list fed by
 * one list through an adapter, and a status bar for a patient's consult service. onCreate reads
 * the arguments and builds the audio player, item callback and adapter; createContentView then
 * binds the views, wires the listeners and posts delayed work on the handler. History pages arrive
 * on the main thread as ChatMessageBatchEvent, are put in oldest-first order and prepended above
 * the rows already shown, keeping the visible row in place. Subclasses decide whether the chat is
 * a patient's, open the hospital notice, load older pages and override the empty send hooks.
 */
package com.calrovia.lsdoctor.ui.fragment.chat;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.chat.ChatManager;
import com.calrovia.lsdoctor.manager.chat.ProximitySensorController.ProximityListener;
import com.calrovia.lsdoctor.manager.chat.audio.AudioPlayer;
import com.calrovia.lsdoctor.manager.chat.audio.VoiceRecorder;
import com.calrovia.lsdoctor.manager.chat.struct.ChatEnums;
import com.calrovia.lsdoctor.manager.chat.struct.LSMessage;
import com.calrovia.lsdoctor.manager.patient.PatientLookup;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.util.DateUtils;
import com.calrovia.lsdoctor.util.FileUtils;
import com.calrovia.lsdoctor.umeng.UmengTracker;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.event.chat.ChatMessageBatchEvent;
import com.calrovia.lsdoctor.ui.adapter.chat.ChatMessageAdapter;
import com.calrovia.lsdoctor.ui.adapter.chat.message.MessageHolder;
import com.calrovia.lsdoctor.ui.activity.base.CameraActivity;
import com.calrovia.lsdoctor.ui.activity.chat.PatientStudySelectActivity;
import com.calrovia.lsdoctor.ui.activity.chat.QuickFeedbackActivity;
import com.calrovia.lsdoctor.ui.activity.patient.PatientHomeActivity;
import com.calrovia.lsdoctor.ui.fragment.base.BaseLazyFragment;
import com.calrovia.lsdoctor.ui.widget.ChatListView;
import com.calrovia.lsdoctor.ui.widget.emojicon.EmojiconDataSource;
import com.calrovia.lsdoctor.ui.widget.voice.VoicePlayer;
import com.calrovia.lsdoctor.ui.widget.dialog.popup.PickPicDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ChatBaseFragment extends BaseLazyFragment implements View.OnClickListener, VoicePlayer.VoicePlayerCallback {

    /**
     * Created in createContentView, so it is null until the view is built; the lifecycle methods
     * below check for null before clearing it.
     */
    public Handler handler;
    protected String sessionId;
    protected ChatEnums.ChatType chatType;
    protected ChatEnums.PatientType patientType;
    protected Patient patient;
    protected String doctorTeamId;
    /**
     * Cast from the host activity in createContentView, so any host must be a CameraActivity or
     * the cast throws.
     */
    CameraActivity cameraActivity;
    ListView chatList;
    /*-----------语音相关begin---------*/
    /**
     * 语音播放器
     */
    private VoicePlayer voicePlayer;
    /*-----------语音相关end---------*/
    protected List<LSMessage> messages;
    /**
     * Built in onCreate around the same list held in messages, so rows inserted into that list
     * appear after notifyDataSetChanged.
     */
    protected ChatMessageAdapter adapter;
    /**
     * 根View
     */
    private View rootView;
    /**
     * 语音与文本输入切换按钮
     */
    private ImageView navigationConvert;
    /**
     * 文本输入框
     */
    EditText inputEdit;
    /**
     * 按住录音按钮
     */
    private Button audioButton;
    /**
     * 更多按钮（没文字时）
     */
    ImageView moreButton;
    /**
     * 表情按钮
     */
    private ImageView emojiButton;
    /**
     * 发送按钮（有文字时）
     */
    TextView sendButton;
    /**
     * 附加功能面板
     */
    View morePanel;
    /**表情面板*/
    private EmojiconsView emojiconsView;
    private View recordDialog;
    private View voiceImg;
    private ImageView recordVolume;
    private TextView recordText;
    private ImageView recordCancel;
    private PickPicDialog pickPicDialog;
    private AudioPlayer audioPlayer;
    /**
     * 语音输入模式
     */
    private int voiceMode = 0;
    /**
     * 底部面板状态 0:关闭 1:打开
     */
    int panelState = 0;
    int loadDelayMs = 200;
    private int recordTimeoutMs = 3000;
    /**
     * Delay before pollRunnable first runs once recording starts.
     */
    int pollIntervalMs = 200;
    int scrollThresholdPx = 50;
    /**
     * 0 is idle, 1 is recording and 2 is recording with the cancel hint showing; the panel and
     * mode toggles are blocked only at 1.
     */
    int recordState = 0;
    private View topProgressView;
    private View topProgressBar;
    /**
     * 正在加载历史纪录
     */
    boolean loadingMore = false;
    /**
     * 已没有更多历史纪录
     */
    boolean noMoreHistory = false;
    /**
     * initAudioPlayer reads this once in onCreate, so a listener set later does not reach the
     * audio player that was already built.
     */
    private ProximityListener proximityListener = null;
    /**
     * Must exist before initAdapter runs, which is why onCreate calls initMessageCallback first.
     */
    private MessageHolder.Callback portraitCallback = null;
    private View bottomEditArea;
    private VoiceRecorder voiceRecorder;
    /**
     * Posted by startPolling and removed by stopPolling; onPause and onDestroy also drop it with
     * every other handler callback.
     */
    private Runnable pollRunnable;

    /**
     * 配置listView并设置Adapter等
     */
    public void configureListView(ListView listView) {
        // In normal transcript mode the list jumps to new rows only when its last row is already
        // visible, so reading older history is not disturbed.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        // Runs from initView after bindViews has added the progress header, keeping the
        // header-before-adapter order.
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new ChatItemLongClickListener(this));
    }

    /**
     * Forwards to the overridable hook, which does nothing unless a subclass overrides it.
     */
    public void sendText(String content) {
        sendTextMessage(content);
    }

    public void sendVoice(File file, long time) {
        sendAudioMessage(file, time);
    }

    /**
     * Required by VoicePlayerCallback; this screen ignores the result.
     */
    public void onVoiceFileResult(File file, boolean prepared) {

    }

    /**
     * Expects msgs oldest first and keeps the row the user is looking at in place while older rows
     * are inserted above it.
     */
    protected void prependHistory(List<LSMessage> msgs) {
        if (msgs.size() > 0) {
            // Pixel offset of the second child view, or 0 when there is none; this becomes the
            // target offset after the insert.
            int offsetFirstView = chatList.getChildAt(1) == null ? 0 : chatList.getChildAt(1).getTop();
            // Inserts at index 0 of the list the adapter shares.
            messages.addAll(0, msgs);
            adapter.notifyDataSetChanged();

            // A page shorter than the page size is taken as the last one; for example, 7 messages
            // when the page size is larger means no further history.
            if (msgs.size() < ChatManager.MESSAGE_COUNT) {
                showNoMore();
            } else {
                hideTopLoading();
            }

            //定位数据变化的起始位置，确保第一条内容的前置位置正确
            chatList.setSelectionFromTop(
                    msgs.size() + chatList.getHeaderViewsCount(),
                    offsetFirstView);
        } else {
            // An empty page also ends history loading.
            showNoMore();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the adapter takes the audio player and the item callback, so both are
        // built before initAdapter.
        super.onCreate(savedInstanceState);
        readArguments();
        initAudioPlayer();
        initMessageCallback();
        initAdapter();

    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // Binding must come before initView, since initView configures the list that bindViews
        // finds and adds the header to.
        cameraActivity = (CameraActivity) getActivity();
        bindViews(inflater, container);
        initVoiceRecorder();
        // The handler must exist before scheduleDelayedInit posts to it and before recording can
        // start polling.
        initHandlerAndPoll();
        initPickPicDialog();
        initView(rootView);
        scheduleDelayedInit();
        scrollToBottom();
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoadHistory(ChatMessageBatchEvent event) {
        // Events can arrive before the view is built; those pages are dropped.
        if (chatList == null || adapter == null) {
            return;
        }
        // This local shadows the messages field; it is the event's own list, which is reversed in
        // place when it comes newest first.
        List<LSMessage> messages = event.getMessages();
        if (LSMessage.isSortedDescending(messages)) {
            Collections.reverse(messages);
        }
        showHistoryMessages(messages);
    }


    private void bindViews(LayoutInflater inflater, ViewGroup container) {
        voicePlayer = new VoicePlayer(getHostContext());
        voicePlayer.setCallback(this);
        // Inflated without attaching, because the fragment returns it to its container.
        rootView = inflater.inflate(R.layout.chat_fragment, container, false);
        emojiconsView = (EmojiconsView) rootView.findViewById(R.id.emojicons);
        /*----------消息列表begin--------*/
        chatList = (ListView) rootView.findViewById(R.id.chat_list);
        /*---------输入按钮区begin---------*/
        navigationConvert = (ImageView) rootView.findViewById(R.id.chat_navigation_convert);
        inputEdit = (EditText) rootView.findViewById(R.id.chat_navigation_input);
        audioButton = (Button) rootView.findViewById(R.id.chat_navigation_audio);
        moreButton = (ImageView) rootView.findViewById(R.id.chat_navigation_more);
        sendButton = (TextView) rootView.findViewById(R.id.chat_navigation_send);
        initEmojiButton();
        initMorePanel();
        /*-----------底部录音区域begin---------*/
        bottomEditArea = rootView.findViewById(R.id.ll_bottom_edit_area);
        recordDialog = rootView.findViewById(R.id.chat_record_dialog);
        voiceImg = rootView.findViewById(R.id.chat_voice_img);
        recordVolume = (ImageView) rootView.findViewById(R.id.chat_record_volume);
        recordText = (TextView) rootView.findViewById(R.id.chat_record_text);
        recordCancel = (ImageView) rootView.findViewById(R.id.chat_record_cancel);

        /*-------监听器begin-------*/
        topProgressView = LayoutInflater.from(cameraActivity).inflate(R.layout.chat_top_progress, chatList, false);
        // The header carries the top progress bar that showTopLoading and hideTopLoading switch.
        topProgressBar = topProgressView.findViewById(R.id.chat_top_progress);
        //需要在调用setAdapter前调用，不然无法被删除
        chatList.addHeaderView(topProgressView, null, false);
        chatList.setOnScrollListener(new ChatScrollListener(this));
        inputEdit.setOnFocusChangeListener(new InputFocusListener(this));
        inputEdit.addTextChangedListener(new InputTextWatcher(this));
        chatList.setOnItemClickListener(new MessageItemClickListener(this));
        navigationConvert.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        inputEdit.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        audioButton.setOnTouchListener(new ChatRecordTouchListener(this));
        // The status bar stays hidden until a consult service method below shows it.
        timeMainLayout = rootView.findViewById(R.id.llTimeMain);
        timeInfoView = (TextView) rootView.findViewById(R.id.tvTimeInfo);
        timeMainLayout.setVisibility(View.GONE);
        // The emoji view is handed the input field for its emoji input.
        emojiconsView.setEditText(inputEdit);
       //添加新数据源

        emojiconsView.setEmojicons(EmojiconDataSource.getEmojicons(), this);
        // The emoji panel starts hidden; initEmojiButton has already run, so the button icon can
        // be reset here.
        hideEmojiPanel();

    }

    /**
     * 初始化条件输入面板气泡
     */
    private void initMorePanel() {
        morePanel = rootView.findViewById(R.id.chat_navigation_more_panel);
        morePanel.findViewById(R.id.ll_navigation_pic).setOnClickListener(this);
        bindSquareView(morePanel.findViewById(R.id.ivSelectImageIcon));
        View sendReportToHistoryView = morePanel.findViewById(R.id.ll_send_report_to_history);
        View rightStubView = morePanel.findViewById(R.id.vRightStub);
        // Only a patient chat offers the report item; otherwise a stub view takes its place in the
        // row.
        if (isPatientChat()) {
            sendReportToHistoryView.setOnClickListener(this);
            sendReportToHistoryView.setVisibility(View.VISIBLE);
            rightStubView.setVisibility(View.GONE);
        } else {
            sendReportToHistoryView.setVisibility(View.GONE);
            rightStubView.setVisibility(View.VISIBLE);
        }
        bindSquareView(morePanel.findViewById(R.id.ivReportToHospitalIcon));
        morePanel.findViewById(R.id.llQuickReply).setOnClickListener(this);
        bindSquareView(morePanel.findViewById(R.id.ivQuickReplyIcon));
        morePanel.findViewById(R.id.llPatientStudy).setOnClickListener(this);
        bindSquareView(morePanel.findViewById(R.id.ivPatientStudyIcon));
    }

    /**
     * 设置控件为正方形
     */
    private void bindSquareView(View view) {
        // Skips icons the layout does not contain.
        if(view != null) {
            view.getViewTreeObserver().addOnPreDrawListener(new SquareViewPreDrawListener(this, view));
            view.addOnLayoutChangeListener(new SquareViewLayoutListener(this, view));
        }
    }

    private void initEmojiButton() {
        emojiButton = (ImageView) rootView.findViewById(R.id.ivChatEmoji);
        emojiButton.setOnClickListener(this);
    }

    private void showEmojiPanel(View view) {
        emojiconsView.setVisibility(View.VISIBLE);
        // panelState is shared by the emoji and attachment panels; either one open makes it 1.
        this.panelState = 1;
        emojiButton.setImageResource(R.drawable.chat_icon_keyboard);

    }

    private boolean isEmojiPanelVisibleOrAbsent() {
        // True when the emoji panel is visible, or when it was never inflated; callers rely on
        // that meaning.
        return emojiconsView == null || emojiconsView.getVisibility() == View.VISIBLE;
    }

    /**
     * Only hides the panel and restores the emoji icon; panelState is left for callers such as
     * resetPanels to clear.
     */
    final void hideEmojiPanel() {
        if (emojiconsView != null) {
            emojiButton.setImageResource(R.drawable.chat_icon_emoji);
            emojiconsView.setVisibility(View.GONE);
        }
    }
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            sessionId = bundle.getString("sessionId");
            chatType = (ChatEnums.ChatType) bundle.getSerializable("chatType");
            patientType = (ChatEnums.PatientType) bundle.getSerializable("chatTargetType");
            doctorTeamId = bundle.getString("intent_doctor_teamid");
        }
        // Runs even when no arguments were given, in which case every key passed is null.
        patient = PatientLookup.findPatientByChatType(doctorTeamId, sessionId, patientType);
    }

    private void initAdapter() {
        messages = new ArrayList<>();
        // Uses the host activity, which is attached by the time onCreate runs.
        adapter = new ChatMessageAdapter(getActivity(), messages, audioPlayer);
        adapter.setItemListener(portraitCallback);
    }

    public AudioPlayer getAudioPlayer() {
        return audioPlayer;
    }

    public void setProximityListener(ProximityListener proximityListener) {
        this.proximityListener = proximityListener;
    }

    protected void scrollToBottom() {
        if(chatList != null) {
            // Selects the last position counted by the list, headers included.
            chatList.setSelection(chatList.getCount() - 1);
        }
    }

    private void initAudioPlayer() {
        // Built on the application context rather than the host activity.
        audioPlayer = new AudioPlayer(AppContext.getInstance());
        audioPlayer.setProximityListener(proximityListener);
    }

    private void initVoiceRecorder() {
        voiceRecorder = new VoiceRecorder();
    }

    private void initHandlerAndPoll() {
        handler = new Handler();
        pollRunnable = new ChatPollRunnable(this);
    }

    private void initPickPicDialog() {
        pickPicDialog = new PickPicDialog(getActivity());
        pickPicDialog.setCameraListener(new CameraClickListener(this));
        pickPicDialog.setAlbumListener(new AlbumClickListener(this));
    }

    public String getPicPathForFragment() {
        return FileUtils.getPicPath();
    }

    private void toggleVoiceMode() {
        // A recording in progress keeps the current mode; the cancel hint state 2 does not block.
        if(recordState == 1){
            //正在录音时不可切换
            return;
        }
        // Entering voice mode shows the hold button and the more button, hides the text field and
        // send button, and closes the keyboard and panels.
        if (voiceMode == 0) {
            voiceMode = 1;
            navigationConvert.setImageResource(R.drawable.chat_icon_keyboard);
            inputEdit.setVisibility(View.GONE);
            audioButton.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
            hideSoftInput(getActivity(), inputEdit);
            resetPanels();
        } else {
            // Back in text mode, the more button shows for an empty field and the send button for
            // typed text.
            voiceMode = 0;
            showTextInputMode();
            if(TextUtils.isEmpty(inputEdit.getText().toString())) {
                moreButton.setVisibility(View.VISIBLE);
                sendButton.setVisibility(View.GONE);
            } else {
                moreButton.setVisibility(View.GONE);
                sendButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void toggleMorePanel() {
        if(recordState == 1){
            //正在录音时不可打开面板
            return;
        }
        // 隐藏软键盘
        hideSoftInput(getActivity(), inputEdit);
        // Opens when no panel is open, or when the emoji panel is visible or was never inflated;
        // only an open attachment panel gets closed. For example, tapping more while the emoji
        // panel is open keeps panelState at 1 and schedules the footer.
        if (panelState == 0 || isEmojiPanelVisibleOrAbsent()) {
            panelState = 1;
            Runnable runnable = new ShowFooterRunnable(this);
            // Posted 200 ms after the keyboard is told to hide; handler clearing on pause drops
            // it.
            handler.postDelayed(runnable, 200L);
            voiceMode = 0;
            showTextInputMode();
        } else {
            panelState = 0;
            morePanel.setVisibility(View.GONE);
        }
    }

    private void showTextInputMode() {
        navigationConvert.setImageResource(R.drawable.chat_icon_voice);
        inputEdit.setVisibility(View.VISIBLE);
        audioButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Every path pairs this trace entry with onClickEventExit, including the early return for
        // an empty send.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.chat_navigation_convert:
                toggleVoiceMode();
                break;
            case R.id.chat_navigation_input:
                // Tapping the field closes both panels; the send button is shown for existing text
                // but not hidden when the field is empty.
                panelState = 0;
                morePanel.setVisibility(View.GONE);
                hideEmojiPanel();
                if(!TextUtils.isEmpty(inputEdit.getText())) {
                    moreButton.setVisibility(View.GONE);
                    sendButton.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ivChatEmoji:
                // A visible panel switches from emoji back to the keyboard.
                if (isEmojiPanelVisibleOrAbsent()) {
                    hideEmojiPanel();
                    showSoftInput(getActivity(), inputEdit);
                } else {
                    showEmojiPanel(rootView);
                    morePanel.setVisibility(View.GONE);
                    hideSoftInput(getActivity(), inputEdit);
                    showTextInputMode();
                }
                break;
            case R.id.chat_navigation_more:
                toggleMorePanel();
                break;
            case R.id.chat_navigation_send:
                String content = inputEdit.getText().toString();
                // An empty field sends nothing and must close the trace itself before returning.
                if (TextUtils.isEmpty(content)) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                hideEmojiPanel();
                sendText(inputEdit.getText().toString());
                // Cleared after sending, which through the text watcher can switch the buttons
                // back.
                inputEdit.setText("");
                scrollToBottom();
                break;
            case R.id.ll_navigation_pic:
                // Opens the multi-image picker through the host activity, then closes the panels.
                pickNinePhotos();
                resetPanels();
                break;
            case R.id.llQuickReply:
                //友盟-快捷回复
                UmengTracker.trackEvent(getActivity().getApplicationContext(), "Quick_reply");
                QuickFeedbackActivity.start(cameraActivity);
                break;
            case R.id.ll_send_report_to_history:
                openHospitalNotice();
                resetPanels();
                break;
            case R.id.llPatientStudy:
                PatientStudySelectActivity.start(getActivity());
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    final void pickNinePhotos() {
        // Selected images come back through ImageSelectListener, which holds this fragment.
        cameraActivity.pickNineImages(new ImageSelectListener(this));
    }

    void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏键盘
    }

    void showSoftInput(Context context, EditText view) {
        // The field takes focus first, as the input method only opens the keyboard for a focused
        // view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    /**
     * Closes both panels and marks the bottom panel closed; used by mode switches, lifecycle calls
     * and visibility changes.
     */
    final void resetPanels() {
        panelState = 0;
        morePanel.setVisibility(View.GONE);
        hideEmojiPanel();
    }

    /**
     * True only when the first list position is flush with the top; an empty list gives false.
     */
    public boolean isListAtTop() {
        return chatList.getChildCount() > 0 && chatList.getFirstVisiblePosition() == 0 &&
                chatList.getChildAt(0).getTop() == 0;
    }

    /**
     * LoadingTimeoutRunnable is posted 500 ms later on the handler, so a pause clears it with the
     * other callbacks.
     */
    public void showTopLoading() {
        loadingMore = true;
        topProgressBar.setVisibility(View.VISIBLE);
        Runnable runnable = new LoadingTimeoutRunnable(this);
        handler.postDelayed(runnable, 500);
        LogHelper.logDefaultInfo("startLoading");
    }

    public void hideTopLoading() {
        loadingMore = false;
        topProgressBar.setVisibility(View.GONE);
        LogHelper.logDefaultInfo("endLoading");
    }

    /**
     * Marks history as done and removes the progress header from the list and the adapter, so it
     * does not show again.
     */
    public void showNoMore() {
        hideTopLoading();
        //没有更多
        noMoreHistory = true;
        //去除无效顶部的header
        chatList.removeHeaderView(topProgressView);
        adapter.disableHeader();
        LogHelper.logDefaultInfo("noMoreLoading");
    }
    private void startPolling() {
        // Runs pollRunnable once after pollIntervalMs.
        handler.postDelayed(pollRunnable, pollIntervalMs);
    }

    private void stopPolling() {
        handler.removeCallbacks(pollRunnable);
    }

    final void updateVoiceVolume() {
        // The level picks a drawable by name, so level 3 looks up lib_voice_sound3 in the app's
        // package.
        int volumeLevel = voiceRecorder.getVolumeLevel();
        int resId = cameraActivity.getResources().getIdentifier("lib_voice_sound" + volumeLevel, "drawable", getActivity().getPackageName());
        recordVolume.setImageResource(resId);
    }

    /**
     * Recording start: sets state 1, shows the overlay with volume and cancel hint, starts the
     * recorder and polling, and stops the list from taking touches.
     */
    public void onRecordStart() {
        audioButton.setText(R.string.chat_release_send);
        audioButton.setPressed(true);
        recordState = 1;
        recordDialog.setVisibility(View.VISIBLE);
        voiceImg.setVisibility(View.VISIBLE);
        recordVolume.setVisibility(View.VISIBLE);
        recordCancel.setVisibility(View.GONE);
        recordText.setBackgroundResource(android.R.color.transparent);
        recordText.setText(R.string.chat_up_scroll_cancel);

        voiceRecorder.startRecording();
        startPolling();

        ((ChatListView) chatList).setInterceptTouchEvent(true);

        // Only a PatientHomeActivity host is told that recording is in progress.
        if (getActivity() instanceof PatientHomeActivity) {
            ((PatientHomeActivity) getActivity()).setRecordingVoice(true);
        }
    }

    /**
     * Release inside the button: closes the overlay and sends the clip if it has length.
     */
    public void onRecordFinish() {
        audioButton.setText(R.string.chat_press_talk);
        audioButton.setPressed(false);
        recordState = 0;
        recordDialog.setVisibility(View.GONE);
        recordText.setText(R.string.chat_up_scroll_cancel);

        int duration = voiceRecorder.getDurationSeconds();
        // A clip under one second gives 0 and is not sent; a 4 second clip is sent with 4000 ms.
        if (duration > 0) {
            File file = new File(voiceRecorder.getFilePath());
            if (file.exists()) {
                sendVoice(file, duration * 1000);
            }
        }

        // Polling stops whether or not a clip was sent.
        stopPolling();

        ((ChatListView) chatList).setInterceptTouchEvent(false);

        if (getActivity() instanceof PatientHomeActivity) {
            ((PatientHomeActivity) getActivity()).setRecordingVoice(false);
        }
    }

    /**
     * Release over the cancel area: the recorder discards the clip and nothing is sent.
     */
    public void onRecordAbort() {
        audioButton.setText(R.string.chat_press_talk);
        audioButton.setPressed(false);
        recordState = 0;
        recordDialog.setVisibility(View.GONE);

        voiceRecorder.cancelRecording();

        stopPolling();

        ((ChatListView) chatList).setInterceptTouchEvent(false);

        if (getActivity() instanceof PatientHomeActivity) {
            ((PatientHomeActivity) getActivity()).setRecordingVoice(false);
        }
    }

    /**
     * Shown while the finger is outside the button; state 2 lets the toggles run again even though
     * recording continues.
     */
    public void onRecordCancelHint() {
        recordState = 2;

        audioButton.setText(R.string.chat_cancel_send);

        voiceImg.setVisibility(View.GONE);
        recordVolume.setVisibility(View.GONE);
        recordCancel.setVisibility(View.VISIBLE);
        recordText.setBackgroundResource(R.drawable.conner_red_5);
        recordText.setText(R.string.chat_cancel_send);
    }

    /**
     * Finger back over the button restores the recording overlay and state 1.
     */
    public void onRecordReturn() {
        recordState = 1;
        audioButton.setText(R.string.chat_release_send);

        voiceImg.setVisibility(View.VISIBLE);
        recordVolume.setVisibility(View.VISIBLE);
        recordCancel.setVisibility(View.GONE);
        recordText.setBackgroundResource(android.R.color.transparent);
        recordText.setText(R.string.chat_up_scroll_cancel);
    }

    /**
     * 设置输入流的内容和焦点，唤起键盘
     */
    public void setInputText(String text) {
        // Voice mode hides the text field, so it is switched back first.
        if (voiceMode != 0) {
            toggleVoiceMode();
        }
        inputEdit.setText(text);
        inputEdit.requestFocus();
        // Places the caret at the end; text must not be null, as its length is read.
        inputEdit.setSelection(text.length());
        // Posted on the field itself, not the handler, so handler clearing on pause does not
        // remove it.
        inputEdit.postDelayed(new RefreshRunnable(this), 300);
    }

    /**
     * Returns true only when a bottom panel was open and has now been closed.
     */
    public boolean closePanelsIfOpen() {
        if (panelState == 1) {
            resetPanels();
            return true;
        }
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the rows each time the fragment resumes.
        onAfterLoad();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (handler != null) {
            // Drops every pending handler runnable: polling, the loading timeout, the footer show
            // and the delayed first load.
            handler.removeCallbacksAndMessages(null);
        }

        if(adapter != null) {
            adapter.refreshSession();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (voicePlayer != null) {
            // Created in bindViews, so it stays null when the view was never built.
            voicePlayer.release();
        }
    }

    @Override
    public void onFragmentPaused() {
        super.onFragmentPaused();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        adapter.refreshSession();
    }

    private void scheduleDelayedInit() {
        // The first load runs one second after the view is built; pausing before then cancels it.
        handler.postDelayed(new LoadMessagesRunnable(this), 1000);
    }

    private void initMessageCallback() {
        portraitCallback = new PatientAvatarClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Panels are closed whenever the screen stops.
        resetPanels();
    }

    public void setBottomAreaVisible(boolean isVisible) {
        if(isVisible) {
            this.bottomEditArea.setVisibility(View.VISIBLE);
        } else {
            // Hiding the input area also closes the keyboard and panels so nothing is left open
            // below it.
            this.bottomEditArea.setVisibility(View.GONE);
            hideSoftInput(getActivity(), inputEdit);
            resetPanels();
        }
    }

    /**
     * Only becoming visible closes the panels; the source is not used.
     */
    public void onPageVisibilityChanged(boolean visible, int source) {
        if (visible) {
            resetPanels();
        }
    }


    private TextView timeInfoView;
    private View timeMainLayout;

    /**
     * Does nothing unless the patient is in a consult service; secondsPast is cast to int and
     * formatted into the remaining-time text.
     */
    public void onRemainingChanged(long secondsPast) {

        try {
            if(hasConsultService()) {
                timeMainLayout.setVisibility(View.VISIBLE);
                String remaining = getActivity().getResources().getString(R.string.residue_time, DateUtils.formatDuration((int) (secondsPast)));
                timeInfoView.setText(remaining);
                setBottomAreaVisible(true);
            }
        }catch (Exception e){e.printStackTrace();}


    }

    /**
     * A finished service shows its notice and hides the input area.
     */
    public void showServiceFinished() {
        try {
            if(hasConsultService()) {
                timeMainLayout.setVisibility(View.VISIBLE);
                timeInfoView.setText(getActivity().getResources().getString(R.string.service_time_finish));
                setBottomAreaVisible(false);
            }

        }catch (Exception e){e.printStackTrace();}

    }

    /**
     * A failed service also hides the input area.
     */
    public void showServiceFailure(){
        try {
            if(hasConsultService()) {
                timeMainLayout.setVisibility(View.VISIBLE);
                timeInfoView.setText(getActivity().getResources().getString(R.string.service_failure));
                setBottomAreaVisible(false);
            }

        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * While waiting for a reply the input area stays open.
     */
    public void showWaitingReply() {
        try {
            if(hasConsultService()) {
                timeMainLayout.setVisibility(View.VISIBLE);
                timeInfoView.setText(getActivity().getResources().getString(R.string.wait_doctor_reply));
                setBottomAreaVisible(true);
            }

        }catch (Exception e){e.printStackTrace();}
    }

    private boolean hasConsultService() {
        // A chat with no patient found never counts as having a consult service.
        return patient == null ? false : patient.isInConsultService();
    }

    /**
     * Whether this is a patient's chat: only then can a notice to come to hospital be sent.
     */
    protected abstract boolean isPatientChat();

    protected abstract void openHospitalNotice();

    /**
     * Loads the page of history before the oldest message shown (the newest page when none is).
     */
    protected abstract void loadMoreMessages();

    /**
     * Sends a text, a voice clip or a picture; a read-only chat (team history) sends nothing.
     */
    public void sendTextMessage(String text) {
    }

    /**
     * Default voice send does nothing; subclasses that send override it.
     */
    public void sendAudioMessage(File file, long duration) {
    }

    /**
     * Default image send does nothing; raw is passed through to overriding subclasses.
     */
    public void sendImageMessage(File file, boolean raw) {
    }

    /**
     * Called once the content view is built: sets up the message list.
     */
    public void initView(View view) {
        // Reads pullEnabled when the view is built, so changing it later does not affect this
        // list.
        chatList.setOverScrollMode(pullEnabled ? View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_NEVER);
        configureListView(chatList);
    }

    /**
     * Whether the list may be over-pulled at its ends; set before the view is built.
     */
    public void setPullEnabled(boolean enabled) {
        pullEnabled = enabled;
    }

    private boolean pullEnabled = true;

    public Context getHostContext() {
        // Returns null while the fragment is not attached.
        return getActivity();
    }

    /**
     * Puts a page of older messages (oldest first) above the ones shown.
     */
    public void showHistoryMessages(List<LSMessage> msgs) {
        // Prepending runs first so onMessagesLoaded compares against the enlarged list.
        prependHistory(msgs);
        onMessagesLoaded(msgs);
    }

    /**
     * After the first page the list shows its newest message.
     */
    protected void onMessagesLoaded(List<LSMessage> msgList) {
        // Equal sizes mean the page is the whole list, i.e. the first load: 20 messages into an
        // empty list gives 20 and 20 and scrolls; a later page gives 40 against 20 and keeps the
        // position.
        if (messages.size() == msgList.size()) {
            scrollToBottom();
        }
    }

    /**
     * Runs whenever the chat shows again, e.g. back from picking a quick reply.
     */
    public void onAfterLoad() {
        // The adapter exists from onCreate, but rows are refreshed only once the list view is
        // built.
        if (chatList != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A picked quick reply goes into the input, to be edited or sent.
     */
    public void sendQuickFeedback(String text) {
        // A reply arriving before the view is built is dropped.
        if (inputEdit != null) {
            setInputText(text);
        }
    }




}
