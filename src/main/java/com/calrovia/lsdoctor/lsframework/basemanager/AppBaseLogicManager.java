/*
 * Base logic manager that sends network responses back to the callback stored on each
 * AppBaseRequest and turns lists and serializable objects into request parameters. The success and
 * failure hooks both check the return code first: 400 or 401 forces a logout through
 * AccountManager, and then no request callback runs. Otherwise the request behind the response is
 * looked up and its ResponseCallback is invoked according to its subtype. The static clearAll
 * resets a fixed set of manager singletons, and each concrete subclass must supply clear.
 */
package com.calrovia.lsdoctor.lsframework.basemanager;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calrovia.businesslogic.base.logicmanager.BaseAppLogicManager;
import com.calrovia.commonlogic.logicmanager.ResultReceiver;
import com.calrovia.commonlogic.protocolmanager.BaseRequest;
import com.calrovia.commonlogic.protocolmanager.BaseResponse;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.manager.account.AccountManager;
import com.calrovia.lsdoctor.manager.chat.ChatManager;
import com.calrovia.lsdoctor.manager.chat.TeamHistoryChatManager;
import com.calrovia.lsdoctor.manager.contact.ContactManager;
import com.calrovia.lsdoctor.manager.customstart.CustomStartManager;
import com.calrovia.lsdoctor.manager.data.MeasureDataManager;
import com.calrovia.lsdoctor.manager.device.DeviceManager;
import com.calrovia.lsdoctor.manager.device.DoctorDeviceManager;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctorteam.DoctorTeamManager;
import com.calrovia.lsdoctor.manager.doctorteam.TeamHistoryPatientMananger;
import com.calrovia.lsdoctor.manager.dynamic.DynamicManager;
import com.calrovia.lsdoctor.manager.feedback.FeedbackManager;
import com.calrovia.lsdoctor.manager.followup.FollowupManager;
import com.calrovia.lsdoctor.manager.message.MessageManager;
import com.calrovia.lsdoctor.manager.order.OrderManager;
import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.manager.push.PushManager;
import com.calrovia.lsdoctor.manager.push.PushRoundGetManager;
import com.calrovia.lsdoctor.manager.schedule.ScheduleManager;
import com.calrovia.lsdoctor.manager.sysmsg.SysMsgManager;
import com.calrovia.lsdoctor.manager.version.VersionManager;
import com.calrovia.lsdoctor.network.base.JsonSerializable;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.callback.ResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.network.response.ObjectJsonResponse;
import com.calrovia.lsdoctor.network.response.ObjectListJsonResponse;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

/**
 * Subclasses inherit the response routing and the parameter helpers below and must implement
 * clear.
 */
public abstract class AppBaseLogicManager extends BaseAppLogicManager {

    /**
     * Clear All
     */
    public static void clearAll() {
        // Calls clear on twenty-two manager singletons one after another in this order. An
        // exception thrown by any of them stops the managers listed after it from being cleared,
        // so the position of a newly added manager matters.
        AccountManager.getManager().clear();
        ChatManager.getManager().clear();
        MeasureDataManager.getManager().clear();
        DoctorManager.getManager().clear();
        DynamicManager.getManager().clear();
        FollowupManager.getManager().clear();
        PatientManager.getManager().clear();
        PushManager.getManager().clear();
        ScheduleManager.getManager().clear();
        SysMsgManager.getManager().clear();
        FeedbackManager.getManager().clear();
        DoctorDeviceManager.getManager().clear();
        DoctorTeamManager.getManager().clear();
        DeviceManager.getManager().clear();
        OrderManager.getManager().clear();
        VersionManager.getManager().clear();
        TeamHistoryPatientMananger.getManager().clear();
        TeamHistoryChatManager.getManager().clear();
        CustomStartManager.getManager().clear();
        MessageManager.getManager().clear();
        PushRoundGetManager.getManager().clear();
        ContactManager.getManager().clear();
    }

    /**
     * Handles a successful response. A null response is ignored, a 400 or 401 code forces logout,
     * and any other code has its callback chosen by runtime type.
     */
    @Override
    protected void processSuccessResponse(final BaseResponse baseResponse,final ResultReceiver resultReceiver, final String requestMethod,final Intent input) {
        if (baseResponse != null) {
            int responseCode = baseResponse.getmRet();
            // 401 and 400 mean the token is no longer valid
            if(responseCode==401||responseCode==400) {
                // The code is logged under the lsaccount tag before the forced logout. The
                // request's callback gets neither success nor failure on this path.
                LogHelper.logVerbose("lsaccount","tokenforcelogout responseCode: "+responseCode);
                AccountManager.getManager().tokenForceLogout();
            } else {
                // Only an AppBaseRequest carries a callback, so any other request type, or a null
                // callback, leaves the response unhandled here.
                BaseRequest baseRequest = baseResponse.getmRequest();
                if (baseRequest instanceof AppBaseRequest) {
                    AppBaseRequest appBaseRequest = (AppBaseRequest) baseRequest;
                    ResponseCallback netRequestCallback = appBaseRequest.getNetRequestCallback();
                    if (netRequestCallback != null) {
                        // SimpleResponseCallback is checked first. A callback of that type always
                        // gets the message and a null payload, even when the response also holds
                        // an object or a list.
                        if (netRequestCallback instanceof SimpleResponseCallback) {
                            SimpleResponseCallback responseCallback = (SimpleResponseCallback) netRequestCallback;
                            // The server message is set before onSuccess so that the callback can
                            // read it while onSuccess runs.
                            responseCallback.setMsg(baseResponse.getmMsg());
                            responseCallback.onSuccess(null);
                        } else if (netRequestCallback instanceof ObjectResponseCallback && baseResponse instanceof ObjectJsonResponse) {
                            ObjectJsonResponse objectJsonResponse = (ObjectJsonResponse) baseResponse;
                            Object object = objectJsonResponse.getResponseObject();
                            ObjectResponseCallback objectResponseCallback = (ObjectResponseCallback) netRequestCallback;
                            // Passes the value from getResponseObject as a plain Object and leaves
                            // its typing to the callback.
                            objectResponseCallback.handleData(object);
                        } else if (netRequestCallback instanceof ListResponseCallback) {
                            // A ListResponseCallback paired with a response that is not an
                            // ObjectListJsonResponse receives no call at all, neither success nor
                            // failure.
                            if (baseResponse instanceof ObjectListJsonResponse) {
                                ObjectListJsonResponse objectListJsonResponse = (ObjectListJsonResponse) baseResponse;
                                List objectList = objectListJsonResponse.getResponseObjectList();
                                ListResponseCallback objectResponseCallback = (ListResponseCallback) netRequestCallback;
                                // The list is passed as a raw List, so its element type is
                                // whatever ObjectListJsonResponse produced.
                                objectResponseCallback.onListSuccess(objectList);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles a failed response with the same null and 400/401 checks as the success path. It then
     * reports the response's error code and message through onFailure, whatever the callback
     * subtype.
     */
    @Override
    protected void processFailResponse(final BaseResponse baseResponse,final ResultReceiver resultReceiver, final String requestMethod,final Intent input) {
        if (baseResponse != null) {
            int responseCode = baseResponse.getmRet();
            // With the same token check as on success, a 400 or 401 failure forces logout instead
            // of calling onFailure.
            if(responseCode==401||responseCode==400) {
                LogHelper.logVerbose("lsaccount","tokenforcelogout responseCode: "+responseCode);
                AccountManager.getManager().tokenForceLogout();
            } else {
                BaseRequest baseRequest = baseResponse.getmRequest();
                if (baseRequest instanceof AppBaseRequest) {
                    AppBaseRequest appBaseRequest = (AppBaseRequest) baseRequest;
                    ResponseCallback netRequestCallback = appBaseRequest.getNetRequestCallback();
                    if (netRequestCallback != null) {
                        // onFailure is reachable through the base ResponseCallback type, so every
                        // callback subtype receives failures the same way.
                        netRequestCallback.onFailure(baseResponse.getErrorCode(), baseResponse.getErrorMsg());
                    }
                }
            }
        }
    }

    /**
     * Serializes the list with fastjson to a JSON array string, parses it back through
     * NBSJSONArrayInstrumentation.init into an org.json JSONArray, and adds that under listKey. A
     * null request or list, or an empty key, adds nothing, while an empty list adds an empty
     * array. Any exception during conversion is swallowed, so the request goes out without that
     * key.
     */
    protected void addObjectListToRequest(BaseRequest request, List<? extends JsonSerializable> objectList, String listKey) {
        if (!(request == null || objectList == null || TextUtils.isEmpty(listKey))) {
            try {
                JSONArray jsonArray = NBSJSONArrayInstrumentation.init(JSONObject.toJSONString(objectList));
                request.addValue(listKey, jsonArray);
            } catch (Exception e) {
            }
        }
    }


    /**
     * Does the same round trip for strings: the list a, b becomes the text ["a","b"] and then a
     * two-element JSONArray under listKey. Null input or an empty key adds nothing, and errors are
     * dropped.
     */
    protected void addStringListToRequest(BaseRequest request, List<String> stringList, String listKey) {
        if (!(request == null || stringList == null || TextUtils.isEmpty(listKey))) {
            try {
                JSONArray jsonArray = NBSJSONArrayInstrumentation.init(JSONObject.toJSONString(stringList));
                request.addValue(listKey, jsonArray);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Array overload of the string-list helper. fastjson writes a String[] as a JSON array as
     * well, so the request gets the same JSONArray shape as it does from a List.
     */
    protected void addStringListToRequest(BaseRequest request, String[] stringList, String listKey) {
        if (!(request == null || stringList == null || TextUtils.isEmpty(listKey))) {
            try {
                JSONArray jsonArray = NBSJSONArrayInstrumentation.init(JSONObject.toJSONString(stringList));
                request.addValue(listKey, jsonArray);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Flattens a serializable object into top-level request parameters. fastjson writes it to a
     * string, org.json parses it back, and each key is added through the typed add method that
     * matches its parsed value. Nothing is added for a null request or object. An exception
     * partway through keeps the keys already added and skips the rest.
     */
    protected void setObjectToRequest(BaseRequest request, JsonSerializable dataObject) {
        if (!(request == null || dataObject == null)) {
            try {
                String jsonString = JSONObject.toJSONString(dataObject);
                org.json.JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonString);
                Iterator<String> iterator = jsonObject.keys();
                if(iterator != null) {
                    // index caps the loop at 1000 keys, so an object with more top-level fields
                    // has the extra keys left out.
                    int index = 0;
                    String key;
                    while(iterator.hasNext()&&index<1000) {
                        index++;
                        key = iterator.next();
                        if(jsonObject.has(key)) {
                            Object object = jsonObject.get(key);
                            // org.json parses whole numbers that fit in an int as Integer, larger
                            // ones as Long and decimals as Double. A field of 5 goes through
                            // addIntValue, 5000000000 through addLongValue and 1.5 through
                            // addDoubleValue.
                            if(object instanceof Integer) {
                                request.addIntValue(key,(Integer) object);
                            } else if(object instanceof Long) {
                                request.addLongValue(key,(Long) object);
                            } else if(object instanceof Boolean) {
                                request.addBoolValue(key,(Boolean) object);
                            } else if(object instanceof Double) {
                                request.addDoubleValue(key,(Double) object);
                            } else if(object instanceof String) {
                                request.addStringValue(key,(String) object);
                            } else if(object instanceof org.json.JSONObject) {
                                org.json.JSONObject jsonObject1 = (org.json.JSONObject)object;
                                request.addValue(key,jsonObject1);
                            } else if(object instanceof JSONArray) {
                                JSONArray jsonArray1 = (JSONArray)object;
                                request.addValue(key,jsonArray1);
                            } else {
                                request.addValue(key,object);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Converts a fastjson JSONObject into an org.json object through a string round trip and adds
     * it whole under objectKey. Null arguments or an empty key add nothing, and conversion errors
     * are swallowed.
     */
    protected void addFastJsonObjectToRequest(BaseRequest request, JSONObject fastJsonObject, String objectKey) {
        if (!(request == null || fastJsonObject == null || TextUtils.isEmpty(objectKey))) {
            try {
                org.json.JSONObject jsonObject = NBSJSONObjectInstrumentation.init(JSONObject.toJSONString(fastJsonObject));
                request.addValue(objectKey, jsonObject);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Abstract hook that every concrete subclass must implement. clearAll calls a method of this
     * name on each manager it lists.
     */
    public abstract void clear();

}
