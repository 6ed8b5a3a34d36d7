/*
 * Reformats the text of an HPEditText into groups of four characters separated by single spaces
 * while it is edited, then places the cursor. It shares the editor's suppressChange flag and
 * textBuffer: setting the rebuilt text fires onTextChanged again, and the flag makes that nested
 * call return at once.
 */
package com.calrovia.lsdoctor.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

class HPTextWatcher implements TextWatcher {
    final HPEditText editText;

    HPTextWatcher(HPEditText ct) {
        editText = ct;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editText.suppressChange) {
            editText.suppressChange = false;
            return;
        }
        // format text
        editText.suppressChange = true;
        editText.textBuffer.delete(0, editText.textBuffer.length());
        String text = s.toString().replace(" ", "");
        int i = 0;
        // The loop stops while four or fewer characters remain, so the last group gets no trailing
        // space: "abcdefghi" becomes "abcd efgh i".
        for (; i + 4 < text.length(); i = i + 4) {
            editText.textBuffer.append(text.substring(i, i + 4)).append(" ");
        }
        editText.textBuffer.append(text.substring(i, text.length()));

        //set selection
        int oldSelection = editText.getSelectionStart();
        editText.setText(editText.textBuffer);

        try {
            // Typing "e" after "abcd" gives "abcde" with the cursor at 5 and before 0; the result
            // is "abcd e", and the cursor moves to 6, after the new character.
            if (oldSelection % 5 == 0 &&before == 0) {
                if (oldSelection + 1 <= editText.textBuffer.length()) {
                    editText.setSelection(oldSelection + 1);
                }else {
                    editText.setSelection(editText.textBuffer.length());
                }
            } else if ((before == 1 || before == 0) && oldSelection < editText.textBuffer.length()) {
                editText.setSelection(oldSelection);
            } else {
                editText.setSelection(editText.textBuffer.length());
            }
        }catch (Exception e){
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
