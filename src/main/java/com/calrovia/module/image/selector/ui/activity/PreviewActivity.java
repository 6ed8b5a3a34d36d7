/*
 * Pages through a given list of images and lets the user uncheck and recheck each one. Every image
 * starts checked, and each toggle or page change refreshes the page number, check mark,
 * original-image toggle and finish count through updatePageState. That method also sets a
 * RESULT_OK result, so leaving by back still returns the changed selection. Pressing finish
 * returns the same list with RESULT_SELECTED.
 */
package com.calrovia.module.image.selector.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.calrovia.imageselectorlibrary.R;
import com.calrovia.module.image.selector.bean.Image;
import com.calrovia.module.image.selector.ui.adapter.ImagePreviewAdapter;
import com.calrovia.module.image.selector.ui.view.controls.RawToggleBar;
import com.calrovia.module.image.selector.ui.view.controls.TitleBar;

import java.util.ArrayList;

/**
 * 预览已选图片：左右翻页，可取消/重新勾选、选择是否发原图；结果里的 "image_list" 是仍勾选的图片，
 * 点“完成”时结果码为 512
 */
public class PreviewActivity extends Activity {

    /**
     * Key for the list of images to page through.
     */
    static final String EXTRA_IMAGES = "preview_images";

    ViewPager pager;
    TitleBar titleBar;
    RawToggleBar rawToggleBar;
    ImageView checkView;

    /**
     * images fixes the page order and never changes; selected is the checked subset and changes on
     * each toggle.
     */
    ArrayList<Image> images;
    final ArrayList<Image> selected = new ArrayList<>();
    int maxCount;

    public static Intent createIntent(Activity activity, ArrayList<Image> images, int maxCount) {
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_IMAGES, images);
        intent.putExtra(ImageSelectorActivity.EXTRA_MAX_COUNT, maxCount);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_selector_preview_activity);
        images = getIntent().getParcelableArrayListExtra(EXTRA_IMAGES);
        if (images == null) {
            images = new ArrayList<>();
        }
        // Every passed-in image begins checked.
        selected.addAll(images);
        // Without a limit from the caller, the limit is the number of images given.
        maxCount = getIntent().getIntExtra(ImageSelectorActivity.EXTRA_MAX_COUNT, images.size());

        titleBar = new TitleBar(this);
        titleBar.numberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing needs at least one checked image.
                if (!selected.isEmpty()) {
                    setResult(ImageSelectorActivity.RESULT_SELECTED, resultData());
                    finish();
                }
            }
        });
        rawToggleBar = new RawToggleBar(this);
        checkView = (ImageView) findViewById(R.id.iv_check);
        findViewById(R.id.ll_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCurrent();
            }
        });

        pager = (ViewPager) findViewById(R.id.vp_preview);
        pager.setAdapter(new ImagePreviewAdapter(this, images, titleBar.titleBarRoot, findViewById(R.id.layout_bottom), pager));
        pager.addOnPageChangeListener(new PreviewPageListener(this));
        // Sets the page text and check state for the first page before any swipe.
        updatePageState();
    }

    void toggleCurrent() {
        Image image = images.get(pager.getCurrentItem());
        // contains and remove depend on Image's equals.
        if (selected.contains(image)) {
            selected.remove(image);
        } else {
            selected.add(image);
        }
        updatePageState();
    }

    /**
     * 刷新页码、勾选、原图和完成数
     */
    void updatePageState() {
        int position = pager.getCurrentItem();
        // The text shows a 1-based page, e.g. index 2 of 5 images shows "3/5"; with no images it
        // shows "0/0".
        titleBar.titleText.setText((images.isEmpty() ? 0 : position + 1) + "/" + images.size());
        titleBar.showFinishProgress(selected.size(), maxCount);
        if (!images.isEmpty()) {
            Image image = images.get(position);
            rawToggleBar.setImage(image);
            checkView.setImageResource(selected.contains(image) ? R.drawable.image_selector_selected
                    : R.drawable.image_selector_unselected);
        }
        // Leaving by back hands the changed selection back too.
        setResult(RESULT_OK, resultData());
    }

    /**
     * The result walks images rather than selected so it keeps page order, e.g. pages A B C with B
     * unchecked and checked again gives A B C, not A C B.
     */
    Intent resultData() {
        ArrayList<Image> result = new ArrayList<>();
        for (Image image : images) {
            if (selected.contains(image)) {
                result.add(image);
            }
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(ImageSelectorActivity.EXTRA_RESULT, result);
        return data;
    }
}
