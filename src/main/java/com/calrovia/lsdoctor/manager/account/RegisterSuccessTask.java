/*
 * Main-thread task that signals registration success with null data; the response was already
 * stored by RegisterCallback.
 */
package com.calrovia.lsdoctor.manager.account;

class RegisterSuccessTask implements Runnable {
    final RegisterCallback outer;

    RegisterSuccessTask(RegisterCallback registerCallback) {
        this.outer = registerCallback;
    }

    @Override
    public void run() {
        outer.listener.onSuccess(null);
    }
}
