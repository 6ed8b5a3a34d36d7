/*
 * Abstract dialog that fills a full-screen-styled window with a subclass layout, at full width and
 * content height. The constructor calls getLayoutId() and inflates before any subclass constructor
 * body runs, so getLayoutId() must not read subclass fields, while subclasses can use contentView
 * right after super().
 */
package com.calrovia.lsdoctor.ui.widget.dialog.popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.calrovia.lsdoctor.R;

/**
 * 底部显示的Dialog
 */
public abstract class BottomDialog extends Dialog {

    protected LayoutInflater inflater;
    public Activity activity;
    protected View contentView;
    protected Window window;

    public abstract int getLayoutId();

    public BottomDialog(Activity activity) {
        super(activity, R.style.Dialog_Fullscreen);
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
        this.window = getWindow();
        inflateContent();
    }

    private void inflateContent() {
        contentView = inflater.inflate(getLayoutId(), null);
        setContentView(contentView);
        setupWindow();
    }

    /**
     * Zero decor padding lets the content reach the screen edges; gravity and layout keep it
     * pinned to the bottom at full width.
     */
    private void setupWindow() {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.AnimBottom2Top);
    }


}
