/*
 * Self-rescheduling blink loop for the Wi-Fi setup screen's state image. It swaps between the on
 * and off drawables once per second.
 */
package com.calrovia.lsdoctor.ui.activity.device.info;

class WifiSetBlinkTask implements Runnable
{
   final DeviceWifiSetActivity activity;
   
   WifiSetBlinkTask(DeviceWifiSetActivity act)
   {
      activity = act;
   }

   @Override
   public void run()
   {
      if (activity.stateImage.getDrawable() == activity.drawableOn)
         activity.stateImage.setImageDrawable(activity.drawableOff);
      else
         activity.stateImage.setImageDrawable(activity.drawableOn);
      // Removing any pending copy before reposting keeps only one instance queued, even if run was
      // posted twice.
      activity.handler.removeCallbacks(this);
      activity.handler.postDelayed(this, 1000);
   }
}
