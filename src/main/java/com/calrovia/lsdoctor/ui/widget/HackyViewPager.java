/*
 * Intercepts touch events as a ViewPager normally does, but if either of the two exceptions named
 * above occurs, it declines to intercept that one event instead of failing.
 */
package com.calrovia.lsdoctor.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that swallows IllegalArgumentException and
 * ArrayIndexOutOfBoundsException thrown while intercepting touch events.
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false hands the event on to the child view, so a failed check only skips
		// paging for that one event.
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		} catch (ArrayIndexOutOfBoundsException e) {
			return false;
		}
	}

}
