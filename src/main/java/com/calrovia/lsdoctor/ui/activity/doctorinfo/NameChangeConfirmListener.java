/*
 * Dialog listener that holds the name typed before confirmation and saves it when clicked. The
 * pressed button is not checked.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.content.DialogInterface;

class NameChangeConfirmListener implements DialogInterface.OnClickListener
{
   final DoctorNameActivity activity;
   final String content;
   
   NameChangeConfirmListener(DoctorNameActivity act, String name)
   {
      activity = act;
      content = name;
   }

   @Override
   public void onClick(DialogInterface dialog, int which)
   {
      activity.saveName(content);
   }
}
