/*
 * Ends the send chain, and both outcomes hide the loading indicator. A failure shows the message
 * and leaves the form filled, so sending again restarts the whole chain.
 */
package com.calrovia.lsdoctor.ui.activity.feedback;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

/**
 * The feedback is saved: thank the doctor and close.
 */
class FeedbackSaveCallback extends SimpleResponseCallback
{
   final FeedbackActivity activity;

   FeedbackSaveCallback(FeedbackActivity act)
   {
      activity = act;
   }

   @Override
   public void onSuccess(Object data)
   {
      activity.dismissLoadingOnUiThread();
      activity.showToastRes(R.string.feedback_success);
      activity.closeActivity();
   }

   @Override
   public void onFailure(int code, String msg)
   {
      activity.dismissLoadingOnUiThread();
      activity.showToast(msg);
   }
}
