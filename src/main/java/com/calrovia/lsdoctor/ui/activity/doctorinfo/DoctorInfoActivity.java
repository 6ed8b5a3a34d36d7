/*
 * Profile page for the logged-in doctor. Every onResume redraws the avatar, name, profession line,
 * introduction and certification text from DoctorManager's cached doctor, so edits saved by other
 * screens show when the user comes back. Row taps open the image picker or the name, title and
 * introduction editors; name and title return through onActivityResult, and a picked image goes
 * through uploadAvatar. onCreate also requests the certification state and the income details, and
 * both callbacks hold this activity. The certification text is written by bindDoctor, while the
 * banner and footer change only through updateCertifyView.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.manager.base.bean.EditValue;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctor.bean.CertifyStructure;
import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.manager.doctor.bean.HospitalStructure;
import com.calrovia.lsdoctor.manager.order.OrderManager;
import com.calrovia.lsdoctor.manager.order.bean.IncomeDetail;
import com.calrovia.lsdoctor.ui.activity.base.CameraActivity;

/**
 * 个人信息: the doctor's avatar, name, profession (hospital, departments, title), introduction
 * and certification; each row opens its editor and the page shows the saved value again.
 */
public class DoctorInfoActivity extends CameraActivity implements View.OnClickListener
{
   /**
    * Request codes given to startActivityForResult and matched in onActivityResult to tell which
    * screen returned.
    */
   static final int REQUEST_NAME = 11;
   static final int REQUEST_TITLE = 12;
   static final int REQUEST_CERTIFY = 49;

   ImageView avatarView;
   TextView nameView;
   TextView professionView;
   TextView introView;
   TextView certifyView;
   View certifyBanner;
   TextView certifyFooter;
   View incomeView;

   public static void start(Context context)
   {
      context.startActivity(new Intent(context, DoctorInfoActivity.class));
   }

   @Override
   protected int getLayoutId()
   {
      return R.layout.doctorinfo_activity;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setBackButton();
      setTitleRes(R.string.dctinfo_title);
      avatarView = (ImageView) findViewById(R.id.ivHead);
      nameView = (TextView) findViewById(R.id.tvName);
      professionView = (TextView) findViewById(R.id.tvProfession);
      introView = (TextView) findViewById(R.id.tvIntro);
      certifyView = (TextView) findViewById(R.id.tvCertify);
      certifyBanner = findViewById(R.id.llCertifyBanner);
      certifyFooter = (TextView) findViewById(R.id.tvCertifyFooter);
      incomeView = findViewById(R.id.vIncome);
      findViewById(R.id.rlHead).setOnClickListener(this);
      findViewById(R.id.rlName).setOnClickListener(this);
      findViewById(R.id.rlProfession).setOnClickListener(this);
      findViewById(R.id.rlIntro).setOnClickListener(this);
      findViewById(R.id.rlCertify).setOnClickListener(new CertifyClickListener(this));
      certifyBanner.setOnClickListener(new CertifyBannerClickListener(this));
      certifyFooter.setOnClickListener(new CertifyFooterClickListener(this));
      // The loading indicator is shown before the certification and income requests are sent.
      showLoadingOnUiThread();
      DoctorManager.getManager().getCertifyInfo(this, new CertifyStatusCallback(this, CertifyStructure.class));
      OrderManager.getManager().getIncomeDetail(false, new IncomeDetailCallback(this, IncomeDetail.class));
   }

   @Override
   protected void onResume()
   {
      super.onResume();
      // The redraw is done in onResume rather than once in onCreate, so values saved by editors
      // that return no result still appear.
      bindDoctor();
   }

   @Override
   public void onClick(View v)
   {
      // The doctor is read on every click, but only the name case uses it.
      Doctor doctor = DoctorManager.getManager().getDoctor();
      switch (v.getId())
      {
         case R.id.rlHead:
            pickImages(1, true, new AvatarPickCallback(this));
            break;
         case R.id.rlName:
            EditValue value = new EditValue();
            value.title = getString(R.string.dctinfo_name);
            value.hint = getString(R.string.dctinfo_name);
            // Pre-fills the editor with the current name; its title and hint use the same string.
            value.defaultValue = doctor.getName();
            // The editor's result comes back under REQUEST_NAME, with the text in the
            // "edit_content" extra.
            DoctorNameActivity.start(this, value, REQUEST_NAME);
            break;
         case R.id.rlProfession:
            DoctorTitleActivity.start(this, REQUEST_TITLE);
            break;
         case R.id.rlIntro:
            // This editor is started without a request code, so no result arrives here; the
            // onResume redraw shows the saved introduction.
            DoctorIntroEditActivity.start(this);
            break;
      }
   }

   /**
    * Uploads the picked picture and makes it the doctor's avatar.
    */
   void uploadAvatar(String path)
   {
      showLoadingOnUiThread();
      // The callback receives the local file path as well as this activity.
      DoctorManager.getManager().updateHeadimg(this, path, new DoctorInfoRequestCallback(this, path));
   }

   /**
    * A saved value came back: the doctor holds it now, so the page is drawn again.
    */
   void onValueUpdated(String value)
   {
      // The page is redrawn entirely from DoctorManager's cached doctor, so that doctor must
      // already hold the new value when this runs.
      bindDoctor();
   }

   /**
    * Shows the certification state on the row (texts from array_certify).
    */
   void showCertifyStatus(int status)
   {
      // status indexes array_certify directly. A value out of range, such as -1 or one equal to
      // the array length, leaves the old text in place.
      String[] texts = getResources().getStringArray(R.array.array_certify);
      if (status >= 0 && status < texts.length)
         certifyView.setText(texts[status]);
   }

   /**
    * The banner asks for certification until it is passed or under review; a refused one shows the
    * footer link to send it again.
    */
   void updateCertifyView(int status)
   {
      showCertifyStatus(status);
      // Example: status 0 shows only the banner, 3 shows only the footer, and any other value
      // hides both.
      certifyBanner.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
      certifyFooter.setVisibility(status == 3 ? View.VISIBLE : View.GONE);
   }

   void bindDoctor()
   {
      Doctor doctor = DoctorManager.getManager().getDoctor();
      // If no doctor is cached, it returns before touching any view, and the page keeps what it
      // showed before.
      if (doctor == null)
         return;
      ImageLoader.loadAvatar(this, avatarView, doctor.getHeadimgurlWithDefaultSize());
      nameView.setText(doctor.getName());
      // Builds "hospital departments title" with a space only between parts that are present.
      // Example: no hospital, departments A and B, title T gives "A B T"; with nothing present the
      // line is empty.
      StringBuilder profession = new StringBuilder();
      if (!TextUtils.isEmpty(doctor.getHospitalName()))
         profession.append(doctor.getHospitalName());
      if (doctor.getDepartmentList() != null)
      {
         for (HospitalStructure department : doctor.getDepartmentList())
            profession.append(profession.length() > 0 ? " " : "").append(department.getName());
      }
      if (!TextUtils.isEmpty(doctor.getTitle()))
         profession.append(profession.length() > 0 ? " " : "").append(doctor.getTitle());
      professionView.setText(profession.toString());
      introView.setText(doctor.getIntroduction());
      // Only the row text is refreshed here; the banner and footer stay as updateCertifyView last
      // set them.
      showCertifyStatus(doctor.getCertificationStatus());
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data)
   {
      super.onActivityResult(requestCode, resultCode, data);
      // A cancelled editor changes nothing on the page.
      if (resultCode != Activity.RESULT_OK)
         return;
      // Name and title results need data. The certification result needs none, because its status
      // is read back from the cached doctor.
      if (requestCode == REQUEST_NAME && data != null)
         onValueUpdated(data.getStringExtra("edit_content"));
      else if (requestCode == REQUEST_TITLE && data != null)
         onValueUpdated(data.getStringExtra("titlee"));
      else if (requestCode == REQUEST_CERTIFY)
         updateCertifyView(DoctorManager.getManager().getDoctor().getCertificationStatus());
   }
}
