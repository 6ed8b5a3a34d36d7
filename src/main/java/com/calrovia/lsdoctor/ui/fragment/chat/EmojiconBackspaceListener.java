/*
 * Click handler that deletes through the emojicon view's backspace. The call is wrapped in
 * NBSEventTraceEngine enter and exit calls so the click is traced.
 */
package com.calrovia.lsdoctor.ui.fragment.chat;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class EmojiconBackspaceListener implements View.OnClickListener {

    final EmojiconsView emojiconsView;

    EmojiconBackspaceListener(EmojiconsView emojiconsView) {
        this.emojiconsView = emojiconsView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        emojiconsView.backspace();
        NBSEventTraceEngine.onClickEventExit();
    }

}
