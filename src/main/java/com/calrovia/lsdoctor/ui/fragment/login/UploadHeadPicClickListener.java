/*
 * Click handler that logs "register_upload_head_pic" through UmengTracker and then asks
 * CompleteInfoFragment1 to show its photo picker for avatarView, both inside the trace engine's
 * enter and exit calls.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.view.View;

import com.calrovia.lsdoctor.umeng.UmengTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 上传头像点击回调
 */
class UploadHeadPicClickListener implements View.OnClickListener {

    final CompleteInfoFragment1 fragment;

    UploadHeadPicClickListener(CompleteInfoFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        UmengTracker.trackEvent(fragment.getActivity(), "register_upload_head_pic");
        fragment.showPhotoPicker(fragment.avatarView);
        NBSEventTraceEngine.onClickEventExit();
    }
}
