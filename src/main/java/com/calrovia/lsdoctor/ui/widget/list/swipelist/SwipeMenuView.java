/*
 * The view is built once from a filled SwipeMenu. Each button's tag holds its index, which onClick
 * passes on, together with the menu, to the one listener; in XSwipeListView that listener is the
 * wrapper adapter. position is set on every row bind, so a tap names the current row.
 */
package com.calrovia.lsdoctor.ui.widget.list.swipelist;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrovia.lsdoctor.ui.widget.list.swipelist.listener.OnSwipeItemClickListener;

/**
 * The buttons of a swipe menu side by side, each as tall as the row; a tap reports the button's
 * index in the menu. Hidden buttons take no room, so the menu gets narrower.
 */
public class SwipeMenuView extends LinearLayout implements View.OnClickListener {

    private final SwipeMenu menu;
    private OnSwipeItemClickListener onSwipeItemClickListener;
    private int position;

    public SwipeMenuView(SwipeMenu menu) {
        super(menu.getContext());
        this.menu = menu;
        setOrientation(HORIZONTAL);
        int index = 0;
        for (SwipeMenuItem item : menu.getMenuItems()) {
            addView(createItemView(item, index++));
        }
    }

    private View createItemView(SwipeMenuItem item, int index) {
        TextView view = new TextView(getContext());
        // An id of 0 leaves the view's own id in place.
        if (item.getId() != 0) {
            view.setId(item.getId());
        }
        // Child order and tag both equal the item's index, and hideMenuItem and showMenuItem rely
        // on that.
        view.setTag(index);
        view.setGravity(Gravity.CENTER);
        view.setBackground(item.getBackground());
        // Size and color are applied only with a title; an empty title leaves a blank button on
        // its background.
        if (!TextUtils.isEmpty(item.getTitle())) {
            view.setText(item.getTitle());
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            view.setTextColor(item.getTitleColor());
        }
        // The width comes from the item, and the height fills the row.
        view.setLayoutParams(new LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (onSwipeItemClickListener != null) {
            // Unboxing needs the Integer tag set in createItemView.
            onSwipeItemClickListener.onMenuItemClick(this, menu, (Integer) v.getTag());
        }
    }

    public void setOnSwipeItemClickListener(OnSwipeItemClickListener onSwipeItemClickListener) {
        this.onSwipeItemClickListener = onSwipeItemClickListener;
    }

    public void hideMenuItem(int index) {
        // GONE removes the button from the measured width, which SwipeMenuLayout reads at the next
        // measure.
        getChildAt(index).setVisibility(View.GONE);
    }

    public void showMenuItem(int index) {
        getChildAt(index).setVisibility(View.VISIBLE);
    }

    /**
     * Position of the row that holds this menu.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
