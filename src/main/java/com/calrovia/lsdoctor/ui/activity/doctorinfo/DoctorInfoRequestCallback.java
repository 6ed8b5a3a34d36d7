/*
 * Callback for a doctor info field update. It carries the submitted value, so on success the
 * activity receives exactly what was sent. Failure shows the server message, and both paths
 * dismiss loading.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class DoctorInfoRequestCallback extends SimpleResponseCallback
{
   final DoctorInfoActivity activity;
   final String value;
   
   DoctorInfoRequestCallback(DoctorInfoActivity act, String v)
   {
      activity = act;
      value = v;
   }

   @Override
   public void onSuccess(Object data)
   {
      activity.dismissLoadingOnUiThread();
      activity.onValueUpdated(value);
   }

   @Override
   public void onFailure(int errorCode, String message)
   {
      activity.dismissLoadingOnUiThread();
      activity.showToast(message);
   }
}
