/*
 * Reacts to a move of the month wheel. It highlights the new month, then calls updateDays(2),
 * which keeps the month list and rebuilds the day list for that month's length. The value string
 * is read only after that rebuild, so a clamped day is already in what valueListener receives.
 */
package com.calrovia.library.picker;

import com.calrovia.library.picker.wheel.WheelView;
import com.calrovia.library.picker.wheel.listener.OnWheelChangedListener;

class MonthWheelListener implements OnWheelChangedListener
{
    final DatePicker owner;
    
    MonthWheelListener(DatePicker owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue)
    {
        this.owner.monthAdapter.setSelectedItem(newValue);
        this.owner.updateDays(2);
        String value = this.owner.getValue();
        if (this.owner.valueListener != null)
        {
            this.owner.valueListener.onChanged(value);
        }
    }
}
