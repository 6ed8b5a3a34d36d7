/*
 * Fluent builder: the setters only store fields and return this, and create() turns them into a
 * new Dialog each time it is called. newDialog is the shared step: it strips the title bar, gives
 * the content view a rounded coloured background and makes the window background transparent, so
 * only those rounded corners show. create stacks title, message, a divider and a button row, with
 * button building and wiring each button. createTip reuses newDialog for a dark box with no
 * buttons.
 */
package com.calrovia.lsdoctor.ui.widget.dialog.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the app's message dialog: an optional title, the message, and one or two buttons
 * (negative on the left, positive on the right) whose listeners get the dialog and
 * DialogInterface.BUTTON_NEGATIVE or BUTTON_POSITIVE.
 */
public class CommonDialogBuilder {
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int BUTTON_COLOR = 0xFF1E88E5;
    private final Context context;
    private String title;
    private String message;
    private int gravity = Gravity.CENTER;
    private String positiveText;
    private String negativeText;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    public CommonDialogBuilder(Context context) {
        this.context = context;
    }

    public CommonDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    /** Gravity of the message text. */
    public CommonDialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public CommonDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public CommonDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    /**
     * Converts dp to pixels using this builder's context, rounded to the nearest pixel.
     */
    private int dp(float value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    private static Dialog newDialog(Context context, View content, int backgroundColor) {
        Dialog dialog = new Dialog(context);
        // Must come before setContentView; the platform rejects window features requested after
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        content.setBackground(background);
        dialog.setContentView(content);
        if (dialog.getWindow() != null) {
            // The transparent window background lets the rounded content background be the only
            // visible frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    public Dialog create() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setMinimumWidth(dp(270));
        final Dialog dialog = newDialog(context, layout, Color.WHITE);

        // The title row is left out when no title is set; the message view is always added, and is
        // empty when message is null.
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(17);
            titleView.setTextColor(TEXT_COLOR);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(dp(20), dp(18), dp(20), 0);
            layout.addView(titleView);
        }
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextSize(15);
        messageView.setTextColor(TEXT_COLOR);
        messageView.setGravity(gravity);
        messageView.setPadding(dp(20), dp(16), dp(20), dp(18));
        layout.addView(messageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(0xFFE5E5E5);
        // The height is 1 pixel, not 1dp, so the line stays a hairline at every density.
        layout.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(buttons);
        // Negative is added first so it sits on the left. With neither text set the row stays
        // empty, and the dialog has no close button of its own.
        if (negativeText != null) {
            buttons.addView(button(dialog, negativeText, 0xFF666666, negativeListener, DialogInterface.BUTTON_NEGATIVE));
        }
        if (positiveText != null) {
            buttons.addView(button(dialog, positiveText, BUTTON_COLOR, positiveListener, DialogInterface.BUTTON_POSITIVE));
        }
        return dialog;
    }

    private TextView button(final Dialog dialog, String text, int color,
                            final DialogInterface.OnClickListener listener, final int which) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        // Width 0 with weight 1: two buttons split the row in half, and a single one fills it.
        button.setLayoutParams(new LinearLayout.LayoutParams(0, dp(48), 1));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener takes over closing. The dialog is dismissed here only when no
                // listener was given, so a listener that should close it must call dismiss itself.
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            }
        });
        return button;
    }

    /** A small dark box with the message and no buttons, for a passing notice. */
    public Dialog createTip(Context context, String msg) {
        // The context parameter shadows the field and is used to build the view and the dialog,
        // while dp() still takes its sizes from the builder's context.
        TextView tip = new TextView(context);
        tip.setText(msg);
        tip.setTextSize(15);
        tip.setTextColor(Color.WHITE);
        tip.setGravity(Gravity.CENTER);
        tip.setPadding(dp(20), dp(14), dp(20), dp(14));
        return newDialog(context, tip, 0xCC000000);
    }
}
