/*
 * Holds the doctor profile header views and fills them from a DetailItem whose generic fields are
 * reused. Detail is the avatar source, title is the name, count is the auth badge's icon resource,
 * enabled sets the badge's enabled state and subtitle is the hospital line. Views are looked up
 * once at construction, so bind and setClickListener can be called any number of times afterward.
 */
package com.calrovia.lsdoctor.ui.fragment.home.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.ui.fragment.base.ViewHelper;
import com.calrovia.lsdoctor.ui.item.DetailItem;

public class DoctorInfoHolder extends ViewHelper {
	private ImageView headImage;
	private ImageView authIcon;
	private TextView nameText;
	private TextView hospitalText;
	private RelativeLayout infoLayout;
	private View redDot;

	public DoctorInfoHolder(View rootView, int layoutId) {
		super(rootView, layoutId);
		initViews(rootView);
	}

	public void bind(
			DetailItem doctorInfoItem) {
		if (doctorInfoItem != null) {
			ImageLoader.loadAvatar(context, headImage, doctorInfoItem.getDetail());
			nameText.setText(doctorInfoItem.getTitle());
			// getCount is passed as a drawable resource id, so the item must carry a valid
			// resource in that field.
			authIcon.setImageResource(doctorInfoItem.getCount());
			if (doctorInfoItem.getEnabled()) {
				authIcon.setEnabled(true);
			} else {
				authIcon.setEnabled(false);
			}
			// An empty or null subtitle hides the hospital line instead of showing blank text.
			if (TextUtils.isEmpty(doctorInfoItem.getSubtitle())) {
				hospitalText.setVisibility(View.GONE);
			} else {
				hospitalText.setVisibility(View.VISIBLE);
				hospitalText.setText(doctorInfoItem.getSubtitle());
			}
			if (doctorInfoItem.hasRedDot()) {
				redDot.setVisibility(View.VISIBLE);
			} else {
				redDot.setVisibility(View.GONE);
			}
		}
	}

	public void setClickListener(View.OnClickListener clickListener) {
		headImage.setOnClickListener(clickListener);
		infoLayout.setOnClickListener(clickListener);
	}

	private void initViews(View rootView) {
		headImage = (ImageView) rootView.findViewById(R.id.ivHead);
		authIcon = (ImageView) rootView.findViewById(R.id.ivAuth);
		nameText = (TextView) rootView.findViewById(R.id.tvName);
		hospitalText = (TextView) rootView.findViewById(R.id.tvHospital);
		infoLayout = (RelativeLayout) rootView.findViewById(R.id.rlInfo);
		redDot = rootView.findViewById(R.id.vRed);
	}
}
