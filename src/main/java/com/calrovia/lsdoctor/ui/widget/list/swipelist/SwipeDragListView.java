/*
 * A DragSortListView that wraps any adapter given to setAdapter in SwipeMenuAdapter, whose rows
 * are SwipeDragLayouts with a red delete button as the menu. One SwipeController per list holds
 * the touched position, the open row and its layout, and the active flag, which setDragEnabled
 * sets. On each ACTION_DOWN the list clears its swiping flag and records which row was touched.
 * Once a row calls startSwipe, the list intercepts the rest of that gesture.
 */
package com.calrovia.lsdoctor.ui.widget.list.swipelist;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.util.display.DensityUtils;
import com.mobeta.android.dslv.DragSortListView;

public class SwipeDragListView extends DragSortListView {


    /**
     * A single controller shared by every row layout this list's adapter creates.
     */
    SwipeController swipeController;
    /**
     * Set through SwipeController.startSwipe and cleared on every ACTION_DOWN.
     */
    private boolean swiping;

    DeleteListener deleteListener;

    public SwipeDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created here, so only this constructor yields a usable list.
        swipeController = new SwipeController(this);
    }

    private SwipeMenuAdapter menuAdapter;

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The adapter must be non-null, because the wrapper registers an observer on it at once.
        menuAdapter = new SwipeMenuAdapter(adapter);
        super.setAdapter(menuAdapter);
    }

    public class SwipeController {

        private int touchedPosition;
        private boolean active;
        private SwipeDragListView listView;

        /**
         * -1 means no menu is open, which hasOpenMenu tests with >= 0.
         */
        private int openPosition = -1;
        private SwipeDragLayout openLayout;

        public SwipeController(SwipeDragListView listView) {
            this.listView = listView;
        }

        public void startSwipe() {
            listView.markSwiping();
        }

        public boolean hasOpenMenu() {
            return openPosition >= 0;
        }

        public void clearOpenMenu() {
            openPosition = -1;
            openLayout = null;
        }

        public void setOpenMenu(int position, SwipeDragLayout openLayout) {
            this.openPosition =position;
            this.openLayout = openLayout;
        }

        public int getOpenPosition() {
            return openPosition;
        }

        public SwipeDragLayout getOpenLayout() {
            return openLayout;
        }

        /**
         * Rows swipe while dragging is enabled; setDragEnabled sets this flag and deactivate
         * clears it.
         */
        public boolean isActive() {
            return active;
        }

        /**
         * Only stops swiping; any open-menu record is kept.
         */
        public void deactivate() {
            active = false;
        }

        public void setTouchedPosition(int touchedPosition) {
            this.touchedPosition = touchedPosition;
        }

        public int getTouchedPosition() {
            return touchedPosition;
        }
    }

    public class SwipeMenuAdapter extends BaseAdapter {

        private ListAdapter wrapped;

        public SwipeMenuAdapter(ListAdapter adapter) {
            this.wrapped = adapter;
            // Observes the wrapped adapter through a SwipeMenuDataObserver given this wrapper and
            // the list.
            wrapped.registerDataSetObserver(new SwipeMenuDataObserver(this, SwipeDragListView.this));
        }

        public View createDeleteButton() {
            TextView view = new TextView(getContext());
            // setTextSize(float) takes scaled pixels, and the width of 67 dp is converted to
            // pixels below.
            view.setText(R.string.delete);
            view.setTextSize(16);
            view.setTextColor(Color.WHITE);
            view.setGravity(Gravity.CENTER);
            view.setBackgroundResource(R.drawable.selector_red);
            view.setWidth(DensityUtils.dpToPx(67));
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return view;
        }

        @Override
        public int getCount() {
            return wrapped.getCount();
        }

        @Override
        public Object getItem(int position) {
            return wrapped.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return wrapped.getItemId(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            SwipeDragLayout layout;
            // A new row gets the wrapped content, the delete menu and the controller. Child 1, the
            // delete button, is clicked through SwipeMenuClickListener.
            if (convertView == null) {
                final View contentView = wrapped.getView(position, convertView, parent);
                layout = new SwipeDragLayout(getContext());
                layout.setSwipeController(swipeController);
                layout.setContentView(contentView, new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                View delView = createDeleteButton();
                delView.setOnClickListener(new SwipeMenuClickListener(this));
                layout.setMenuView(delView);
                // The content's R.id.iv_waring view, if there is one, gets a delete click handler
                // too.
                layout.setHandleDelView(contentView.findViewById(R.id.iv_waring));
            } else {
                // Every row this adapter returns is a SwipeDragLayout, so recycled views can be
                // cast.
                layout = (SwipeDragLayout) convertView;
                View parentView = layout.getChildAt(0);
                // The returned view is discarded, so the wrapped adapter must rebind the
                // convertView it is given in place.
                wrapped.getView(position, parentView, parent);
            }
            // the delete button carries the row position for its click handler
            layout.getChildAt(1).setTag(position);
            return layout;
        }


    }


    /**
     * 单项删除的回调接口
     */
    public interface DeleteListener {
        void onDelete(int position);

    }

    private void markSwiping() {
        swiping = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // pointToPosition gives ListView.INVALID_POSITION (-1) when the touch is not over a row.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            swiping = false;
            swipeController.setTouchedPosition(pointToPosition((int) ev.getX(), (int) ev.getY()));
        } else if (swiping) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setDragEnabled(boolean enabled) {
        super.setDragEnabled(enabled);
        // Swiping is enabled and disabled together with dragging.
        swipeController.active = enabled;
    }

    public void resetSwipe() {
        swipeController.deactivate();
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

}
