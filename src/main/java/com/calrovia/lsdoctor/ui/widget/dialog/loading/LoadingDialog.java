/*
 * The dialog is built only through its Builder, because the constructor is package-private. create
 * makes the dialog and stops taps outside it from dismissing it. The constructor lays out the
 * whole view in code, with every size given in dp and scaled by the screen density. It keeps the
 * text view so that updateMessage can change the line later.
 */
package com.calrovia.lsdoctor.ui.widget.dialog.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrovia.lsdoctor.ui.widget.dialog.CircularProgressView;

/**
 * Waiting dialog: a turning progress circle over an optional line of text, which updateMessage
 * changes while it shows.
 */
public class LoadingDialog extends Dialog {
    private final TextView messageView;

    LoadingDialog(Context context, String message) {
        super(context);
        // Sizes below are dp times density: at density 2 the 20 dp padding becomes 40 px and the
        // 120 dp minimum width becomes 240 px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = Math.round(20 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        layout.setMinimumWidth(Math.round(120 * density));
        layout.addView(new CircularProgressView(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(14);
        messageView.setGravity(Gravity.CENTER);
        // Half the outer padding, 10 dp, separates the text from the circle.
        messageView.setPadding(0, padding / 2, 0, 0);
        layout.addView(messageView);
        // This must come before setContentView, because Android rejects window features that are
        // requested after the content is set.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(layout);
        if (getWindow() != null) {
            // A clear window background leaves only the rounded box visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // This runs last because it needs messageView; a null or empty message starts with the
        // text line hidden.
        updateMessage(message);
    }

    /** Shows the text under the circle; an empty text hides the line. */
    public void updateMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(message == null || message.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    public static class Builder {
        private final Context context;
        private String message;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(context, message);
            // Only outside taps are blocked; cancelable keeps Dialog's default, so the back key
            // can still dismiss the dialog.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
