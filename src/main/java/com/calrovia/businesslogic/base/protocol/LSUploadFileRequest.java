/*
 * Attaches a smaller set of common URL parameters to every upload request: app type, a fresh
 * request id, app and OS versions, screen size, and the locale's country and language.
 */
package com.calrovia.businesslogic.base.protocol;

import android.text.TextUtils;

import com.calrovia.commonlogic.config.AppConfig;
import com.calrovia.commonlogic.protocolmanager.request.UploadFileRequest;
import com.calrovia.foundation.ApplicationHolder;
import com.calrovia.util.AppInfo;
import com.calrovia.util.StringUtils;
import com.calrovia.util.display.ScreenUtils;

import java.util.Locale;

public class LSUploadFileRequest extends UploadFileRequest {

    //公共参数
    public LSUploadFileRequest() {
        addCommonParam(String.valueOf(AppConfig.getAppType()), "appType");

        //请求id
        addCommonParam(StringUtils.generateUuid(), "requestId");

        //版本号
        addCommonParam(AppInfo.getShortVersionName(ApplicationHolder.getApplication()), "version");
        // 系统版本号
        addCommonParam(AppInfo.getOsVersion(), "osversion");
        // 屏幕宽度
        addCommonParam(String.valueOf(
                ScreenUtils.getScreenWidth(ApplicationHolder.getApplication().getApplicationContext())),
                "screenwidth");
        // 屏幕高度
        addCommonParam(String.valueOf(
                ScreenUtils.getScreenHeight(ApplicationHolder.getApplication().getApplicationContext())),
                "screenheight");


        // Unlike the business request, country and language are left out entirely when empty
        // instead of being sent as empty strings.
        if (!TextUtils.isEmpty(Locale.getDefault().getCountry())) {
            addCommonParam(Locale.getDefault().getCountry(), "area");
        }

        // 系统语言
        if (!TextUtils.isEmpty(Locale.getDefault().getLanguage())) {
            addCommonParam(Locale.getDefault().getLanguage(), "language");
        }
    }


    /**
     * The value comes before the key, the reverse of addUrlParams. Because this is called from the
     * constructor, an override runs before the subclass's fields are set.
     */
    protected void addCommonParam(String param, String key) {
        addUrlParams(key, param);
    }

}
