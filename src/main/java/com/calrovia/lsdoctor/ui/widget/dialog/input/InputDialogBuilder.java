/*
 * Builder whose only setting is the message. create() stacks that message, a single-line text
 * field and a full-width OK label in a white rounded box, inside a dialog with no title bar.
 * Tapping OK dismisses the dialog. The rounded corners show because the window background is made
 * transparent.
 */
package com.calrovia.lsdoctor.ui.widget.dialog.input;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a dialog with a message above a text field and a button that closes it.
 */
public class InputDialogBuilder {
    private final Context context;
    private String message;

    public InputDialogBuilder(Context context) {
        this.context = context;
    }

    public InputDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public Dialog create() {
        final Dialog dialog = new Dialog(context);
        // Has to come before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = Math.round(20 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Bottom padding is half of the rest, 10dp against 20dp; the OK row below adds height of
        // its own with a 44dp minimum.
        layout.setPadding(padding, padding, padding, padding / 2);
        // Keeps the box at least 270dp wide, even for a short message.
        layout.setMinimumWidth(Math.round(270 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextSize(15);
        messageView.setTextColor(0xFF333333);
        layout.addView(messageView);
        EditText input = new EditText(context);
        // Holds the field to one line, so Enter does not add line breaks.
        input.setSingleLine(true);
        layout.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView ok = new TextView(context);
        // Uses the platform's own OK string, so it follows the device language.
        ok.setText(android.R.string.ok);
        ok.setTextSize(16);
        ok.setTextColor(0xFF1E88E5);
        ok.setGravity(Gravity.CENTER);
        ok.setMinHeight(Math.round(44 * density));
        // Closing is all this click does.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layout.addView(ok, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(layout);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
