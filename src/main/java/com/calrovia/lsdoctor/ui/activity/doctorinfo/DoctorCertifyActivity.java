/*
 * Collects two certificate photos and submits them through DoctorManager.updateCertify. Pictures
 * from DoctorManager's certify data are loaded into both slots first. If the certification status
 * is 1 or 2, the submit button is hidden and no listeners are attached, so nothing can be changed.
 * Otherwise a tap on a slot opens a camera and album picker whose listeners call setCertifyImage
 * with that slot's index, and submit requires both paths.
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
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctor.bean.CertifyStructure;
import com.calrovia.lsdoctor.ui.activity.base.CameraActivity;
import com.calrovia.lsdoctor.ui.widget.dialog.popup.PickPicDialog;
import com.calrovia.lsdoctor.util.FileUtils;


/**
 * 资质认证: two photos of the practising certificate, sent together for review. While under
 * review or passed the photos are only shown.
 */
public class DoctorCertifyActivity extends CameraActivity implements View.OnClickListener
{
   /** The two picked photos, by image type (0 front, 1 back). */
   final String[] imagePaths = new String[2];

   public static void start(Context context, int requestCode)
   {
      Intent intent = new Intent(context, DoctorCertifyActivity.class);
      // From an activity it starts for a result. Any other context cannot receive one and must add
      // NEW_TASK to start an activity.
      if (context instanceof Activity)
         ((Activity) context).startActivityForResult(intent, requestCode);
      else
      {
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         context.startActivity(intent);
      }
   }

   /**
    * The activity-only form of start, always for a result.
    */
   public static void startCertify(Activity activity, int requestCode)
   {
      activity.startActivityForResult(new Intent(activity, DoctorCertifyActivity.class), requestCode);
   }

   @Override
   protected int getLayoutId()
   {
      return R.layout.doctorcertify_activity;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setBackButton();
      setTitleRes(R.string.dctinfo_assure_tab);
      ImageView front = (ImageView) findViewById(R.id.certify_get0);
      ImageView back = (ImageView) findViewById(R.id.certify_get1);
      TextView submit = (TextView) findViewById(R.id.btn_bottom);
      submit.setText(R.string.dctinfo_certify_submit);
      int status = DoctorManager.getManager().getDoctor().getCertificationStatus();
      CertifyStructure certify = DoctorManager.getManager().certify;
      // When null, both slots keep their layout image.
      if (certify != null)
      {
         ImageLoader.loadImage(this, front, certify.getCertificationpicurl1());
         ImageLoader.loadImage(this, back, certify.getCertificationpicurl2());
      }
      // Returning here skips the listeners, so the slots and the hidden button do not respond.
      if (status == 1 || status == 2)
      {
         submit.setVisibility(View.GONE);
         return;
      }
      front.setOnClickListener(this);
      back.setOnClickListener(this);
      submit.setOnClickListener(this);
   }

   /**
    * A photo came back for one slot: keep its path and show it.
    */
   void setCertifyImage(int imageType, String path, ImageView imageView)
   {
      // imageType must be 0 or 1; any other index throws ArrayIndexOutOfBoundsException.
      imagePaths[imageType] = path;
      ImageLoader.loadImage(this, imageView, path);
   }

   /**
    * A photo for one slot, from the camera or the album.
    */
   private void showPhotoPicker(ImageView image, int imageType)
   {
      // One target path per picker, given to both the camera and the album listener.
      String path = FileUtils.getPicPath();
      PickPicDialog dialog = new PickPicDialog(this);
      dialog.setCameraListener(new PhotoClickListener(this, path, imageType, image));
      dialog.setAlbumListener(new CertifyImageClickListener(this, path, imageType, image));
      dialog.show();
   }

   @Override
   public void onClick(View v)
   {
      // Slot taps map the view id to index 0 or 1; the only other view with this listener is the
      // submit button.
      if (v.getId() == R.id.certify_get0 || v.getId() == R.id.certify_get1)
      {
         showPhotoPicker((ImageView) v, v.getId() == R.id.certify_get0 ? 0 : 1);
         return;
      }
      // Both photos must have been picked on this screen. Pictures loaded from the certify data
      // never enter imagePaths, so they do not count.
      if (TextUtils.isEmpty(imagePaths[0]) || TextUtils.isEmpty(imagePaths[1]))
      {
         showToastRes(R.string.tips_select_certify_pic);
         return;
      }
      showLoadingOnUiThread();
      // The loading shown above is not dismissed here; CertifyCallback receives the result.
      DoctorManager.getManager().updateCertify(this, imagePaths[0], imagePaths[1], new CertifyCallback(this));
   }
}
