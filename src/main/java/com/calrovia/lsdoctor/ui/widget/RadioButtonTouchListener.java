/*
 * Touch handler that, on any touch event, checks its radio button, records it as the group's
 * checked button, and then tells the group's change listener the button id, if a listener is set.
 */
package com.calrovia.lsdoctor.ui.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

class RadioButtonTouchListener implements View.OnTouchListener {
    final WrapRadioGroup group;
    final RadioButton button;

    RadioButtonTouchListener(WrapRadioGroup group, RadioButton button) {
        this.group = group;
        this.button = button;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        button.setChecked(true);
        group.setCheckedButton(button);
        if (group.onCheckedChangeListener != null)
            group.onCheckedChangeListener.onCheckedChanged(group, button.getId());
        // Returning true consumes every touch event, so the view's own touch and click handling
        // does not run.
        return true;
    }
}
