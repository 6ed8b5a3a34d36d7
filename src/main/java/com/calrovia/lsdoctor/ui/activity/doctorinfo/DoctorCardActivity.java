/*
 * Builds the doctor's card from the Doctor held by DoctorManager: avatar, name with title,
 * hospital and a QR image. When the doctor already has a QR URL it is encoded locally. Otherwise
 * the URL is fetched, and QrCodeCallback, given the doctor and the image view, fills the image in.
 * The right title text saves the card through a new DoctorCardView.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.manager.doctor.bean.QrCode;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.activity.doctorinfo.view.DoctorCardView;
import com.calrovia.qrcodesacnner.QrCodeEncoder;

/**
 * 我的二维码: the doctor's card with the QR code patients scan; it can be saved as a picture.
 */
public class DoctorCardActivity extends BaseActivity implements View.OnClickListener
{
   public static void start(Context context)
   {
      context.startActivity(new Intent(context, DoctorCardActivity.class));
   }

   @Override
   protected int getLayoutId()
   {
      return R.layout.doctor_card_activity;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setBackButton();
      setTitleRes(R.string.doctor_card_title);
      setRightText(R.string.doctor_card_save);
      setRightTextListener(this);
      // getDoctor must return a doctor here; nothing below checks for null.
      Doctor doctor = DoctorManager.getManager().getDoctor();
      // In the name line below, a null title is replaced by an empty string so the formatted text
      // does not read "null".
      ImageLoader.loadAvatar(this, (ImageView) findViewById(R.id.ivHead), doctor.getHeadimgurlWithDefaultSize());
      ((TextView) findViewById(R.id.tvName)).setText(getString(R.string.set_doctor_info, doctor.getName(),
            doctor.getTitle() == null ? "" : doctor.getTitle()));
      ((TextView) findViewById(R.id.tvHospital)).setText(doctor.getHospitalName());
      ImageView qrView = (ImageView) findViewById(R.id.ivQRCode);
      // A null or empty URL triggers the server fetch; only a non-empty URL is encoded on the
      // spot.
      if (TextUtils.isEmpty(doctor.getQrcodeUrl()))
         DoctorManager.getManager().getDoctorQrCodeUrl(this, new QrCodeCallback(this, QrCode.class, doctor, qrView));
      else
         qrView.setImageBitmap(QrCodeEncoder.encode(doctor.getQrcodeUrl()));
   }

   /**
    * Saves the card as a picture.
    */
   @Override
   public void onClick(View v)
   {
      // A new DoctorCardView is built on each tap, so every save starts from a fresh view.
      new DoctorCardView(this).saveCard();
   }
}
