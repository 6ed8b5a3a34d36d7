/*
 * Drives a clickable strip in the hosting activity that shows an image's file size and a selected
 * or unselected icon for its raw flag. The constructor looks up the views in the activity's
 * current layout and starts the strip hidden, showing 0 B. setImage then reveals the strip,
 * formats the size and mirrors isRaw(). A click on the strip flips the flag on the Image and the
 * icon together.
 */
package com.calrovia.module.image.selector.ui.view.controls;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.imageselectorlibrary.R;
import com.calrovia.module.image.selector.bean.Image;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class RawToggleBar implements View.OnClickListener {
    int layoutId = R.layout.image_selector_layout_raw;
    private Activity activity;
    public View container;
    public TextView sizeText;
    public ImageView selectIcon;
    private Image image;

    public RawToggleBar(Activity activity) {
        this.activity = activity;
        bindViews();
    }

    /**
     * findViewById only finds these ids once the activity's content view is set, so the bar must
     * be built after that; a missing llMain fails at setOnClickListener.
     */
    private void bindViews() {
        container = activity.findViewById(R.id.llMain);
        sizeText = activity.findViewById(R.id.tvSize);
        selectIcon = activity.findViewById(R.id.ivSelect);

        container.setOnClickListener(this);

        showSize(0, "B");
        updateIcon(false);
        setContainerVisible(false);
    }

    public void setContainerVisible(boolean visible) {
        if (visible) {
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * A null image only clears the icon. The previously held image and the container's visibility
     * are left as they were, so a later click still toggles that earlier image.
     */
    public void setImage(Image image) {
        if (image == null) {
            updateIcon(false);
        } else {
            this.image = image;
            setContainerVisible(true);
            long size = image.getSize();

            float showSize = 0;
            String unit = "B";

            // Thresholds are strict: 2,500,000 bytes gives about 2.38 M and 2048 gives 2.0 K.
            // Exactly 1024 stays 1024 B, and a size of 0 or below keeps the initial 0 B.
            if (size > 1024 * 1024) {
                showSize = size / 1024.0f / 1024;
                unit = "M";
            } else if (size > 1024) {
                showSize = size / 1024.0f;
                unit = "K";
            } else if (size > 0) {
                showSize = size;
                unit = "B";
            }

            showSize(showSize, unit);

            updateIcon(image.isRaw());
        }
    }

    private void showSize(float size, String unit) {
        // The float and the unit fill the placeholders of the image_selector_raw_size string
        // resource.
        String text = activity.getResources().getString(R.string.image_selector_raw_size, size, unit);
        sizeText.setText(text);
    }

    private void updateIcon(boolean selected) {
        if (selected) {
            selectIcon.setImageResource(R.drawable.image_selector_selected);
        } else {
            selectIcon.setImageResource(R.drawable.image_selector_unselected);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Without an image there is nothing to flip, so the icon is forced back to unselected.
        if (v == container) {
            if (image != null) {
                if (image.isRaw()) {
                    updateIcon(false);
                    image.setRaw(false);
                } else {
                    updateIcon(true);
                    image.setRaw(true);
                }
            } else {
                updateIcon(false);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
