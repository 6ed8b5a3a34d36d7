/*
 * Listens for changes on its owner's second wheel. When the new index exceeds the owner's
 * firstWheel current index, it puts the old index back into secondAdapter and secondWheel. This
 * uses only those three members of the owner and does the same check as the range picker's
 * second-wheel listener.
 */
package com.calrovia.library.picker;

import com.calrovia.library.picker.wheel.WheelView;
import com.calrovia.library.picker.wheel.listener.OnWheelChangedListener;

class StartWheelLinkListener implements OnWheelChangedListener
{
    final DualWheelPicker owner;
    
    StartWheelLinkListener(DualWheelPicker owner)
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
