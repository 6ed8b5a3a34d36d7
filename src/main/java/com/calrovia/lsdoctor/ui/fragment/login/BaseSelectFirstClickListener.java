/*
 * Click handler that makes the BaseSelectFragment save its current selection; the trace engine's
 * enter and exit calls bracket that work, so anything added belongs between them.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BaseSelectFirstClickListener implements View.OnClickListener {
    final BaseSelectFragment fragment;

    BaseSelectFirstClickListener(BaseSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.saveSelection();
        NBSEventTraceEngine.onClickEventExit();
    }

}
