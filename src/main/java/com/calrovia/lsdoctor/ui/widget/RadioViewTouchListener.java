/*
 * Handles touches the same way as the radio-button listener, but holds its target as a plain View
 * and casts it to RadioButton on each touch, so the target must be a RadioButton.
 */
package com.calrovia.lsdoctor.ui.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

class RadioViewTouchListener implements View.OnTouchListener {
    final WrapRadioGroup group;
    final View button;

    RadioViewTouchListener(WrapRadioGroup group, View button) {
        this.group = group;
        this.button = button;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ((RadioButton) button).setChecked(true);
        group.setCheckedButton((RadioButton) button);
        if (group.onCheckedChangeListener != null)
            group.onCheckedChangeListener.onCheckedChanged(group, button.getId());
        // Returning true consumes every touch event, including down, move and up, not just a
        // completed tap.
        return true;
    }
}
