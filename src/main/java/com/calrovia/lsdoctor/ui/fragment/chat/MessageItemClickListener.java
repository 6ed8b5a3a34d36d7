/*
 * Tapping a message hides the soft keyboard and, when panelState is 1, resets the panels.
 */
package com.calrovia.lsdoctor.ui.fragment.chat;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

//消息点击
class MessageItemClickListener implements AdapterView.OnItemClickListener {

    final ChatBaseFragment fragment;
    MessageItemClickListener(ChatBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        fragment.hideSoftInput(fragment.getActivity(), fragment.inputEdit);

        // Only state 1 triggers a reset; InputFocusListener sets the state to 0 when the input
        // takes focus.
        if (fragment.panelState == 1) {
            fragment.resetPanels();
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
