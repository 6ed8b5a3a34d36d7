/*
 * Tencent IM image message: download takes the image element from the tag's TIMMessage and saves
 * one size to thumbPath.
 */
package com.calrovia.lsdoctor.manager.chat.struct;

import android.text.TextUtils;

import com.calrovia.lsdoctor.util.FileUtils;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMMessage;

/**
 * 腾特图片消息
 */
public class LSTxImageMessage extends LSImageMessage {

    @Override
    public void download(final ImOperationCallback callback) {
        String localPath = getThumbPath();
        Object tag = getTag();
        if (tag != null && !TextUtils.isEmpty(localPath)) {
            FileUtils.mkdirsFor(localPath);//创建目录
            TIMImageElem imgElem = (TIMImageElem) ((TIMMessage) tag).getElement(0);
            // At least two sizes are needed to read index 1; otherwise it returns silently, after
            // the directory was already created, and the callback never fires.
            if (imgElem.getImageList() == null || imgElem.getImageList().size() < 2) {
                return;
            }
            TIMImage thumbImg = imgElem.getImageList().get(1);//下载指定的尺寸图片，这里是缩略图
            thumbImg.getImage(localPath, new TxImageSendCallback(this, callback));
        }
    }
}
