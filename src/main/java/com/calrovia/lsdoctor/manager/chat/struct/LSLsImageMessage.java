/*
 * Image message whose download fetches only the thumbnail, from thumbUrl into thumbPath, through
 * ApiClient.
 */
package com.calrovia.lsdoctor.manager.chat.struct;

import android.text.TextUtils;

import com.calrovia.lsdoctor.network.ApiClient;
import com.calrovia.lsdoctor.util.FileUtils;

/**
 * 图片消息
 */
public class LSLsImageMessage extends LSImageMessage {

    @Override
    public void download(final ImOperationCallback callback) {
        String localPath = getThumbPath();
        String remoteUrl = getThumbUrl();
        // With either value empty the call is skipped and the callback never fires; the parent
        // directory is made first so the file can be written.
        if (!TextUtils.isEmpty(localPath) && !TextUtils.isEmpty(remoteUrl)) {
            FileUtils.mkdirsFor(localPath);//创建目录
            ApiClient.getInstance().downloadFile(remoteUrl, localPath, new ImageSendCallback(this, callback));
        }
    }
}
