/*
 * Click listener bound to one pager position that returns that position to the caller under the
 * extra "position" with RESULT_OK, then finishes ImagePagerActivity.
 */
package com.calrovia.lsdoctor.ui.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ImagePositionClickListener implements View.OnClickListener {

    final ImagePagerActivity activity;
    final int position;

    ImagePositionClickListener(ImagePagerActivity context, int index) {
        activity = context;
        position = index;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent();
        // The position is fixed at construction, so each page needs its own listener instance.
        intent.putExtra("position", position);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
