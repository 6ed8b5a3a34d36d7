package com.calrovia.lsdoctor.manager.doctor;

class HeadimgUrlCallback extends DoctorManager.PathCallback {
    final HeadimgUploadCallback parent;

    HeadimgUrlCallback(HeadimgUploadCallback parent, String url) {
        // PathCallback is an inner class of DoctorManager, so it needs the manager as its enclosing instance
        parent.manager.super(url);
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object result) {
        // Loads the doctor into the cache first when it is empty; getDoctor may return null, in
        // which case setting the URL fails.
        this.parent.manager.mDoctor = this.parent.manager.getDoctor();
        this.parent.manager.mDoctor.setHeadimgurl(this.url);
        this.parent.manager.setDoctor(this.parent.manager.mDoctor);
        this.parent.callback.onSuccess(result);
    }

    @Override
    public void onFailure(int code, String msg) {
        this.parent.callback.onFailure(code, msg);
    }
}
