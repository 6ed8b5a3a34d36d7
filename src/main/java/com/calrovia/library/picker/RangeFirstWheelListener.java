/*
 * Listens to the first wheel of a RangeNumberPicker. When the new index is smaller than the second
 * wheel's current index, it writes the old index back to the first adapter and the first wheel.
 * For example, with the first wheel at 6 and the second at 4, a move to 3 snaps back to 6.
 */
package com.calrovia.library.picker;

import com.calrovia.library.picker.wheel.WheelView;
import com.calrovia.library.picker.wheel.listener.OnWheelChangedListener;

class RangeFirstWheelListener implements OnWheelChangedListener
{
    final RangeNumberPicker owner;
    
    RangeFirstWheelListener(RangeNumberPicker owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue)
    {
        // the first value may not drop below the second one
        if (newValue < this.owner.secondWheel.getCurrentItem())
        {
            this.owner.firstAdapter.setSelectedItem(oldValue);
            this.owner.firstWheel.setCurrentItem(oldValue);
        }
    }
}
