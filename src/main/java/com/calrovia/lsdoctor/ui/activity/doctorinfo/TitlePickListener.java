/*
 * Item listener for the dialog from showTitles. The tapped index picks from the same list the
 * names were built from, and then the screen redraws.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.content.DialogInterface;

import com.calrovia.lsdoctor.manager.doctor.bean.HospitalStructure;

import java.util.List;

/**
 * The title picked in the list becomes the current one.
 */
class TitlePickListener implements DialogInterface.OnClickListener
{
   final DoctorTitleActivity activity;
   final List<HospitalStructure> list;

   TitlePickListener(DoctorTitleActivity act, List<HospitalStructure> list)
   {
      activity = act;
      this.list = list;
   }

   @Override
   public void onClick(DialogInterface dialog, int which)
   {
      // which is the row index, and it lines up with list because showTitles built the names in
      // list order.
      activity.currentTitle = list.get(which);
      activity.refreshViews();
   }
}
