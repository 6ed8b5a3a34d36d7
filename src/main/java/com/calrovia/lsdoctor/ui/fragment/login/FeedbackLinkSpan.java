/*
 * Clickable link inside the no-hospital message of HospitalSelelctFragment; a tap opens the
 * feedback screen, and the link is drawn in a fixed colour.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.calrovia.lsdoctor.ui.activity.feedback.FeedbackActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FeedbackLinkSpan extends ClickableSpan {

    final HospitalSelelctFragment fragment;

    FeedbackLinkSpan(HospitalSelelctFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        NBSEventTraceEngine.onClickEventEnter(widget, this);
        FeedbackActivity.start(fragment.getActivity());
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Only the text colour is set, a fully opaque ARGB value; without the super call the
        // default underline and link colour are not applied.
        ds.setColor(0xFF05AEF0);
    }
}
