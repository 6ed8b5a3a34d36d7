/*
 * Toggles two buttons held on the shared ChatBaseFragment after every edit, so the input row
 * always shows exactly one of them.
 */
package com.calrovia.lsdoctor.ui.fragment.chat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * With text in the input the send button shows in place of the more button; an empty input
 * (or only spaces) has nothing to send.
 */
class InputTextWatcher implements TextWatcher {

    final ChatBaseFragment fragment;

    InputTextWatcher(ChatBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming first makes input such as three spaces count as empty, which shows the more
        // button; only this callback does any work.
        if (TextUtils.isEmpty(s.toString().trim())) {
            fragment.moreButton.setVisibility(View.VISIBLE);
            fragment.sendButton.setVisibility(View.GONE);
        } else {
            fragment.moreButton.setVisibility(View.GONE);
            fragment.sendButton.setVisibility(View.VISIBLE);
        }
    }
}
