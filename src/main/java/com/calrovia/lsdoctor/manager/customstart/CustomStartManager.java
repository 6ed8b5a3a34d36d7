package com.calrovia.lsdoctor.manager.customstart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.SystemClock;
import android.text.TextUtils;

import com.calrovia.util.StringUtils;
import com.calrovia.util.display.ScreenUtils;
import com.calrovia.lsdoctor.util.ClientIdStore;
import com.calrovia.lsdoctor.util.FileUtils;
import com.calrovia.lsdoctor.ui.util.BitmapUtils;
import com.calrovia.lsdoctor.util.Prefs;
import com.calrovia.lsdoctor.lsframework.basemanager.AppBaseLogicManager;
import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.network.ApiClient;
import com.calrovia.lsdoctor.manager.account.AccountManager;
import com.calrovia.lsdoctor.manager.customstart.bean.CustomStartImageInfo;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.network.request.ObjectJsonRequest;
import com.calrovia.lsdoctor.network.response.ObjectJsonResponse;

public class CustomStartManager extends AppBaseLogicManager {
    private static CustomStartManager mInstance = null;
    private static final String PRE_KEY_CUSTOM_START_UPLOAD_TIME = "pre_key_custom_start_upload_time";
    private static final String PRE_KEY_CUSTOM_START_URL = "pre_key_custom_start_url";
    private static final String PRE_KEY_CUSTOM_START_HOSPITALID = "pre_key_custom_start_hospitalid";
    private static final String PRE_KEY_CUSTOM_NEEDDOWN_URL = "pre_key_custom_needdown_url";
    private static final String PRE_KEY_CUSTOM_ISSHOW_CUSTOM = "pre_key_custom_isshow_custom";

    private static final String CUSTOM_IMAGE_NAME = "custom_start_image";
    private static final String CUSTOM_IMAGE_NAME_TMP = "custom_start_image_tmp";

    /**
     * Values of the stored show flag; only 1 lets isHasCustomImage return true.
     */
    private final int ISSHOW_SHOW = 1;
    private final int ISHOW_NOSHOW = 0;

    //自定义欢迎页图片信息设置
    private String mImageHospitalId = null;
    private String mImageUrl = null;
    /**
     * Non-empty while an image for the stored URL still has to be fetched. It is package-visible
     * so the callbacks can read it.
     */
    String mNeedDownUrl = null;
    String mDownloadIngUrl = null;
    int mIsShowWelcomeImg = ISHOW_NOSHOW;
    long mImageUploadTime = 0l;
    private Context mContext = null;

    //去重请求
    private long mLastRequestTime = 0l;
    public static final long sCutomImageShowTime = 2500l;

    public static final CustomStartManager getManager() {
        if (mInstance == null) {
            synchronized (CustomStartManager.class) {
                if (mInstance == null) {
                    mInstance = new CustomStartManager();
                }
            }
        }
        return mInstance;
    }

    private CustomStartManager() {
        this.mContext = AppContext.getContext();
        // Restoring from Prefs here means the callback compares against the last saved state, even
        // after a process restart.
        loadImageInfo();
    }

    @Override
    public void clear() {
    }

    /**
     * 获取启动页是否设置为自定义图片.
     * 需要判断当前的hospitalId相关信息以及是否已经进行了下载
     */
    public boolean isHasCustomImage() {
        boolean isHasCustomUrl = false;
        // All of these must hold: show flag 1, a non-empty stored URL and hospital id, a current
        // doctor whose hospital id equals the stored one, and the final image file on disk. Until
        // the first download finishes, this returns false.
        if (mIsShowWelcomeImg == ISSHOW_SHOW
                && !TextUtils.isEmpty(mImageUrl)
                && !TextUtils.isEmpty(mImageHospitalId)) {
            Doctor doctor = DoctorManager.getManager().getDoctor();
            if (doctor != null) {
                String hospitalId = doctor.getHospitalId();
                if (mImageHospitalId.equals(hospitalId)) {
                    if (FileUtils.fileExists(FileUtils.getCustomPath(CUSTOM_IMAGE_NAME))) {
                        //进行判断是否存在这个文件
                        isHasCustomUrl = true;
                    }
                }
            }
        }
        return isHasCustomUrl;
    }

    public Bitmap getCustomBitmap() {
        Bitmap btimapTemp = null;
        String path = FileUtils.getCustomPath(CUSTOM_IMAGE_NAME);
        // Decodes with sampling against the screen size. Any Exception or Error is swallowed after
        // requesting a GC, and null is returned, so callers must handle null.
        try {
            Point point = ScreenUtils.getScreenSize(mContext);
            btimapTemp = BitmapUtils.decodeSampledBitmap(path, point.x, point.y);
        } catch (Exception | Error e) {
            System.gc();
        }
        return btimapTemp;
    }

    /**
     * 获取服务器上最新的自定义图片的地址.
     */
    public void checkToDownloadNewCustomImage() {
        Doctor doctor = DoctorManager.getManager().getDoctor();
        if (doctor != null) {
            String hospitalId = doctor.getHospitalId();
            if (!TextUtils.isEmpty(hospitalId)) {
                // A stored id that is null or belongs to another hospital counts as a change. The
                // old image file is deleted, all info is reset to empty with show flag 0, and the
                // request goes out without throttling.
                boolean isSameHospital = hospitalId.equals(mImageHospitalId);
                if (!isSameHospital) {
                    //如果当前有图片，需要删除并重置
                    FileUtils.deleteFile(FileUtils.getCustomPath(CUSTOM_IMAGE_NAME));
                    saveImageInfo(hospitalId, "", "", 0l, 0);
                } else {
                    //是同一个医院(2分钟的重复请求)
                    long time = SystemClock.elapsedRealtime() - mLastRequestTime;
                    // For the same hospital, at most one request is sent per 2 * 60 * 1000 =
                    // 120000 ms of elapsedRealtime. For example, a last request at 60000 and a
                    // current time of 150000 give 90000, so the call returns without a request.
                    if (time >= (2 * 60 * 1000)) {
                        //可以发起请求
                    } else {
                        return;
                    }
                }
                // The time is recorded before sending, so even a failed request blocks repeats for
                // two minutes.
                mLastRequestTime = SystemClock.elapsedRealtime();
                //发起一个化求
                CustomStartImageCallback callback = new CustomStartImageCallback(this, CustomStartImageInfo.class, isSameHospital, hospitalId);
                ObjectJsonRequest<CustomStartImageInfo> request = new ObjectJsonRequest<>(
                        callback, "/doctorapp_service/supportplatform/get_organ_welcome_img", ObjectJsonResponse.class.getName(), AppBaseRequest.getGetMethod());
                // The hospital id goes into the URL path, and the access token is added only when
                // the account has one.
                request.addUrlPathParam(hospitalId);
                request.addUrlValueParam("appType", String.valueOf(4));
                request.addUrlValueParam("requestId", StringUtils.generateUuid());
                request.addUrlValueParam("clientId", ClientIdStore.getCurrentClientId());
                String accessToken = AccountManager.getManager().getAccessToken();
                if (!TextUtils.isEmpty(accessToken)) {
                    request.addUrlValueParam("accessToken", accessToken);
                }
                sendRequest(request);
            }
        }
    }

    /**
     * 下载图片
     */
    final void toDownloadImage() {
        // Starts a download only when no download of the same pending URL is running. A new URL
        // starts another download into the same temporary file, which is deleted first.
        boolean isDowning = !TextUtils.isEmpty(mDownloadIngUrl)
                && mDownloadIngUrl.equals(mNeedDownUrl);
        if (!isDowning) {
            //正在下载的是新的链接
            String tmpPath = FileUtils.getCustomPath(CUSTOM_IMAGE_NAME_TMP);
            //删除之前下载的路径
            FileUtils.deleteFile(tmpPath);
            try {
                ApiClient.getInstance().downloadFile(
                        mNeedDownUrl, tmpPath, new ImageDownloadCallback(this, tmpPath));
                // Set only after downloadFile returns without throwing, so a failed start leaves
                // the URL open to retry on the next call.
                mDownloadIngUrl = mNeedDownUrl;
            } catch (Exception e) {

            }
        }
    }

    /**
     * 保存图片相关信息.
     */
    final void saveImageInfo(String hospitalId, String url, String needDownUrl, long uploadTime, int isShowWelcomeImg) {
        // Memory and Prefs are updated together so a later loadImageInfo restores exactly this
        // state.
        this.mImageHospitalId = hospitalId;
        this.mImageUrl = url;
        this.mNeedDownUrl = needDownUrl;
        this.mImageUploadTime = uploadTime;
        this.mIsShowWelcomeImg = isShowWelcomeImg;
        Prefs.putString(mContext, PRE_KEY_CUSTOM_START_HOSPITALID, hospitalId);
        Prefs.putString(mContext, PRE_KEY_CUSTOM_START_URL, url);
        Prefs.putString(mContext, PRE_KEY_CUSTOM_NEEDDOWN_URL, needDownUrl);
        Prefs.putLong(mContext, PRE_KEY_CUSTOM_START_UPLOAD_TIME, uploadTime);
        Prefs.putInt(mContext, PRE_KEY_CUSTOM_ISSHOW_CUSTOM, isShowWelcomeImg);
    }

    private void loadImageInfo() {
        mImageHospitalId = Prefs.getString(mContext, PRE_KEY_CUSTOM_START_HOSPITALID);
        mImageUrl = Prefs.getString(mContext, PRE_KEY_CUSTOM_START_URL);
        mImageUploadTime = Prefs.getLong(mContext, PRE_KEY_CUSTOM_START_UPLOAD_TIME);
        mNeedDownUrl = Prefs.getString(mContext, PRE_KEY_CUSTOM_NEEDDOWN_URL);
        // The show flag defaults to 0 (not shown) when nothing was stored.
        mIsShowWelcomeImg = Prefs.getInt(mContext, PRE_KEY_CUSTOM_ISSHOW_CUSTOM, 0);
    }

    final void setIsShowImage(int isShowImage) {
        mIsShowWelcomeImg = isShowImage;
        Prefs.putInt(mContext, PRE_KEY_CUSTOM_ISSHOW_CUSTOM, mIsShowWelcomeImg);
    }

    final void onDownloadSuccess() {
        // Clearing the pending URL stops CustomStartImageCallback from downloading again when
        // later responses are unchanged.
        mNeedDownUrl = "";
        Prefs.putString(mContext, PRE_KEY_CUSTOM_NEEDDOWN_URL, mNeedDownUrl);
    }
}
