/*
 * Serves both upload steps of the feedback chain, told apart by the picture flag. After the
 * picture comes the log upload, and after the log archive comes submit.
 */
package com.calrovia.lsdoctor.ui.activity.feedback;

import com.calrovia.lsdoctor.network.bean.FileResponse;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

/**
 * An uploaded picture (then the logs follow) or log archive (then the feedback is sent).
 */
class FeedbackUploadCallback extends ObjectResponseCallback<FileResponse>
{
   final FeedbackActivity activity;
   final boolean picture;

   FeedbackUploadCallback(FeedbackActivity act, Class<FileResponse> cls, boolean picture)
   {
      super(cls);
      activity = act;
      this.picture = picture;
   }

   @Override
   public void onSuccess(FileResponse result)
   {
      if (picture)
      {
         // A null result still moves the chain on, just without a url.
         if (result != null)
            activity.pictureUrls.add(result.getUrl());
         activity.uploadLogs();
      }
      else
      {
         if (result != null)
            activity.logUrl = result.getUrl();
         activity.submit();
      }
   }

   @Override
   public void onFailure(int code, String msg)
   {
      // Any upload failure ends the chain here, and the feedback is not sent.
      activity.dismissLoadingOnUiThread();
      activity.showToast(msg);
   }
}
