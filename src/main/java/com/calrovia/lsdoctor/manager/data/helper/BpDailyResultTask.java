/*
 * Runnable that looks up dailyMap under getLoadTime for the load's type and reference time and
 * passes that entry to the listener, which gets null if the key is absent.
 */
package com.calrovia.lsdoctor.manager.data.helper;

class BpDailyResultTask implements Runnable {

    final BpDailyLoadCallback parent;

    BpDailyResultTask(BpDailyLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.callback.onSuccess(parent.helper.dailyMap.get(parent.helper.getLoadTime(parent.type, parent.referenceTime)));
    }
}
