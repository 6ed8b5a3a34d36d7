/*
 * The concrete pull-to-refresh expandable list. Each constructor calls init, and setAdapter
 * attaches the footer the first time it runs. onTouchEvent turns vertical drags at the top or
 * bottom into header or footer growth. On release it decides whether to start a refresh, start a
 * load, or animate back. Every event still reaches the superclass, so normal scrolling and item
 * clicks keep working.
 */
package com.calrovia.lsdoctor.ui.widget.list.expandablelist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;

public class XExpandableListView extends BaseXExpandableListView {

    public XExpandableListView(Context context) {
        super(context);
        init(context);
    }

    public XExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added just before the first adapter is set; the flag prevents a second
        // addFooterView on later calls.
        if (!footerAdded) {
            this.footerAdded = true;
            addFooterView(footerView);
        }
        super.setAdapter(adapter);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // During a refresh or a load, drags are not tracked, so the header and footer stay where
        // they were locked.
        if (footerLoading || refreshing) { //footer 正在加载 或者 head正在下拉刷新，不可控
            return super.onTouchEvent(ev);
        }

        if (!pullRefreshEnable && !pullLoadEnable) { //不可控 head和footer禁用
            return super.onTouchEvent(ev);
        }

        // If no DOWN was seen, the first event seeds lastTouchY, so the first move gives a delta
        // of 0.
        if (lastTouchY == -1) { //key初始 上一次按压点
            lastTouchY = ev.getRawY(); //保存手指按下的点 给Y
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN://手指按下
                lastTouchY = ev.getRawY();//保存手指按下的点 给Y
                break;
            case MotionEvent.ACTION_UP://手指抬起
                lastTouchY = -1;
                //------- 放开手指
                if (getFirstVisiblePosition() == 0 && headerView.getVisiableHeight() > 0) { // 在top 且header显示
                    if (!pullRefreshEnable) {//没有开启下拉刷新
                        return super.onTouchEvent(ev);
                    }
                    // A release at or beyond headerHeight snaps the header to that height and
                    // starts the refresh; a shorter pull animates the header away.
                    if (headerView.getVisiableHeight() >= headerHeight) {// 达到刷新条件
                        headerView.setVisiableHeight(headerHeight);//锁定刷新条件 固定刷新位置
                        startRefresh();
                    } else {
                        resetHeader();
                    }
                }
                //------end
                if (getLastVisiblePosition() == scrollItemCount - 1 && footerView.getVisiableHeight() > 0) { // 在bottom 且footer显示
                    if (!pullLoadEnable) { // 没有开启
                        return super.onTouchEvent(ev);
                    }
                    // The footer must strictly exceed footerHeight to load, while the header
                    // triggers when it equals headerHeight.
                    if (footerView.getVisiableHeight() > footerHeight) {// 达到刷新条件
                        footerView.setVisiableHeight(footerHeight);//锁定刷新条件 固定刷新位置
                        startLoadMore();
                    } else {
                        resetFooter();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE://手指 滑动中
                final float deltaY = ev.getRawY() - lastTouchY;//位移
                lastTouchY = ev.getRawY();//获取手指的薄点 给点给Y
                // The header grows at the top when it is already open or the finger moves down,
                // and only while the footer is collapsed. The bottom branch is the mirror case.
                if (getFirstVisiblePosition() == 0 && (headerView.getVisiableHeight() > 0 || deltaY > 0)
                        && footerView.getVisiableHeight() <= 0) { // 滑动距离达到Head第一个item
                    // Dividing by 1.8 makes the header lag behind the finger: a 90 px drag grows
                    // it by 50 px.
                    updateHeaderHeight(deltaY / 1.8f);//跟随手指位移
                    invokeScrollListener();
                } else if (getLastVisiblePosition() == scrollItemCount - 1 && (footerView.getVisiableHeight() > 0 || deltaY < 0)
                        && headerView.getVisiableHeight() <= 0) { // 滑动距离达到Footer最后一个item
                    // The delta is negated because an upward finger move, which gives a negative
                    // deltaY, must enlarge the footer.
                    updateFooterHeight(-deltaY / 1.8f);//跟随手指位移
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
