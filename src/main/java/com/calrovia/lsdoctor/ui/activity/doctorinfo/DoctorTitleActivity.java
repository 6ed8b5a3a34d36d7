/*
 * Edits the doctor's practice information, starting from DoctorManager's current Doctor and ending
 * in one updateProfessionalInfo call that carries the hospital, the title and the ticked
 * departments together. Tapping the hospital row opens the hospital picker once provinces are
 * cached, or loads them first. The department and title rows load their lists through
 * DoctorManager, and showDepartments and showTitles turn those lists into dialogs. The static
 * fields are shared with the picker and the helpers, so onCreate resets titleList and hospital
 * every time. saveTitle needs a hospital and a title before it sends anything.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.manager.doctor.bean.HospitalStructure;
import com.calrovia.lsdoctor.manager.doctor.bean.ProvinceStructure;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 执业信息: the hospital, the departments and the title. A certified doctor is asked first,
 * because a change sends the certification back to review.
 */
public class DoctorTitleActivity extends BaseActivity implements View.OnClickListener
{
   /**
    * Request code for the hospital picker, matched again in onActivityResult.
    */
   static final int REQUEST_HOSPITAL = 6;

   /** The titles last loaded, and the areas and hospital the hospital picker shares. */
   static List<HospitalStructure> titleList = null;
   static List<ProvinceStructure> provinces = null;
   /**
    * Static so setHospital can replace it from outside the instance. Null means no hospital is
    * chosen yet, and that blocks both the department list and saving.
    */
   static HospitalStructure hospital = null;

   List<HospitalStructure> departments = null;
   /** The departments the doctor has ticked. */
   List<HospitalStructure> chosen = new ArrayList<>();
   /** The hospital the chosen departments belong to. */
   String chosenHospitalId = null;
   List<HospitalStructure> titles = null;
   /**
    * Comes from the doctor's stored title in onCreate or from TitlePickListener. Null makes
    * saveTitle refuse.
    */
   HospitalStructure currentTitle = null;

   /**
    * Filled only by refreshViews, which redraws all three rows at once.
    */
   TextView hospitalView;
   TextView departmentView;
   TextView titleView;

   public static void start(Activity activity, int requestCode)
   {
      activity.startActivityForResult(new Intent(activity, DoctorTitleActivity.class), requestCode);
   }

   /**
    * Kept for the whole process, because onCreate never clears it. Later taps on the hospital row
    * therefore open the picker at once instead of loading again.
    */
   static void cacheProvinces(List<ProvinceStructure> list)
   {
      provinces = list;
   }

   /**
    * Replaces the shared hospital. onActivityResult then compares its id with chosenHospitalId.
    */
   static void setHospital(HospitalStructure structure)
   {
      hospital = structure;
   }

   /**
    * Lets the doctor tick the departments of the hospital.
    */
   static void showDepartments(DoctorTitleActivity activity, List<HospitalStructure> list)
   {
      // names and checked are parallel to list by index, as setMultiChoiceItems expects.
      String[] names = new String[list.size()];
      boolean[] checked = new boolean[list.size()];
      for (int i = 0; i < list.size(); i++)
      {
         HospitalStructure item = list.get(i);
         names[i] = item.getName();
         // Marks a row whose id matches a ticked department; for example, chosen holding ids a and
         // b ticks exactly those two rows. A row without an id is never marked here, but a row
         // already marked on its object keeps the mark.
         for (HospitalStructure old : activity.chosen)
         {
            if (item.getId() != null && item.getId().equals(old.getId()))
               item.setChecked(true);
         }
         checked[i] = item.isChecked();
      }
      // Two separate DepartmentPickListener instances over the same list handle the ticks and the
      // confirm button.
      new AlertDialog.Builder(activity).setTitle(R.string.department)
            .setMultiChoiceItems(names, checked, new DepartmentPickListener(activity, list))
            .setPositiveButton(R.string.text_certain, new DepartmentPickListener(activity, list)).show();
   }

   /**
    * Lets the doctor pick one title.
    */
   static void showTitles(DoctorTitleActivity activity, List<HospitalStructure> list)
   {
      // Kept statically so hasValidTitle can match the current title against the last list loaded.
      titleList = list;
      String[] names = new String[list.size()];
      for (int i = 0; i < list.size(); i++)
         names[i] = list.get(i).getName();
      // setItems closes the dialog on a tap, and the tapped index goes to TitlePickListener.
      new AlertDialog.Builder(activity).setTitle(R.string.job_title)
            .setItems(names, new TitlePickListener(activity, list)).show();
   }

   @Override
   protected int getLayoutId()
   {
      return R.layout.doctor_title_activity;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setBackButton();
      setTitleRes(R.string.dctinfo_title_tab);
      setRightText(R.string.dctinfo_title_save);
      setRightTextListener(new TitleClickListener(this));
      hospitalView = (TextView) findViewById(R.id.tvHospital);
      departmentView = (TextView) findViewById(R.id.tvDepartment);
      titleView = (TextView) findViewById(R.id.tvTitle);
      findViewById(R.id.rlHospital).setOnClickListener(this);
      findViewById(R.id.rlDepartment).setOnClickListener(this);
      findViewById(R.id.rlTitle).setOnClickListener(this);
      // Clears static state an earlier screen may have left, so this screen starts from the stored
      // doctor rather than an old pick.
      titleList = null;
      Doctor doctor = DoctorManager.getManager().getDoctor();
      hospital = null;
      // An empty hospital id leaves hospital null, which both the department row and saving
      // refuse.
      if (!TextUtils.isEmpty(doctor.getHospitalId()))
      {
         hospital = new HospitalStructure();
         hospital.setId(doctor.getHospitalId());
         hospital.setName(doctor.getHospitalName());
      }
      // Either a stored id or a stored name is enough to keep a title, so a title that has a name
      // but no id still shows.
      if (!TextUtils.isEmpty(doctor.getTitleId()) || !TextUtils.isEmpty(doctor.getTitle()))
      {
         currentTitle = new HospitalStructure();
         currentTitle.setId(doctor.getTitleId());
         currentTitle.setName(doctor.getTitle());
      }
      // Stored departments count as belonging to the stored hospital. Picking a hospital with
      // another id clears them in onActivityResult.
      chosenHospitalId = doctor.getHospitalId();
      // A null department list on the doctor leaves chosen empty.
      if (doctor.getDepartmentList() != null)
         chosen.addAll(doctor.getDepartmentList());
      refreshViews();
   }

   @Override
   public void onClick(View v)
   {
      switch (v.getId())
      {
         case R.id.rlHospital:
            // With no cached provinces, the list is loaded first behind a loading indicator, and
            // ProvinceListCallback takes the reply.
            if (provinces != null)
               DoctorHospitalSelectActivity.start(this, REQUEST_HOSPITAL);
            else
            {
               showLoadingOnUiThread();
               DoctorManager.getManager().getProviences(this, new ProvinceListCallback(this, ProvinceStructure.class));
            }
            break;
         case R.id.rlDepartment:
            // Departments are fetched by hospital id, so a hospital must be chosen first.
            if (hospital == null)
            {
               showToastRes(R.string.tips_select_hospital);
               break;
            }
            showLoadingOnUiThread();
            DoctorManager.getManager().getDepartment(this, hospital.getId(),
                  new DepartmentListCallback(this, HospitalStructure.class));
            break;
         case R.id.rlTitle:
            showLoadingOnUiThread();
            DoctorManager.getManager().getTitle(this, new TitleListCallback(this, HospitalStructure.class));
            break;
      }
   }

   boolean isCertifying()
   {
      // Compares the current doctor's certification status with 2, read fresh from DoctorManager
      // on every call.
      return DoctorManager.getManager().getDoctor().getCertificationStatus() == 2;
   }

   /**
    * The chosen title is one of the loaded titles.
    */
   boolean hasValidTitle()
   {
      // Stays false until a title list has been loaded on this screen, because onCreate clears
      // titleList. It matches by id only, so a stored title with no id never counts.
      if (titleList == null || currentTitle == null)
         return false;
      for (HospitalStructure title : titleList)
      {
         if (title.getId() != null && title.getId().equals(currentTitle.getId()))
            return true;
      }
      return false;
   }

   void saveTitle()
   {
      // The hospital is checked before the title. Departments may be empty and are not checked.
      if (hospital == null)
      {
         showToastRes(R.string.tips_select_hospital);
         return;
      }
      if (currentTitle == null)
      {
         showToastRes(R.string.tips_select_title);
         return;
      }
      showLoadingOnUiThread();
      // chosen is sent as it is, even when empty.
      DoctorManager.getManager().updateProfessionalInfo(this, hospital, currentTitle, chosen,
            new CertifyTitleCallback(this));
   }

   void refreshViews()
   {
      // Department names are joined by single spaces, so departments A and B show as "A B". A
      // missing hospital or title shows as an empty string.
      hospitalView.setText(hospital == null ? "" : hospital.getName());
      StringBuilder names = new StringBuilder();
      for (HospitalStructure department : chosen)
         names.append(names.length() > 0 ? " " : "").append(department.getName());
      departmentView.setText(names.toString());
      titleView.setText(currentTitle == null ? "" : currentTitle.getName());
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data)
   {
      super.onActivityResult(requestCode, resultCode, data);
      // Only RESULT_OK from the hospital picker counts. The new hospital is read from the static
      // field, not from data.
      if (requestCode == REQUEST_HOSPITAL && resultCode == RESULT_OK)
      {
         // Another hospital has other departments.
         if (hospital != null && !hospital.getId().equals(chosenHospitalId))
         {
            // Drops the old hospital's departments and records the new id. A later return with the
            // same hospital then keeps the new ticks.
            chosen = new ArrayList<>();
            chosenHospitalId = hospital.getId();
         }
         refreshViews();
      }
   }
}
