/*
 * Finishes a welcome-image download. On success, the temporary file replaces the final image and
 * the manager's pending URL is cleared; in either case the in-progress URL is reset so a later
 * call can start a download again.
 */
package com.calrovia.lsdoctor.manager.customstart;

import com.calrovia.lsdoctor.network.ApiClient;
import com.calrovia.lsdoctor.util.FileUtils;

class ImageDownloadCallback implements ApiClient.DownloadCallback {
    final CustomStartManager customStartManager;
    final String tmpPath;

    ImageDownloadCallback(CustomStartManager customStartManager, String tmpPath) {
        this.customStartManager = customStartManager;
        this.tmpPath = tmpPath;
    }

    @Override
    public void onFinished(boolean isSuc) {
        if (isSuc) {
            // Same name as CUSTOM_IMAGE_NAME, the file that isHasCustomImage and getCustomBitmap
            // read.
            String destPath = FileUtils.getCustomPath("custom_start_image");
            //删除老的文件
            FileUtils.deleteFile(destPath);
            FileUtils.renameFile(tmpPath, destPath);
            customStartManager.onDownloadSuccess();
        }
        //清除正在下载的链接
        customStartManager.mDownloadIngUrl = "";
    }
}
