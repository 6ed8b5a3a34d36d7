/*
 * Callbacks a presenter uses to drive the bind screen: status flags, string-resource messages and
 * the final bind outcome.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

import android.support.annotation.StringRes;

public interface BindView {

    void showStatus(int flag);

    void showMessage(@StringRes int res);

    void showBindResult(boolean success, String message, boolean is4g, boolean bp, String sn, int model);

}
