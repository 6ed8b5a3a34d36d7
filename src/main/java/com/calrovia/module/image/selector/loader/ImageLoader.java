/*
 * Displays images in ImageViews using an in-memory bitmap cache and a two-thread decode queue.
 * display tags the view with the image path, then either shows a cached bitmap at once or shows
 * the default and enqueues a LoadTask. The task decodes on a worker thread, caches the result and
 * posts it to MainHandler. MainHandler sets the bitmap only if the view's tag still names the same
 * path, so reused views ignore stale results.
 */
package com.calrovia.module.image.selector.loader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.calrovia.imageselectorlibrary.R;
import com.calrovia.module.image.selector.util.BitmapDecoder;
import com.calrovia.module.image.selector.util.Logger;
import com.calrovia.module.image.selector.util.StringUtil;
import com.calrovia.module.image.selector.bean.Image;

/**
 * 图片加载器
 */
public class ImageLoader {

    private static ImageLoader instance;

    private ImageTaskQueue taskQueue = new ImageTaskQueue(2);

    /**
     * Handler() binds to the looper of the thread that first builds the loader, and that thread
     * receives the decoded bitmaps.
     */
    private MainHandler mainHandler = new MainHandler();

    private BitmapMemoryCache memoryCache;

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                instance = new ImageLoader();
            }
        }
        return instance;
    }

    public ImageLoader() {
        int maxMemory = (int) Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE);
        // The cache gets an eighth of the heap; for example, a 256 MB max heap gives 32 MB. A heap
        // of 2 GB or more counts as 2 GB.
        int cacheSize = maxMemory / 8;
        memoryCache = new BitmapMemoryCache(cacheSize);
    }

    /**
     * 显示图片
     *
     * @param image
     * @param imageView
     * @param defaultImage
     * @param width
     * @param height
     */
    public void display(Image image, ImageView imageView, Bitmap defaultImage, int width, int
            height) {
        // Images flagged as missing, or with no path, get the default bitmap and are not loaded.
        if (!image.isHas() || StringUtil.isNullOrEmpty(image.getPath())) {
            Logger.log("图片不存在");
            imageView.setImageBitmap(defaultImage);
            return;
        }
        String tag = getBoundPath(imageView);
        Logger.log("tag " + tag);
        Logger.log("image.getPath() " + image.getPath());
        // A view already bound to this path is left alone, even if the requested width or height
        // differs.
        if (image.getPath().equals(tag)) {
            Logger.log("图片相同");
            return;
        }

        // The tag is written before loading, so a later display call on the same view overwrites
        // it and makes this task's result stale.
        bindTag(image, imageView);

        ImageTask task = new ImageTask(image, imageView, width, height);
        Bitmap bitmap = getCachedBitmap(image.getPath(), task.width, task.height);
        if (bitmap != null) {
            Logger.log("tag2 " + getBoundPath(imageView));
            Logger.log("内存获取");
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageBitmap(defaultImage);
            Runnable task2 = new LoadTask(task);
            taskQueue.enqueue(task2);
        }
    }

    /**
     * 绑定图片和View
     *
     * @param image
     * @param imageView
     */
    private void bindTag(Image image, ImageView imageView) {
        imageView.setTag(R.id.image_selector_tag, image.getPath());
    }

    private String getBoundPath(ImageView imageView) {
        String path = (String) imageView.getTag(R.id.image_selector_tag);
        return path;
    }

    /**
     * 从缓存中获取像素
     *
     * @param path
     * @return
     */
    private Bitmap getCachedBitmap(String path, int width, int height) {
        Bitmap bitmap = null;
        // The key is path, width, an underscore and height. For example, /a/b.jpg at 200 by 300
        // gives /a/b.jpg200_300, so each size is cached separately.
        String key = path + width + "_" + height;
        try {
            if (!StringUtil.isNullOrEmpty(key)) {
                bitmap = memoryCache.getBitmap(key);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 向缓存中加入像素
     *
     * @param path
     */
    private void cacheBitmap(String path, Bitmap bitmap, int width, int height) {
        String key = path + width + "_" + height;
        try {
            Bitmap cachedBitmap = getCachedBitmap(path, width, height);
            // An entry already cached under the key is kept, not replaced.
            if (cachedBitmap == null && bitmap != null) {
                memoryCache.putBitmap(key, bitmap);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    private class ImageTask {
        int width;
        int height;
        Bitmap bitmap;
        Image image;
        ImageView view;

        public ImageTask(Image image, ImageView view, int width, int height) {
            this.width = width;
            this.height = height;
            this.image = image;
            this.view = view;
        }
    }

    private class LoadTask implements Runnable {

        private ImageTask task;

        public LoadTask(ImageTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            String tag = getBoundPath(task.view);
            // Skips decoding when the view has been bound to another path since the task was
            // queued.
            if (!tag.equals(task.image.getPath())) {
                Logger.log("文件路径不对");
                return;
            }

            // Decodes at two thirds of the requested size using integer division, so 300 by 450
            // becomes 200 by 300.
            Bitmap bitmap = BitmapDecoder.decodeSampled(task.image.getPath(), task.width * 2 / 3,
                    task.height * 2 / 3);

            Logger.log("文件获取");

            if (bitmap == null) {
                // A failed decode marks the image as missing, so later display calls show the
                // default without retrying. Nothing is posted, and the default stays on screen.
                task.image.setHas(false);
            } else {
                // The cache key uses the requested size, not the reduced decode size, so it
                // matches the lookup in display.
                cacheBitmap(task.image.getPath(), bitmap, task.width, task.height);
                task.bitmap = bitmap;
                Message message = new Message();
                message.what = 0x01;
                message.obj = task;
                mainHandler.sendMessage(message);
            }
        }
    }

    private class MainHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x01) {
                ImageTask imageTask = (ImageTask) msg.obj;
                String tag = getBoundPath(imageTask.view);
                // The tag is checked again on the main thread because the view may have been
                // rebound while the message waited in the queue.
                if (tag.equals(imageTask.image.getPath())) {
                    imageTask.view.setImageBitmap(imageTask.bitmap);
                } else {
                    Logger.log("文件图片路径改变");
                }
            }
        }
    }
}
