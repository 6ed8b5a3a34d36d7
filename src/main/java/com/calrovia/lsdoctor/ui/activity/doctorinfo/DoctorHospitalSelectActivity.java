/*
 * Hosts the hospital picker fragment and is started for a result. The fragment is given the
 * province list that DoctorTitleActivity keeps in a static field, so that activity must have
 * loaded the list first. HospitalSelectCallback, bound to this activity, receives the choice.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.fragment.login.HospitalSelelctFragment;

/**
 * 选择医院: hosts the hospital picker over the areas DoctorTitleActivity cached; the pick goes
 * back through DoctorTitleActivity.setHospital.
 */
public class DoctorHospitalSelectActivity extends BaseActivity
{
   public static void start(Activity activity, int requestCode)
   {
      activity.startActivityForResult(new Intent(activity, DoctorHospitalSelectActivity.class), requestCode);
   }

   @Override
   protected int getLayoutId()
   {
      return R.layout.complete_info_activity;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      HospitalSelelctFragment page = new HospitalSelelctFragment();
      page.setProvinces(DoctorTitleActivity.provinces);
      page.setCallback(new HospitalSelectCallback(this));
      // replace rather than add keeps at most one picker in the container.
      getFragmentManager().beginTransaction().replace(R.id.fragment_container, page).commit();
   }
}
