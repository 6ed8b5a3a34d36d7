/*
 * Serves as both the per-row tick listener and the confirm-button listener of one multi-choice
 * dialog. Ticks go straight into each HospitalStructure's checked flag, so they stay in the shared
 * list even if the dialog is cancelled. Confirm rebuilds the activity's chosen list from those
 * flags, in list order, and then refreshes its views.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.content.DialogInterface;

import com.calrovia.lsdoctor.manager.doctor.bean.HospitalStructure;

import java.util.ArrayList;
import java.util.List;

/**
 * Ticks and unticks departments in the picker; its confirm button keeps the ticked list.
 */
class DepartmentPickListener implements DialogInterface.OnMultiChoiceClickListener, DialogInterface.OnClickListener
{
   final DoctorTitleActivity activity;
   final List<HospitalStructure> list;

   DepartmentPickListener(DoctorTitleActivity act, List<HospitalStructure> list)
   {
      activity = act;
      this.list = list;
   }

   @Override
   public void onClick(DialogInterface dialog, int which, boolean isChecked)
   {
      // which is the row index and must match the order of the list the dialog items were built
      // from.
      list.get(which).setChecked(isChecked);
   }

   @Override
   public void onClick(DialogInterface dialog, int which)
   {
      // A fresh list each time, so an earlier chosen list is never changed. With nothing ticked it
      // is empty, not null.
      activity.chosen = new ArrayList<>();
      for (HospitalStructure item : list)
      {
         if (item.isChecked())
            activity.chosen.add(item);
      }
      activity.refreshViews();
   }
}
