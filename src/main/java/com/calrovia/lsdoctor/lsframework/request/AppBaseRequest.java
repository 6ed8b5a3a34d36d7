/*
 * Describes one HTTP request for a subclass. The constructor stores the callback, function URL,
 * response name and protocol name, then has the subclass set the response class. Callers add path
 * segments and query pairs through the synchronized adders. getUrl then joins them onto the
 * function URL through ApiUrls. getSimpleCacheUrl builds a second URL from the path segments
 * alone, leaving out the query pairs.
 */
package com.calrovia.lsdoctor.lsframework.request;

import android.text.TextUtils;

import com.calrovia.commonlogic.protocolmanager.BaseRequest;
import com.calrovia.lsdoctor.network.callback.ResponseCallback;
import com.calrovia.lsdoctor.network.util.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AppBaseRequest<T>   extends BaseRequest {

    /**
     * Created on the first non-empty segment, so both null and empty mean no path segments.
     */
    private List<String> mUrlPathParamList = null;

    private Map<String, String> mUrlValueParamMap = null;

    protected Class<T> mTClass = null;

    protected ResponseCallback mNetRequestCallback;

    protected String mFunUrl;
    protected String mResponseName;
    protected String mProcotolName;


    public AppBaseRequest(ResponseCallback callback, String funUrl, String responseName, String protocolName) {
        mNetRequestCallback = callback;
        mFunUrl = funUrl;
        mResponseName = responseName;
        mProcotolName = protocolName;
        // This runs inside the superclass constructor, so a subclass's own field initializers have
        // not run yet when its initTClass executes.
        initTClass(callback);

    }

    protected abstract void initTClass(ResponseCallback callback);

    public synchronized void addUrlPathParam(String value) {
        if (!(TextUtils.isEmpty(value))) {
            if (mUrlPathParamList == null) {
                mUrlPathParamList = new ArrayList<>();
            }

            mUrlPathParamList.add(value);
        }
    }

    /**
     * Pairs with an empty key or value are dropped, and a repeated key replaces the earlier value.
     */
    public synchronized void addUrlValueParam(String key, String value) {
        if ((!TextUtils.isEmpty(key)) && (!TextUtils.isEmpty(value))) {
            if (mUrlValueParamMap == null) {
                mUrlValueParamMap = new HashMap<>();
            }
            mUrlValueParamMap.put(key, value);
        }
    }

    /**
     * The number is stored as its decimal text, so 0 becomes "0" and is kept rather than dropped
     * as empty.
     */
    public synchronized void addUrlValueParam(String key, int value) {
        addUrlValueParam(key, String.valueOf(value));
    }

    public synchronized void addUrlValueParam(String key, long value) {
        addUrlValueParam(key, String.valueOf(value));
    }

    @Override
    protected String requestName() {
        // Uses the runtime class, so each subclass reports its own fully qualified name.
        return this.getClass().getName();
    }

    @Override
    public String getResponseName() {
        // A non-empty name from the superclass wins; the constructor's name is only the fallback.
        String result = super.getResponseName();
        if (TextUtils.isEmpty(result)) {
            result = mResponseName;
        }

        return result;
    }

    @Override
    public String getUrl() {

        StringBuffer urlBuff = new StringBuffer();

        if ((mUrlPathParamList == null) || (mUrlPathParamList.size() <= 0)) {
            urlBuff.append(ApiUrls.appendCommonParams(mFunUrl));
        } else {
            urlBuff.append(ApiUrls.buildRequestUrl(mFunUrl, mUrlPathParamList));
        }

        // Each pair is appended as &key=value with the value as given, and HashMap order is
        // unspecified, so the pairs may come in any order. Example: function URL "/a" with
        // {"page":"2"} gives appendCommonParams("/a") followed by "&page=2".
        if ((mUrlValueParamMap != null) && (mUrlValueParamMap.size() > 0)) {

            Set<String> keys = mUrlValueParamMap.keySet();
            Iterator<String> iterator = keys.iterator();
            String key;

            while (iterator.hasNext()) {
                key = iterator.next();
                if (!TextUtils.isEmpty(key)) {
                    urlBuff.append("&");
                    urlBuff.append(key);
                    urlBuff.append("=");
                    urlBuff.append(mUrlValueParamMap.get(key));

                }
            }

        }

        return urlBuff.toString();
    }

    public String getSimpleCacheUrl() {
        return ApiUrls.buildPathUrl(mFunUrl, mUrlPathParamList);
    }

    public String getFunUrl() {
        return mFunUrl;
    }


    /**
     * Fixed codes: 0 here and 1 from getPostMethod.
     */
    public static int getGetMethod() {
        return 0;
    }

    public static int getPostMethod() {
        return 1;
    }

    public Class<T> getTClass() {
        return mTClass;
    }

    public void setTClass(Class<T> mTClass) {
        this.mTClass = mTClass;
    }

    public ResponseCallback getNetRequestCallback() {
        return mNetRequestCallback;
    }



}
