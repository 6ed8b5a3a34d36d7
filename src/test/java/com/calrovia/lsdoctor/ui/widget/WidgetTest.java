/*
 * Checks two custom widgets inside a live Robolectric activity. WrapRadioGroup must keep one
 * button checked even when buttons sit inside nested layouts. SlidingRelativeLayout must hold a
 * fraction set before layout until it knows its width.
 */
package com.calrovia.lsdoctor.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.calrovia.lsdoctor.host.AppTestRunner;

@RunWith(AppTestRunner.class)
public class WidgetTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Sends only an ACTION_DOWN at (1, 1), with no matching up event; the test expects this alone
     * to change the checked button.
     */
    private static void touch(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    private RadioButton button(int id) {
        RadioButton button = new RadioButton(activity);
        button.setId(id);
        return button;
    }

    @Test
    public void wrapRadioGroupKeepsOneButtonCheckedAcrossNestedRowsAndTellsTheListener() {
        WrapRadioGroup group = new WrapRadioGroup(activity);
        RadioButton first = button(1);
        group.addView(first);
        LinearLayout row = new LinearLayout(activity);
        RadioButton nested = button(2);
        row.addView(nested);
        // The second button sits inside a LinearLayout, so the group must reach buttons below its
        // direct children.
        group.addView(row);
        final List<Integer> told = new ArrayList<>();
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                told.add(checkedId);
            }
        });

        touch(first);
        touch(nested);

        assertFalse(first.isChecked());
        assertTrue(nested.isChecked());
        assertEquals(2, group.getCheckedRadioButtonId());
        // The listener hears each change once and in order: 1 for the first touch, then 2 for the
        // nested one.
        assertEquals("[1, 2]", told.toString());
    }

    @Test
    public void slidingLayoutAppliesAFractionSetBeforeLayoutOnceItHasASize() {
        SlidingRelativeLayout layout = new SlidingRelativeLayout(activity);
        activity.setContentView(layout);
        layout.setXFraction(-0.5f);
        // Before layout the width is zero, so the fraction has not yet moved the view.
        assertEquals(0f, layout.getTranslationX(), 0f);

        layout.layout(0, 0, 200, 100);
        layout.getViewTreeObserver().dispatchOnPreDraw();

        // After a 200 px wide layout and a pre-draw pass, the pending fraction gives -0.5 * 200 =
        // -100.
        assertEquals(-100f, layout.getTranslationX(), 0f);
    }
}
