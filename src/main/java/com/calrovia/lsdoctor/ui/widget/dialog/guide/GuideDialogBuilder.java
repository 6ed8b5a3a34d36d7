/*
 * Builder that stores a target rectangle and a tip list, then in create() puts a GuideLayout into
 * a full-screen translucent dialog. The layout's bottom view is the one control wired to dismiss
 * it, and the window is made transparent and stretched to the whole screen.
 */
package com.calrovia.lsdoctor.ui.widget.dialog.guide;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.calrovia.lsdoctor.ui.widget.GuideLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the full-screen teaching overlay: a GuideLayout that darkens the screen except the
 * target rectangle, shows the tips around it, and closes on its bottom button.
 */
public class GuideDialogBuilder {
    private final Context context;
    private Rect targetRect;
    /**
     * Never null, because setTips swaps null for an empty list. The caller's list object itself is
     * kept, so changes made to it before create() are seen.
     */
    private List<GuideLayout.TipItem> tips = new ArrayList<>();

    public GuideDialogBuilder(Context context) {
        this.context = context;
    }

    public GuideDialogBuilder setTargetRect(Rect targetRect) {
        this.targetRect = targetRect;
        return this;
    }

    public GuideDialogBuilder setTips(List<GuideLayout.TipItem> tips) {
        this.tips = tips != null ? tips : new ArrayList<GuideLayout.TipItem>();
        return this;
    }

    public Dialog create() {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // Called before setContentView, as the platform requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        GuideLayout layout = new GuideLayout(context);
        layout.setBlankRect(targetRect);
        layout.addTips(tips);
        layout.getBottomView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Set after setContentView so the window fills the screen instead of wrapping the
            // layout.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }
}
