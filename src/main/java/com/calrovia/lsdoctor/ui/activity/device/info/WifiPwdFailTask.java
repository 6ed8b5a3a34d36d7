/*
 * Failure path run on the UI thread. It opens the Wi-Fi failure screen for the same device,
 * schedules the after-failure hook for 1000 ms later, then finishes.
 */
package com.calrovia.lsdoctor.ui.activity.device.info;

class WifiPwdFailTask implements Runnable
{
   final WifiPwdCheckTask task;
   
   WifiPwdFailTask(WifiPwdCheckTask task)
   {
      this.task =task;
   }

   @Override
   public void run()
   {
      DeviceWifiFailActivity.start(task.activity, task.activity.device);
      task.activity.handler.postDelayed(new WifiPwdFailDelayTask(this), 1000);
      task.activity.finish();
   }
}
