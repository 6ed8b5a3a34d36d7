/*
 * Builder that stores menu texts, per-row drawable ids, an anchor view and a click listener.
 * create() turns them into one rounded white column of rows in a dialog with no title. Each row's
 * click closes the dialog before telling the listener. When an anchor is set, the window moves
 * from its default centred position so that it starts at the anchor's bottom-left corner on
 * screen.
 */
package com.calrovia.lsdoctor.ui.widget.dialog.list;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a drop-down menu dialog: text items, each with its icon on the left (the "colours" are
 * the items' drawable ids, as the menu callers pass them), placed under an anchor view when one is
 * given. A tap closes the dialog and tells the listener the position and text.
 */
public class ListDialogBuilder {
    private final Context context;
    /**
     * Matched to items by index. It may be null or shorter than items, and 0 means no icon for
     * that row.
     */
    private int[] colors;
    private String[] items = new String[0];
    private View anchor;
    private ListDialogItemClickListener listener;

    public ListDialogBuilder(Context context) {
        this.context = context;
    }

    public ListDialogBuilder setColors(int[] colors) {
        this.colors = colors;
        return this;
    }

    public ListDialogBuilder setItems(String[] items) {
        // Null becomes an empty array, so create() then builds a dialog with no rows.
        this.items = items != null ? items : new String[0];
        return this;
    }

    public ListDialogBuilder setAnchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public ListDialogBuilder setOnItemClickListener(ListDialogItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public Dialog create() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(6 * density);
        layout.setBackground(background);
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            TextView row = new TextView(context);
            row.setText(items[i]);
            row.setTextSize(16);
            row.setTextColor(0xFF333333);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = Math.round(16 * density);
            row.setPadding(padding, 0, padding, 0);
            row.setCompoundDrawablePadding(Math.round(10 * density));
            // The int overload takes drawable resource ids, where 0 stands for no drawable, which
            // is why zero entries are skipped.
            if (colors != null && i < colors.length && colors[i] != 0) {
                row.setCompoundDrawablesWithIntrinsicBounds(colors[i], 0, 0, 0);
            }
            row.setMinWidth(Math.round(140 * density));
            row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    Math.round(46 * density)));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes on every tap, whether or not a listener is set.
                    dialog.dismiss();
                    if (listener != null) {
                        // items and listener are read from the builder at tap time, so changing
                        // them after create() changes what is reported.
                        listener.onMenuItemClick(position, items[position]);
                    }
                }
            });
            layout.addView(row);
        }
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (anchor != null) {
                int[] location = new int[2];
                // Reads the anchor's current screen position, so the anchor must be laid out by
                // the time create() runs. Example: an anchor at (40, 200) that is 48 px tall puts
                // the menu at x 40, y 248.
                anchor.getLocationOnScreen(location);
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.TOP | Gravity.START;
                params.x = location[0];
                params.y = location[1] + anchor.getHeight();
                window.setAttributes(params);
            }
        }
        // A tap outside closes the menu without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
