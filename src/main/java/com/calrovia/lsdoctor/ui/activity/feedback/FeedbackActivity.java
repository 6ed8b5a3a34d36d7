/*
 * Sends feedback as a chain of asynchronous steps. onClick checks the text and clears earlier
 * urls, then the picture is uploaded if one was picked. Next the logs are zipped and uploaded, and
 * finally submit sends the text, contact, OS release, app version, device model, log url and
 * picture urls. Steps drop out as needed: with no picture the chain goes straight to the logs, and
 * a failed zip goes straight to submit. The loading indicator shown in onClick is dismissed by
 * FeedbackSaveCallback or by an upload failure.
 */
package com.calrovia.lsdoctor.ui.activity.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.manager.feedback.FeedbackManager;
import com.calrovia.lsdoctor.network.bean.FileResponse;
import com.calrovia.lsdoctor.ui.activity.base.CameraActivity;
import com.calrovia.util.AppInfo;
import com.calrovia.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈: the text, a contact, one optional picture, and the app's logs. The picture is uploaded
 * first, then the zipped logs, then the feedback with their urls.
 */
public class FeedbackActivity extends CameraActivity implements View.OnClickListener
{
   /**
    * The fixed feedback type passed to FeedbackManager.feedback on every send.
    */
   static final int FEEDBACK_TYPE = 1;

   EditText contentEdit;
   EditText contactEdit;
   ImageView pictureView;
   String picturePath;
   /**
    * Filled by FeedbackUploadCallback. It holds at most one url, because only one picture can be
    * picked.
    */
   final List<String> pictureUrls = new ArrayList<>();
   /**
    * Stays empty unless the log upload returns a url, and is sent as it is.
    */
   String logUrl = "";

   public static void start(Context context)
   {
      context.startActivity(new Intent(context, FeedbackActivity.class));
   }

   @Override
   protected int getLayoutId()
   {
      return R.layout.feedback_activity;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setBackButton();
      setTitleRes(R.string.feedback_title);
      contentEdit = (EditText) findViewById(R.id.et_content);
      contactEdit = (EditText) findViewById(R.id.et_contact);
      pictureView = (ImageView) findViewById(R.id.ivPicture);
      pictureView.setOnClickListener(this);
      findViewById(R.id.btn_bottom).setOnClickListener(this);
   }

   @Override
   public void onClick(View v)
   {
      if (v.getId() == R.id.ivPicture)
      {
         // Tapping the picture only picks an image. The last pick replaces any earlier one.
         pickImages(1, true, new FeedbackPickCallback(this));
         return;
      }
      // Blank content stops the send before any upload starts.
      if (StringUtils.isBlank(contentEdit.getText().toString()))
      {
         showToastRes(R.string.feedback_content_hint);
         return;
      }
      showLoadingOnUiThread();
      // Cleared on every send, so a retry after a failure carries no urls from the earlier try.
      pictureUrls.clear();
      logUrl = "";
      if (picturePath != null)
         FeedbackManager.getManager().uploadPicture(this, picturePath, new FeedbackUploadCallback(this, FileResponse.class, true));
      else
         uploadLogs();
   }

   void setPicture(String path)
   {
      picturePath = path;
      ImageLoader.loadImage(this, pictureView, path);
   }

   /**
    * Asks the logger for the zipped logs; it answers on its own thread.
    */
   void uploadLogs()
   {
      // Only registers the callback. The answer arrives on the logger's thread, and
      // FeedbackLogZipCallback moves it to the main thread.
      LogHelper.registerUploadCallback(new FeedbackLogZipCallback(this));
   }

   void onLogZipped(boolean result, String path)
   {
      // A failed zip or a missing path still sends the feedback, with logUrl left empty.
      if (result && path != null)
         FeedbackManager.getManager().uploadLogFile(this, path, new FeedbackUploadCallback(this, FileResponse.class, false));
      else
         submit();
   }

   void submit()
   {
      FeedbackManager.getManager().feedback(this, FEEDBACK_TYPE, contentEdit.getText().toString(),
            contactEdit.getText().toString(), Build.VERSION.RELEASE, AppInfo.getVersionName(this), Build.MODEL,
            logUrl, pictureUrls, new FeedbackSaveCallback(this));
   }
}
