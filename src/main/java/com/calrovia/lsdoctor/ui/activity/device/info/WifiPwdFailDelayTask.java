/*
 * Delayed step of the failure path. It reaches the Wi-Fi password activity through the fail and
 * check tasks and calls its after-failure hook.
 */
package com.calrovia.lsdoctor.ui.activity.device.info;

class WifiPwdFailDelayTask implements Runnable
{
   final WifiPwdFailTask task;
   
   WifiPwdFailDelayTask(WifiPwdFailTask task)
   {
      this.task =task;
   }

   @Override
   public void run()
   {
      task.task.activity.afterWifiConfigFail();
   }
}
