/*
 * Click handler that sends the BaseSelectFragment back via goBack, with the call wrapped by the
 * trace engine's enter and exit hooks, which must stay paired.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BaseSelectSecondClickListener implements View.OnClickListener {
    final BaseSelectFragment fragment;

    BaseSelectSecondClickListener(BaseSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.goBack();
        NBSEventTraceEngine.onClickEventExit();
    }
}
