/*
 * Shows one system message, found in the manager by the id in the intent: its title, its creation
 * time to the minute, and its content rendered in a WebView. launch is the way in, putting the id
 * under EXTRA_MSG_ID.
 */
package com.calrovia.lsdoctor.ui.activity.systemmsg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.sysmsg.SysMsgManager;
import com.calrovia.lsdoctor.manager.sysmsg.bean.SysMsg;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.util.CalendarUtils;

/**
 * 纯文本系统消息详情
 */
public class SystemMsgDetailsActivity extends BaseActivity {

    static final String EXTRA_MSG_ID = "msgId";

    SysMsg msg;

    WebView webView;

    public static void launch(Activity activity, String msgId) {
        Intent intent = new Intent(activity, SystemMsgDetailsActivity.class);
        intent.putExtra(EXTRA_MSG_ID, msgId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.system_msg_details_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.system_msg);
        setBackButton();
        // The lines below use the result of this lookup directly, so the manager must know the
        // message for this id.
        msg = SysMsgManager.getManager().getSysMsgById(getIntent().getStringExtra(EXTRA_MSG_ID));
        ((TextView) findViewById(R.id.tv_msg_title)).setText(msg.getTitle());
        ((TextView) findViewById(R.id.tv_msg_time)).setText(CalendarUtils.format("yyyy-MM-dd HH:mm", msg.getCreateTime()));
        webView = (WebView) findViewById(R.id.wv_msg_content);
        webView.setWebChromeClient(new SysMsgDetailsChromeClient(this));
        // Null content loads an empty page instead.
        String content = msg.getContent() == null ? "" : msg.getContent();
        // The content is loaded as HTML with no base URL, so any relative links in it have nothing
        // to resolve against.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }
}
