/*
 * On construction, sets method code 1 and attaches a fixed set of device, locale, location,
 * network and channel values as URL parameters, so every subclass request carries them without
 * adding them itself. The request name passed upward is the concrete subclass's simple class name.
 * The constants hold the parameter keys, and the public ones can also be used outside the class
 * hierarchy.
 */
package com.calrovia.businesslogic.base.protocol;

import com.calrovia.businesslogic.network.NetworkTypeUtils;
import com.calrovia.commonlogic.config.AppConfig;
import com.calrovia.foundation.ApplicationHolder;
import com.calrovia.util.AppInfo;
import com.calrovia.util.LocationPrefs;
import com.calrovia.util.StringUtils;
import com.calrovia.util.display.ScreenUtils;

import java.util.Locale;

public class BaseBusinessLogicRequest extends BaseLSRequest {

    /**
     * 客户端ID
     */
    protected static final String kRequestParam_ClientId = "clientId";
    /**
     * 应用类型id
     */
    protected static final String kRequestParam_AppType = "appType";
    /**
     * 纬度
     */
    protected static final String kRequestParam_Latitude = "latitude";
    /**
     * 经度
     */
    protected static final String kRequestParam_Longitude = "longitude";
    /**
     * 网络类型
     */
    protected static final String kRequestParam_NetworkType = "network_type";
    /**
     * 渠道 ID
     */
    protected static final String kRequestParam_Channel = "channel";
    /**
     * 渠道 ID
     */
    protected static final String kRequestParam_PromotionChannel = "promotion_channel";

    /**
     * 系统语言
     */
    protected static final String kRequestParam_OSLang = "os_langs";
    /**
     * 系统国家 ISO country
     */
    protected static final String kRequestParam_OSCountry = "os_country";
    /**
     * 系统版本
     */
    protected static final String kRequestParam_OSVersion = "osversion";
    /**
     * 设备当前版本
     */
    protected static final String kRequestParam_SoftVersion = "version";
    /**
     * 设备类型
     */
    protected static final String kRequestParam_PlatForm = "platform";
    /**
     * 屏宽
     */
    protected static final String kRequestParam_ScreenWidth = "screenwidth";
    /**
     * 屏高
     */
    protected static final String kRequestParam_ScreenHeight = "screenheight";
    /**
     * 设备型号
     */
    protected static final String kRequestParam_DeviceModel = "devicemodel";
    /**
     * 系统类型
     */
    protected static final String kRequestParam_systemType = "systemType";
    /**
     * This key is always sent with an empty value by addCommonParameter.
     */
    protected static final String kRequestParam_Openudid = "openudid";

    /**
     * Sent under systemType to mark the client as Android.
     */
    public static final String SYSTEMTYPE_ANDROID = "2";

    public static final String kRequestParam_Area = "area";
    public static final String kRequestParam_Language = "language";
    public static final String kRequestParam_City = "city";
    public static final String kRequestParam_CityCode = "cityCode";
    public static final String kRequestParam_ProvinceCode = "provinceCode";
    public static final String kRequestParam_Province = "province";
    public static final String kRequestParam_RequestId = "requestId";
    public static final String kRequestParam_areaCode = "areaCode";
    public static final String kRequestParam_country = "country";
    public static final String kRequestParam_countryCode = "countryCode";

    /**
     * setmMethod runs first, then addCommonParameter. Because that method can be overridden and is
     * called from the constructor, a subclass override runs before the subclass's own fields are
     * initialized.
     */
    public BaseBusinessLogicRequest() {
        setmMethod(1);
        addCommonParameter();
    }

    @Override
    protected String requestName() {
        // getClass is resolved at run time, so a subclass named LoginRequest reports
        // "LoginRequest" rather than this class's name.
        return getClass().getSimpleName();
    }

    /**
     * 请求公共参数
     */
    protected void addCommonParameter() {
        // The numeric app type is sent as text, for example 3 becomes "3".
        addCommonParam(String.valueOf(AppConfig.getAppType()), kRequestParam_AppType);

        // Latitude and longitude are passed exactly as LocationPrefs returns them, with no
        // formatting here.
        addCommonParam(LocationPrefs.getLatitude(), kRequestParam_Latitude);
        addCommonParam(LocationPrefs.getLongitude(), kRequestParam_Longitude);
        addCommonParam(NetworkTypeUtils.getNetworkType(), kRequestParam_NetworkType);

        //OpenUdid 传空值
        addCommonParam("", kRequestParam_Openudid);

        //请求类型 Android:2
        addCommonParam(SYSTEMTYPE_ANDROID, kRequestParam_systemType);
        //版本号
        addCommonParam(AppInfo.getShortVersionName(ApplicationHolder.getApplication()), kRequestParam_SoftVersion);
        // 系统版本号
        addCommonParam(AppInfo.getOsVersion(), kRequestParam_OSVersion);
        // 手机系统类型标识
        addCommonParam("android", kRequestParam_PlatForm);
        // 屏幕宽度
        addCommonParam(String.valueOf(
                ScreenUtils.getScreenWidth(ApplicationHolder.getApplication().getApplicationContext())),
                kRequestParam_ScreenWidth);
        // 屏幕高度
        addCommonParam(String.valueOf(
                ScreenUtils.getScreenHeight(ApplicationHolder.getApplication().getApplicationContext())),
                kRequestParam_ScreenHeight);

        addCommonParam(AppInfo.getDeviceModel(),kRequestParam_DeviceModel);

        // 系统所在国家
        addCommonParam(Locale.getDefault().getCountry() == null ? "" : Locale.getDefault().getCountry(),
                kRequestParam_OSCountry);
        // 系统语言
        addCommonParam(Locale.getDefault().getLanguage() == null ? "" : Locale.getDefault().getLanguage(),
                kRequestParam_OSLang);

        // 推广渠道
        addCommonParam(ApplicationHolder.getChannel(), kRequestParam_PromotionChannel);

        // 请求id
        addCommonParam(StringUtils.generateUuid(), kRequestParam_RequestId);
        // 渠道 Id
        addCommonParam(ApplicationHolder.getChannel(), kRequestParam_Channel);

        // 系统所在国家
        addCommonParam(Locale.getDefault().getCountry() == null ? "" : Locale.getDefault().getCountry(), kRequestParam_Area);

        // 系统语言
        addCommonParam(Locale.getDefault().getLanguage() == null ? "" : Locale.getDefault().getLanguage(), kRequestParam_Language);

        // The city, province, area and country values are passed as given, without the
        // null-to-empty fallback used for the locale values.
        addCommonParam(LocationPrefs.getCity(),kRequestParam_City );

        addCommonParam(LocationPrefs.getCityCode(),kRequestParam_CityCode );

        addCommonParam(LocationPrefs.getProvince(),kRequestParam_Province );

        addCommonParam(LocationPrefs.getProvinceCode(),kRequestParam_ProvinceCode);

        addCommonParam(LocationPrefs.getAreaCode(),kRequestParam_areaCode);

        addCommonParam(LocationPrefs.getCountry(),kRequestParam_country);

        addCommonParam(LocationPrefs.getCountryCode(),kRequestParam_countryCode);
    }

    /**
     * The value comes before the key, the reverse of addUrlParams. Subclasses can override this
     * one hook to change how every common parameter is attached.
     */
    protected void addCommonParam(String param, String key) {
        addUrlParams(key, param);
    }
}
