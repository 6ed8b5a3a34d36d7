/*
 * Adds toolbar lookups to lazily loaded fragments: since content is built after a delay, the
 * toolbar views are found in onContentViewReady rather than in onCreateView.
 */
package com.calrovia.lsdoctor.ui.fragment.base;

import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;

public abstract class LazyToolbarFragment extends BaseLazyFragment {

    private Toolbar toolbar;
    private TextView titleText;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private ImageView tipsIcon;

    public TextView toolbarRightText;

    @Override
    public void onContentViewReady(View contentView) {
        super.onContentViewReady(contentView);
        toolbar = (Toolbar) contentView.findViewById(R.id.toolbar);
        // Without an R.id.toolbar view, every toolbar field stays null and the setters do nothing.
        if (toolbar != null) {
            toolbar.setTitle("");
            titleText = (TextView) contentView.findViewById(R.id.tv_toolbar_title);
            leftIcon = (ImageView) contentView.findViewById(R.id.iv_toolbar_left);
            rightIcon = (ImageView) contentView.findViewById(R.id.iv_toolbar_right);
            tipsIcon = (ImageView) contentView.findViewById(R.id.iv_toolbar_tips);
            toolbarRightText = (TextView) contentView.findViewById(R.id.tv_toolbar_right);
        }
    }

    public void setTitleRes(@StringRes int resId) {
        // Until the content is ready titleText is null, so a title set earlier is dropped, not
        // queued.
        if (titleText != null) {
            titleText.setText(resId);
        }
    }


}
