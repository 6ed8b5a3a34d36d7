/*
 * Forwards a tap to the fragment's pick of up to nine photos.
 */
package com.calrovia.lsdoctor.ui.fragment.chat;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * The album choice of the picture dialog: up to nine pictures are picked and sent.
 */
class AlbumClickListener implements View.OnClickListener {

    final ChatBaseFragment fragment;

    AlbumClickListener(ChatBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The trace engine's enter and exit calls bracket the handler and must stay paired around
        // it.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.pickNinePhotos();
        NBSEventTraceEngine.onClickEventExit();
    }
}
