/*
 * Copies the parent callback's code and message onto its SimpleResponseCallback and then calls
 * onSuccess(null), so both are set before the listener runs.
 */
package com.calrovia.lsdoctor.manager.data.helper;

class HeartRateFinishRunnable implements Runnable {
    final HeartRateLoadAllCallback parent;

    HeartRateFinishRunnable(HeartRateLoadAllCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.callback.setCode(parent.getCode());
        parent.callback.setMsg(parent.getMsg());
        parent.callback.onSuccess(null);
    }
}
