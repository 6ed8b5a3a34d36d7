/*
 * Audio message fetched over HTTP: download saves remoteUrl to localPath through ApiClient.
 */
package com.calrovia.lsdoctor.manager.chat.struct;

import android.text.TextUtils;

import com.calrovia.lsdoctor.network.ApiClient;
import com.calrovia.lsdoctor.util.FileUtils;

/**
 * 音频消息
 */
public class LSLsAudioMessage extends LSAudioMessage {

    @Override
    public void download(final ImOperationCallback callback) {

        String localPath = getLocalPath();
        String remoteUrl = getRemoteUrl();
        // Both path and URL are required; if either is empty nothing runs and the callback is
        // never invoked.
        if (!TextUtils.isEmpty(localPath) && !TextUtils.isEmpty(remoteUrl)) {
            FileUtils.mkdirsFor(localPath);//创建目录
            ApiClient.getInstance().downloadFile(remoteUrl, localPath, new AudioSendCallback(this, callback));
        }
    }
}
