/*
 * Handles the welcome-image info returned for a hospital and decides whether the stored image data
 * must be replaced. If the hospital was unchanged at request time and the upload time matches the
 * stored one, only the show flag is refreshed and any pending download is resumed. Otherwise the
 * new info is saved and a download of its URL is started. A failed request leaves the stored state
 * untouched.
 */
package com.calrovia.lsdoctor.manager.customstart;

import android.text.TextUtils;

import com.calrovia.lsdoctor.manager.customstart.bean.CustomStartImageInfo;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class CustomStartImageCallback extends ObjectResponseCallback<CustomStartImageInfo> {
    final CustomStartManager customStartManager;
    final boolean hospitalUnchanged;
    final String hospitalId;

    CustomStartImageCallback(CustomStartManager customStartManager, Class clzss, boolean unchanged, String hospitalId) {
        super(clzss);
        this.customStartManager = customStartManager;
        this.hospitalUnchanged = unchanged;
        this.hospitalId = hospitalId;
    }

    @Override
    public void onSuccess(CustomStartImageInfo customStartImageInfo) {
        if (customStartImageInfo != null) {
            // Upload time is the only change marker. For example, stored 1000 and returned 1000
            // for the same hospital takes the short path even if the URL text differs.
            boolean sameUploadTime = customStartManager.mImageUploadTime == customStartImageInfo.getUploadTime();
            int newIsShowWelcome = customStartImageInfo.getIsShowWelcomeImg();
            if (hospitalUnchanged && sameUploadTime) {//上次保存的与当前的信息一样，不需要进行重新保存
                if (customStartManager.mIsShowWelcomeImg != newIsShowWelcome) {
                    //如果是否展示自定义图片有修改,进行保存存储
                    customStartManager.setIsShowImage(newIsShowWelcome);
                }
                if (!TextUtils.isEmpty(customStartManager.mNeedDownUrl)) {
                    //检测是否需要下载图片
                    customStartManager.toDownloadImage();
                }
            } else {//需要重新保存图片的信息
                customStartManager.saveImageInfo(hospitalId,
                        customStartImageInfo.getUrl(),
                        customStartImageInfo.getUrl(),
                        customStartImageInfo.getUploadTime(),
                        customStartImageInfo.getIsShowWelcomeImg());
                //检测并进行下载
                customStartManager.toDownloadImage();
            }
        }
    }

    @Override
    public void onFailure(int status, String message) {

    }
}
