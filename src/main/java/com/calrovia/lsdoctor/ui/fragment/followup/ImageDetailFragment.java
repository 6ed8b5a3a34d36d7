/*
 * Displays one image from a URL in a zoomable PhotoView, as one page of an ImagePagerActivity. The
 * URL and page position come from the arguments set in newInstance and are read in onCreate. The
 * image is loaded once the activity exists, after onCreateView has found the view. A single tap
 * closes the host activity, and a long press reports this fragment's position back to it.
 */
package com.calrovia.lsdoctor.ui.fragment.followup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.ui.fragment.base.BaseFragment;

import uk.co.senab.photoview.PhotoView;

/**
 * 单张图片显示fragment
 */
public class ImageDetailFragment extends BaseFragment {
	private String imageUrl;
	private PhotoView photoView;
	/**
	 * Page index in the pager, package-visible so ImageLongClickListener can report it.
	 */
	int position;

	/**
	 * create a instance of this fragment
	 * @param imageUrl image url
	 * @return instance of ImageDetailFragment
	 */
	public static ImageDetailFragment newInstance(String imageUrl,int position) {
		final ImageDetailFragment f = new ImageDetailFragment();
		final Bundle args = new Bundle();
		args.putString("url", imageUrl);
		args.putInt("position", position);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments the URL is null and the position is 0.
		imageUrl = getArguments() != null ? getArguments().getString("url") : null;
		position = getArguments() != null ? getArguments().getInt("position") : 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
		photoView = (PhotoView) v.findViewById(R.id.image);
		// 单击
		photoView.setOnPhotoTapListener(new ImageTapListener(this));
		photoView.setOnLongClickListener(new ImageLongClickListener(this));
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This runs after onCreateView, so photoView is set; img_list_default is given as the
		// placeholder.
		ImageLoader.loadImageWithPlaceholder(this.getActivity(), photoView, imageUrl, com.calrovia.lsdoctor.R.drawable.img_list_default);
	}
}
