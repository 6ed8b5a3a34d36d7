/*
 * Sends login and logout requests for several sign-in types and keeps the result in AccountCache.
 * Each login method wraps its listener in a LoginCallbackAdapter and sends through
 * sendLoginRequest, while logout uses a LogoutCallbackAdapter. The overridden response hooks
 * choose a path by the class of the original request and find the caller's listener again by the
 * adapter type. On login success they save the returned AccountInfo with the request's login type
 * before notifying. haslogin and getUserIdWithLong work only from the cached account, and the
 * access token can also be read from the cookie store.
 */
package com.calrovia.businesslogic.account.manager;

import android.content.Intent;
import android.text.TextUtils;

import com.calrovia.businesslogic.account.cache.AccountCache;
import com.calrovia.businesslogic.account.callback.AccountErrorListener;
import com.calrovia.businesslogic.account.callback.AccountLoginListener;
import com.calrovia.businesslogic.account.module.FacebookLoginInfo;
import com.calrovia.businesslogic.account.module.GoogleLoginInfo;
import com.calrovia.businesslogic.account.module.LSLoginInfo;
import com.calrovia.businesslogic.account.module.QQLoginInfo;
import com.calrovia.businesslogic.account.module.WeixinLoginInfo;
import com.calrovia.businesslogic.account.protocol.BaseAccountRequest;
import com.calrovia.businesslogic.account.protocol.BaseLoginRequest;
import com.calrovia.businesslogic.account.protocol.FacebookLoginRequest;
import com.calrovia.businesslogic.account.protocol.GoogleLoginRequest;
import com.calrovia.businesslogic.account.protocol.LSLoginRequest;
import com.calrovia.businesslogic.account.protocol.LSLoginResponse;
import com.calrovia.businesslogic.account.protocol.LogoutRequest;
import com.calrovia.businesslogic.account.protocol.QQLoginRequest;
import com.calrovia.businesslogic.account.protocol.WeixinLoginRequest;
import com.calrovia.businesslogic.base.logicmanager.BaseAppLogicManager;
import com.calrovia.commonlogic.config.ProtocolConfig;
import com.calrovia.commonlogic.logicmanager.ResultReceiver;
import com.calrovia.commonlogic.protocolmanager.BaseRequest;
import com.calrovia.commonlogic.protocolmanager.BaseResponse;
import com.calrovia.commonlogic.protocolmanager.CookieChangeListener;
import com.calrovia.commonlogic.protocolmanager.ProtocolManager;
import com.calrovia.sdk.account.bean.account.AccountInfo;

import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

public class LSAccountManager extends BaseAppLogicManager implements AccountManagerApi {

    private static AccountManagerApi mInstace = null;

    private CookieChangeListener mIResponseCookieListener;

    public final static AccountManagerApi getInstance() {
        if (mInstace == null) {
            synchronized (LSAccountManager.class) {
                if (mInstace == null) {
                    mInstace = new LSAccountManager();
                }
            }
        }

        return mInstace;
    }

    /**
     * Restoring here means code that reaches the account through this manager sees the persisted
     * login without calling restore itself.
     */
    private LSAccountManager() {
        AccountCache.getInstance().restore();
    }

    @Override
    public void requestLSlogin(LSLoginInfo requestLSLoginInfo, AccountLoginListener loginListener) {
        LSLoginRequest ac = new LSLoginRequest(requestLSLoginInfo);
        sendLoginRequest(ac, loginListener);
    }

    public void requestWeiXinlogin(WeixinLoginInfo weixinLoginInfo, AccountLoginListener loginListener) {
        WeixinLoginRequest weixinLoginRequest = new WeixinLoginRequest(weixinLoginInfo);
        sendLoginRequest(weixinLoginRequest, loginListener);
    }

    public void requestQQlogin(QQLoginInfo weixinLoginInfo, AccountLoginListener loginListener) {
        QQLoginRequest qqLoginRequest = new QQLoginRequest(weixinLoginInfo);
        sendLoginRequest(qqLoginRequest, loginListener);
    }

    public void requestFacebookLogin(FacebookLoginInfo facebookLoginInfo, AccountLoginListener loginListener) {
        FacebookLoginRequest facebookLoginRequest = new FacebookLoginRequest(facebookLoginInfo);
        sendLoginRequest(facebookLoginRequest,loginListener);
    }

    public void requestGoogleLogin(GoogleLoginInfo googleLoginInfo, AccountLoginListener loginListener) {
        GoogleLoginRequest googleLoginRequest = new GoogleLoginRequest(googleLoginInfo);
        sendLoginRequest(googleLoginRequest, loginListener);
    }


    @Override
    public void logOut(AccountErrorListener logOutListener) {

        // When no user id or token is cached, logout returns at once and the listener is never
        // called.
        if (haslogin()== false) {
            return;
        }

        LogoutRequest logoutRequest = new LogoutRequest();
        sendRequest(logoutRequest, new LogoutCallbackAdapter(logOutListener));

    }

    @Override
    public AccountInfo getAccountInfo() {
        return AccountCache.getInstance().getAccountInfo();
    }

    /**
     * Empty body, so calling it has no effect; setResponseCookieListener below is the same.
     */
    @Deprecated
    public void saveLoginType(int loginType){
    }

    @Deprecated
    public void setResponseCookieListener() {
    }

    @Override
    public void saveAccountInfo(AccountInfo accountInfo){
        AccountCache.getInstance().save(accountInfo);
    }

    @Override
    public void clearAccountInfo() {
        AccountCache.getInstance().clear();
    }

    public boolean haslogin() {
		// Decided from cached values only: both user id and access token must be non-empty.
		AccountInfo accountInfo = AccountCache.getInstance().getAccountInfo();
		if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getUserId()) &&
			!TextUtils.isEmpty(accountInfo.getAccessToken())) {
			return true;
		}

		return false;
	}

    /**
     * Returns "" when the cookie list is null, empty or has no token cookie.
     */
    public String getAccessTokenFromCookie() {
        List<HttpCookie> cookieList = getCookieList();
        return getTokenFromCookie(cookieList);
    }

    @Override
    public long getUserIdWithLong() {
        // Examples: a cached id "12345" gives 12345; an empty or non-numeric id makes parseLong
        // throw, and the result stays 0.
        AccountInfo accountInfo = getAccountInfo();
        long userId = 0;
        try {
            userId = Long.parseLong(accountInfo.getUserId());
        } catch (Throwable t) {
        }
        return userId;
    }


    @Override
    protected void processFailResponse(BaseResponse baseResponse, ResultReceiver resultReceiver, String urlPath, Intent intentParam) {
        // Responses are routed by the class of the request that produced them; a receiver that is
        // not the matching adapter type gets nothing.
        if (baseResponse != null) {
            BaseRequest baseRequest = baseResponse.getmRequest();
            if (baseRequest != null) {
                if(baseRequest instanceof LogoutRequest){

                    // Passes the response's ret code and message to the logout listener.
                    if (resultReceiver instanceof LogoutCallbackAdapter) {
                        ((LogoutCallbackAdapter) resultReceiver).onError(baseResponse.getmRet(), baseResponse.getmMsg());
                    }
                }else if(baseRequest instanceof BaseLoginRequest){
                    if (resultReceiver instanceof LoginCallbackAdapter) {
                        ((LoginCallbackAdapter) resultReceiver).onError(baseResponse.getmRet(), baseResponse.getmMsg());
                    }
                }
            }
        }
    }

    @Override
    protected void processSuccessResponse(BaseResponse baseResponse, ResultReceiver resultReceiver, String urlPath, Intent intentParam) {
        if (baseResponse != null) {
            BaseRequest baseRequest = baseResponse.getmRequest();
            if (baseRequest != null) {
                if(baseRequest instanceof LogoutRequest){
                    // AccountErrorListener has only onError, so a successful logout is also
                    // delivered there, with the response's ret code and message.
                    if (resultReceiver instanceof LogoutCallbackAdapter) {
                        ((LogoutCallbackAdapter) resultReceiver).onError(baseResponse.getmRet(), baseResponse.getmMsg());
                    }
                }else if(baseRequest instanceof BaseLoginRequest){
                    if (resultReceiver instanceof LoginCallbackAdapter) {
                        // Any exception in this block, such as a failed cast or a null
                        // AccountInfo, is caught and dropped, and the listener then gets no
                        // callback at all.
                        try{
                        // Expects a login success response to be an LSLoginResponse; the login
                        // type comes from the request, not the response.
                        AccountInfo accountInfo = ((LSLoginResponse) baseResponse).getAccountInfo();
                        accountInfo.setLoginType(((BaseLoginRequest) baseRequest).getLoginType());
                        // The cache is saved before the listener runs, so getAccountInfo and
                        // haslogin already show the new login inside onLoginSuccess.
                        AccountCache.getInstance().save(accountInfo);


                        ((LoginCallbackAdapter) resultReceiver).onLoginSuccess(accountInfo);
                        }catch(Exception ex){

                        }
                    }
                }
            }

        }

    }


    /**
     * A null request is skipped without notifying the listener.
     */
    private void sendLoginRequest(BaseAccountRequest request, AccountLoginListener loginListener){
        if (request != null) {
            sendRequest(request, new LoginCallbackAdapter(loginListener));
        }
    }


    /**
     * Implements ResultReceiver so sendRequest accepts it, and the response hooks recognise login
     * replies by this type; a null callback is tolerated.
     */
    private class LoginCallbackAdapter implements AccountLoginListener, ResultReceiver {

        private AccountLoginListener callback = null;

        public LoginCallbackAdapter(AccountLoginListener callback) {
            this.callback = callback;
        }

        @Override
        public void onLoginSuccess(AccountInfo userInfo) {
            if (callback != null) {
                callback.onLoginSuccess(userInfo);
            }
        }

        @Override
        public void onError(int logOutErrorCode, String msg) {
            if (callback != null) {
                callback.onError(logOutErrorCode, msg);
            }
        }

    }

    /**
     * Same role for logout: a ResultReceiver the hooks detect by type, forwarding onError to an
     * optional listener.
     */
    private class LogoutCallbackAdapter implements AccountErrorListener, ResultReceiver {

        private AccountErrorListener callback = null;

        public LogoutCallbackAdapter(AccountErrorListener callback) {
            this.callback = callback;
        }

        @Override
        public void onError(int logOutErrorCode, String msg) {
            if (callback != null) {
                callback.onError(logOutErrorCode, msg);
            }
        }


    }

    /****************************************************************************
     ************************** cookie相关 *****************************************
     **************************************************************************** **/


    private List<HttpCookie> getCookieList() {
        // Stays null when anything in the lookup throws, for example a domain that does not form a
        // valid URI.
        List<HttpCookie> cookieList = null;
        String serviceAddress = ProtocolConfig.getUrlDomain();

        try {
            // Makes the URI end in "/", so the cookie lookup uses the root path of the domain.
            if (!serviceAddress.endsWith("/")) {
                serviceAddress += "/";
            }
            URI uri = new URI(serviceAddress);
            cookieList = ProtocolManager.getInstance().getCookieStore().getCookies(uri);
        } catch (Exception ex) {

            ex.printStackTrace();
        }

        return cookieList;
    }


    /**
     * Linear scan that skips null and unnamed cookies. It returns the value of the first cookie
     * named "accessToken2", or "" when none matches.
     */
    private String getTokenFromCookie(List<HttpCookie> cookieList) {

        if (null == cookieList || cookieList.size() <= 0) {
            return "";
        }

        for (int i = 0, size = cookieList.size(); i < size; i++) {
            HttpCookie cookie = cookieList.get(i);


            if (null != cookie && !TextUtils.isEmpty(cookie.getName())) {
                if ("accessToken2".equals(cookie.getName())) {
                    return cookie.getValue();
                }
            }
        }
        return "";
    }

}
