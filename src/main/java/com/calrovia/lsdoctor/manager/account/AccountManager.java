/*
 * Singleton that runs the doctor account lifecycle. Login goes through the account SDK's
 * LSAccountManager and then fetches the current doctor via LoginCallback and DoctorLoginCallback.
 * Registration, captcha, mobile and password calls are POST requests to the doctor service, with
 * passwords passed through EncryptUtils first. Session state lives in two places, the SDK's
 * AccountInfo and the fields accessToken and doctorId, which fall back to Prefs, so readers check
 * the SDK first and the cache second. Both logout paths end in localLogout, and login and register
 * results reach the caller's listener on the main thread through small Runnable tasks.
 */
package com.calrovia.lsdoctor.manager.account;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calrovia.businesslogic.account.manager.LSAccountManager;
import com.calrovia.businesslogic.account.module.LSLoginInfo;
import com.calrovia.businesslogic.sdk.AccountSdk;
import com.calrovia.commonlogic.protocolmanager.ProtocolManager;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.database.DatabaseManager;
import com.calrovia.lsdoctor.lsframework.basemanager.AppBaseLogicManager;
import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.account.bean.LoginResponse;
import com.calrovia.lsdoctor.manager.cache.CacheHelper;
import com.calrovia.lsdoctor.manager.chat.ChatManager;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.push.PushManager;
import com.calrovia.lsdoctor.network.bean.TokenCookieItem;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.network.request.ObjectJsonRequest;
import com.calrovia.lsdoctor.network.request.SimpleRequest;
import com.calrovia.lsdoctor.network.response.SimpleResponse;
import com.calrovia.lsdoctor.network.util.ApiUrls;
import com.calrovia.lsdoctor.schedule.ScheduleHelper;
import com.calrovia.lsdoctor.ui.activity.login.LoginActivity2;
import com.calrovia.lsdoctor.util.ClientIdStore;
import com.calrovia.util.EncryptUtils;
import com.calrovia.lsdoctor.util.Prefs;
import com.calrovia.lsdoctor.ui.util.CheckUtils;
import com.calrovia.lsdoctor.ui.util.ViewUtils;
import com.calrovia.sdk.account.bean.account.AccountInfo;
import com.calrovia.util.StringUtils;

import java.net.HttpCookie;
import java.net.URI;
import java.net.URLDecoder;
import java.util.List;

public class AccountManager extends AppBaseLogicManager {

    /**
     * Values stored under forceLogoutType; 0 means no pending forced-logout notice, and
     * getForceLogoutTips maps 1 and 2 to their messages.
     */
    private final int NO_FORCE_LOGOUT = 0;
    private final int TOKEN_FROCE_LOGOUT = 1;
    private final int IM_FROCE_LOGOUT = 2;

    /**
     * Context for every Prefs read and write; the login callbacks in this package read it and
     * keyUserName directly, which is why both are package-visible.
     */
    Context mContext = AppContext.getContext();
    final String keyUserName = "login_name";
    /**
     * Prefs key for the cached token; within this class it is written only by clearMsg, as an
     * empty string, and read by getAccessToken as a fallback.
     */
    private final String keyAccessToken = "cache_access_token";

    private final String keyDoctorId = "cache_doctor_id";
    /**
     * Prefs key for the UUID that getClientId creates on first use.
     */
    private final String keyClientId = "client_id";

    private final String keyFirstUse = "is_first_use";
    private final String keyForceLogout = "is_force_logout";
    private final String forceLogoutType = "force_logout_type";

    /**
     * volatile so the double-checked lock in getManager publishes a fully constructed instance to
     * other threads.
     */
    private static volatile AccountManager manager;

    /**
     * In-memory copies filled lazily from the SDK or Prefs; an empty value makes the getters look
     * again on the next call.
     */
    private String accessToken;
    private String doctorId;

    private AccountManager() {
    }

    public static AccountManager getManager() {

        if (manager == null) {
            synchronized (AccountManager.class) {
                // Second null check inside the lock keeps two threads that both saw null from
                // creating two instances.
                if (manager == null) {
                    manager = new AccountManager();
                }
            }
        }
        return manager;
    }

    /**
     * Starts the SDK login; the outcome arrives asynchronously through LoginCallback, which on
     * success also loads the doctor profile before the listener hears onSuccess.
     */
    public void login(Context context, String account, String password, SimpleResponseCallback listener) {
        // Drops the previous doctor id so getDoctorId re-reads it from the new session instead of
        // returning the last account's value.
        doctorId = null;

        // 初始化实例
        initLSAccountManager(account);
        LSLoginInfo info = new LSLoginInfo();
        info.setLoginName(account);
        info.setPassword(password);
        LSAccountManager.getInstance().requestLSlogin(info, new LoginCallback(this, account, listener));
    }

    /**
     * Registers by phone and captcha; RegisterCallback parses the reply as LoginResponse and
     * treats the new account as logged in.
     */
    public void register(Context context, String account, String password, String captcha, String invitationCode, SimpleResponseCallback listener) {
        ObjectJsonRequest<LoginResponse> request = new ObjectJsonRequest<>(
                buildRegisterCallback(account, listener),
                "/doctor_service/register",
                SimpleResponse.class.getName(),
                AppBaseRequest.getPostMethod()
        );
        request.addValue("mobile", account);
        request.addValue("password", encryptPassword(password));
        request.addValue("code", captcha);
        request.addValue("invitationCode", invitationCode);
        // Client id comes from ClientIdStore keyed by the account, the same source login uses in
        // initLSAccountManager.
        request.addValue("clientId", ClientIdStore.getClientId(account));
        sendRequest(request);
    }

    /**
     * Unlike login and register, the listener is handed straight to the request, so no state in
     * this manager changes on success.
     */
    public void changeMobile(Context context, String phone, String captcha, SimpleResponseCallback listener) {

        SimpleRequest<SimpleResponse> request = new SimpleRequest<>(
                listener,
                "/doctor_service/change_mobile",
                SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
        request.addValue("mobile", phone);
        request.addValue("code", captcha);
        sendRequest(request);
    }

    public void checkCaptcha(Context context, String phone, String captcha, SimpleResponseCallback listener) {

        SimpleRequest<SimpleResponse> request = new SimpleRequest<>(
                listener,
                "/doctor_service/check_code",
                SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
        request.addValue("mobile", phone);
        request.addValue("code", captcha);
        sendRequest(request);
    }

    public void sendCaptcha(Context context, String phone, SimpleResponseCallback listener) {

        SimpleRequest<SimpleResponse> request = new SimpleRequest<>(
                listener,
                "/doctor_service/send_code",
                SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
        request.addValue("mobile", phone);
        sendRequest(request);
    }

    /**
     * Sends only the encrypted password, with no mobile or account field.
     */
    public void checkPassword(Context context, String password, SimpleResponseCallback listener) {

        SimpleRequest<SimpleResponse> request = new SimpleRequest<>(
                listener,
                "/doctor_service/check_password",
                SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
        request.addValue("password", encryptPassword(password));
        sendRequest(request);
    }

    /**
     * newPassword comes first in the signature; each password is encrypted separately before
     * sending.
     */
    public void changePassword(Context context, String newPassword, String oldPassword, SimpleResponseCallback listener) {

        SimpleRequest<SimpleResponse> request = new SimpleRequest<>(
                listener,
                "/doctor_service/update_password",
                SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());

        request.addValue("oldPassword", encryptPassword(oldPassword));
        request.addValue("newPassword", encryptPassword(newPassword));
        sendRequest(request);
    }

    public void resetPassword(Context context, String phone, String password, String captcha, SimpleResponseCallback listener) {

        SimpleRequest<SimpleResponse> request = new SimpleRequest<>(
                listener,
                "/doctor_service/reset_password",
                SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());

        request.addValue("mobile", phone);
        request.addValue("code", captcha);
        request.addValue("password", encryptPassword(password));
        sendRequest(request);
    }

    /**
     * Posts the phone under the key loginname rather than mobile.
     */
    public void isAccountAvailable(Context context, String phone, SimpleResponseCallback listener) {
        SimpleRequest<SimpleResponse> request = new SimpleRequest<>(
                listener,
                "/doctor_service/loginname_available",
                SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());

        request.addValue("loginname", phone);
        sendRequest(request);
    }

    /**
     * The branch tests getAccessToken, which reads only this class's cache and Prefs, not the SDK
     * token. With a cached token the server logout is sent with a null callback, so its result is
     * ignored. Either way localLogout runs at once, without waiting for the request.
     */
    public void logout() {
        LogHelper.logVerbose("lsaccount", "accountmanager logout()");
        if (!TextUtils.isEmpty(getAccessToken())) {
            SimpleRequest<SimpleResponse> request = new SimpleRequest<>(
                    null,
                    "/doctor_service/login_out",
                    SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
            sendRequest(request);
        } else {
            // The SDK is initialised for the stored user name and its client id before logOut is
            // called on it.
            initLSAccountManager(getUserName());
            LSAccountManager.getInstance().logOut(null);
        }
        localLogout();
    }

    /**
     * Clears every layer getAccessTokenAuto reads: the cached token through clearMsg and the SDK
     * account info. isLogin turns false only once both are empty.
     */
    private void localLogout() {
        clearMsg();
        ChatManager.getManager().logout();
        PushManager.getManager().closePush();
        clearAll();
        LSAccountManager.getInstance().clearAccountInfo();
        CacheHelper.clearCache();
    }

    private ObjectResponseCallback<LoginResponse> buildRegisterCallback(String phone, SimpleResponseCallback listener) {
        return new RegisterCallback(this, LoginResponse.class, phone, listener);
    }

    /**
     * Reads the register request's cookies from the cookie store; each cookie named session is
     * URL-decoded as UTF-8 and parsed as JSON into TokenCookieItem, whose type, token, login id
     * and expiry are copied into info. If several session cookies parse, the last one wins. A null
     * info does nothing.
     */
    final void fillAccountInfoByCookie(AccountInfo info, LoginResponse response) {

        if (info != null) {
            String key = "/doctor_service/register";
            key = ApiUrls.buildRequestIdUrl(key);
            boolean isFillCookie = false;
            try {
                URI uri = new URI(key);
                List<HttpCookie> cookies = ProtocolManager.getInstance().getCookieStore().getCookies(uri);

                if (cookies != null && cookies.size() > 0) {
                    for (int i = 0; i < cookies.size(); i++) {
                        HttpCookie cookie = cookies.get(i);
                        if (cookie != null && !TextUtils.isEmpty(cookie.getName())) {
                            if ("session".equals(cookie.getName())) {
                                String value = URLDecoder.decode(cookie.getValue(), "UTF-8");

                                TokenCookieItem item = JSON.parseObject(value, TokenCookieItem.class);
                                if (item != null) {
                                    isFillCookie = true;
                                    info.setUserType(item.getUserType());
                                    info.setAccessToken(item.getAccessToken());
                                    info.setUserId(item.getLoginId());
                                    info.setExpireAt(item.getExpireAt());
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A decode or parse error is only printed; isFillCookie stays false unless an
                // earlier cookie already parsed, so the response fallback below still applies.
                e.printStackTrace();
            }
            // Fallback when no session cookie was parsed: doctor id and token from the body, user
            // type 0. A null response leaves info unchanged.
            if (!isFillCookie && response != null) {
                info.setUserId(response.getDoctorId());
                info.setAccessToken(response.getAccessToken());
                info.setUserType(0);
            }
        }
    }


    /**
     * Login name saved by DoctorLoginCallback or saveLoginMsg; clearMsg does not touch it, and the
     * tokenless logout path uses it.
     */
    public String getUserName() {
        return Prefs.getString(mContext, keyUserName);
    }


    /**
     * Resolution order: the in-memory field, then the SDK account's user id, then Prefs. A
     * non-empty result stays in the field until login or saveLoginMsg replaces it. Example: after
     * a restart the field is null and the SDK info holds id "42", so "42" is returned and kept.
     */
    public String getDoctorId() {
        if (!TextUtils.isEmpty(doctorId)) {
            return doctorId;
        }
        AccountInfo info = LSAccountManager.getInstance().getAccountInfo();
        if (info != null) {
            doctorId = info.getUserId();
        }
        if (TextUtils.isEmpty(doctorId)) {
            doctorId = Prefs.getString(mContext, keyDoctorId);
        }
        return doctorId;
    }

    /**
     * Logged in means a non-empty token from either the SDK account or the local cache, as
     * resolved by getAccessTokenAuto.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getAccessTokenAuto());
    }

    /**
     * Defaults to true until markFirstUse stores false.
     */
    public boolean isFirstUse() {
        return Prefs.getBoolean(mContext, keyFirstUse, true);
    }

    public void markFirstUse() {
        Prefs.putBoolean(mContext, keyFirstUse, false);
    }

    /**
     * Called from RegisterCallback after the SDK account info is saved; the local database is
     * reset before the new doctor's details are stored.
     */
    final void loginSuccess(String account, LoginResponse response) {
        DatabaseManager.getManager().resetDataBase();
        saveLoginMsg(account, response);
    }

    /**
     * Caches the doctor id in memory, hands the doctor profile to DoctorManager and stores the
     * login name. The token is not saved here; it is already in the SDK account info.
     */
    private void saveLoginMsg(String account, LoginResponse response) {
        doctorId = response.getDoctorId();
        DoctorManager.getManager().setDoctor(response.getDoctor());
        Prefs.putString(mContext, keyUserName, account);
    }

    /**
     * Empties the in-memory token and the Prefs token and doctor id; the doctorId field and the
     * user name are left as they are.
     */
    private void clearMsg() {
        accessToken = null;
        Prefs.putString(mContext, keyAccessToken, "");
        Prefs.putString(mContext, keyDoctorId, "");
    }

    /**
     * Generates a UUID once and persists it, so later calls return the same id as long as Prefs
     * keep it.
     */
    private String getClientId() {
        String id = Prefs.getString(mContext, keyClientId);
        if (TextUtils.isEmpty(id)) {
            id = StringUtils.generateUuid();
            Prefs.putString(mContext, keyClientId, id);
        }
        return id;
    }

    /**
     * Reads only this class's cache: the field, refilled from Prefs whenever it is empty.
     */
    public String getAccessToken() {

        if (TextUtils.isEmpty(accessToken)) {
            accessToken = Prefs.getString(mContext, keyAccessToken);
        }
        return accessToken;
    }

    /**
     * SDK token only, or null when there is no account info, without the cache fallback of
     * getAccessTokenAuto.
     */
    public String getNewAccesstoken() {
        AccountInfo info = LSAccountManager.getInstance().getAccountInfo();
        if (info != null) {
            return info.getAccessToken();
        }
        return null;
    }

    /**
     * SDK token first; if it is missing or empty, falls back to getAccessToken. Example: with no
     * SDK info and an old token in Prefs, the old token is returned and isLogin stays true.
     */
    public String getAccessTokenAuto() {
        String token = null;
        AccountInfo info = LSAccountManager.getInstance().getAccountInfo();
        if (info != null) {
            token = info.getAccessToken();
        }
        if (TextUtils.isEmpty(token)) {
            token = getAccessToken();
        }
        return token;
    }

    /**
     * The reason is stored before forceLogout, and is stored even when forceLogout finds no
     * session, so a later getForceLogoutTips call can show it.
     */
    public void tokenForceLogout() {
        LogHelper.logVerbose("lsaccount", "tokenForceLogout");
        Prefs.putInt(mContext, forceLogoutType, TOKEN_FROCE_LOGOUT);
        forceLogout();
    }

    public void imForceLogout() {
        LogHelper.logVerbose("lsaccount", "imForceLogout");
        Prefs.putInt(mContext, forceLogoutType, IM_FROCE_LOGOUT);
        forceLogout();
    }

    /**
     * isLogin is checked again under the instance lock, so a token trigger and an IM trigger
     * arriving together do not both run the sequence once localLogout has cleared the tokens. With
     * network the login screen is started, otherwise every activity is finished; localLogout
     * follows in both cases. Unlike logout, no server request is sent.
     */
    private void forceLogout() {
        if (isLogin()) {
            synchronized (this) {
                if (isLogin()) {
                    if (CheckUtils.getNetworkState(AppContext.getCurrentActivity()).isConnected()) {
                        LoginActivity2.start(AppContext.getContext());
                    } else {
                        AppContext.getCurrentActivity().getApp().finishAllActivities();
                    }

                    localLogout();
                }
            }
        }
    }

    /**
     * True while a reason code is stored; it stays set until getForceLogoutTips reads and resets
     * it.
     */
    public boolean hasForceLogout() {
        return Prefs.getInt(mContext, forceLogoutType, 0) != 0;
    }

    /**
     * One-shot: returns the message for the stored reason and resets it to 0, so a second call
     * returns null. Unknown codes also yield null and are reset too.
     */
    public String getForceLogoutTips() {
        int type = Prefs.getInt(mContext, forceLogoutType, 0);
        String re = null;
        switch (type) {
            case TOKEN_FROCE_LOGOUT:
                re = ViewUtils.getString(R.string.token_login_expire);
                break;
            case IM_FROCE_LOGOUT:
                re = ViewUtils.getString(R.string.account_login_conflict);
                break;
        }
        Prefs.putInt(mContext, forceLogoutType, 0);
        return re;
    }

    private String encryptPassword(String password) {
        return EncryptUtils.encrypt(password);
    }

    /**
     * Every login and register callback posts through this, so the caller's listener runs on the
     * main thread.
     */
    final void runOnMainThread(Runnable runnable) {
        ScheduleHelper.scheduleOnMainThread(runnable);
    }

    @Override
    public void clear() {

    }

    /**
     * Binds the account SDK to the account and its ClientIdStore client id; login and the
     * tokenless logout path call it before using LSAccountManager.
     */
    private void initLSAccountManager(String account) {

        String clientId = ClientIdStore.getClientId(account);
        AccountSdk.getInstance().init(account, clientId); //TODO clientId什么意思,有什么要求
    }
}
