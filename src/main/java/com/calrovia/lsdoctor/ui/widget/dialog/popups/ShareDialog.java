/*
 * Dialog extending BottomDialog that invites others by sharing a link to WeChat chat, WeChat
 * Moments, QQ or Qzone. The constructor wires the click targets, then sets up the WeChat and QQ
 * APIs, reads the current doctor's name, avatar URL and invitation code, and starts loading a
 * small avatar bitmap. Each click builds the invitation URL from those values, sends it through
 * ShareSender for the chosen target and dismisses the dialog; QQ and Qzone results come back
 * through ShareUiListener.
 */
package com.calrovia.lsdoctor.ui.widget.dialog.popups;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.network.util.ApiUrls;
import com.calrovia.lsdoctor.umeng.UmengTracker;
import com.calrovia.lsdoctor.util.ShareSender;
import com.calrovia.lsdoctor.util.ToastUtils;
import com.calrovia.lsdoctor.ui.widget.dialog.popup.BottomDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class ShareDialog extends BottomDialog implements View.OnClickListener {
    private IWXAPI wxApi;
    private Tencent tencent;

    /**
     * Receives QQ and Qzone share results and toasts success or failure.
     */
    private IUiListener uiListener = new ShareUiListener(this);

    private String nickname;
    private String avatarUrl;
    private String invitationCode;
    /**
     * Avatar bitmap filled asynchronously by ShareBitmapCallback; it stays null until the load
     * succeeds, so an early WeChat share passes null.
     */
    Bitmap avatar;

    /**
     * Both steps use fields inherited from BottomDialog (contentView, activity), so they run after
     * super(activity).
     */
    public ShareDialog(Activity activity) {
        super(activity);
        setupWindow();
        inflateContent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dctshare_dialog;
    }

    private void inflateContent() {
        // The WeChat API object is registered with the app id here; onClick uses it for install
        // checks and WeChat shares.
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());

        // Requires a current doctor: its name, avatar URL and invitation code are copied once and
        // reused by every click, and a 60×60 avatar bitmap is then requested for the avatar field.
        Doctor doctor = DoctorManager.getManager().getDoctor();
        nickname = doctor.getName();
        avatarUrl = doctor.getHeadimgurlWithDefaultSize();
        invitationCode = doctor.getInvitationCode();

        // load image.
        ImageLoader.loadBitmapSized(activity, avatarUrl, 60, 60, new ShareBitmapCallback(this));
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Built on every click, including cancel, as ApiUrls.getInvitationUrl() followed by name,
        // headImg, code and down parameters; e.g. nickname N and code C give
        // ...?name=N&headImg=<avatar URL>&code=C&down=...
        String shareUrl = ApiUrls.getInvitationUrl() + "?name=" + nickname + "&headImg=" + avatarUrl + "&code=" + invitationCode + "&down=" + "https://www.download.example/";
        LogHelper.logDefaultInfo("shareurl:" + shareUrl);
        switch (v.getId()) {
            case R.id.wechat:
                LogHelper.logDefaultInfo("shareToWechat111a: " + wxApi.isWXAppInstalled());
                LogHelper.logDefaultInfo("shareToWechat222a: " + wxApi.isWXAppSupportAPI());
                // Both the installed check and the API-support check must pass; otherwise a toast
                // says WeChat is not installed and nothing is shared.
                if (this.wxApi.isWXAppInstalled() && this.wxApi.isWXAppSupportAPI()) {
                    UmengTracker.trackEvent(activity, "doctor_invite_wechat");
                    String title = activity.getString(R.string.doctor_enjoy_title);
                    String desc = activity.getString(R.string.doctor_enjoy_who, nickname);

                    // WeChat shares pass the avatar bitmap, which may still be null if the load
                    // has not finished.
                    ShareSender.shareToWechat(this.wxApi, title, desc, shareUrl, avatar);
                } else {
                    ToastUtils.show(activity, R.string.wechat_notinstall);
                }
                break;
            case R.id.wechatfirend:
                LogHelper.logDefaultInfo("wechatfirend222bbb");
                if (this.wxApi.isWXAppInstalled() && this.wxApi.isWXAppSupportAPI()) {
                    UmengTracker.trackEvent(activity, "doctor_invite_moments");
                    String desc = activity.getString(R.string.doctor_enjoy_content);
                    ShareSender.shareToMoments(this.wxApi, activity.getString(R.string.doctor_enjoy_title1), desc, shareUrl, avatar);
                } else {
                    ToastUtils.show(activity, R.string.wechat_notinstall);
                }
                break;
            // QQ has no install check and passes the avatar URL rather than the bitmap, with
            // uiListener receiving the result.
            case R.id.qq:
                UmengTracker.trackEvent(activity, "doctor_invite_qq");
                String title = activity.getString(R.string.doctor_enjoy_title);
                String desc = activity.getString(R.string.doctor_enjoy_who, nickname);
                ShareSender.shareToQq(activity, this.tencent, title, desc, shareUrl, avatarUrl, this.uiListener);
                break;
            // Qzone uses the same text resources as Moments (doctor_enjoy_title1 and
            // doctor_enjoy_content) and, like QQ, the avatar URL.
            case R.id.qzone:
                UmengTracker.trackEvent(activity, "doctor_invite_space");

                String title2 = activity.getString(R.string.doctor_enjoy_title1);
                String desc2 = activity.getString(R.string.doctor_enjoy_content);
                ShareSender.shareToQzone(activity, this.tencent, title2, desc2, shareUrl, avatarUrl, this.uiListener);
                break;
        }
        // Every click, including cancel and the WeChat not-installed case, ends by dismissing the
        // dialog.
        dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Registers this dialog as the click handler for all five views; cancel has no case in
     * onClick, so it only dismisses.
     */
    private void setupWindow() {
        // QQ
        LinearLayout qq = (LinearLayout) contentView.findViewById(R.id.qq);
        qq.setOnClickListener(this);
        // wechat
        LinearLayout wechat = (LinearLayout) contentView.findViewById(R.id.wechat);
        wechat.setOnClickListener(this);
        // wechat firend
        LinearLayout wechatfirend = (LinearLayout) contentView.findViewById(R.id.wechatfirend);
        wechatfirend.setOnClickListener(this);
        // qzone
        LinearLayout qzone = (LinearLayout) contentView.findViewById(R.id.qzone);
        qzone.setOnClickListener(this);

        // 取消
        TextView cancel = (TextView) contentView.findViewById(R.id.sharecancl);
        cancel.setOnClickListener(this);
    }
}
