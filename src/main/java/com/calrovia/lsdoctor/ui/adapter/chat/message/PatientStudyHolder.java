/*
 * Shows an article recommendation card. The constructor caches the card's views once the base has
 * inflated its layout, bindContent fills the title, a fixed tip text, the icon and a
 * direction-dependent background, and a tap opens the article in a web view. Messages that are not
 * LSPatientStudyMessage are left unfilled and ignore taps.
 */
package com.calrovia.lsdoctor.ui.adapter.chat.message;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.chat.bean.PatientStudyInfoBean;
import com.calrovia.lsdoctor.manager.chat.bean.PatientStudyMessageBean;
import com.calrovia.lsdoctor.manager.chat.struct.LSMessage;
import com.calrovia.lsdoctor.manager.chat.struct.LSPatientStudyMessage;
import com.calrovia.lsdoctor.manager.webview.patientstudy.PatientStudyPreLoadParams;
import com.calrovia.lsdoctor.ui.activity.WebViewActivity;
import com.calrovia.lsdoctor.ui.adapter.chat.ChatMessageAdapter;

/**
 * 文章推荐holder
 */
public class PatientStudyHolder extends MessageHolder {

    private TextView titleView = null;  //推荐标题
    private TextView contentView = null; //推荐内容
    private ImageView iconView = null;  //标识图
    private View bodyView = null; //主体

    public PatientStudyHolder(Context context, ChatMessageAdapter adapter, View itemView, LSMessage message) {
        super(context, adapter, itemView, message);
        // Must follow super, because the card layout is inflated into the content container in the
        // base constructor.
        initViews();
    }

    @Override
    protected void bindContent() {
        if (message instanceof LSPatientStudyMessage) {
            String title = ((LSPatientStudyMessage) message).getTitle();
            titleView.setText(title);
            contentView.setText(R.string.chat_patientstudy_message_tip);
            iconView.setImageResource(R.drawable.img_patient_study);
            if (isReceived()) {//接收方
                bodyView.setBackgroundResource(R.drawable.nim_message_item_left_selector);
            } else {
                // Sent cards use their own background rather than the right bubble used by other
                // sent messages.
                bodyView.setBackgroundResource(R.drawable.chat_patientstudy_bg);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nim_message_item_patientstudy;
    }

    @Override
    protected void onContentClick() {
        // Each level (message, bean and data) is null-checked; if any is missing the tap does
        // nothing.
        if (null != message && (message instanceof LSPatientStudyMessage)) {
            PatientStudyMessageBean patientStudyMessageBean = ((LSPatientStudyMessage) message).getMessage();
            if (null != patientStudyMessageBean) {
                PatientStudyInfoBean patientStudyInfoBean = patientStudyMessageBean.getData();
                if (null != patientStudyInfoBean) {
                    // The preload params carry the article id and URL, and the article title
                    // becomes the page title.
                    PatientStudyPreLoadParams preLoadParams = new PatientStudyPreLoadParams(patientStudyInfoBean.id, patientStudyInfoBean.articleUrl);
                    // Casts the stored context, so the holder must be built with an Activity.
                    WebViewActivity.start((Activity) context, preLoadParams, patientStudyInfoBean.title);
                }
            }
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        bodyView = itemView.findViewById(R.id.llPatientStudyBody);
        titleView = (TextView) itemView.findViewById(R.id.tvTitle);
        contentView = (TextView) itemView.findViewById(R.id.tvContent);
        iconView = (ImageView) itemView.findViewById(R.id.ivIcon);
    }
}
