/*
 * Regroups the card number field into blocks of four digits separated by spaces on each edit, then
 * puts the cursor back. setText fires onTextChanged again, so selfChange makes the watcher skip
 * the call caused by its own update.
 */
package com.calrovia.lsdoctor.ui.activity.order;

import android.text.Editable;
import android.text.TextWatcher;

class CardNumberTextWatcher implements TextWatcher {
    private boolean selfChange;
    private String formattedText;
    final DoctorAddCashInfoActivity activity;

    CardNumberTextWatcher(DoctorAddCashInfoActivity activity) {
        this.activity = activity;
        selfChange = false;
        formattedText = "";
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (selfChange) {
            selfChange = false;
            return;
        }
        selfChange = true;
        formattedText = "";
        String text = charSequence.toString().replace(" ", "");
        // 格式化文本
        int index;
        // Example: "123456789" becomes "1234 5678 9", and "12345678" becomes "1234 5678" with no
        // trailing space, because the loop stops while one last group of four or fewer remains.
        for (index = 0; index + 4 < text.length(); index = index + 4) {
            formattedText += text.substring(index, index + 4) + " ";
        }
        formattedText += text.substring(index, text.length());
        int selectionIndex = activity.cardNumberEdit.getSelectionStart();
        activity.cardNumberEdit.setText(formattedText);
        // The cursor position was read before setText. When inserting (i1 is 0) at a multiple of
        // 5, a space now sits before the cursor: typing the fifth digit gives "1234 5" and moves
        // the cursor from 5 to 6.
        if (selectionIndex % 5 == 0 && i1 == 0) {
            // 输入时候处理格式
            if (selectionIndex + 1 <= formattedText.length()) {
                activity.cardNumberEdit.setSelection(selectionIndex + 1);
            } else {
                activity.cardNumberEdit.setSelection(formattedText.length());
            }
        } else if (i1 == 1 && selectionIndex < formattedText.length()) {
            // 删除时候处理格式
            activity.cardNumberEdit.setSelection(selectionIndex);
        } else if (i1 == 0 && selectionIndex < formattedText.length()) {
            activity.cardNumberEdit.setSelection(selectionIndex);
        } else {
            activity.cardNumberEdit.setSelection(formattedText.length());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
