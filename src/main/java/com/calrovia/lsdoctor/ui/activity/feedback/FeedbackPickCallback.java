/*
 * Uses the first selected image as the feedback picture, but only if it has a path. A null or
 * empty selection keeps the earlier picture.
 */
package com.calrovia.lsdoctor.ui.activity.feedback;

import com.calrovia.module.image.selector.ImageSelector;
import com.calrovia.module.image.selector.bean.Image;

import java.util.ArrayList;

/**
 * The picked picture goes with the feedback.
 */
class FeedbackPickCallback implements ImageSelector.ImageSelectListener
{
   final FeedbackActivity activity;

   FeedbackPickCallback(FeedbackActivity act)
   {
      activity = act;
   }

   @Override
   public void onImagesSelected(ArrayList<Image> images)
   {
      if (images != null && !images.isEmpty() && images.get(0).getPath() != null)
         activity.setPicture(images.get(0).getPath());
   }
}
