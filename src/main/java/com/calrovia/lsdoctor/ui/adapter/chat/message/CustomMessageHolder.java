/*
 * Renders a patient card message. The base bind fills the shared row first, then bindContent casts
 * the message to LSPatientMessage, picks a bubble background by direction and fills the title,
 * name, description and avatar. A tap on the card opens one of two activities, chosen by the
 * message's patient type, each with the shared opening transition.
 */
package com.calrovia.lsdoctor.ui.adapter.chat.message;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.manager.chat.struct.LSMessage;
import com.calrovia.lsdoctor.manager.chat.struct.LSPatientMessage;
import com.calrovia.lsdoctor.ui.activity.dynamic.DynamicActivity;
import com.calrovia.lsdoctor.ui.activity.followup.MyFollowupActivity;
import com.calrovia.lsdoctor.ui.adapter.chat.ChatMessageAdapter;
import com.calrovia.lsdoctor.util.ActivityTransition;

/**
 * 自定义消息
 */
public class CustomMessageHolder extends MessageHolder {
    /**
     * Kept as an Activity, unlike the base Context field, because the activity start and
     * transition helpers are given it.
     */
    private Activity activity;

    public CustomMessageHolder(ChatMessageAdapter adapter, Activity activity, View itemView, LSMessage message) {
        super(activity, adapter, itemView, message);
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nim_message_item_custom;
    }

    @Override
    protected void bindContent() {
        FrameLayout customLayout = (FrameLayout) itemView.findViewById(R.id.nim_message_custom);
        TextView title = (TextView) itemView.findViewById(R.id.patient_title);
        TextView name = (TextView) itemView.findViewById(R.id.patient_name);
        TextView desc = (TextView) itemView.findViewById(R.id.patient_desc);
        ImageView headImg = (ImageView) itemView.findViewById(R.id.patient_img);
        if (!isReceived()) {//内容区背景
            customLayout.setBackgroundResource(R.drawable.nim_message_item_right_selector);
        } else {
            customLayout.setBackgroundResource(R.drawable.nim_message_item_left_selector);
        }
        LSPatientMessage patientMessage = (LSPatientMessage) message;
        title.setText(patientMessage.getPatientTitle());
        name.setText(patientMessage.getPatientName());
        desc.setText(patientMessage.getPatientContent());
        // An empty head URL loads the default avatar resource, so the image view is always
        // overwritten rather than left with an earlier picture.
        if (TextUtils.isEmpty(patientMessage.getPatientHeadUrl())) {
            ImageLoader.loadResourceImage(activity, headImg, R.drawable.img_avarta_default);
        } else {
            ImageLoader.loadAvatar(activity, headImg, patientMessage.getPatientHeadUrl());
        }

    }

    /**
     * 处理内容区点击事件
     */
    @Override
    protected void onContentClick() {
        // The message must be an LSPatientMessage or the cast throws; any patient type other than
        // 1 or 2 leaves the tap with no effect.
        int patientType = ((LSPatientMessage) message).getPatientType();
        if (patientType == 1) {//随访
            MyFollowupActivity.start(activity);
            ActivityTransition.applyOpenTransition(activity);
        } else if (patientType == 2) {//病友动态
            DynamicActivity.start(activity);
            ActivityTransition.applyOpenTransition(activity);
        }
    }
}
