/*
 * Base for one chat row: the constructor finds the shared views in the row and inflates the
 * subclass's layout into the content container, and bind then fills them for a given message. bind
 * runs fixed steps (avatar, alignment, time, bottom spacer, send status, nickname, click
 * listeners) and calls the subclass's bindContent last, so a subclass can override anything the
 * shared steps set. isReceived decides the portrait side, gravity and nickname alignment
 * throughout. Status hooks and onContentClick are overridable no-ops, and the separate listener
 * classes reach back into the holder's message, adapter, listener and content-click hook.
 */
package com.calrovia.lsdoctor.ui.adapter.chat.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.manager.chat.ChatManager;
import com.calrovia.lsdoctor.manager.chat.struct.ChatEnums;
import com.calrovia.lsdoctor.manager.chat.struct.LSMessage;
import com.calrovia.lsdoctor.ui.adapter.chat.ChatMessageAdapter;
import com.calrovia.lsdoctor.ui.util.ViewUtils;
import com.calrovia.util.CalendarUtils;

/**
 * 消息载体
 */
public abstract class MessageHolder {

    /**
     * 基础视图
     */
    protected View itemView;

    // data
    protected LSMessage message;

    /**
     * Used by the resend listener to remove, re-add and refresh the message, and by image holders
     * to read all messages.
     */
    protected ChatMessageAdapter adapter;

    protected Context context;

    // base views
    protected TextView timeView;

    protected ImageView leftPortrait; // left

    protected ImageView rightPortrait; // right

    protected FrameLayout contentContainer;  //消息内容区域

    protected LinearLayout bodyLayout; // 头像、聊天内容

    protected TextView nicknameView;  //昵称

    protected View alertView;         //发送失败提示

    protected ProgressBar progressBar;

    // action listener
    Callback listener;

    /**
     * Replaced with a new MessageLongClickListener on every bind.
     */
    protected View.OnLongClickListener longClickListener;

    /**
     * Compared with the message id by ReloadTask, so a finished image download only rebinds while
     * the tag still matches.
     */
    private Object tag;

    /**
     * Both flags are read during bind, so they must be set before it to take effect on that bind.
     */
    protected boolean showBottomEmpty;
    protected View bottomEmptyView;

    protected boolean showTime;

    public ChatMessageAdapter getAdapter() {
        return adapter;
    }

    /**
     * Called from the base constructor, before the subclass constructor body runs, so it must not
     * depend on subclass fields.
     */
    protected abstract int getLayoutId();

    /**
     * Runs last in bind, after the message is set and the shared views are configured.
     */
    protected abstract void bindContent();

    /**
     * The view's layout params must be FrameLayout.LayoutParams or the cast throws; only the
     * gravity field is changed in place, with no setLayoutParams call.
     */
    protected final void setLayoutGravity(View view, int gravity) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = gravity;
    }

    protected void onSendFailed() {
        // do nothing by default
    }

    protected void onSending() {
        // do nothing by default
    }

    protected void onNormal() {
        // do nothing by default
    }

    protected void onContentClick() {
        // do nothing by default
    }

    protected boolean isFullWidth() {
        return false;
    }

    /**
     * Shared views are found before the subclass layout is inflated into contentContainer; a
     * subclass can look up its own views only after super returns, as PatientStudyHolder does.
     */
    public MessageHolder(Context context, ChatMessageAdapter adapter, View itemView, LSMessage message) {
        this.itemView = itemView;
        this.message = message;
        this.adapter = adapter;
        this.context = context;
        this.timeView = (TextView) this.itemView.findViewById(R.id.message_item_time);
        this.leftPortrait = (ImageView) this.itemView.findViewById(R.id.message_item_portrait_left);
        this.rightPortrait = (ImageView) this.itemView.findViewById(R.id.message_item_portrait_right);
        this.contentContainer = (FrameLayout) this.itemView.findViewById(R.id.message_item_content);
        this.bodyLayout = (LinearLayout) this.itemView.findViewById(R.id.message_item_body);
        this.nicknameView = (TextView) this.itemView.findViewById(R.id.message_item_nickname);
        this.alertView = this.itemView.findViewById(R.id.message_item_alert);
        this.progressBar = (ProgressBar) this.itemView.findViewById(R.id.message_item_progress);
        this.bottomEmptyView = this.itemView.findViewById(R.id.bottom_empty);
        View.inflate(this.itemView.getContext(), getLayoutId(), this.contentContainer);
    }

    /**
     * The message parameter replaces the one from the constructor, letting one holder be rebound
     * to other messages.
     */
    public final void bind(LSMessage message) {
        this.message = message;

        // Index 0 is passed on as the nickname text and index 1 as the avatar URL, so the array
        // needs at least two entries.
        String[] userInfo = ChatManager.getManager().getHeadAndNameFromIMessage(this.message);
        String userId = userInfo[0];
        String userAvatar = userInfo[1];

        setupAvatar(userAvatar);
        setupAlignment();
        setupTime();
        setupBottomEmpty();
        setupStatus();
        setupNickname(userId);
        setupListeners();
        setupLongClick();

        bindContent();
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public void setShowBottomEmpty(boolean showBottomEmpty) {
        this.showBottomEmpty = showBottomEmpty;
    }

    /**
     * The opposite portrait is INVISIBLE rather than GONE, so it still takes its space in the
     * layout; an empty URL loads the default avatar.
     */
    private void setupAvatar(String userAvatar) {
        if (!isReceived()) {
            leftPortrait.setVisibility(View.INVISIBLE);
            rightPortrait.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(userAvatar)) {
                ImageLoader.loadAvatar(context, rightPortrait, userAvatar);
            } else {
                ImageLoader.loadResourceImage(context, rightPortrait, R.drawable.img_avarta_default);
            }
        } else {
            leftPortrait.setVisibility(View.VISIBLE);
            rightPortrait.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(userAvatar)) {
                ImageLoader.loadAvatar(context, leftPortrait, userAvatar);
            } else {
                ImageLoader.loadResourceImage(context, leftPortrait, R.drawable.img_avarta_default);
            }
        }
    }

    private void setupAlignment() {
        RelativeLayout.LayoutParams nickLp = (RelativeLayout.LayoutParams) nicknameView.getLayoutParams();

        if (isReceived()) {
            setLayoutGravity(bodyLayout, Gravity.LEFT);
            nickLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            setLayoutGravity(bodyLayout, Gravity.RIGHT);
            nickLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
    }

    private void setupBottomEmpty() {
        if (showBottomEmpty) {
            bottomEmptyView.setVisibility(View.VISIBLE);
        } else {
            bottomEmptyView.setVisibility(View.GONE);
        }
    }

    private void setupTime() {
        if (showTime) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(formatTime(message.getMessageTime()));
        } else {
            timeView.setVisibility(View.GONE);
        }
    }

    private void setupStatus() {

        ChatEnums.MessageStatus status = message.getMessageStatus();
        // True for image messages, which hide the shared progress bar and use their own.
        boolean hasOwnProgressBar = message.getMessageType() == ChatEnums.MessageType.IMAGE; //图片消息不显示通用进度条
        // FAIL shows the resend alert, SENDING shows the shared spinner except for image messages,
        // and every other status hides both; each branch then calls the matching hook so
        // subclasses can add their own indicators.
        switch (status) {
            case FAIL: {
                progressBar.setVisibility(View.GONE);
                alertView.setVisibility(View.VISIBLE);
                onSendFailed();
            }
            break;
            case SENDING: {
                progressBar.setVisibility(View.VISIBLE);
                if (hasOwnProgressBar) {
                    progressBar.setVisibility(View.GONE);
                }
                alertView.setVisibility(View.GONE);
                onSending();
            }
            break;
            default: {
                progressBar.setVisibility(View.GONE);
                alertView.setVisibility(View.GONE);
                onNormal();
            }
            break;
        }
    }

    /**
     * New listeners are created on every bind; both portraits share one PortraitClickListener,
     * which reports through the Callback set with setListener.
     */
    private void setupListeners() {
        alertView.setOnClickListener(new ResendClickListener(this));
        contentContainer.setOnClickListener(new ContentClickListener(this));

        PortraitClickListener listener = new PortraitClickListener(this);
        leftPortrait.setOnClickListener(listener);
        rightPortrait.setOnClickListener(listener);
    }

    private void setupLongClick() {
        longClickListener = new MessageLongClickListener(this);
        contentContainer.setOnLongClickListener(longClickListener);
    }

    /**
     * The nickname is shown only when the chat manager maps the message's chat type to 1 and the
     * sender text is non-empty; otherwise it is hidden.
     */
    public void setupNickname(String userId) {
        if (isReceived()) {
            nicknameView.setGravity(Gravity.LEFT);
        } else {
            nicknameView.setGravity(Gravity.RIGHT);
        }
        if (ChatManager.getManager().getType(message.getChatType()) == 1 &&
                !TextUtils.isEmpty(userId)) {
            nicknameView.setVisibility(View.VISIBLE);
            nicknameView.setText(userId);
        } else {
            nicknameView.setVisibility(View.GONE);
        }
    }

    /**
     * Every direction other than RECEIVE counts as sent.
     */
    protected boolean isReceived() {
        return message.getChatDirect() == ChatEnums.ChatDirection.RECEIVE;
    }

    /**
     * Times after today's start show only the clock, those after yesterday's start get the
     * yesterday label, and anything older shows month and day; the comparisons are strict, so a
     * time exactly at today's start gets the yesterday label.
     */
    public String formatTime(long time) {
        long startOfDay = CalendarUtils.getYesterdayStart();
        if (time > CalendarUtils.getTodayStart()) {
            return CalendarUtils.format("HH:mm", time);
        } else if (time > startOfDay) {
            return ViewUtils.getString(R.string.str_yesterday) + " " + CalendarUtils.format("HH:mm", time);
        } else {
            String date = CalendarUtils.format("MM月dd日 HH:mm", time);
            return date;
        }
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * PortraitClickListener skips the call while no Callback is set.
     */
    public interface Callback {
        void onPortraitClick(LSMessage message);
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

}
