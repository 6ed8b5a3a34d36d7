/*
 * Listens to the second wheel of a RangeNumberPicker. When the new index is larger than the first
 * wheel's current index, it restores the old index on the second adapter and the second wheel. For
 * example, with the first wheel at 5, moving the second from 2 to 7 returns it to 2.
 */
package com.calrovia.library.picker;

import com.calrovia.library.picker.wheel.WheelView;
import com.calrovia.library.picker.wheel.listener.OnWheelChangedListener;

class RangeSecondWheelListener implements OnWheelChangedListener
{
    final RangeNumberPicker owner;
    
    RangeSecondWheelListener(RangeNumberPicker owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue)
    {
        // the second value may not rise above the first one
        if (newValue > this.owner.firstWheel.getCurrentItem())
        {
            this.owner.secondAdapter.setSelectedItem(oldValue);
            this.owner.secondWheel.setCurrentItem(oldValue);
        }
    }
}
