/*
 * Audio message fetched through the Tencent IM SDK: download reads the sound element from the
 * TIMMessage in the tag and saves it to localPath.
 */
package com.calrovia.lsdoctor.manager.chat.struct;

import android.text.TextUtils;

import com.calrovia.lsdoctor.util.FileUtils;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;

/**
 * 腾特音频消息
 */
public class LSTxAudioMessage extends LSAudioMessage {

    @Override
    public void download(final ImOperationCallback callback) {

        String localPath = getLocalPath();
        Object tag = getTag();
        // Without a tag or a local path nothing runs and the callback never fires.
        if (tag != null && !TextUtils.isEmpty(localPath)) {
            FileUtils.mkdirsFor(localPath);//创建目录
            TIMSoundElem soundElem = (TIMSoundElem) ((TIMMessage) tag).getElement(0);
            soundElem.getSoundToFile(localPath, new TxAudioSendCallback(this, callback));
        }
    }
}
