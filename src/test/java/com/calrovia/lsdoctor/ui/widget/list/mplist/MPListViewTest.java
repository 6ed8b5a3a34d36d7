/*
 * Runs MPListView with a sectioned adapter inside a Robolectric activity and drives it with raw
 * touch events. One test swipes a row open and taps its menu item, then checks that the callback
 * gets the item's index in the flat item list. The other test pulls the refresh header and checks
 * that onRefresh fires once per refresh cycle.
 */
package com.calrovia.lsdoctor.ui.widget.list.mplist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrovia.lsdoctor.ui.widget.list.mplist.listener.MPItemCallback;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.SwipeMenu;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.SwipeMenuItem;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.SwipeMenuLayout;
import com.calrovia.lsdoctor.ui.widget.list.xlist.listener.XListViewListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.calrovia.lsdoctor.host.AppTestRunner;

@RunWith(AppTestRunner.class)
public class MPListViewTest {

    /**
     * Items grouped by their first letter, each row with a one-item swipe menu.
     */
    static class LetterAdapter extends MultiPageListAdapter<String> {
        LetterAdapter(Context context, List<String> items) {
            super(context, items);
        }

        @Override
        protected boolean startsNewSection(int position) {
            // A new section starts at the first item and wherever the first letter changes, so
            // input must be grouped by letter: A1, A2, B1, B2, B3 gives sections A and B, while
            // A1, B1, A2 would give three.
            return position == 0 || items.get(position).charAt(0) != items.get(position - 1).charAt(0);
        }

        @Override
        public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
            TextView view = convertView != null ? (TextView) convertView : row(parent);
            view.setText(sections.get(section).getItem(0).substring(0, 1));
            return view;
        }

        @Override
        public View getItemView(int section, int position, View convertView, ViewGroup parent) {
            TextView view = convertView != null ? (TextView) convertView : row(parent);
            view.setText(sections.get(section).getItem(position));
            return view;
        }

        /**
         * Fixed 100 px rows make the row positions predictable within the 800 px list.
         */
        private TextView row(ViewGroup parent) {
            TextView view = new TextView(parent.getContext());
            view.setHeight(100);
            return view;
        }

        /**
         * Gives every row one delete item, 150 px wide.
         */
        @Override
        public void createMenu(SwipeMenu menu) {
            SwipeMenuItem delete = new SwipeMenuItem(context);
            delete.setTitle("delete");
            delete.setWidth(150);
            delete.setBackground(new android.graphics.drawable.ColorDrawable(Color.RED));
            menu.addMenuItem(delete);
        }
    }

    @Test
    public void swipedRowMenuTapReachesTheCallbackWithTheFlatItemAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LetterAdapter adapter = new LetterAdapter(activity, Arrays.asList("A1", "A2", "B1", "B2", "B3"));
        final List<String> selected = new ArrayList<>();
        adapter.setCallback(new MPItemCallback<String>() {
            @Override
            public void onItemSelected(int position, String item) {
                selected.add(position + ":" + item);
            }
        });
        MPListView list = new MPListView(activity);
        // Enabling refresh adds the header that becomes row 0, which shifts every section and item
        // row down by one.
        list.setRefreshEnable(true);
        list.setAdapter(adapter);
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        // Idling the main looper lets the list lay out its children before any row is read.
        shadowOf(Looper.getMainLooper()).idle();

        // rows: refresh header, A, A1, A2, B, B1, B2, B3
        SwipeMenuLayout row = (SwipeMenuLayout) list.getChildAt(6 - list.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // The finger moves from x 400 to 100, 300 px to the left in all, which is twice the menu's
        // width.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 400, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, 360, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_MOVE, 100, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, 100, y, 0));
        assertTrue(row.isOpen());

        row.getMenuView().getChildAt(0).performClick();

        // B2 is item 3 of the flat list; the callback returning leaves the menu to close
        assertEquals(Collections.singletonList("3:B2"), selected);
        assertFalse(row.isOpen());
    }

    @Test
    public void pullingTheHeaderRefreshesOnceUntilTheRefreshIsStopped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MPListView list = new MPListView(activity);
        list.setRefreshEnable(true);
        list.setAdapter(new LetterAdapter(activity, Arrays.asList("A1", "B1")));
        // A one-element array, so the anonymous listener can increment the count.
        final int[] refreshes = {0};
        list.setXListViewListener(new XListViewListener() {
            @Override
            public void onRefresh() {
                refreshes[0]++;
            }

            @Override
            public void onLoadMore() {
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        shadowOf(Looper.getMainLooper()).idle();

        pullDown(list);
        assertEquals(1, refreshes[0]);
        // while refreshing, another pull starts nothing
        pullDown(list);
        assertEquals(1, refreshes[0]);

        list.stopRefresh("", true);
        // Two seconds on the main looper let whatever stopRefresh posted finish before the next
        // pull.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        pullDown(list);
        assertEquals(2, refreshes[0]);
    }

    /**
     * Drags from y 50 down to y 450, 400 px in two moves, before lifting.
     */
    private static void pullDown(MPListView list) {
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 200, 50, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, 200, 150, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_MOVE, 200, 450, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, 200, 450, 0));
    }
}
