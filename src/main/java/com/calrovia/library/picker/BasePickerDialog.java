/*
 * Builds a dialog that spans the screen width and sits at the bottom, with a shared title bar
 * holding a title, a cancel button and a confirm button. The subclass supplies the content layout
 * through getLayoutId. The constructor inflates that layout and looks up the bar's views, so
 * getLayoutId runs before any subclass field is initialized. Each button dismisses the dialog and
 * then forwards the click to the listener last stored by setConfirmButton or setCancelButton.
 * Subclasses report the picked value as text through getValue.
 */
package com.calrovia.library.picker;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.calrovia.library.picker.wheel.listener.OnStringChangeListener;

/**
 * Android 下拉选择类；含标题，左右两个按钮，及回调
 *
 */

public abstract class BasePickerDialog extends Dialog
{
    /**
     * Wheel listeners in subclasses pass it the new value string after a change, and they check it
     * for null first.
     */
    protected OnStringChangeListener valueListener;
    protected Activity               activity;
    protected LayoutInflater         inflater;
    protected View                   contentView;
    private TextView                 titleView;
    private TextView                 confirmView;
    private TextView                 cancelView;
    private View                     titleLayout;

    /**
     * These are package-private so the click listener classes can read them when a click happens.
     * While a field is null, its button only dismisses the dialog.
     */
    View.OnClickListener confirmListener;
    View.OnClickListener cancelListener;

    /*
     * 构造方法，根据尺寸及内部内容设定content
     */
    public BasePickerDialog(Activity activity)
    {
        super(activity, R.style.PickerFullscreen);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);

        // This runs inside super construction, so subclass fields and their initializers are not
        // yet applied while getLayoutId and the view lookups execute.
        initViews();
    }

    private void initViews()
    {
        contentView = inflater.inflate(getLayoutId(), null);
        setContentView(contentView);
        initWindow();

         titleView = (TextView) contentView.findViewById(R.id.tv_title);
        cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);
        // Each listener keeps this dialog and reads confirmListener or cancelListener at click
        // time, so later setter calls take effect without rewiring the buttons.
        cancelView.setOnClickListener(new CancelClickListener(this));
        confirmView = (TextView) contentView.findViewById(R.id.tv_certain);
        confirmView.setOnClickListener(new ConfirmClickListener(this));

        // In the shown code, only setTitle changes the visibility of this bar.
        titleLayout = contentView.findViewById(R.id.ly_title);
    }

    private void initWindow()
    {
        // 设置窗口属性
        final Window dialogWindow = getWindow();
        // Full width and wrap-content height, combined with bottom gravity and zero decor padding,
        // let the content reach both side edges and the bottom edge.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setWindowAnimations(R.style.PickerPopAnim);
    }

    public abstract int getLayoutId();

    public void setTitle(@NonNull String title)
    {
        showTitleLayout();
        titleView.setText(title);
    }

    /**
     * As a side effect this shows the dialog, then replaces any earlier confirm listener. Passing
     * null leaves the button with dismiss as its only action.
     */
    public void setConfirmButton(@NonNull String text, View.OnClickListener listener)
    {
        show();
        confirmView.setText(text);
        this.confirmListener = listener;
    }

    public void setCancelButton(@NonNull String text, View.OnClickListener listener)
    {
        show();
        cancelView.setText(text);
        this.cancelListener = listener;
    }

    /**
     * Subclasses render the current wheel positions as text, for example "%d-%02d-%02d" in
     * DatePicker or "first/second" in RangeNumberPicker.
     */
    public abstract String getValue();

    private void showTitleLayout()
    {
        if (titleLayout.getVisibility() != View.VISIBLE) titleLayout.setVisibility(View.VISIBLE);
    }
}
