/*
 * Shows the logged-in doctor's invitation code and lists the doctors who registered with it. The
 * bottom button opens sharing through InviteClickListener. onCreate fills the code from
 * DoctorManager's cached doctor, binds the list views and requests the invited doctors;
 * DoctorListCallback is handed this activity. refreshDoctorList then draws one row per entry of
 * doctorList, which is the state the page and that callback share.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.widget.dialog.popups.ShareDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请医生: the doctor's invitation code, sharing it, and the doctors who registered with it.
 */
public class DoctorEnjoyActivity extends BaseActivity
{
   /**
    * Only read in this class: refreshDoctorList draws whatever the list holds when it is called,
    * so the list has to be filled before that call.
    */
   final List<Doctor> doctorList = new ArrayList<>();
   ShareDialog shareDialog;
   LinearLayout doctorLayout;
   View emptyView;

   public static void start(Context context)
   {
      context.startActivity(new Intent(context, DoctorEnjoyActivity.class));
   }

   @Override
   protected int getLayoutId()
   {
      return R.layout.doctor_enjoy_activity;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setBackButton();
      setTitleRes(R.string.doctor_enjoy);
      Doctor doctor = DoctorManager.getManager().getDoctor();
      ((TextView) findViewById(R.id.tvInviteCode)).setText(doctor.getInvitationCode());
      // The views are looked up before the invited-doctor request is sent, so a later
      // refreshDoctorList finds both fields set.
      doctorLayout = (LinearLayout) findViewById(R.id.llDoctors);
      emptyView = findViewById(R.id.tvEmpty);
      findViewById(R.id.btn_bottom).setOnClickListener(new InviteClickListener(this));
      DoctorManager.getManager().getInvitedDoctor(this, new DoctorListCallback(this, Doctor.class));
   }

   void refreshDoctorList()
   {
      // Old rows are removed first, so calling this again after the list changes never leaves
      // duplicate rows.
      doctorLayout.removeAllViews();
      LayoutInflater inflater = LayoutInflater.from(this);
      for (Doctor doctor : doctorList)
      {
         // The parent is passed only so the row gets the LinearLayout's layout params; addView
         // below is what attaches it.
         View row = inflater.inflate(R.layout.doctor_enjoy_item, doctorLayout, false);
         ImageLoader.loadAvatar(this, (ImageView) row.findViewById(R.id.ivHead), doctor.getHeadimgurlWithDefaultSize());
         ((TextView) row.findViewById(R.id.tvName)).setText(doctor.getName());
         ((TextView) row.findViewById(R.id.tvHospital)).setText(doctor.getHospitalName());
         doctorLayout.addView(row);
      }
      // With an empty list no rows are added and the empty text becomes VISIBLE; one or more
      // doctors hide it (GONE).
      emptyView.setVisibility(doctorList.isEmpty() ? View.VISIBLE : View.GONE);
   }
}
