/*
 * An EditText that attaches an HPTextWatcher bound to itself in every constructor, so every
 * instance has the watcher no matter how it is created.
 */
package com.calrovia.lsdoctor.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class HPEditText extends EditText {


    /**
     * Package-private and not read in this class; classes in the same package, such as the
     * watcher, can reach it and textBuffer.
     */
    boolean suppressChange = false;

    StringBuilder textBuffer = new StringBuilder();

    public HPEditText(Context context) {
        super(context);
        addChangeListener();
    }

    public HPEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addChangeListener();
    }

    public HPEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addChangeListener();
    }

    private void addChangeListener() {
        addTextChangedListener(new HPTextWatcher(this));
    }

}
