/*
 * Binds a chat audio message row. It sets the bubble side, a duration label, a bubble width that
 * grows with clip length and a play animation that matches the shared player. Taps go through the
 * adapter's AudioPlayer: tapping the clip that is playing stops it, and tapping another clip stops
 * the current one and plays the new one. An AudioAnimationListener is attached so player events
 * start or stop this row's animation. If the local file is missing, binding starts a download, and
 * a tap shows a toast and starts a download instead of playing.
 */
package com.calrovia.lsdoctor.ui.adapter.chat.message;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.util.display.ScreenUtils;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.chat.audio.AudioPlayer;
import com.calrovia.lsdoctor.manager.chat.struct.ImOperationCallback;
import com.calrovia.lsdoctor.manager.chat.struct.LSAudioMessage;
import com.calrovia.lsdoctor.manager.chat.struct.LSLsAudioMessage;
import com.calrovia.lsdoctor.manager.chat.struct.LSMessage;
import com.calrovia.lsdoctor.manager.chat.struct.LSTxAudioMessage;
import com.calrovia.lsdoctor.ui.adapter.chat.ChatMessageAdapter;
import com.calrovia.lsdoctor.util.ToastUtils;

import java.io.File;

public class AudioMessageViewHolder extends MessageHolder {

    public AudioMessageViewHolder(ChatMessageAdapter messageAdapter, Context context, View convertView, LSMessage message) {
        super(context, messageAdapter, convertView, message);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nim_message_item_audio;
    }

    @Override
    protected void bindContent() {
        // A download is requested only when a local path is set but its file is gone. An empty
        // path triggers nothing here.
        if (!TextUtils.isEmpty(((LSAudioMessage) message).getLocalPath())) {
            if (!new File(((LSAudioMessage) message).getLocalPath()).exists()) {
                ((LSAudioMessage) message).download((ImOperationCallback) null);
            }
        }
        // audio message layout
        FrameLayout messageBubble = (FrameLayout) itemView.findViewById(R.id.audio_body);
        ImageView animationView = (ImageView) itemView.findViewById(R.id.play_animation);
        TextView durationRight = (TextView) itemView.findViewById(R.id.message_item_duration_l);
        TextView durationLeft = (TextView) itemView.findViewById(R.id.message_item_duration_r);

        // Tx messages have their length divided by 1000, so 5300 becomes 5. Ls lengths are used
        // unchanged, and any other subclass shows 0.
        long duration = 0;
        if (message instanceof LSTxAudioMessage) {
            duration = ((LSAudioMessage) message).getLength() / 1000;
        } else if (message instanceof LSLsAudioMessage) {
            duration = ((LSAudioMessage) message).getLength();
        }
        // For example, a duration of 5 is shown as 5''.
        String durationTxt = duration + "''";

        // Sent messages use the right-hand bubble and animation and show only durationLeft.
        // Received messages mirror this and show only durationRight.
        if (!isReceived()) {
            messageBubble.setBackgroundResource(R.drawable.nim_message_item_right_selector);
            setLayoutGravity(animationView, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            animationView.setBackgroundResource(R.drawable.nim_audio_animation_list_right);
            durationRight.setVisibility(View.GONE);
            durationLeft.setVisibility(View.VISIBLE);
            durationLeft.setPadding(0, 0, context.getResources().getDimensionPixelOffset(R.dimen.margin_10), 0);
            durationLeft.setText(durationTxt);
        } else {
            messageBubble.setBackgroundResource(R.drawable.nim_message_item_left_selector);
            setLayoutGravity(animationView, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            animationView.setBackgroundResource(R.drawable.nim_audio_animation_list_left);
            durationLeft.setVisibility(View.GONE);
            durationRight.setVisibility(View.VISIBLE);
            durationRight.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.margin_10), 0, 0, 0);
            durationRight.setText(durationTxt);
        }
        // play bubble animation
        setupBottomEmpty();
    }

    /**
     * Sizes the bubble and then sets the animation state by comparing this message's local path
     * with the path the shared player is playing. A rebound row therefore animates only if its
     * clip is the one currently playing.
     */
    private void setupBottomEmpty() {
        LSAudioMessage msg = (LSAudioMessage) message;
        // The raw length is passed on, and adjustBubbleWidth divides it by 1000 itself.
        adjustBubbleWidth(msg.getLength());
        String currentPlayingAudio = msg.getLocalPath();
        AudioPlayer adapterPlayer = getAdapter().getMessageBridge();
        String audioPlaying = null;
        // With no player, or nothing playing, audioPlaying stays null and the row shows the
        // stopped state.
        if (adapterPlayer != null && adapterPlayer.isPlaying()) {
            audioPlaying = adapterPlayer.getPlayingPath();
        }

        if (!TextUtils.isEmpty(currentPlayingAudio) && currentPlayingAudio.equals(audioPlaying)) {
            setupTime();
        } else {
            setupStatus();
        }
    }

    /**
     * Starts the frame animation only when the background is an AnimationDrawable. Other
     * backgrounds are left as they are.
     */
    final void setupTime() {
        ImageView animationView = (ImageView) itemView.findViewById(R.id.play_animation);
        if (animationView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) animationView.getBackground();
            animation.start();
        }
    }

    /**
     * Stops the animation and shows frame index 2 as the resting image.
     */
    final void setupStatus() {
        ImageView animationView = (ImageView) itemView.findViewById(R.id.play_animation);
        if (animationView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) animationView.getBackground();
            animation.stop();
            animation.selectDrawable(2);
        }
    }

    @Override
    protected void onContentClick() {

        //get path
        AudioPlayer adapterPlayer = getAdapter().getMessageBridge();
        String audioPath = ((LSAudioMessage) message).getLocalPath();
        LogHelper.logDefaultDebug("audioPath:" + audioPath);

        // A playing clip is always stopped first. If that clip was this message's own, the method
        // returns, so a second tap acts as stop. Otherwise this clip starts after the other one
        // stops.
        if (!TextUtils.isEmpty(audioPath) && new File(audioPath).exists()) {
            if (adapterPlayer.isPlaying()) {
                adapterPlayer.stop();
                if (!TextUtils.isEmpty(adapterPlayer.getPlayingPath()) && adapterPlayer.getPlayingPath().equals(audioPath)) {
                    return;
                }
            }
            // The listener is attached before play so the start event reaches this holder's
            // animation.
            setPlayerListener(adapterPlayer);
            adapterPlayer.play(audioPath);

        } else {
            ToastUtils.show(context, R.string.chat_no_audio_resource);
            ((LSAudioMessage) message).download((ImOperationCallback) null);
        }

    }

    private void setPlayerListener(AudioPlayer player) {
        player.setListener(new AudioAnimationListener(AudioMessageViewHolder.this));
    }

    /**
     * 根据语音条长度，动态调整语音条长度
     */
    private void adjustBubbleWidth(long timeSeconds) {
        // The length is converted to int and divided by 1000, and lengths above 30 seconds get the
        // maximum width.
        int width = computeBubbleWidth((int) timeSeconds / 1000, 30);
        FrameLayout messageBubble = (FrameLayout) itemView.findViewById(R.id.audio_body);
        ViewGroup.LayoutParams params = messageBubble.getLayoutParams();
        params.width = width;
        messageBubble.setLayoutParams(params);
    }

    /**
     * The maximum bubble width is 40% of the screen width.
     */
    public int getMaxBubbleWidth() {
        int bubbleWidth = (int) (0.4D * ScreenUtils.getScreenSize(context).x);
        return bubbleWidth;
    }


    /**
     * The minimum bubble width is 18.75% of the screen width.
     */
    public int setupAlignment() {
        int bubbleWidth = (int) (0.1875D * ScreenUtils.getScreenSize(context).x);
        return bubbleWidth;
    }

    /**
     * Maps seconds onto an arctangent curve from min to max, so short clips grow quickly and long
     * ones level off. On a 1080px screen, max is 432 and min is 202. At 10s, atan(1)·2/π is 0.5,
     * giving 202 + 230·0.5 = 317. Zero or less gives min, above the limit gives max, and the
     * result is clamped to that range.
     */
    private int computeBubbleWidth(int timeSeconds, int limitSeconds) {
        int maxWidth = getMaxBubbleWidth();
        int minWidth = setupAlignment();
        int temp = timeSeconds;
        int width = 0;
        if (temp <= 0)
            width = minWidth;
        else if (temp > 0 && temp <= limitSeconds) {
            width = (int) ((maxWidth - minWidth) * (2 / Math.PI) * Math.atan(temp / 10D) + minWidth);
        } else
            width = maxWidth;
        if (width < minWidth)
            width = minWidth;
        if (width > maxWidth)
            width = maxWidth;

        return width;
    }


    @Override
    protected void onNormal() {
        super.onNormal();
    }

    @Override
    protected void onSendFailed() {
        super.onSendFailed();
    }
}
