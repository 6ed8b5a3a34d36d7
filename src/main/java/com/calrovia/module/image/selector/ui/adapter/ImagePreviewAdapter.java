/*
 * Shows a list of images as zoomable pages in a ViewPager and toggles the top and bottom bars when
 * a page is tapped. Pages are TouchImageView instances kept in a pool. destroyItem removes a view
 * from the pager and appends it to the pool. instantiateItem takes the oldest pooled view or
 * creates a new one, then loads the image into it through the shared image-loader adapter.
 * controlsVisible tracks the state of the bars across taps on any page.
 */
package com.calrovia.module.image.selector.ui.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calrovia.module.image.selector.ImageLoaderManager;
import com.calrovia.module.image.selector.bean.Image;
import com.calrovia.module.image.selector.ui.view.TouchImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.LinkedList;

public class ImagePreviewAdapter extends ImagePagerAdapter implements View.OnClickListener {

    public ImagePreviewAdapter(Context context, ArrayList<Image> images, View topBar, View bottomBar, ViewPager pager) {
        super(context, pager);
        this.images = images;
        this.context6 = context;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.pager2 = pager;
    }

    @Override
    public int getCount() {
        // The count reads the list each time, so editing the list and then calling
        // notifyDataSetChanged changes the number of pages.
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TouchImageView imageView = null;
        if (recycledViews == null || recycledViews.size() <= 0) {
            imageView = new TouchImageView(context6);
        } else {
            // Taking views from the front and returning them to the back reuses pooled views in
            // the order they were released.
            imageView = recycledViews.getFirst();
            recycledViews.removeFirst();
        }
        ImageLoaderManager.getInstance().getAdapter().display(context6, images.get(position), imageView, null);
        // Every page gets the same listener, so a tap on any page reaches onClick.
        imageView.setOnClickListener(this);
        container.addView(imageView);
        // resize before first layout
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // Both dimensions are set to WRAP_CONTENT before the first layout pass; a view with no
        // params is left unchanged.
        if (lp != null) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The cast expects every destroyed page to be a TouchImageView, as instantiateItem always
        // creates or reuses one.
        if (object != null) {
            recycledViews.addLast((TouchImageView) object);
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Clicks from any view that is not an ImageView are ignored.
        if (view instanceof ImageView) {
            // Both bars always change together, so they cannot get out of step.
            if (controlsVisible) {
                topBar.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                controlsVisible = false;
            } else {
                topBar.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.VISIBLE);
                controlsVisible = true;
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Starts true, so the first tap hides the bars.
     */
    private boolean controlsVisible = true;

    private LinkedList<TouchImageView> recycledViews = new LinkedList<>();

    private ArrayList<Image> images;

    private Context context6;

    private View topBar;

    private View bottomBar;

    private ViewPager pager2;
}
