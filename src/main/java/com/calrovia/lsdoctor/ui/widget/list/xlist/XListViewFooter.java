/*
 * Mirrors the header for the bottom of the list, without an arrow. The list sets the inner frame's
 * height while pulling and switches states, and setState changes the hint text and shows progress
 * only while loading. showHint and onHidden put a result message up and take it down, as in the
 * header.
 */
package com.calrovia.lsdoctor.ui.widget.list.xlist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;

/**
 * Load-more footer. Its visible height is the height of an inner frame, with the content fixed at
 * the frame's top; states are 0 pull up to load, 1 release to load, 2 loading.
 */
public class XListViewFooter extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_LOADING = 2;

    private final View container;
    private final ProgressBar progressBar;
    private final TextView hintTextView;
    private final int defaultHintColor;
    private int state = STATE_NORMAL;

    public XListViewFooter(Context context) {
        super(context);
        container = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, this, false);
        // Height 0, so the footer takes no space until pulled up.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        progressBar = (ProgressBar) findViewById(R.id.xlistview_footer_progressbar);
        hintTextView = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
        defaultHintColor = hintTextView.getCurrentTextColor();
    }

    public void setState(int state) {
        // Repeats are skipped, so moves that keep the same state do no work.
        if (state == this.state) {
            return;
        }
        this.state = state;
        // GONE frees the progress bar's space outright.
        progressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        if (state == STATE_LOADING) {
            hintTextView.setText(R.string.xlistview_footer_hint_loading);
        } else if (state == STATE_READY) {
            hintTextView.setText(R.string.xlistview_footer_hint_ready);
        } else {
            hintTextView.setText(R.string.xlistview_footer_hint_normal);
        }
    }

    public int getState() {
        return state;
    }

    public void setVisiableHeight(int height) {
        // Negative heights clamp to 0, though the list also clamps before calling.
        if (height < 0) {
            height = 0;
        }
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        lp.height = height;
        container.setLayoutParams(lp);
    }

    public int getVisiableHeight() {
        // Reads the layout params, so the value is current before layout.
        return container.getLayoutParams().height;
    }

    public void setHintTextViewColor(int color) {
        hintTextView.setTextColor(color);
    }

    /**
     * Shows a message in place of the progress, in red when it tells of a failure.
     */
    public void showHint(String hint, boolean success) {
        progressBar.setVisibility(View.GONE);
        hintTextView.setText(hint);
        // A success hint keeps the current colour until onHidden.
        if (!success) {
            hintTextView.setTextColor(Color.rgb(255, 85, 52));
        }
    }

    /**
     * Called once the footer has closed: it is back in the pull-up state for next time.
     */
    public void onHidden() {
        hintTextView.setTextColor(defaultHintColor);
        // -1 forces the setState below past its repeat check.
        state = -1;
        setState(STATE_NORMAL);
    }
}
