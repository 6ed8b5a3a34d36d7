/*
 * Shows the pull-to-refresh text, arrow and progress, and sizes itself through an inner frame
 * whose height is the only thing the list changes while pulling. setState switches text, arrow and
 * progress and ignores repeats, while setVisiableHeight also turns the arrow in proportion to the
 * pull. showHint overrides the display with a result message, and onHidden undoes it once the
 * header is closed.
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
 * Pull-to-refresh header. Its visible height is the height of an inner frame, with the content
 * fixed at the frame's bottom; states are 0 pull to refresh, 1 release to refresh, 2 refreshing.
 */
public class LSListViewHeader extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_REFRESHING = 2;

    private final View container;
    private final TextView arrowView;
    private final ProgressBar progressBar;
    private final TextView hintTextView;
    /**
     * Colour as inflated, restored by onHidden after a red failure hint.
     */
    private final int defaultHintColor;
    private int state = STATE_NORMAL;
    /**
     * Height of the content; at this visible height the arrow has turned to point up.
     */
    private int fullHeight;

    public LSListViewHeader(Context context) {
        super(context);
        container = LayoutInflater.from(context).inflate(R.layout.xlistview_header, this, false);
        // Height 0, so the header takes no space until pulled.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        arrowView = (TextView) findViewById(R.id.xlistview_header_arrow);
        progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
        hintTextView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        defaultHintColor = hintTextView.getCurrentTextColor();
    }

    public void setState(int state) {
        // Repeats are skipped, so the text is not reset on every move while pulling.
        if (state == this.state) {
            return;
        }
        this.state = state;
        if (state == STATE_REFRESHING) {
            arrowView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            hintTextView.setText(R.string.xlistview_header_hint_loading);
        } else {
            arrowView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            // Ready turns the arrow 180 degrees; normal puts it back to 0.
            arrowView.setRotation(state == STATE_READY ? 180f : 0f);
            hintTextView.setText(state == STATE_READY ? R.string.xlistview_header_hint_ready
                    : R.string.xlistview_header_hint_normal);
        }
    }

    public int getState() {
        return state;
    }

    public void setVisiableHeight(int height) {
        // Negative heights from pushing back clamp to 0.
        if (height < 0) {
            height = 0;
        }
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        lp.height = height;
        container.setLayoutParams(lp);
        // While pulling, the arrow turns with the pull and points up at the full height.
        if (state != STATE_REFRESHING && fullHeight > 0) {
            // With full height 100, a visible height of 50 turns the arrow 90 degrees, and 150 is
            // capped at 180; with fullHeight 0 the arrow is left alone, which avoids dividing by
            // it.
            arrowView.setRotation(180f * Math.min(1f, height / (float) fullHeight));
        }
    }

    public int getVisiableHeight() {
        // Reads the requested height from the layout params, so the value is current right after
        // setVisiableHeight, before any layout pass.
        return container.getLayoutParams().height;
    }

    public void setFullHeight(int fullHeight) {
        this.fullHeight = fullHeight;
    }

    public void setHintTextView(String hint) {
        hintTextView.setText(hint);
    }

    public void setHintTextViewColor(int color) {
        hintTextView.setTextColor(color);
    }

    /**
     * Shows a message in place of arrow and progress, in red when it tells of a failure.
     */
    public void showHint(String hint, boolean success) {
        arrowView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        hintTextView.setText(hint);
        // A success hint keeps the current colour.
        if (!success) {
            hintTextView.setTextColor(Color.rgb(255, 85, 52));
        }
    }

    /**
     * Called once the header has closed: it is back in the pull-to-refresh state for next time.
     */
    public void onHidden() {
        hintTextView.setTextColor(defaultHintColor);
        // -1 is no state, so the setState below cannot be skipped as a repeat and always redraws
        // the normal display.
        state = -1;
        setState(STATE_NORMAL);
    }
}
