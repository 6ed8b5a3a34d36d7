/*
 * Sends user feedback to the server. The two upload methods check a local file path, then hand it
 * to FileUploadManager with a wrapper callback that relays the upload result. feedback() posts the
 * form fields to the save endpoint. A caller would typically upload pictures or a log first and
 * pass the returned values into feedback(), though nothing here enforces that order. The single
 * instance comes from getManager() and keeps no per-request state, so clear() has nothing to
 * reset.
 */
package com.calrovia.lsdoctor.manager.feedback;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.lsframework.basemanager.AppBaseLogicManager;
import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.manager.FileUploadManager;
import com.calrovia.lsdoctor.network.bean.FileResponse;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.network.request.SimpleRequest;
import com.calrovia.lsdoctor.network.response.SimpleResponse;

import java.util.List;

/**
 * @desc 用户反馈管理类，主要用于反馈的相关操作
 */

public class FeedbackManager extends AppBaseLogicManager {
    private static volatile FeedbackManager mManager = null;
    /**
     * Lazily creates the shared instance with double-checked locking; the volatile field makes the
     * fully built object visible to other threads after the second null check.
     */
    public static FeedbackManager getManager() {
        if (mManager == null) {
            synchronized (FeedbackManager.class) {
                if (mManager == null) {
                    mManager = new FeedbackManager();
                }
            }
        }
        return mManager;
    }

    @Override
    public void clear() {

    }

    public void uploadPicture(Context pContext, String pPicPath, ObjectResponseCallback<FileResponse> callback) {
        // A null or empty path fails at once through the caller's callback with code 0 and a
        // localized message, so no upload is started.
        if (TextUtils.isEmpty(pPicPath)) {
            callback.onFailure(0, pContext.getResources().getString(R.string.feedback_no_picture_url));

            return;
        }

        // The wrapper forwards success or failure to the caller's callback, and drops the result
        // when that callback is null.
        FileUploadManager.uploadFeedbackPic(pContext, pPicPath, new PictureUploadCallback(this, FileResponse.class, callback));
    }

    public void uploadLogFile(Context context, String filePath, ObjectResponseCallback<FileResponse> callback) {
        // Same early failure as uploadPicture: code 0, the same message resource, and no upload is
        // started.
        if (TextUtils.isEmpty(filePath)) {
            callback.onFailure(0, context.getResources().getString(R.string.feedback_no_picture_url));

            return;
        }
        FileUploadManager.uploadFeedbackLog(context, filePath, new LogUploadCallback(this, FileResponse.class, callback));
    }

    public void feedback(Context pContext, final int pFeedbackType, final String pDescription, final String pContact,
                         final String pOSVersion, final String pAppVersion, final String pPhoneModel,
                         final String pLogUrl, List<String> pImageIds, final SimpleResponseCallback pCallback) {
        // Builds a POST to the feedback save endpoint; the response is parsed as SimpleResponse
        // and delivered to pCallback.
        SimpleRequest request = new SimpleRequest<SimpleResponse>(pCallback, "/doctorapp_service/feedback/save", SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
        JSONObject json = new JSONObject();
        JSONArray imageUrls = new JSONArray();
        if (pImageIds != null && !pImageIds.isEmpty()) {
            for (String url : pImageIds) {
                imageUrls.add(url);
            }
        }
        request.addValue("type", pFeedbackType);
        request.addValue("content", pDescription);
        request.addValue("userContact", pContact);
        request.addValue("osversion", pOSVersion);
        request.addValue("version", pAppVersion);
        request.addValue("deviceModel", pPhoneModel);
        request.addValue("logurl", pLogUrl);
        // Image identifiers go through the base class helper as a string list under the key urls,
        // beside the scalar fields added above.
        addStringListToRequest(request, pImageIds, "urls");
        sendRequest(request);
    }
}
