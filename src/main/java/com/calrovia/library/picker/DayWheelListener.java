/*
 * Reacts to a move of the day wheel by highlighting the new item in dayAdapter, when that adapter
 * exists, and then reporting the rebuilt getValue string to valueListener if one is set. No list
 * is rebuilt, because no other wheel depends on the day.
 */
package com.calrovia.library.picker;

import com.calrovia.library.picker.wheel.WheelView;
import com.calrovia.library.picker.wheel.listener.OnWheelChangedListener;

class DayWheelListener implements OnWheelChangedListener
{
    final DatePicker owner;
    
    DayWheelListener(DatePicker owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue)
    {
        if (this.owner.dayAdapter != null)
        {
            this.owner.dayAdapter.setSelectedItem(newValue);
        }
        
        String value = this.owner.getValue();
        if (this.owner.valueListener != null)
        {
            this.owner.valueListener.onChanged(value);
        }
    }
}
