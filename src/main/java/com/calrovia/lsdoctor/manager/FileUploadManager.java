/*
 * Sends local files to the server through ApiClient. Catalog uploads all go to one endpoint with a
 * catalog name added as a query pair, and they report a FileResponse through an
 * ObjectResponseCallback. The IM upload uses its own endpoint, sends the uuid as a field and
 * reports through a SimpleResponseCallback.
 */
package com.calrovia.lsdoctor.manager;

import android.content.Context;
import android.text.TextUtils;

import com.calrovia.lsdoctor.network.bean.FileResponse;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.network.util.ApiUrls;
import com.calrovia.lsdoctor.network.ApiClient;

import java.util.HashMap;

/**
 * Description :上传文件管理类
 */
public class FileUploadManager {

    /**
     * IM 新增文件上传
     */
    public static void uploadImFile(String imagePath, String uuid, SimpleResponseCallback callback) {
        // Unlike the catalog uploads, the uuid travels as a field in paramMap, not in the URL.
        String requestUrl = ApiUrls.appendCommonParams("/im_service/upload_file");
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("uuid", uuid);
        doUpload(requestUrl, imagePath, paramMap, callback);
    }

    /**
     * 上传头像
     *
     * @param imagePath
     * @param callback
     */
    public static void uploadHeadImage(Context context, String imagePath, ObjectResponseCallback<FileResponse> callback) {
        // Each public catalog method differs from the others only in the catalog string it passes,
        // here headimg.
        uploadFile(context, imagePath, "headimg", callback);
    }

    /**
     * 上传执业证照
     *
     * @param imagePath
     * @param callback
     */
    public static void uploadCertifyImage(Context context, String imagePath, ObjectResponseCallback<FileResponse> callback) {
        uploadFile(context, imagePath, "certify", callback);
    }

    /**
     * 上传复查计划图片
     *
     * @param imagePath
     * @param callback
     */
    public static void uploadFollowupImage(Context context, String imagePath, ObjectResponseCallback<FileResponse> callback) {
        uploadFile(context, imagePath, "followup", callback);
    }

    /**
     * 上传意见反馈图片
     *
     * @param imagePath
     * @param callback
     */
    public static void uploadFeedbackPic(Context context, String imagePath, ObjectResponseCallback<FileResponse> callback) {
        // The catalog value carries a slash and is appended as given, so the URL ends in
        // &catalog=feedback/pic.
        uploadFile(context, imagePath, "feedback/pic", callback);
    }

    /**
     * Same endpoint and flow as uploadFeedbackPic, only with the catalog feedback/log.
     */
    public static void uploadFeedbackLog(Context context, String imagePath, ObjectResponseCallback<FileResponse> callback) {
        uploadFile(context, imagePath, "feedback/log", callback);

    }


    /**
     * Builds the upload URL from the common params, then adds &catalog= unless fileParam is empty.
     * Example: "headimg" gives appendCommonParams("/commons_rest/file/upload") +
     * "&catalog=headimg".
     */
    private static void uploadFile(Context context, String imagePath, String fileParam, ObjectResponseCallback<FileResponse> callback) {
        String requestUrl = ApiUrls.appendCommonParams("/commons_rest/file/upload");
        if (!TextUtils.isEmpty(fileParam)) {
            requestUrl = requestUrl + "&catalog=" + fileParam;
        }
        ApiClient.getInstance().uploadFileAsync(requestUrl, imagePath, callback);
    }

    /**
     * Hands the URL, the file path and the extra fields to ApiClient in a single call.
     */
    private static void doUpload(String url, String imagePath, HashMap<String, String> paramMap, SimpleResponseCallback callback) {


        ApiClient.getInstance().uploadFileWithFields(url, imagePath, paramMap, callback);
    }


}
