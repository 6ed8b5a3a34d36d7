/*
 * Full-screen picture viewer: start packs the pictures and the tapped position, and onCreate puts
 * the pictures in an ImagePreviewAdapter on a ViewPager. onCreate then moves to the tapped
 * position, wires the save button and posts a ChatImageHideTask. The adapter does the paging and
 * the saving.
 */
package com.calrovia.lsdoctor.ui.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.activity.chat.bean.ImageMessage;
import com.calrovia.lsdoctor.ui.adapter.chat.ImagePreviewAdapter;

import java.util.ArrayList;

/**
 * The pictures of a chat, full screen, starting at the one tapped; a tap closes it and the save
 * button stores the shown picture.
 */
public class ChatImageShowActivity extends BaseActivity {

    static final String EXTRA_IMAGES = "images";
    static final String EXTRA_POSITION = "position";

    ViewPager viewPager;
    ImagePreviewAdapter adapter;
    /** The black cover shown while the first picture comes up. */
    View originView;

    public static void start(Context context, ArrayList<ImageMessage> images, int position) {
        Intent intent = new Intent(context, ChatImageShowActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_IMAGES, images);
        intent.putExtra(EXTRA_POSITION, position);
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_image_show_activity;
    }

    @Override
    protected boolean isToolbarColorEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<ImageMessage> images = getIntent().getParcelableArrayListExtra(EXTRA_IMAGES);
        // A missing extra gives an empty pager rather than a null list.
        if (images == null) {
            images = new ArrayList<>();
        }
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        viewPager = (ViewPager) findViewById(R.id.vp_chat_images);
        originView = findViewById(R.id.v_chat_image_origin);
        adapter = new ImagePreviewAdapter(this, viewPager, images);
        viewPager.setAdapter(adapter);
        // An out-of-range position leaves the pager on page 0 and skips onPageSelected; with 3
        // pictures, a position of 3 or -1 is ignored.
        if (position >= 0 && position < images.size()) {
            viewPager.setCurrentItem(position);
            // The adapter is told about the starting page directly, right after the pager has
            // moved there.
            adapter.onPageSelected(position);
        }
        findViewById(R.id.tv_chat_image_save).setOnClickListener(new ChatImageSaveClickListener(this));
        // Runs on the main thread 300 ms after creation.
        viewPager.postDelayed(new ChatImageHideTask(this), 300);
    }
}
