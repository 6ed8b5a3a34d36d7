/*
 * Result handler for a CompleteInfoFragment1 request: success moves the activity to the practice
 * page, and failure shows the error text; both hide keyboards first.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class CompleteInfoRequestCallback extends SimpleResponseCallback {

    final CompleteInfoFragment1 fragment;

    CompleteInfoRequestCallback(CompleteInfoFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        // Both branches stop here when the activity is unavailable, before any keyboard or page
        // call.
        if (fragment.isActivityUnavailable()) return;
        fragment.hideAllKeyboards();
        fragment.activity.showPracticePage();
    }

    @Override
    public void onFailure(int state, String error) {
        if (fragment.isActivityUnavailable()) return;
        fragment.hideAllKeyboards();
        fragment.showMessage(error);
    }
}
