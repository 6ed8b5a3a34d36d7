/*
 * Blink loop for the Wi-Fi state screen's image. It toggles every 500 ms, so one full on-off cycle
 * takes a second.
 */
package com.calrovia.lsdoctor.ui.activity.device.info;

class WifiStateBlinkTask implements Runnable
{
   final DeviceWifiStateTypeActivity activity;
   
   WifiStateBlinkTask(DeviceWifiStateTypeActivity act)
   {
      activity = act;
   }

   @Override
   public void run()
   {
      // Any drawable other than drawableOn, including none at all, switches the image to
      // drawableOn.
      if (activity.stateImage.getDrawable() == activity.drawableOn)
         activity.stateImage.setImageDrawable(activity.drawableOff);
      else
         activity.stateImage.setImageDrawable(activity.drawableOn);
      activity.handler.removeCallbacks(this);
      activity.handler.postDelayed(this, 500);
   }
}
