/*
 * An IntegerPicker under another name; it takes the same unit and bounds, in either order, and
 * adds nothing.
 */
package com.calrovia.library.picker;

import android.app.Activity;

/**
 * Whole-number picker whose chosen number is read with getValue, such as a height in cm.
 */
public class NumberPickerDialog extends IntegerPicker {

    public NumberPickerDialog(Activity activity, String unit, int minValue, int maxValue) {
        super(activity, unit, minValue, maxValue);
    }
}
