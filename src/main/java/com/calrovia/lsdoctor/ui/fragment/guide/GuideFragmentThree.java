/*
 * Last guide page, with the same status-bar handling as the other guide pages plus a start button
 * handled by StartClickListener. The activity is captured in onCreateView before the button
 * listener is attached.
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

public class GuideFragmentThree extends BaseFragment implements GuidePageCallback {

	/**
	 * Package-visible so StartClickListener can finish the guide and launch login through it.
	 */
	BaseActivity activity;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = getBaseActivity();
		View view = inflater.inflate(R.layout.guide_fragment_three, container, false);
		initView(view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// This covers a page that is already visible when its view is built; a page shown later
		// gets the color from onPageShown.
		if (getUserVisibleHint()) {
			setStatusBarColor();
		}
	}

	private void initView(View v) {
		final View startButton = v.findViewById(R.id.tv_start);
		startButton.setOnClickListener(new StartClickListener(this));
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
