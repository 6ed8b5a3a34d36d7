/*
 * Popup window that covers the whole screen with a view built from measurement data, shown
 * centered over the anchor's window. Because the constructor is private, instances come only from
 * Builder: setContent() builds the view from a MeasureData and a Callback, and build() attaches it
 * and applies the size, touch and animation settings.
 */
package com.calrovia.lsdoctor.ui.widget.dialog.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.patient.bean.measure.MeasureData;

/**
 * 全屏显示的DialogPopup
 */
public class FullScreenPopup extends PopupWindow {

    private FullScreenPopup(Context context) {
        super(context);
    }

    private void configure() {
        setTouchable(true);
        setAnimationStyle(R.style.AnimBottom2TopNoAlpha);
        // A transparent drawable keeps the area around the content see-through.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
    }

    public void show(View view) {
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    public static class Builder {

        private Context context;
        private View contentView;

        public Builder(Context context) {
            this.context = context;

        }

        public void setContent(MeasureData data, Callback callback) {
            contentView = data.createView(context, callback);
        }

        /**
         * setContent() must run first; otherwise the popup gets a null content view.
         */
        public FullScreenPopup build() {
            FullScreenPopup window = new FullScreenPopup(context);
            window.setContentView(contentView);
            window.configure();
            return window;
        }

    }

    public interface Callback {
        void onConfirm();

        void onCancel();
    }
}
