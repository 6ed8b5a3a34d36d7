/*
 * Reads the activity's Wi-Fi configuration flags and, once configuration is done, posts either the
 * success task or the failure task to the UI thread.
 */
package com.calrovia.lsdoctor.ui.activity.device.info;

class WifiPwdCheckTask implements Runnable
{
   final DeviceWifiPwdActivity activity;
   
   WifiPwdCheckTask(DeviceWifiPwdActivity act)
   {
      activity = act;
   }

   @Override
   public void run()
   {
      if (activity.wifiConfigDone && activity.wifiConfigSuccess)
         activity.runOnUiThread(new WifiPwdFinishTask(this));
      else if (activity.wifiConfigDone && !activity.wifiConfigSuccess)
         activity.runOnUiThread(new WifiPwdFailTask(this));

      // Both flags are cleared after every run, even when nothing was posted.
      activity.wifiConfigDone = false;
      activity.wifiConfigSuccess = false;
   }
}
