/*
 * Wires the activity's title bar. It looks up the back button, title, counter text and root view
 * in the activity's current layout, and makes the back button finish the activity. Callers can
 * then set the title and a selected-of-maximum counter in either a finish or a send wording.
 */
package com.calrovia.module.image.selector.ui.view.controls;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calrovia.imageselectorlibrary.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class TitleBar implements View.OnClickListener {
    int layoutId = R.layout.image_selector_title_bar;
    private Activity activity;
    public View backButton;
    public TextView titleText;
    public TextView numberText;
    public View titleBarRoot;

    public TitleBar(Activity activity) {
        this.activity = activity;

        bindViews();
    }

    /**
     * Requires the activity's content view to be set first; if llBack is absent, the listener call
     * fails.
     */
    private void bindViews() {
        backButton = activity.findViewById(R.id.llBack);
        titleText = activity.findViewById(R.id.tvTitle);
        numberText = activity.findViewById(R.id.tvNumber);
        titleBarRoot = activity.findViewById(R.id.rlTobBar);

        backButton.setOnClickListener(this);
    }

    public void setTitle(int titleRes) {
        titleText.setText(titleRes);
    }


    /**
     * Both progress methods pass the two counts, e.g. 3 and 9, into a string resource and differ
     * only in which resource formats them.
     */
    public void showFinishProgress(int selectedCount, int maxSelectCount) {
        String text = activity.getResources().getString(R.string.image_selector_progress_finish, selectedCount, maxSelectCount);
        numberText.setText(text);

    }

    public void showSendProgress(int selectedCount, int maxSelectCount) {
        String text = activity.getResources().getString(R.string.image_selector_progress_send, selectedCount, maxSelectCount);
        numberText.setText(text);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == backButton) {
            activity.finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
