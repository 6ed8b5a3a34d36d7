/*
 * The shrinking runs on a worker thread in doInBackground, and the resulting path reaches the chat
 * fragment on the main thread in onPostExecute. The image message comes from the caller and only
 * gets its local path filled in here.
 */
package com.calrovia.lsdoctor.ui.fragment.chat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.chat.struct.LSImageMessage;
import com.calrovia.lsdoctor.manager.chat.struct.LSMessage;
import com.calrovia.lsdoctor.util.FileUtils;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shrinks a picture that is not sent as the original (longest side at most MAX_SIDE, JPEG) into
 * the picture folder, then sends it. A picture that can't be read is sent as it is.
 */
class ImageUploadTask extends AsyncTask<String, Void, String> {

    static final int MAX_SIDE = 1280;

    final ChatFragment fragment;
    final LSImageMessage imageMessage;

    ImageUploadTask(ChatFragment fragment, LSImageMessage imageMessage) {
        this.fragment = fragment;
        this.imageMessage = imageMessage;
    }

    @Override
    protected String doInBackground(String... params) {
        String source = params[0];
        try {
            // This first decode reads only the size, so no pixels are loaded before the sample
            // factor is known.
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source, bounds);
            int sample = 1;
            // Doubles the factor until the longest side fits: a 4000x3000 picture gives 4000,
            // 2000, then 1000, so sample is 4 and the decode comes out near 1000x750.
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(source, options);
            if (bitmap == null) {
                return source;
            }
            String target = FileUtils.getPicPath();
            FileOutputStream out = new FileOutputStream(target);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                out.close();
                bitmap.recycle();
            }
            return target;
        } catch (Exception e) {
            LogHelper.logDefaultError("compress image failed:" + e);
            return source;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        // Wrapped in a one-item list because addPendingMessages takes a list.
        imageMessage.setLocalPath(path);
        List<LSMessage> list = new ArrayList<>();
        list.add(imageMessage);
        fragment.addPendingMessages(list);
    }
}
