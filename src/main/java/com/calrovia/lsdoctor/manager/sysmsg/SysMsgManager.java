/*
 * Singleton that sends system-message requests to the backend and keeps the cached message list
 * that decides whether the unread marker shows. Each request method builds a request with a
 * service path and values, passes it to the base manager's sendRequest, and reports results only
 * through the callback it is given. msgList is public and is not assigned in this class; the
 * unread check and the lookup by id read it. The unread state is posted as a sticky FlagEvent on
 * the default EventBus, either straight from the cached list or from the callback of a count
 * request. A test sender chains itself through TestSendCallback to post a fixed series of sample
 * messages.
 */
package com.calrovia.lsdoctor.manager.sysmsg;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.event.flag.FlagEvent;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.lsframework.basemanager.AppBaseLogicManager;
import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.sysmsg.bean.SysMsg;
import com.calrovia.lsdoctor.manager.sysmsg.bean.SysMsgCount;
import com.calrovia.lsdoctor.manager.sysmsg.bean.SysMsgData;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.network.request.ObjectJsonRequest;
import com.calrovia.lsdoctor.network.request.SimpleRequest;
import com.calrovia.lsdoctor.network.response.ObjectJsonResponse;
import com.calrovia.lsdoctor.network.response.SimpleResponse;
import com.calrovia.lsdoctor.network.util.JsonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Collection;
import java.util.List;

public class SysMsgManager extends AppBaseLogicManager {

    /**
     * Cached messages. Null or empty means nothing is known yet, which makes refreshSysMsgUnreaded
     * ask the server for a count.
     */
    public List<SysMsg> msgList;
    /**
     * volatile, together with the double check in getManager, makes sure only one instance is
     * created and that other threads see it fully built.
     */
    private static volatile SysMsgManager manager = null;


    public boolean isPostLoad() {
        return isPostLoad;
    }

    public void setPostLoad(boolean postLoad) {
        isPostLoad = postLoad;
    }

    /**
     * Read and written only through its getter and setter.
     */
    private boolean isPostLoad;

    private SysMsgManager() {
    }

    public static SysMsgManager getManager() {
        if (manager == null) {
            synchronized (SysMsgManager.class) {
                if (manager == null) {
                    manager = new SysMsgManager();
                }
            }
        }
        return manager;

    }

    @Override
    public void clear() {

    }

    /**
     * 发送消息
     *
     * @param context
     * @param msg
     * @param simpleResponseCallback
     */

    public void sendSysMsg(Context context, SysMsg msg, SimpleResponseCallback simpleResponseCallback) {
        // Sends each field of msg, read through its getters, as POST values; the reply goes only
        // to the given callback.
        SimpleRequest simpleRequest = new SimpleRequest(simpleResponseCallback, "/sysmessage_service/send", SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
        simpleRequest.addValue("id", msg.getId());
        simpleRequest.addValue("title", msg.getTitle());
        simpleRequest.addValue("content", msg.getContent());
        simpleRequest.addValue("createTime", msg.getCreateTime());
        simpleRequest.addValue("receiverId", msg.getReceiverId());
        simpleRequest.addValue("readState", msg.getReadState());

        sendRequest(simpleRequest);
    }

    /**
     * 获取系统消息
     *
     * @param context
     * @param offset
     * @param pageSize
     * @param sort
     * @param order
     * @param objectResponseCallback
     */
    public void getSysMsg(Context context, int offset, int pageSize, String sort, String order, ObjectResponseCallback<SysMsgData> objectResponseCallback) {
        // Pages the record list by offset and pageSize and orders it by the sort field and order
        // direction; the callback receives a SysMsgData, which parseData turns into message beans.
        ObjectJsonRequest jsonRequest = new ObjectJsonRequest(objectResponseCallback, "/sysmessage_service/record/list", ObjectJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
        jsonRequest.addValue("offset", offset);
        jsonRequest.addValue("pageSize", pageSize);
        jsonRequest.addValue("sort", sort);
        jsonRequest.addValue("order", order);
        sendRequest(jsonRequest);
    }

    /**
     * 获取未读消息数量
     * @param context
     */
    private void getSysMsgUnreadedCount(Context context){
        // The count callback is built around this manager, so the answer is handled there and not
        // by a caller; this is a GET request with no values.
        SysMsgCountCallback responseCallback = new SysMsgCountCallback(this, SysMsgCount.class);
        ObjectJsonRequest request = new ObjectJsonRequest(responseCallback,
                "/sysmessage_service/record/get_unread_count", ObjectJsonResponse.class.getName(),
                AppBaseRequest.getGetMethod());
        sendRequest(request);
    }

    /**
     * 返回系统消息记录
     *
     * @param msgId
     * @param msgCallback
     */
    public void sendMsgState(Context context, String msgId, ObjectResponseCallback<SysMsg> msgCallback) {
        // Reads one record by appending msgId as a URL path segment of a GET request.
        ObjectJsonRequest jsonRequest = new ObjectJsonRequest(msgCallback, "/sysmessage_service/record/get_record", ObjectJsonResponse.class.getName(), AppBaseRequest.getGetMethod());
        jsonRequest.addUrlPathParam(msgId);

        sendRequest(jsonRequest);
    }

    /**
     * Returns null when the page has no list, so callers must check the result before adding it to
     * a collection. The array is serialized back to a string and parsed again as SysMsg beans.
     */
    public Collection<? extends SysMsg> parseData(SysMsgData data) {
        JSONArray jsonArray = data.getList();
        LogHelper.logDefaultInfo("jsonarray is :" + jsonArray);
        List<SysMsg> list = null;
        if (jsonArray != null) {
            list = JsonUtils.parseBeanList(jsonArray.toString(), SysMsg.class);
        }

        return list;
    }

    /**
     * 删除系统消息
     *
     * @param msgId
     * @param simpleResponseCallback
     */
    public void deleteSysMsg(Context context, String msgId, SimpleResponseCallback simpleResponseCallback) {
        // Deletion sends the id as a path parameter of a POST request with no body values.
        SimpleRequest simpleRequest = new SimpleRequest(simpleResponseCallback, "/sysmessage_service/record/delete", SimpleResponse.class.getName(), AppBaseRequest.getPostMethod());
        simpleRequest.addUrlPathParam(msgId);
        sendRequest(simpleRequest);

    }


    /**
     * With no cached messages, a count request is sent and its callback sets the flag; otherwise
     * the flag is worked out from the cache at once. The event is sticky, so a subscriber that
     * registers later still gets the last state.
     */
    public void refreshSysMsgUnreaded() {
        Context context = AppContext.getContext();
        if (msgList == null || msgList.isEmpty()) {
            getSysMsgUnreadedCount(context);
        } else {
            if (haveUnreadedMsg()) {
                EventBus.getDefault().postSticky(new FlagEvent(true));
            } else {
                EventBus.getDefault().postSticky(new FlagEvent(false));
            }
        }
    }

    /**
     * Returns true at the first non-null message that isRead reports as unread; null entries are
     * skipped.
     */
    private boolean haveUnreadedMsg() {
        if (msgList != null && !msgList.isEmpty()) {
            for (int i = 0; i < msgList.size(); i++) {
                SysMsg msg = msgList.get(i);
                if (msg != null) {
                    boolean readState = msg.isRead();
                    if (!readState) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the first cached message whose id equals sysMsgId. A blank id, an empty cache or no
     * match all give a new empty SysMsg, never null.
     */
    public SysMsg getSysMsgById(String sysMsgId) {
        if (msgList != null && !msgList.isEmpty() && !TextUtils.isEmpty(sysMsgId)) {
            for (int i = 0; i < msgList.size(); i++) {
                SysMsg msg = msgList.get(i);
                if (msg != null) {
                    if (sysMsgId.equals(msg.getId())) {
                        return msg;
                    }
                }
            }

            return new SysMsg();
        }
        return new SysMsg();
    }

    /**
     * Index of the next sample message; TestSendCallback advances it after each reply.
     */
    int sendMsgIndex = 0;

    //数据接口验证
    public void testSendMsg(Context context) {

        List<SysMsg> scheduleMsgList = getManager().msgList;
        if (null != scheduleMsgList) {
            // Stops sending once more than 26 messages are cached.
            if (scheduleMsgList.size() > 26) {

                return;
            }
        }


        String userId = DoctorManager.getManager().getDoctorId();


        // Only indices 0 to 5 build a message; at 6 or above nothing is sent, so the reply chain
        // ends.
        if (sendMsgIndex < 6) {

            JSONObject bObj = new JSONObject();
            bObj.put("id", sendMsgIndex + "");
            bObj.put("title", sendMsgIndex + " 周末大放送");
            // Even indices get plain-text content and message type 0, odd ones get a link and type
            // 1.
            if (sendMsgIndex % 2 == 0) {
                bObj.put("content", "示例送活动啦，敢来我就送！详情请联系我们的客服助理：10000000000");

            } else {
                bObj.put("content", "http://www.shop.example");

            }

            bObj.put("createTime", System.currentTimeMillis());
            bObj.put("messageType", sendMsgIndex % 2);
            bObj.put("receiverId", userId);
            bObj.put("readState", 0);


            // The JSON object is parsed into a SysMsg so that sendSysMsg can read its fields
            // through getters.
            SysMsg sysMsg = JSON.parseObject(bObj.toString(), SysMsg.class);

            // Each reply, success or failure, calls back into this method through
            // TestSendCallback.
            sendSysMsg(context, sysMsg, new TestSendCallback(this, context));

        }

    }


}
