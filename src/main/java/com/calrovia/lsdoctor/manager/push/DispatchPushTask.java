/*
 * Runs on the main thread once FilterPushTask has accepted a message. JPush messages only go to
 * handleAction, while round-get and WebSocket messages first get a toast or local notification
 * through showTopToast.
 */
package com.calrovia.lsdoctor.manager.push;

class DispatchPushTask implements Runnable {
    final FilterPushTask task;
    DispatchPushTask(FilterPushTask task){
        this.task = task;
    }
    @Override
    public void run() {
        // Any other source type does nothing.
        switch (task.sourceType){
            case PushManager.ACTION_SOURCE_TYPE_JPUSH:
                task.pushManager.handleAction (task.bean);
                break;
            case PushManager.ACTION_SOURCE_TYPE_ROUNDGET:
            case PushManager.ACTION_SOURCE_TYPE_WEBSOCKET:
                task.pushManager.showTopToast (task.bean);
                task.pushManager.handleAction (task.bean);
                break;
        }
    }
}
