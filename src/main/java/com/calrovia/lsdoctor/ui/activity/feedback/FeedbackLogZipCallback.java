/*
 * Carries the zip result from the logger's thread to FeedbackActivity.onLogZipped on the main
 * thread.
 */
package com.calrovia.lsdoctor.ui.activity.feedback;

import com.calrovia.commonlogic.log.PendingLogFile;

/**
 * The logger has zipped the logs (on its own thread): the upload goes on on the main thread.
 */
class FeedbackLogZipCallback implements PendingLogFile.UploadCallback, Runnable
{
   final FeedbackActivity activity;
   boolean result;
   String path;

   FeedbackLogZipCallback(FeedbackActivity act)
   {
      activity = act;
   }

   @Override
   public void onResult(boolean result, String pathName)
   {
      // Stored in fields before posting, so run reads the values this call received.
      this.result = result;
      this.path = pathName;
      activity.runOnUiThread(this);
   }

   @Override
   public void run()
   {
      activity.onLogZipped(result, path);
   }
}
