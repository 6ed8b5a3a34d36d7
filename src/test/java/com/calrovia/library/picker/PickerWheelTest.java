/*
 * Drives the picker dialogs by dragging their wheels with synthetic touch events and checks the
 * values they report. It covers a range picker's two wheels and confirm listener, the rule that
 * neither wheel may cross the other, and an area picker whose right wheel follows the item chosen
 * on the left. turn converts a distance in rows to pixels and lets the main looper finish the
 * settle animation before the assertions read the wheels.
 */
package com.calrovia.library.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calrovia.library.picker.wheel.WheelItem;
import com.calrovia.library.picker.wheel.WheelView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.calrovia.lsdoctor.host.AppTestRunner;

@RunWith(AppTestRunner.class)
public class PickerWheelTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Drags the wheel by the given number of item heights (negative: upward) and lets it settle. */
    private void turn(WheelView wheel, float items) {
        // Row height is the measured height split over the visible rows, so items converts to
        // pixels.
        float itemHeight = wheel.getMeasuredHeight() / (float) wheel.getVisibleItems();
        long t = SystemClock.uptimeMillis();
        float y = 200;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        int steps = 10;
        for (int i = 1; i <= steps; i++) {
            // 200 ms between moves keeps the drag slow, so lifting the finger gives little fling
            // and the wheel settles near where it was dragged.
            t += 200;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y + items * itemHeight * i / steps, 0));
        }
        t += 200;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, y + items * itemHeight, 0));
        // Two seconds of looper time let the scroll and the snap to the nearest item finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static class Capture implements View.OnClickListener {
        final BasePickerDialog picker;
        /**
         * Read inside onClick, so it holds the value at the moment of confirming.
         */
        String value;

        Capture(BasePickerDialog picker) {
            this.picker = picker;
        }

        @Override
        public void onClick(View v) {
            value = picker.getValue();
        }
    }

    @Test
    public void rangePickerHandsTheTurnedValuesToItsConfirmListener() {
        RangeNumberPicker picker = new RangeNumberPicker(activity, "bpm", 90, 60);
        picker.setValues(80, 70);
        Capture confirm = new Capture(picker);
        picker.setConfirmButton("OK", confirm);
        // Runs posted work so the wheels show the set values before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("80/70", picker.getValue());
        // A lower value above the middle row is kept as well.
        RangeNumberPicker high = new RangeNumberPicker(activity, "bpm", 90, 60);
        high.setValues(88, 80);
        assertEquals("88/80", high.getValue());

        // Up by three and a bit rows: the wheel settles three items on.
        turn(picker.firstWheel, -3.3f);
        // The confirm button runs the listener, which captures the value, and dismisses the
        // dialog.
        picker.findViewById(R.id.tv_certain).performClick();

        // First wheel 80 + 3 = 83; the second wheel was not touched and stays 70.
        assertEquals("83/70", confirm.value);
        assertFalse(picker.isShowing());
    }

    @Test
    public void rangePickerTurnsBackAnUpperValueBelowTheLowerOne() {
        RangeNumberPicker picker = new RangeNumberPicker(activity, "bpm", 60, 90);
        picker.setValues(80, 70);
        picker.show();
        shadowOf(Looper.getMainLooper()).idle();

        // Lower the upper wheel past the lower one: it stops at 70.
        turn(picker.firstWheel, 15);
        assertEquals(70, picker.getFirstValue());
        assertEquals("70/70", picker.getValue());
        // The lower wheel may not pass the upper one either.
        turn(picker.secondWheel, -5);
        assertEquals(70, picker.getSecondValue());
    }

    private static WheelItem item(String name, WheelItem... children) {
        WheelItem item = new WheelItem();
        item.setId(name);
        item.setName(name);
        // Children go into an ArrayList rather than the fixed-size list that Arrays.asList
        // returns.
        item.setChildren(new ArrayList<>(Arrays.asList(children)));
        return item;
    }

    @Test
    public void areaPickerReloadsTheRightWheelForTheTurnedLeftItem() {
        WheelItem root = item("root",
                item("North", item("N1"), item("N2")),
                item("South", item("S1"), item("S2"), item("S3")));
        AreaPicker picker = new AreaPicker(activity, root);
        picker.show();
        shadowOf(Looper.getMainLooper()).idle();
        WheelView left = (WheelView) picker.findViewById(R.id.left_wheel);
        WheelView right = (WheelView) picker.findViewById(R.id.right_wheel);

        // One row up moves the left wheel from North to South, which reloads the right wheel with
        // S1..S3; two rows up there selects index 2, S3.
        turn(left, -1);
        turn(right, -2);

        assertEquals("South", picker.getSelectedProvince().getName());
        assertEquals("S3", picker.getSelectedCity().getName());
        // A wheel that is not cyclic stops at its last item.
        turn(right, -4);
        List<WheelItem> cities = root.getChildren().get(1).getChildren();
        // From index 2 a further 4 rows would reach 6, but the wheel stops at index 2, the last of
        // three.
        assertEquals(cities.size() - 1, right.getCurrentItem());
    }
}
