/*
 * Shows a list of drawable resource ids as images, one ly_image row each. The row's ImageView
 * itself is kept in its tag, so a recycled row skips findViewById.
 */
package com.calrovia.lsdoctor.ui.adapter.patient;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calrovia.lsdoctor.R;

import java.util.List;

public class ImageListAdapter extends BaseAdapter {

	private Context context;

	private List<Integer> images;

	public ImageListAdapter(Context context,List<Integer> images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return images.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.ly_image, parent, false);
			imageView = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(imageView);
		} else {
			imageView = (ImageView) convertView.getTag();
		}
		// Each id in the list must name a drawable resource, since it goes straight to
		// getDrawable.
		imageView.setImageDrawable(context.getResources().getDrawable(images.get(position)));
		return convertView;
	}

}
