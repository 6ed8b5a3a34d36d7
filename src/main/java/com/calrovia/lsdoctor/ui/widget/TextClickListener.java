/*
 * Puts the edit view into editing mode when the text is clicked, and places that switch between
 * the NBSEventTraceEngine click enter and exit calls.
 */
package com.calrovia.lsdoctor.ui.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TextClickListener implements View.OnClickListener {
    final EllipsizeEditView editView;

    TextClickListener(EllipsizeEditView editView) {
        this.editView = editView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        editView.switchToEdit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
