package com.calrovia.lsdoctor.manager.patient;

class AssociationErrorTask implements Runnable {

    final AssociationRequestCallback parent;
    final int code;
    final String message;

    AssociationErrorTask(AssociationRequestCallback parent, int code, String message) {
        this.parent = parent;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        parent.callback.onFailure(code, message);
    }
}
