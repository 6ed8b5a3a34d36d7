/*
 * Shows chat images full screen in a ViewPager, with one ImageMessageViewHolder page per
 * ImageMessage. Pages removed in destroyItem go into a queue and are reused by later pages. The
 * selected page is tracked so that saveCurrentImage can load that image's remote bitmap.
 * SaveImageCallback passes the bitmap to saveBitmap, which runs SaveBitmapTask under NBS
 * instrumentation, and buildImagePath names the file under ChatManager.storagePath. A tap or
 * touch-down on any image finishes the activity.
 */
package com.calrovia.lsdoctor.ui.adapter.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.manager.chat.ChatManager;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.activity.chat.bean.ImageMessage;
import com.calrovia.lsdoctor.ui.adapter.chat.message.ImageMessageViewHolder;
import com.calrovia.lsdoctor.util.DigestUtil;
import com.calrovia.module.image.selector.ui.view.matrix.MatrixImageView;
import com.calrovia.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 聊天图片预览适配器
 */
public class ImagePreviewAdapter extends BasePagerAdapter implements View.OnClickListener, MatrixImageView.OnTouchDownListener {

    /** ViewPager视图 */
    private ViewPager viewPager2;
    /**
     * getCount and instantiateItem read this list directly, so a change to its contents needs
     * notifyDataSetChanged.
     */
    private ArrayList<ImageMessage> messages;
    /** 回收的视图 */
    private LinkedList<View> recycledViews = new LinkedList<>();
    /** 位置索引 */
    private int currentPosition;

    BaseActivity activity;
    Context context;

    /**
     * 构造函数
     * @param activity      activity
     * @param viewPager     ViewPager
     * @param medias        图片列表
     */
    public ImagePreviewAdapter(BaseActivity activity, ViewPager viewPager, ArrayList<ImageMessage> medias) {
        super(activity, viewPager);
        this.activity = activity;
        this.context = activity;
        // This is the same pager the base class holds privately, kept here again as viewPager2.
        this.viewPager2 = viewPager;
        this.messages = medias;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageMessageViewHolder holder = null;
        View view;
        // The oldest removed page is reused first, and its holder is taken back from the tag set
        // when the page was created.
        if (recycledViews != null && recycledViews.size() > 0) {
            view = recycledViews.getFirst();
            recycledViews.removeFirst();
            holder = (ImageMessageViewHolder) view.getTag();
        } else {
            holder = new ImageMessageViewHolder(context);
            view = holder.getRootView();
            view.setTag(holder);
        }

        // Both listeners are set again on every bind, for new and reused pages alike.
        holder.imageView.setOnClickListener(this);
        holder.imageView.setOnTouchDownListener(this);
        // The image is reset before binding, because a reused holder still carries the previous
        // page's image.
        holder.resetImage();
        holder.bindImage(messages.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The removed page goes to the back of the recycle queue, and instantiateItem takes pages
        // from the front.
        container.removeView((View) object);
        if (object != null) {
            recycledViews.addLast((View) object);
        }
    }

    /**
     * 保存图片到本地
     */
    public void saveCurrentImage() {
        // Called before loading starts; SaveImageCallback calls dismissLoadingOnUiThread when loading fails.
        activity.showLoadingOnUiThread();
        // currentPosition changes only in onPageSelected, so before any page is selected it is 0
        // and the first image is saved.
        final ImageMessage message = messages.get(currentPosition);
        String url = message.getRemoteUrl();
        ImageLoader.loadBitmap(context, url, new SaveImageCallback(this, message));
    }

    /**
     * 保存图片
     * @param url   图片连接
     * @param bmp   图片
     */
    void saveBitmap(String url, final Bitmap bmp) {
        // The task gets this adapter, the URL and the bitmap, and it is started with an empty
        // params array.
        AsyncTask<String, String, String> task = new SaveBitmapTask(this, url, bmp);
        String[] params = new String[0];
        // task is always an AsyncTask, so the NBSAsyncTaskInstrumentation.execute branch is the
        // one that runs.
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute(task, params);
        }
    }

    /**
     * 获取图像路径
     * @param adr       远程地址
     * @param extName   扩展名
     * @return          路径
     */
    String buildImagePath(String adr, String extName) {
        if (adr != null) {
            // The file name comes from DigestUtil.digest of the address, so the same URL always
            // maps to the same file. A null address gets a new UUID every time, for example
            // storagePath + uuid + ".jpg".
            return ChatManager.storagePath + DigestUtil.digest(adr) + extName;
        } else {
            return ChatManager.storagePath + StringUtils.generateUuid() + extName;
        }
    }

    @Override
    public void onPageSelected(int arg0) {
        NBSEventTraceEngine.onPageSelectedEnter(arg0, this);
        // super resets the image pages first, and only then is the current index updated.
        super.onPageSelected(arg0);
        currentPosition = arg0;
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onTouchDown(View v) {
        // Any touch-down on the image closes the preview.
        activity.finish();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }

}
