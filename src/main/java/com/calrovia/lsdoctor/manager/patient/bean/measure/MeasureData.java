/*
 * Base type for a measurement shown in a distribution popup. Subclasses take the id and user id
 * from their wrapped record and build the view, while the integer type is stored here.
 */
package com.calrovia.lsdoctor.manager.patient.bean.measure;

import android.content.Context;
import android.view.View;

import com.calrovia.lsdoctor.ui.widget.dialog.popup.FullScreenPopup;

public abstract class MeasureData {
    private int type;

    public abstract String getId();

    public abstract long getUserId();

    public abstract void setUserId(long userId);

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public abstract View createView(Context context, final FullScreenPopup.Callback callback);
}
