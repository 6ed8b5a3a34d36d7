/*
 * Handles selections from the device list's menu popup; only the first entry has an action.
 */
package com.calrovia.lsdoctor.ui.activity.device.patient;

import com.calrovia.lsdoctor.ui.widget.dialog.popup.MenuPopup;
import com.calrovia.lsdoctor.umeng.UmengTracker;

class DeviceTypeDialogListener implements MenuPopup.MenuItemListener
{
   final DeviceListActivity activity;
   
   DeviceTypeDialogListener(DeviceListActivity act)
   {
      activity = act;
   }
   
   @Override
   public void onMenuItemSelected(int index, String title, int iconId)
   {
      switch (index)
      {
         // Index 0 records the "patient_device_add2" analytics event and then starts adding a
         // device; every other index is ignored.
         case 0:
         {
            UmengTracker.trackEvent(activity, "patient_device_add2");
            activity.addDevice();
            break;
         }

         default:
            break;
      }
   }
}
