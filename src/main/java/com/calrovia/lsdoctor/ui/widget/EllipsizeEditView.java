/*
 * A horizontal row that shows a value as plain text next to an icon and swaps the text for an
 * inline editor in the same spot. Tapping the icon toggles between the two modes. In edit mode,
 * pressing Enter, the IME Done action, tapping the icon again or losing focus copies the edited
 * text into the label and hides the editor and the keyboard. The editor's visibility is the single
 * mode flag: switchToEdit and switchToText check it, so each one acts only when a switch is
 * actually needed. The hosting context must be an Activity, because both switches cast it for
 * keyboard handling.
 */
package com.calrovia.lsdoctor.ui.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.util.KeyboardUtils;

public class EllipsizeEditView extends LinearLayout {

    private TextView textView;
    /**
     * Package-private. It holds the value that getText returns in both modes.
     */
    EditText editText;
    private ImageView iconView;

    private ScaleAnimation showAnimation;
    private ScaleAnimation hideAnimation;

    private Drawable iconDrawable;

    /**
     * Duration in milliseconds for both scale animations.
     */
    private final int animDuration = 350;

    public EllipsizeEditView(Context context) {
        // This constructor builds the child views without any XML attributes.
        super(context);
        // With null attrs, readAttributes finds no icon, so the icon view starts with no image.
        initView(context, null);
    }

    public EllipsizeEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public EllipsizeEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    @TargetApi(Build.VERSION_CODES.M)
    private void initView(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        // Scales X from 0 to 1 around a pivot at the view's right edge and leaves Y unchanged;
        // hideAnimation below does the reverse.
        showAnimation = new ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        showAnimation.setDuration(animDuration);

        hideAnimation = new ScaleAnimation(1f, 0f, 1f, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        hideAnimation.setDuration(animDuration);

        // 创建TextView
        RelativeLayout frameLayout1 = new RelativeLayout(context);
        frameLayout1.setPadding(0, 0, 5, 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The label and the editor receive the same attrs, so XML attributes such as text size
        // apply to both; clearing compound drawables keeps drawable attributes from that shared
        // set out of the children.
        textView = new TextView(context, attrs);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        frameLayout1.addView(textView, params);

        // 创建EditText
        editText = new EditText(context, attrs);
        editText.setVisibility(View.GONE);
        editText.setBackgroundColor(Color.WHITE);
        editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        editText.setOnKeyListener(keyListener);
        // Both children sit in one RelativeLayout at the same position, and only one of them is
        // visible at a time.
        frameLayout1.addView(editText, params);

        // 创建图标View
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setOrientation(LinearLayout.HORIZONTAL);
        iconView = new ImageView(context);
        iconView.setImageDrawable(iconDrawable);
        iconView.setOnClickListener(iconClickListener);
        addView(frameLayout1, params1);
        addView(iconView, params1);


        editText.setOnFocusChangeListener(focusChangeListener);
        editText.setOnEditorActionListener(editorActionListener);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EllipsizeEditView);
        // Index 0 is the first attribute of the EllipsizeEditView styleable, and it is read as the
        // icon.
        iconDrawable = array.getDrawable(0);
        array.recycle();
    }


    private class TextClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            switchToEdit();
        }
    }

    private class FocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Losing focus commits the edit the same way Enter or Done does.
            if (!hasFocus) {
                switchToText();
            }
        }
    }

    private View.OnClickListener textClickListener = new TextClickListener();

    private View.OnFocusChangeListener focusChangeListener = new FocusChangeListener();

    View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only ACTION_DOWN is handled; returning true consumes Enter, so no newline is added
            // to the editor.
            if(event.getAction() == KeyEvent.ACTION_DOWN) {
                if(KeyEvent.KEYCODE_ENTER == keyCode) {
                    switchToText();
                    return true;
                }
            }
            return false;
        }
    };

    View.OnClickListener iconClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The editor's visibility tells which mode is active, so the icon works as a toggle.
            if (editText.getVisibility() == View.VISIBLE) {
                switchToText();
            } else {
                switchToEdit();
            }
        }
    };

    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Other IME actions return false, which leaves them to the default handling.
            if(actionId == EditorInfo.IME_ACTION_DONE) {
                switchToText();
                return true;
            }

            return false;
        }
    };


    /**
     * Switch to edit mode
     */
    final void switchToEdit() {
        // The guard keeps repeated calls from toggling the keyboard again while the view is
        // already in edit mode.
        if (editText.getVisibility() == GONE) {
            textView.getText().toString();
            textView.setVisibility(View.GONE);
            editText.setVisibility(View.VISIBLE);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            // Focus is requested before the keyboard toggle so that typed input goes to the
            // editor.
            editText.requestFocus();
            KeyboardUtils.toggleKeyboard((Activity) getContext());
        }
    }

    /**
     * Switch to text mode.
     */
    final void switchToText() {
        // The keyboard is hidden relative to editText while it is still visible; the text is then
        // copied and the caret is reset to 0 for the next edit.
        if (editText.getVisibility() == VISIBLE) {
            KeyboardUtils.hideKeyboard((Activity)getContext(), editText);
            String text = editText.getText().toString();
            textView.setText(text);
            editText.setSelection(0);
            editText.setVisibility(GONE);
            textView.setVisibility(VISIBLE);
        }
    }


    /**
     * Writes to both children so the label and the editor stay in sync no matter which mode is
     * showing.
     */
    public void setText(CharSequence text) {
        textView.setText(text);
        editText.setText(text);
    }

    public String getText() {
        // Reads the editor, which holds the last value that was set or committed even while the
        // label is showing.
        return editText.getText().toString();
    }
}
