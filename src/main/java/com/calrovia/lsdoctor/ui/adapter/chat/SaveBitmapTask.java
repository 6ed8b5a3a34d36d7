/*
 * Saves one picture off the main thread. doInBackground writes the bitmap to a path the adapter
 * builds from the url. onPostExecute, back on the main thread, hides the loading dialog and shows
 * a toast with either the path or the failure text. A null result is how doInBackground reports
 * failure to onPostExecute.
 */
package com.calrovia.lsdoctor.ui.adapter.chat;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.util.FileUtils;
import com.calrovia.lsdoctor.util.ToastUtils;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the shown picture as a JPEG into the chat picture folder and tells where it went, or
 * that it failed.
 */
class SaveBitmapTask extends AsyncTask<String, String, String> {

    final ImagePreviewAdapter parent;
    final String url;
    final Bitmap bitmap;

    SaveBitmapTask(ImagePreviewAdapter parent, String url, Bitmap bitmap) {
        this.parent = parent;
        this.url = url;
        this.bitmap = bitmap;
    }

    @Override
    protected String doInBackground(String... params) {
        // The file name is built from the url with a .jpg ending, and its folders are created
        // first so the stream can open.
        String path = parent.buildImagePath(url, ".jpg");
        FileUtils.mkdirsFor(path);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // Quality is 90 out of 100; if compress returns false, the result is null just as for
            // an exception.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out) ? path : null;
        } catch (IOException e) {
            LogHelper.logDefaultError("save image failed:" + e);
            return null;
        } finally {
            // The stream is closed whether or not the write worked; an error on close is dropped
            // because the result is already decided.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    protected void onPostExecute(String path) {
        parent.activity.dismissLoadingOnUiThread();
        if (path != null) {
            ToastUtils.show(parent.context, parent.context.getString(R.string.save_image_success, path));
        } else {
            ToastUtils.show(parent.context, R.string.save_image_fail);
        }
    }
}
