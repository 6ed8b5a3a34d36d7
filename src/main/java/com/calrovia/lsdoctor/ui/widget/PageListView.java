/*
 * Frame that stacks a ListView under a small rounded label and listens to the list's scrolling
 * itself. Each onScroll turns the visible row range into a "page/pages" string and shows the
 * label. onScrollStateChanged keeps clearTask from running while the list moves, and schedules it
 * one CLEAR_DELAY after the list goes idle.
 */
package com.calrovia.lsdoctor.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * List that shows which page of rows is on screen ("2/5") in a small label while it scrolls; the
 * label empties a second after the list stops.
 */
public class PageListView extends FrameLayout implements AbsListView.OnScrollListener {
    private static final long CLEAR_DELAY = 1000;
    private final ListView listView;
    TextView textView;
    private final Runnable clearTask = new ClearTextTask(this);

    public PageListView(Context context) {
        this(context, null);
    }

    public PageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        // The frame is the list's only scroll listener; a caller that replaces it through
        // getListView stops the label from updating.
        listView.setOnScrollListener(this);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = context.getResources().getDisplayMetrics().density;
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(13);
        int padding = Math.round(8 * density);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x99000000);
        background.setCornerRadius(12 * density);
        textView.setBackground(background);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = Math.round(16 * density);
        addView(textView, params);
        // Hidden until the first onScroll that has more rows than fit on screen.
        textView.setVisibility(GONE);
    }

    public ListView getListView() {
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Every state change cancels a pending clear, so the timer counts from the last time
        // scrolling stopped.
        removeCallbacks(clearTask);
        if (scrollState == SCROLL_STATE_IDLE) {
            postDelayed(clearTask, CLEAR_DELAY);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Guards the divisions below against zero visible rows, and skips lists that fit on one
        // screen.
        if (visibleItemCount <= 0 || totalItemCount <= visibleItemCount) {
            return;
        }
        // Ceiling division. Example: with 23 rows, 5 visible and first row 7, pages is 27/5 = 5;
        // then 12/5 = 2 with remainder 2 adds 1, so the label reads 3/5.
        int pages = (totalItemCount + visibleItemCount - 1) / visibleItemCount;
        int page = Math.min(pages, (firstVisibleItem + visibleItemCount) / visibleItemCount
                + ((firstVisibleItem + visibleItemCount) % visibleItemCount > 0 ? 1 : 0));
        textView.setText(page + "/" + pages);
        textView.setVisibility(VISIBLE);
    }
}
