/*
 * Base for fragments with a toolbar: onCreateView takes the subclass's view from
 * createContentView, finds the toolbar title, icons and side texts in it, and the setters then
 * style those views. Each setter checks its view for null, so it does nothing when the layout
 * lacks the toolbar or before onCreateView has run.
 */
package com.calrovia.lsdoctor.ui.fragment.base;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;

public abstract class ToolbarFragment extends BaseFragment {

    private Toolbar toolbar;
    private TextView titleText;
    private ImageView leftIcon;
    private ImageView rightIcon;

    public TextView rightText;
    public TextView leftText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The subclass builds the whole view; it must not return null, because findViewById is
        // called on the result.
        View contentView = createContentView(inflater, container, savedInstanceState);
        toolbar = (Toolbar) contentView.findViewById(R.id.toolbar);
        if (toolbar != null) {
            // Clears the Toolbar's own title so that only the custom title TextView shows text.
            toolbar.setTitle("");
            titleText = (TextView) contentView.findViewById(R.id.tv_toolbar_title);
            leftIcon = (ImageView) contentView.findViewById(R.id.iv_toolbar_left);
            rightIcon = (ImageView) contentView.findViewById(R.id.iv_toolbar_right);
            rightText = (TextView) contentView.findViewById(R.id.tv_toolbar_right);
            leftText = (TextView) contentView.findViewById(R.id.tv_toolbar_left);
        }
        return contentView;
    }

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Takes a color int, not a resource id.
     */
    public void setToolbarBackgroundColor(int color) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
    }


    public void setTitleRes(@StringRes int resId) {
        if (titleText != null) {
            titleText.setText(resId);
        }
    }


    public void setLeftIcon(@DrawableRes int resId) {
        if (leftIcon != null) {
            // A resId of 0 hides the icon as INVISIBLE, so it still keeps its space in the toolbar
            // layout.
            if (resId == 0) {
                leftIcon.setVisibility(View.INVISIBLE);
            } else {
                leftIcon.setVisibility(View.VISIBLE);
                leftIcon.setImageResource(resId);
            }
        }
    }

    public void setLeftIconClickListener(View.OnClickListener listener) {
        if (leftIcon != null) {
            leftIcon.setOnClickListener(listener);
        }
    }

    public void setLeftText(int resId) {
        if (leftText != null) {
            // Makes the text visible as it is set, whatever visibility the layout gave it.
            leftText.setVisibility(View.VISIBLE);
            leftText.setText(resId);
        }
    }

    public void setLeftTextClickListener(View.OnClickListener listener){
        if (leftText != null){
            leftText.setOnClickListener(listener);
        }
    }


    public void setRightText(@StringRes int resId) {
        if (rightText != null) {
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(resId);
        }
    }


    /**
     * The listener goes on the TextView itself; with no R.id.tv_toolbar_right in the layout the
     * call does nothing.
     */
    public void setRightTextClickListener(View.OnClickListener listener) {
        if (rightText != null) {
            rightText.setOnClickListener(listener);
        }
    }

}
