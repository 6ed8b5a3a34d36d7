/*
 * First page of the guide, with no content logic of its own; it only sets the status bar to the
 * primary color. The color is applied when the view is created while the page is visible. It is
 * applied again whenever the page is reported shown through GuidePageCallback.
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

public class GuideFragmentOne extends BaseFragment implements GuidePageCallback {

	BaseActivity activity;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Captured here, before onViewCreated or onPageShown need it for the status bar.
		activity = getBaseActivity();
		View view = inflater.inflate(R.layout.guide_fragment_one, container,false);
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

	private void initView(final View v) {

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
