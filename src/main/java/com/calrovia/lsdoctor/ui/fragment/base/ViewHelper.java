/*
 * Wraps a root view and looks up child views within it; the root is found by id in an activity or
 * parent view, inflated from a layout, or given directly.
 */
package com.calrovia.lsdoctor.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class ViewHelper {
	int viewId = 0;
	public View rootView;
	public Context context;
	protected Activity activity;

	public ViewHelper(Activity activity) {
		this.activity = activity;
		this.context = activity;
	}

	public ViewHelper(Activity activity, int viewId) {
		this.viewId = viewId;
		this.activity = activity;
		this.context = activity;
		// If no view has viewId, rootView is null and findView then searches the whole activity.
		rootView = this.activity.findViewById(viewId);
	}

	public ViewHelper(Context context, int layoutId) {
		this.context = context;
		// Inflating with a null parent drops the layout_ attributes of the layout's root.
		rootView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				layoutId, null);
	}
	

	public ViewHelper(View parentView) {
		this.context = parentView.getContext();
		rootView = parentView;
	}

	public ViewHelper(View parentView, int viewId) {
		this.viewId = viewId;
		this.context = parentView.getContext();
		rootView = parentView.findViewById(viewId);
	}

	/**
	 * Finds a view by id in the root view, or in the activity when there is no root view.
	 */
	public <T extends View> T findView(int id) {
		if (rootView != null) {
			return (T) rootView.findViewById(id);
		} else if (activity != null) {
			// Only the Activity constructors set activity, so with any other constructor a null
			// rootView makes this return null.
			return (T) activity.findViewById(id);
		}
		return null;
	}

	/**
	 * @return the rootView
	 */
	public View getRootView() {
		return rootView;
	}

}
