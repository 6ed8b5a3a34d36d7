package zz11scratch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calrovia.lsdoctor.ui.widget.list.swipelist.*;
import com.calrovia.lsdoctor.ui.widget.list.xlist.*;
import com.calrovia.lsdoctor.ui.widget.list.xlist.listener.*;

import java.util.*;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Zz11ScratchTest {
    static class A extends SwipeListAdapter {
        List<String> items = new ArrayList<>(Arrays.asList("a", "b", "c"));
        List<Integer> deleted = new ArrayList<>();
        public int getCount() { return items.size(); }
        public Object getItem(int p) { return items.get(p); }
        public long getItemId(int p) { return p; }
        public View getView(int p, View v, ViewGroup parent) {
            TextView t = v != null ? (TextView) v : new TextView(parent.getContext());
            t.setHeight(100); t.setText(items.get(p)); return t;
        }
        @Override public boolean isSwipeEnabled(int p) { return p != 0; }
        @Override public void createMenu(SwipeMenu menu) {
            SwipeMenuItem i = new SwipeMenuItem(menu.getContext()); i.setTitle("del"); i.setWidth(150);
            i.setBackground(new android.graphics.drawable.ColorDrawable(0xffff0000)); menu.addMenuItem(i);
        }
        @Override public boolean onMenuItemClick(int p, SwipeMenu m, int idx) { deleted.add(p); return false; }
    }

    static void gesture(View list, float x0, float y0, float x1, float y1) {
        long d = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(d, d, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 5; i++)
            list.dispatchTouchEvent(MotionEvent.obtain(d, d + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(d, d + 70, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void swipeList() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        XSwipeListView list = new XSwipeListView(act);
        A a = new A();
        final int[] refresh = {0};
        final List<Integer> clicks = new ArrayList<>();
        list.setPullRefreshEnable(true);
        list.setXListViewListener(new XListViewListener() { public void onRefresh() { refresh[0]++; } public void onLoadMore() {} });
        list.setAdapter(a);
        list.setOnItemClickListener(new XListItemClickListener() {
            public void onXListItemClick(AdapterView<?> p, View v, int pos, long id) { clicks.add(pos); } });
        act.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getHeaderViewsCount());
        SwipeMenuLayout row = (SwipeMenuLayout) list.getChildAt(2);
        float y = row.getTop() + 50;
        gesture(list, 400, y, 100, y);
        assertTrue(row.isOpen());
        // tap elsewhere closes it, no click
        gesture(list, 200, y + 100, 200, y + 100);
        assertFalse(row.isOpen());
        assertTrue(clicks.isEmpty());
        gesture(list, 400, y, 100, y);
        assertTrue(row.isOpen());
        row.getMenuView().getChildAt(0).performClick();
        assertEquals(Arrays.asList(1), a.deleted);
        assertFalse(row.isOpen());
        // row 0 cannot swipe
        SwipeMenuLayout row0 = (SwipeMenuLayout) list.getChildAt(1);
        gesture(list, 400, row0.getTop() + 50, 100, row0.getTop() + 50);
        assertFalse(row0.isOpen());
        // click
        list.performItemClick(row0, 1, 0);
        assertEquals(Arrays.asList(0), clicks);
        // pull
        gesture(list, 200, 10, 200, 400);
        assertEquals(1, refresh[0]);
        list.stopRefresh("fail", false);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        gesture(list, 200, 10, 200, 400);
        assertEquals(2, refresh[0]);
    }

    @Test
    public void xlistLoadMore() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        XListView list = new XListView(act);
        final int[] more = {0};
        list.setXListViewListener(new XListViewListener() { public void onRefresh() {} public void onLoadMore() { more[0]++; } });
        list.setPullLoadEnable(true);
        list.setAdapter(new android.widget.ArrayAdapter<String>(act, android.R.layout.simple_list_item_1, Arrays.asList("a","b")));
        act.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        shadowOf(Looper.getMainLooper()).idle();
        gesture(list, 200, 500, 200, 100);
        assertEquals(1, more[0]);
        list.stopLoadMore("no more", true);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        gesture(list, 200, 500, 200, 100);
        assertEquals(2, more[0]);
    }
}
