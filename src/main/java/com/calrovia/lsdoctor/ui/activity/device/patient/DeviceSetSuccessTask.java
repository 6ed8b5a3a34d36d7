/*
 * Shows the Wi-Fi setup success tip on the device list. The tip is skipped while the activity is
 * finishing or already destroyed, so a late run never touches a closed screen.
 */
package com.calrovia.lsdoctor.ui.activity.device.patient;

import com.calrovia.lsdoctor.R;

class DeviceSetSuccessTask implements Runnable
{
   final DeviceListActivity activity;
   
   DeviceSetSuccessTask(DeviceListActivity act)
   {
      activity = act;
   }
   
   @Override
   public void run()
   {
      if (!activity.isFinishing() && !activity.isDestroyed())
         activity.showSuccessTip(activity.getString(R.string.device_wifi_set_success));
   }
}
