/*
 * Polls the server for device-data push messages on a timer. startDoctorDeviceDataRound first asks
 * for the server's current time through RoundGetTimeCallback. The loop then runs on a dedicated
 * HandlerThread whose RoundGetHandler receives start and stop messages posted by
 * sendDoctorDeviceDataMsg. requestNotReadPushMsgList fetches messages newer than a stored
 * timestamp for RoundGetCallback, and convertToPushNotificationBean shapes each item for
 * PushManager. mIsCanceled records whether stop was the last call.
 */
package com.calrovia.lsdoctor.manager.push;

import android.os.Handler;
import android.os.HandlerThread;

import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.lsframework.basemanager.AppBaseLogicManager;
import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.push.bean.PushNotificationBean;
import com.calrovia.lsdoctor.manager.push.bean.RoundGetPushBean;
import com.calrovia.lsdoctor.manager.push.bean.RoundGetPushContent;
import com.calrovia.lsdoctor.network.request.ObjectJsonRequest;
import com.calrovia.lsdoctor.util.Prefs;

public class PushRoundGetManager extends AppBaseLogicManager {

    private static final int MSG_WHAT_START = 1;
    private static final int MSG_WHAT_STOP = 2;
    /**
     * Added to the stored last-poll time to form the ts value sent by requestNotReadPushMsgList.
     */
    private static final long ROUND_START_OFFSET_FIX_TIME = 5*1000*60;//拉取数据找开始时间的固定偏移量
    private static final long ROUND_START_OFFSET_TIME = 10*1000;//每次找开始时间的固定偏移量
    private static final long ROUND_TIME = 30*1000;//每次轮训的间隔
    private static final String KEY_LAST_ROUNDGET_TIME = "key_last_roundget_time";
    private static PushRoundGetManager mInstance = null;
    private Handler mRoundHandler = null;


    private PushRoundGetManager(){

    }

    public static final PushRoundGetManager getManager(){
        if(mInstance == null){
            synchronized ( PushRoundGetManager.class){
                if(mInstance == null){
                    mInstance = new PushRoundGetManager();
                }
            }
        }
        return mInstance;
    }

    public void startDoctorDeviceDataRound(){
        // Clears the cancel flag before the time request, so a previous stop does not hold back
        // the new run.
        mIsCanceled = false;
        requestCurServiceTime();
    }

    /**
     * Drops any pending start and queues a stop message; if the handler thread was never created,
     * only the flag is set.
     */
    public void stopDoctorDeviceDataRound(){
        mIsCanceled = true;
        if(mRoundHandler != null) {
            mRoundHandler.removeMessages (MSG_WHAT_START);
            sendDoctorDeviceDataMsg (MSG_WHAT_STOP, 0);
        }
    }

    @Override
    public void clear(){

    }

    // 轮询是否已停止
    boolean mIsCanceled = false;

    private void requestCurServiceTime(){
        ObjectJsonRequest request = new ObjectJsonRequest(new RoundGetTimeCallback(this, Number.class), "/basis_service/common/current_timestamp", AppBaseRequest.getGetMethod());
        sendRequest(request);
    }

    /**
     * Synchronized so that the handler thread is created only once when several threads call this;
     * the thread starts on first use and its looper drives RoundGetHandler. A delay of zero or
     * less sends the message at once.
     */
    final synchronized void sendDoctorDeviceDataMsg(int iWhat, long delayTime){
        if(mRoundHandler == null){
            HandlerThread handlerThread = new HandlerThread("PushRoundGetHandler");
            handlerThread.start();
            mRoundHandler = new RoundGetHandler(this, handlerThread.getLooper());
        }

        if(iWhat == MSG_WHAT_START){
            // 只保留一个待执行的轮询，避免出现并行的轮询
            mRoundHandler.removeMessages (MSG_WHAT_START);
        }

        if(delayTime <= 0){
            mRoundHandler.sendEmptyMessage (iWhat);
        }else{
            mRoundHandler.sendEmptyMessageDelayed (iWhat,delayTime);
        }
    }

    final void requestNotReadPushMsgList() {
        ObjectJsonRequest request = new ObjectJsonRequest(new RoundGetCallback(this, RoundGetPushBean.class), "/message_service/PushMessages/getMessagesByUserIdV3", AppBaseRequest.getPostMethod());
        request.addValue("userId",DoctorManager.getManager().getDoctorId());
        // The stored time defaults to 0 when none is saved. Example: a stored 1,000,000 ms gives
        // ts 1,000,000 + 300,000 = 1,300,000.
        long lastRoundgetTime = Prefs.getLong (AppContext.getContext(), KEY_LAST_ROUNDGET_TIME, 0L) + ROUND_START_OFFSET_FIX_TIME;
        request.addValue("ts",lastRoundgetTime);
        request.addValue("viewType", PushManager.TYPE_DEVICE_DATA_MSG);
        sendRequest(request);
    }

    /**
     * Turns a polled item into the bean that filterActionToHandle expects. receiveTime comes from
     * the local clock at conversion, and data holds only data1's contents, which onDeviceMsgPush
     * reads at the top level.
     */
    final PushNotificationBean convertToPushNotificationBean(RoundGetPushContent content){
        PushNotificationBean bean = new PushNotificationBean ();
        bean.viewType = content.getViewType ();
        bean.recordId = content.getRecordId ();
        bean.msgId = content.getMsgId ();
        bean.receiveTime = System.currentTimeMillis ();
        bean.data = content.getData1 ();
        return bean;
    }

}
