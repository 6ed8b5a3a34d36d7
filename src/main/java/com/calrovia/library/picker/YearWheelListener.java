/*
 * Reacts to a move of the year wheel. It highlights the new year, then calls updateDays(1) to
 * rebuild the month list and then the day list for that year. Reading getValue only after that
 * means valueListener receives a month and day already clamped to the new lists.
 */
package com.calrovia.library.picker;

import com.calrovia.library.picker.wheel.WheelView;
import com.calrovia.library.picker.wheel.listener.OnWheelChangedListener;

class YearWheelListener implements OnWheelChangedListener
{
    final DatePicker owner;
    
    YearWheelListener(DatePicker owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue)
    {
        this.owner.yearAdapter.setSelectedItem(newValue);
        this.owner.updateDays(1);
        String value = this.owner.getValue();
        if (this.owner.valueListener != null)
        {
            this.owner.valueListener.onChanged(value);
        }
    }
}
