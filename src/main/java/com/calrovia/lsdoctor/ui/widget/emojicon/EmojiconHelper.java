/*
 * Both methods do nothing on a null input. insert edits the input's text directly, while backspace
 * goes through the input's key handling.
 */
package com.calrovia.lsdoctor.ui.widget.emojicon;

import android.view.KeyEvent;
import android.widget.EditText;

/**
 * Puts an emoji into an input at the cursor (replacing a selection) and deletes backwards as the
 * delete key does, so an emoji made of several chars goes at once.
 */
public class EmojiconHelper {

    public interface OnBackspaceListener {
        void backspace();
    }

    public static void insert(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null) {
            return;
        }
        // A missing cursor gives a negative index, which is clamped to 0 so the emoji goes at the
        // start. min and max handle a selection made backwards: start 5 and end 2 replace chars 2
        // to 5.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji());
    }

    public static void backspace(EditText editText) {
        if (editText == null) {
            return;
        }
        // A delete key-down is sent to the input, so the input's own key handling decides how much
        // to remove before the cursor.
        editText.dispatchKeyEvent(new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL));
    }
}
