/*
 * When the chat input gains focus, it resets panelState to 0 and closes the more and emoji panels.
 * If text is already typed, it also swaps the more button for the send button. Losing focus
 * changes nothing.
 */
package com.calrovia.lsdoctor.ui.fragment.chat;

import android.text.TextUtils;
import android.view.View;

//输入框监听
class InputFocusListener implements View.OnFocusChangeListener {

    final ChatBaseFragment fragment;
    InputFocusListener(ChatBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.panelState = 0;
            fragment.morePanel.setVisibility(View.GONE);
            fragment.hideEmojiPanel();
            CharSequence text = fragment.inputEdit.getText();
            if (!TextUtils.isEmpty(text)) {
                fragment.moreButton.setVisibility(View.GONE);
                fragment.sendButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
