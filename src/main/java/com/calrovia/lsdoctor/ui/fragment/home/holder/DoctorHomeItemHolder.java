/*
 * Holds the views of one doctor home list row and fills them from a LabeledItem, setting the icon,
 * the title, the red-dot visibility and the vertical margins of the content container.
 */
package com.calrovia.lsdoctor.ui.fragment.home.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.fragment.base.ViewHelper;
import com.calrovia.lsdoctor.ui.item.LabeledItem;

public class DoctorHomeItemHolder extends ViewHelper {
	public ImageView icon;
	public TextView title;
	public ImageView moreIcon;
	public View divider;
	public View redDot;

	private View contentContainer;
	int layoutId = R.layout.doctor_home_item;

	public DoctorHomeItemHolder(View view, int position) {
		super(view, position);
		initViews();
	}

	private void initViews() {
		contentContainer = findView(R.id.llContentContainer);
		icon = (ImageView) findView(R.id.ivIcon);
		title = (TextView) findView(R.id.tvTitle);
		moreIcon = (ImageView) findView(R.id.ivMore);
		divider = findView(R.id.vLine);
		redDot = findView(R.id.vRed);
		// The red dot starts hidden, so a newly built row shows none until bind finds one.
		redDot.setVisibility(View.GONE);
	}

	public void bind(LabeledItem data) {
		if (data != null) {
			icon.setImageResource(data.getIconRes());
			title.setText(data.getTitle());
			if (data.hasRedDot()) {
				redDot.setVisibility(View.VISIBLE);
			} else {
				redDot.setVisibility(View.GONE);
			}

			if (rootView != null) {
				// The cast requires the container to sit in a LinearLayout. Each bind sets both
				// margins explicitly, so a reused holder never keeps spacing from an earlier item.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentContainer.getLayoutParams();
				if (data.hasMargin()) {
					params.topMargin = (int) context.getResources().getDimension(R.dimen.large_margin);
					// The bottom margin copies the top, giving equal large margins above and
					// below.
					params.bottomMargin = params.topMargin;
				} else {
					params.topMargin = 0;
					params.bottomMargin = 0;
				}
				contentContainer.setLayoutParams(params);
			}
		}
	}
}
