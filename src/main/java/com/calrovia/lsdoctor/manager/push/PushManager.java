/*
 * Gathers push messages from JPush, the WebSocket client and server polling and sends each one
 * through a single path. filterActionToHandle drops null or incomplete messages and any message
 * that arrives while no doctor is logged in. It then queues a FilterPushTask on the write-database
 * executor, which deduplicates and stores the message and schedules DispatchPushTask on the main
 * thread, and that task calls showTopToast and handleAction. handleAction refreshes the matching
 * manager or posts an EventBus event for each action type, and showActivity opens the screen for a
 * tapped notification. The seen-id list and its id-to-row map are shared with those tasks and
 * guarded by locking the list.
 */
package com.calrovia.lsdoctor.manager.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calrovia.util.StringUtils;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.database.entity.PushMessageEntry;
import com.calrovia.lsdoctor.database.helper.PushMessageEntityHelper;
import com.calrovia.lsdoctor.event.order.ConsultOrderEvent;
import com.calrovia.lsdoctor.event.device.DeviceStateEvent;
import com.calrovia.lsdoctor.event.flag.FlagEvent;
import com.calrovia.lsdoctor.lsframework.basemanager.AppBaseLogicManager;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctor.bean.CertifyStructure;
import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.manager.doctorteam.DoctorTeamManager;
import com.calrovia.lsdoctor.manager.dynamic.DynamicManager;
import com.calrovia.lsdoctor.manager.followup.FollowupManager;
import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.manager.push.bean.PushNotificationBean;
import com.calrovia.lsdoctor.manager.schedule.ScheduleManager;
import com.calrovia.lsdoctor.manager.sysmsg.SysMsgManager;
import com.calrovia.lsdoctor.network.websocket.SocketClient;
import com.calrovia.lsdoctor.ui.notification.NotificationHelper;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.activity.dynamic.DynamicActivity;
import com.calrovia.lsdoctor.ui.activity.followup.MyFollowupActivity;
import com.calrovia.lsdoctor.ui.activity.home.HomeActivity;
import com.calrovia.lsdoctor.ui.activity.order.DoctorIncomeActivity;
import com.calrovia.lsdoctor.ui.activity.patient.LinkRequestActivity;
import com.calrovia.lsdoctor.ui.activity.schedule.ScheduleActivity;
import com.calrovia.lsdoctor.ui.activity.schedule.ScheduleCreateActivity;
import com.calrovia.lsdoctor.ui.activity.systemmsg.SystemMsgActivity;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.lsdoctor.ui.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PushManager extends AppBaseLogicManager {
    /**
     * Ids of messages already seen, newest at index 0; access only while synchronized on this
     * list.
     */
    final List<String> mHasReceivePushMsgIds = new ArrayList<>();
    /**
     * Maps a seen message id to the database row id returned when it was stored; it is guarded by
     * the list's lock.
     */
    final Map<String, Long> mHasReceivePushMsgMap = new HashMap<>();
    private static volatile PushManager mPushManager = null;

    private PushManager (){
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to threads
     * that skip the lock.
     */
    public static PushManager getManager(){
        if(mPushManager == null){
            synchronized ( PushManager.class){
                if(mPushManager == null){
                    mPushManager = new PushManager();
                }
            }
        }
        return mPushManager;
    }

    /**
     * Starts JPush and its notification setup, then blocks delivery at once with stopJPush;
     * setNotificationEnableStatus, which init calls, turns delivery back on if the doctor's
     * message switch allows it.
     */
    public void initJPush(Context context){
        resetCount = 0;
        JPushInterface.setDebugMode(false);
        JPushInterface.init(context);
        NotificationHelper.setupPushNotification(context);
        stopJPush ();
    }

    /**
     * Applies the message switch, opens the WebSocket unless a reconnect is under way, and loads
     * stored message history on the read-database executor.
     */
    public void init(){
        setNotificationEnableStatus ();
        initWebSocket ();
        readHistoryPushMessages();
    }

    public void setJPushAlias(Context context,String userId){
        JPushInterface.setAlias(context, userId, new SetAliasCallback(this, userId, context));
    }

    /**
     * An empty weekday set passed to setPushTime allows no days, so JPush shows no notifications;
     * resumeJPush passes null instead, which allows every day, hours 0 to 23.
     */
    public void stopJPush(){
        Set<Integer> weekDays = new HashSet<>();
        JPushInterface.setPushTime(AppContext.getContext(),weekDays, 0,23);
    }

    /**
     * Also sets the alias to the logged-in doctor's id so the doctor's pushes reach this device;
     * with no doctor the alias is left as it was.
     */
    public void resumeJPush(){
        JPushInterface.setPushTime(AppContext.getContext(),null, 0,23);
        Doctor doctor = DoctorManager.getManager().getDoctor();
        if( doctor != null ){
            setJPushAlias(AppContext.getContext(),doctor.getId());
        }
    }

    public void setNotificationEnableStatus(){
        if(DoctorManager.getManager().getMsgSwitcher()) {
            resumeJPush ();
        } else {
            stopJPush ();
        }
    }

    /**
     * Opens the connection only while SocketClient reports no reconnect in progress, so that a
     * second connection is not started.
     */
    public void initWebSocket(){
        if(!SocketClient.isReconnecting ())
        SocketClient.openConnection ();
    }

    public void closeWebSocket(){
        SocketClient.closeConnection();
    }

    /**
     * Clears shown notifications, stops delivery, replaces the alias with "0" so it no longer
     * matches the doctor's id, closes the socket and empties the dedup cache, so an id seen
     * earlier is accepted again afterwards.
     */
    public void closePush(){
        JPushInterface.clearAllNotifications (AppContext.getContext());
        stopJPush ();
        setJPushAlias (AppContext.getContext(),"0");
        closeWebSocket ();
        cleanPushCache();
    }

    public int getWebSocketStatus(){
        return SocketClient.getConnectState ();
    }

    /**
     * Source of a message: it is passed to filterActionToHandle and checked by DispatchPushTask to
     * decide whether a toast is shown.
     */
    public static final int ACTION_SOURCE_TYPE_WEBSOCKET = 1;
    public static final int ACTION_SOURCE_TYPE_JPUSH  = 2;
    public static final int ACTION_SOURCE_TYPE_ROUNDGET  = 3;

    /**
     * Action types compared with bean.getActionType() in showActivity, handleAction and
     * showTopToast.
     */
    public static final String TYPE_SYSTEM_MSG = "sys_push_msg"; //系统推送消息
    public static final String TYPE_DYNAMIC_ABNORMAL = "abnormal_data_warn_msg";//数据出现异常
    public static final String TYPE_DYNAMIC_UNMEASURE = "abnormal_data_timeover_msg";//超时未测量
    public static final String TYPE_SYSTEM = "system_msg";//系统公告
    public static final String TYPE_FOLLOW_UP = "follow_up_remind_msg";//复诊提醒
    public static final String TYPE_SCHEDULE = "schedule_remind_msg";//日程提醒
    public static final String TYPE_LINK_REQUEST= "patient_link_request_msg";// 关联患者申请
    public static final String TYPE_CERTIFICATION_STATUS= "doctor_certificationstatus_change_msg";// 认证状态变更推送消息
    public static final String TYPE_DEVICE_DATA_MSG= "doctor_device_data_msg";// 拉取设备数据消息
    public static final String TYPE_DEVICE_ORDER_MSG= "doctor_order_msg";// 订单消息
    public static final String TYPE_CONSULT_ORDER_STATUS= "consult_order_status";// 咨询状态变更消息推送

    /**
     * Opens the screen for a message's action type. FLAG_ACTIVITY_NEW_TASK is set because the
     * context may be the application context, and a null context falls back to it. Any open dialog
     * is dismissed first. Device-data messages, consult-order status messages and unknown types
     * open nothing.
     */
    public void showActivity(Context context, final PushNotificationBean bean){
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if(null==context)
            context = AppContext.getContext();
        DialogHelper.dismissCurrent();
        if(bean.getActionType().equals(TYPE_SYSTEM)) {
            intent.setClass(context, SystemMsgActivity.class);
            context.startActivity(intent);
        }else if(bean.getActionType().equals(TYPE_SYSTEM_MSG)) {
            intent.setClass(context, SystemMsgActivity.class);
            context.startActivity(intent);
        }else if(bean.getActionType().equals(TYPE_DYNAMIC_ABNORMAL)) {
            intent.setClass(context, DynamicActivity.class);
            intent.putExtra("TYPE",DynamicManager.DYNAMIC_TYPE_ABNORMAL);
            context.startActivity(intent);
        }else if(bean.getActionType().equals(TYPE_DYNAMIC_UNMEASURE)) {
            intent.setClass(context, DynamicActivity.class);
            intent.putExtra("TYPE",DynamicManager.DYNAMIC_TYPE_UNMEASURE);
            context.startActivity(intent);
        }else if(bean.getActionType().equals(TYPE_FOLLOW_UP)) {
            intent.setClass(context, MyFollowupActivity.class);
            // Follow-up reminders go through MyFollowupActivity.start with the prepared intent
            // instead of calling startActivity directly.
            MyFollowupActivity.start(context,intent);
        }else if(bean.getActionType().equals(TYPE_SCHEDULE)) {
            // A schedule reminder with a recordId opens that record in ScheduleCreateActivity with
            // MODE 3 and the id as ID; without one, the schedule list opens.
            if(TextUtils.isEmpty(bean.recordId)) {
                intent.setClass(context, ScheduleActivity.class);
                context.startActivity(intent);
            } else {
                intent.setClass(context, ScheduleCreateActivity.class);
                intent.putExtra("MODE",3);
                intent.putExtra("ID",bean.recordId);
                context.startActivity(intent);
            }
        }else if(bean.getActionType().equals(TYPE_LINK_REQUEST)) {
            intent.setClass(context, LinkRequestActivity.class);
            context.startActivity(intent);
        }else if(bean.getActionType().equals(TYPE_CERTIFICATION_STATUS)) {
            // Certification changes go to HomeActivity.start, and the prepared intent is not used.
            HomeActivity.start(context);
        }else if(bean.getActionType().equals(TYPE_DEVICE_ORDER_MSG)) {
            intent.setClass(context, DoctorIncomeActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Called on the main thread by DispatchPushTask for every accepted message, whatever its
     * source. System announcements post a sticky FlagEvent, so subscribers that register later
     * still receive it. System push messages post a normal FlagEvent and set SysMsgManager's
     * post-load flag. Unknown types are ignored. getActionType must not be null, and
     * filterActionToHandle checks this.
     */
    final void handleAction(PushNotificationBean bean){
        if(bean.getActionType().equals(TYPE_SYSTEM)) {
            EventBus.getDefault().postSticky(new FlagEvent(true));
        } else if(bean.getActionType().equals(TYPE_SYSTEM_MSG)) {
            EventBus.getDefault().post(new FlagEvent(true));
            SysMsgManager.getManager().setPostLoad(true);
        } else if(bean.getActionType().equals(TYPE_DYNAMIC_ABNORMAL)) {
            // Both kinds of dynamic alert refresh the shared count but clear only the cached list
            // of their own kind.
            DynamicManager.getManager().updateDynamicCount();
            DynamicManager.getManager().clearDynamicList(DynamicManager.DYNAMIC_TYPE_ABNORMAL);
        } else if(bean.getActionType().equals(TYPE_DYNAMIC_UNMEASURE)) {
            DynamicManager.getManager().updateDynamicCount();
            DynamicManager.getManager().clearDynamicList(DynamicManager.DYNAMIC_TYPE_UNMEASURE);
        } else if(bean.getActionType().equals(TYPE_FOLLOW_UP)) {
            FollowupManager.getManager().updateFollowupHomeCount(AppContext.getContext());
        } else if(bean.getActionType().equals(TYPE_SCHEDULE)) {
            ScheduleManager.getManager().getLatest2DaysCount();
            ScheduleManager.getManager().getScheduleType();
        } else if(bean.getActionType().equals(TYPE_LINK_REQUEST)) {
            PatientManager.getManager().updateAssociation(AppContext.getContext());
        } else if(bean.getActionType().equals(TYPE_CERTIFICATION_STATUS)) {
            onCertificationPush();
        } else if(bean.getActionType().equals(TYPE_DEVICE_DATA_MSG)) {
            onDeviceMsgPush(bean);
        } else if(bean.getActionType().equals(TYPE_DEVICE_ORDER_MSG)) {
            // Order messages refresh the doctor-team intro list here, while showActivity opens the
            // income screen for them.
            DoctorTeamManager.getManager().updateDoctorTeamIntroList(AppContext.getContext());
        } else if(bean.getActionType().equals(TYPE_CONSULT_ORDER_STATUS)){
            onConsultOrderPush(bean);
        }
    }

    /**
     * Entry point for all three sources, and the only one that is needed. Messages that pass the
     * checks below are deduplicated, stored and dispatched asynchronously by FilterPushTask.
     */
    public void filterActionToHandle(PushNotificationBean bean, int sourceType){

        if(bean == null) {
            LogHelper.logDefaultError ("filterActionToHandle() bean == null, sourceType: " + sourceType);
            return;
        } else {
            LogHelper.logDefaultError ("filterActionToHandle() bean:  " + bean + " sourceType: "+sourceType);
        }
        // The later steps call getActionType().equals and deduplicate on msgId, so both must be
        // non-empty.
        if(TextUtils.isEmpty(bean.getActionType())){
            return;
        }
        if(TextUtils.isEmpty(bean.msgId)){
            return;
        }

        // While no doctor is logged in, messages are dropped before dedup, so the same id can
        // still be accepted after login.
        if(DoctorManager.getManager().getDoctor() == null) {//登录判断
            return;
        }

        executeWriteDbTask(new FilterPushTask(this, bean, sourceType));
    }

    /**
     * Picks a localized text for each known type; any other type, including device data and
     * consult order messages, uses the message's own content. If the top activity is resumed, the
     * text is shown as an in-app toast. Otherwise, when the message has a title, a JPush local
     * notification is posted with the bean serialized as JSON in its extras. Nothing is shown when
     * there is no top activity or the text is empty.
     */
    final void showTopToast(PushNotificationBean bean){
        String msg;
        if(bean.getActionType().equals(TYPE_SYSTEM)) {
            msg = ViewUtils.getString (R.string.push_receive_system_msg);
        }else if(bean.getActionType().equals(TYPE_SYSTEM_MSG)) {
            msg = ViewUtils.getString (R.string.push_receive_system_msg);
        }else if(bean.getActionType().equals(TYPE_DYNAMIC_ABNORMAL)) {
            msg = ViewUtils.getString (R.string.push_receive_dynamic_msg);
        }else if(bean.getActionType().equals(TYPE_DYNAMIC_UNMEASURE)) {
            msg = ViewUtils.getString (R.string.push_receive_dynamic_msg);
        }else if(bean.getActionType().equals(TYPE_FOLLOW_UP)) {
            msg = ViewUtils.getString (R.string.push_receive_follow_msg);
        }else if(bean.getActionType().equals(TYPE_SCHEDULE)) {
            msg = ViewUtils.getString (R.string.push_receive_schedule_msg);
        }else if(bean.getActionType().equals(TYPE_LINK_REQUEST)) {
            msg = ViewUtils.getString (R.string.push_receive_request_msg);
        }else if(bean.getActionType().equals(TYPE_CERTIFICATION_STATUS)){
            msg = ViewUtils.getString (R.string.push_receive_certification_msg);
        }else{
            msg = bean.getContent ();
        }
        BaseActivity baseActivity = AppContext.getActivityManager().getTopActivity();
        if(baseActivity != null && !TextUtils.isEmpty(msg)){
            if(baseActivity.isActivityResumed ()) {
                baseActivity.postToast (msg);
            }else if(!TextUtils.isEmpty (bean.getTitle ())){
                JPushLocalNotification notification = new JPushLocalNotification();
                notification.setContent(msg);
                notification.setTitle (bean.getTitle());
                notification.setExtras(JSON.toJSONString(bean));
                JPushInterface.addLocalNotification(baseActivity, notification);
            }
        }
    }

    /**
     * Requests the current certification info from the server; CertifyCallback passes the status
     * it returns to DoctorManager.
     */
    private void onCertificationPush(){
        DoctorManager.getManager().getCertifyInfo (AppContext.getContext(), new CertifyCallback(this, CertifyStructure.class));
    }

    /**
     * Reads the device data either from the nested data1 object or from the top level of data,
     * since round-get beans already carry data1's contents there. It posts a DeviceStateEvent with
     * dataType and id. A missing dataType reads as 0 through getIntValue. Any exception, such as
     * null data, is printed and no event is posted.
     */
    private void onDeviceMsgPush(PushNotificationBean beanDialog){
        try {
            JSONObject dataJson;
            if( beanDialog.data.containsKey ("data1") ){
                dataJson = beanDialog.data.getJSONObject("data1");
            }else{
                dataJson = beanDialog.data;
            }
            if( dataJson != null ){
                int dataType = dataJson.getIntValue ("dataType");
                String userId = dataJson.getString ("id");
                DeviceStateEvent deviceStateEvent = new DeviceStateEvent(dataType,userId);
                EventBus.getDefault().post(deviceStateEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike device messages, this requires the fields to be nested under data1. If data1 is
     * absent, the chained call throws, the exception is caught and no event is posted.
     */
    private void onConsultOrderPush(PushNotificationBean bean){
        try {
            int dataType = bean.data.getJSONObject ("data1").getIntValue ("dataType");
            String tid = bean.data.getJSONObject ("data1").getString ("tid");
            ConsultOrderEvent consultOrderEvent = new ConsultOrderEvent(dataType, tid);
            EventBus.getDefault().post(consultOrderEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the database row for a message: its id, its receive time and, when data is present,
     * the data object as a JSON string.
     */
    final PushMessageEntry convertToPushMessageEntry(PushNotificationBean bean){
        PushMessageEntry entity = new PushMessageEntry();
        entity.setMsgId (bean.msgId);
        entity.setReceiveTime (bean.receiveTime);
        if(bean.getData () != null) {
            entity.setExtra (bean.getData ().toJSONString());
        }
        return entity;
    }

    /**
     * Queues PushLoadTask on the read-database executor, but only when the database helper exists.
     */
    private void readHistoryPushMessages(){
        if(PushMessageEntityHelper.getInstance() != null)
        executeReadDbTask (new PushLoadTask(this));
    }

    /**
     * Takes the same lock as FilterPushTask, so a clear cannot interleave with a dedup check or a
     * trim.
     */
    private void cleanPushCache(){
        synchronized (mHasReceivePushMsgIds) {
            mHasReceivePushMsgIds.clear();
            mHasReceivePushMsgMap.clear();
        }
    }

    @Override
    public void clear(){

    }

    /**
     * Sends 30 device-data messages through the round-get path, each with a fresh UUID as msgId so
     * that none is treated as a duplicate; their data1 carries dataType 1. They are dropped if no
     * doctor is logged in.
     */
    public static final void testReceivePush(){
        for(int i = 0; i < 30; i++){
            PushNotificationBean bean = new PushNotificationBean();
            bean.action="";
            bean.msgId=StringUtils.generateUuid ();
            bean.recordId="";
            bean.viewType=TYPE_DEVICE_DATA_MSG;
            bean.data= JSON.parseObject("{\"display\":1,\"dataType\":1,\"isRead\":0,\"data1\":{\"dataType\":1,\"id\":\"29a4ce06888c4c758af7151f20e21c54\"},\"msgId\":\"7b0ded25ae294b63a4778e9a0287c494\",\"jpushTimeToAlive\":1,\"targetAppType\":4,\"updateTime\":1505124064381}");
            PushManager.getManager().filterActionToHandle(bean, ACTION_SOURCE_TYPE_ROUNDGET);
        }
    }

    /**
     * Package-visible counter, set to 0 by each initJPush call.
     */
    int  resetCount;

}
