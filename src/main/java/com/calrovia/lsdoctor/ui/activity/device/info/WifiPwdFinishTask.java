/*
 * Success path run on the UI thread. It tells the activity that Wi-Fi configuration succeeded,
 * then closes it.
 */
package com.calrovia.lsdoctor.ui.activity.device.info;

class WifiPwdFinishTask implements Runnable
{
   final WifiPwdCheckTask task;
   
   WifiPwdFinishTask(WifiPwdCheckTask task)
   {
      this.task =task;
   }

   @Override
   public void run()
   {
      task.activity.onWifiConfigSuccess();
      task.activity.finish();
   }
}
