/*
 * A TextView that passes itself to FontLoader.applyTypeface at the end of every constructor, so
 * each instance gets the shared typeface whether it is created in code or inflated from XML. The
 * call comes after super, so it runs once the XML attributes have been applied.
 */
package com.calrovia.lsdoctor.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calrovia.lsdoctor.ui.util.FontLoader;

/**
 * use DIN font textView
 */
public class DINFontTextView extends TextView {

    public DINFontTextView(Context context) {
        super(context);
        FontLoader.applyTypeface(this);
    }

    public DINFontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        FontLoader.applyTypeface(this);

    }

    public DINFontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FontLoader.applyTypeface(this);
    }

    /**
     * TextView only has this four-argument constructor from API 21 onward, which is why it carries
     * TargetApi(21).
     */
    @TargetApi(21)
    public DINFontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        FontLoader.applyTypeface(this);
    }
}
