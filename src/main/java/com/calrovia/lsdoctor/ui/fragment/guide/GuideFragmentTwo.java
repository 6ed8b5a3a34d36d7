/*
 * Second guide page, which only sets the status bar to the primary color. The color is applied
 * when the view is created while the page is visible, and again when the page is reported shown.
 * Unlike the other two guide pages, it captures its activity in onCreate.
 */
package com.calrovia.lsdoctor.ui.fragment.guide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.fragment.base.BaseFragment;

public class GuideFragmentTwo extends BaseFragment implements GuidePageCallback {

	BaseActivity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment is attached by the time onCreate runs, so the activity is available here
		// for setStatusBarColor later.
		this.activity = getBaseActivity();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.guide_fragment_two, container, false);
		initView(view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (getUserVisibleHint()) {
			setStatusBarColor();
		}
	}

	private void initView(View v) {

	}

	@Override
	public void onPageShown() {
		setStatusBarColor();
	}

	@Override
	public void onPageScrolled(float progress) {

	}

	private void setStatusBarColor() {
		activity.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimary), false);
	}
}
