/*
 * Fetches abtest configuration from the server and keeps the last good JSON in shared preferences
 * as a fallback. requestAbtest builds an AbTestRequest from the account user id, app type, channel
 * and version name, and sends it through the base manager with the caller's listener. The
 * overridden success and failure hooks then report either fresh server data (NETWORK) or the
 * stored copy (LOCATION). The listener sees a failure only when the stored copy is empty. The
 * ABTEST_JSON preference key is the state shared between saving, reading and getLocationAbtest.
 */
package com.calrovia.businesslogic.abtest.manage;

import android.content.Intent;

import com.calrovia.businesslogic.abtest.callback.AbTestListener;
import com.calrovia.businesslogic.abtest.protocol.AbTestRequest;
import com.calrovia.businesslogic.abtest.protocol.AbTestResponse;
import com.calrovia.businesslogic.account.manager.LSAccountManager;
import com.calrovia.businesslogic.base.logicmanager.BaseAppLogicManager;
import com.calrovia.commonlogic.config.AppConfig;
import com.calrovia.commonlogic.protocolmanager.BaseRequest;
import com.calrovia.commonlogic.protocolmanager.BaseResponse;
import com.calrovia.commonlogic.logicmanager.ResultReceiver;
import com.calrovia.foundation.ApplicationHolder;
import com.calrovia.foundation.storage.SharedPrefsStore;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class AbTestManage extends BaseAppLogicManager implements AbTestManageApi {

    /**
     * Lazily created singleton; volatile together with the double check in getInstance lets other
     * threads see a fully built instance.
     */
    private static volatile AbTestManage sAbTestManage = null;
    private final String ABTEST_VERSION = "abtest_version";
    private final String ABTEST_JSON = "abtest_json";
    /**
     * dataType values passed to onAbTestSuccess: LOCATION marks the stored copy, NETWORK the data
     * just received.
     */
    public static final int LOCATION = 0;
    public static final int NETWORK = 1;
    public static AbTestManageApi getInstance(){
        if (sAbTestManage == null){
            synchronized (AbTestManage.class){
                if (sAbTestManage == null){
                    sAbTestManage = new AbTestManage();
                }
            }
        }
        return sAbTestManage;
    }

    public void requestAbtest(AbTestListener abTestListener) {
        // This is 0 when no user id is cached or the cached id is not numeric.
        long userIdWithLong = LSAccountManager.getInstance().getUserIdWithLong();
        int appType = AppConfig.getAppType();
        String channel = ApplicationHolder.getChannel();
        String version = ApplicationHolder.getVersionName();
        AbTestRequest abTestRequest = new AbTestRequest(userIdWithLong, appType, channel, version);
        sendRequest(abTestRequest, abTestListener);
    }

    /**
     * Returns the stored JSON without a network call; never null, and an empty object when nothing
     * has been saved or the stored text fails to parse.
     */
    public JSONObject getLocationAbtest() {
        return getAbtestData();
    }


    @Override
    protected void processFailResponse(BaseResponse baseResponse, ResultReceiver resultReceiver, String urlPath, Intent intentParam) {
        super.processFailResponse(baseResponse, resultReceiver, urlPath, intentParam);
        // A failed request still gets a success callback if an earlier success stored a non-empty
        // copy.
        if (resultReceiver != null && resultReceiver instanceof AbTestListener){
            loadLocationData(baseResponse, (AbTestListener) resultReceiver);
        }
    }

    @Override
    protected void processSuccessResponse(BaseResponse baseResponse, ResultReceiver resultReceiver, String urlPath, Intent intentParam) {
        super.processSuccessResponse(baseResponse, resultReceiver, urlPath, intentParam);
        // Only responses to AbTestRequest are handled here; other requests sent through this
        // manager get the base handling only.
        BaseRequest request = baseResponse.getmRequest();
        if (request instanceof AbTestRequest){
            AbTestResponse abTestResponse = (AbTestResponse) baseResponse;
            // Saving happens before the listener check, so the cache is refreshed even without an
            // AbTestListener; a null payload leaves the earlier copy in place.
            saveAbtestData(abTestResponse);
            if (resultReceiver != null && resultReceiver instanceof AbTestListener){
                AbTestListener abTestListener = (AbTestListener) resultReceiver;
                if (abTestResponse.getABTestData() != null){
                    abTestListener.onAbTestSuccess(NETWORK,abTestResponse.getABTestData());
                }else {
                    // A success response without a payload is treated like a failure: the stored
                    // copy is reported if present, otherwise onAbTestFail with this response's
                    // error message and code.
                    loadLocationData(baseResponse, (AbTestListener) resultReceiver);
                }
            }
        }

    }




    /**
     * Worked case: with nothing stored, getAbtestData parses the "{}" default into an object of
     * length 0, so the listener gets onAbTestFail rather than an empty success.
     */
    private void loadLocationData(BaseResponse baseResponse, AbTestListener abTestListener){
        JSONObject location = getAbtestData();
        if (location != null && location.length() != 0){
            abTestListener.onAbTestSuccess(LOCATION,location);
        }else {
            abTestListener.onAbTestFail(baseResponse.getErrorMsg(),baseResponse.getErrorCode());
        }
    }


    private String getVersion(){
        SharedPrefsStore sharedPrefsStore = SharedPrefsStore.getInstance();
        String ab_version = sharedPrefsStore.getString(ABTEST_VERSION, "1.0.0");
        return ab_version;
    }

    private void saveAbtestData(AbTestResponse abTestResponse){
        SharedPrefsStore sharedPrefsStore = SharedPrefsStore.getInstance();
        JSONObject abTestData = abTestResponse.getABTestData();
        if (abTestData == null) {
            return;
        }
        String json = abTestData instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(abTestData) : abTestData.toString();
        sharedPrefsStore.putString(ABTEST_JSON, json);
    }

    private JSONObject getAbtestData(){
        SharedPrefsStore sharedPrefsStore = SharedPrefsStore.getInstance();
        // The "{}" default means a missing key parses to an empty object rather than null.
        String ab_json = sharedPrefsStore.getString(ABTEST_JSON, "{}");
        JSONObject object = null;
        try {
            object = NBSJSONObjectInstrumentation.init(ab_json);
        } catch (JSONException e) {
            e.printStackTrace();
            // Unparseable stored text is replaced by an empty object, so this method never returns
            // null.
            object = new JSONObject();
        }
        return object;
    }

}
