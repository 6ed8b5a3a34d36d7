/*
 * Takes a logged-in doctor from an entry screen to the app's start page through the application,
 * then finishes the open activities.
 */
package com.calrovia.lsdoctor.ui.activity.login;

import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;

/**
 * Takes a logged-in doctor from an entry screen (launch, login) to the app's start page: the
 * application restores the session and opens home, or the complete-info steps while the doctor has
 * no name yet. The entry screens still open (launch, login, register) are closed, so back from
 * there leaves the app.
 */
public class HomeNavigator {

    /**
     * The entry screen whose application opens the start page.
     */
    private final BaseActivity activity;

    public HomeNavigator(BaseActivity activity) {
        this.activity = activity;
    }

    public void toHome() {
        activity.getApp().openStartPage();
        activity.getApp().finishAllActivities();
    }
}
