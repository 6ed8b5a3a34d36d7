/*
 * Base for the bind presenters. It holds the screen, its BindView and the user id for subclasses,
 * and declares three actions each subclass must supply: handling a code, opening serial-number
 * entry and opening the device list.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;

public abstract class BindPresenter {

    protected BaseActivity activity = null;
    protected BindView view;

    protected String userId;

    public BindPresenter(BaseActivity activity, BindView view, String userId) {
        this.activity = activity;
        this.userId = userId;
        this.view = view;
    }

    public abstract void handleQrCode(String code);

    public abstract void openSnBind();

    public abstract void openDeviceList(boolean is4G, boolean isBP, String sn, int model);

}
