/*
 * Deduplicates an incoming push by message id, records it in the database and then schedules
 * DispatchPushTask on the main thread. It runs on PushManager's write-database executor and works
 * on the manager's id list and id-to-row map under the list's lock, which cleanPushCache also
 * takes. New ids go in at index 0, so the list runs from newest to oldest and trimming removes the
 * oldest half.
 */
package com.calrovia.lsdoctor.manager.push;

import com.calrovia.lsdoctor.database.entity.PushMessageEntry;
import com.calrovia.lsdoctor.database.helper.PushMessageEntityHelper;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.push.bean.PushNotificationBean;
import com.calrovia.lsdoctor.schedule.ScheduleHelper;

class FilterPushTask implements Runnable {
    final PushManager pushManager;
    final PushNotificationBean bean;
    final int sourceType;
    FilterPushTask(PushManager pushManager, PushNotificationBean bean, int sourceType){
        this.pushManager = pushManager;
        this.bean = bean;
        this.sourceType = sourceType;
    }

    @Override
    public void run() {
        // The list lock guards the map as well, so the check, insert and trim happen as one step.
        synchronized (pushManager.mHasReceivePushMsgIds) {
            if(pushManager.mHasReceivePushMsgIds.contains (bean.msgId)) {
                LogHelper.logError("lspush","PushManager filterActionToHandle() hasTiped msgID : "+bean.msgId +" actionType : "+bean.getActionType());
                return;
            } else {
                pushManager.mHasReceivePushMsgIds.add (0, bean.msgId);
                // Without a database helper the id is still marked as seen and the message is
                // dispatched, but no row is stored, the map gets no entry and the list is not
                // trimmed.
                if(PushMessageEntityHelper.getInstance() != null){
                    PushMessageEntry entity = pushManager.convertToPushMessageEntry(bean);
                    long id = PushMessageEntityHelper.getInstance().addOnePushMessageEntity (entity);
                    LogHelper.logError("lspush","PushManager filterActionToHandle() add new ID : "+id);
                    pushManager.mHasReceivePushMsgMap.put(bean.msgId, id);
                    int count = pushManager.mHasReceivePushMsgIds.size();
                    // Trim example: with 61 ids, count / 2 is 30, so the ids at indices 30 to 60
                    // (the oldest 31) and their map entries are removed, and the row id of the
                    // entry that was at index 30 is passed to deleteOlderPushMessageEntity.
                    if(count > 60){
                        String str = pushManager.mHasReceivePushMsgIds.get(count / 2);
                        long tId = pushManager.mHasReceivePushMsgMap.get(str);
                        LogHelper.logError("lspush","PushManager filterActionToHandle() over maxcount deleteId : "+tId);
                        // Removing from the end backwards keeps the lower indices valid while the
                        // loop runs.
                        for(int i = count - 1; i >= count / 2; i--){
                            String sId = pushManager.mHasReceivePushMsgIds.remove(i);
                            pushManager.mHasReceivePushMsgMap.remove(sId);
                        }
                        PushMessageEntityHelper.getInstance().deleteOlderPushMessageEntity(tId);
                    }
                }
                // This only queues the dispatch; the handling itself runs later on the main
                // thread, outside this lock.
                ScheduleHelper.scheduleOnMainThread(new DispatchPushTask(this));
            }
        }
    }
}
