/*
 * Runnable that closes the shared loading dialog opened through DialogHelper, such as the one
 * shown by the start task.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import com.calrovia.lsdoctor.ui.util.DialogHelper;

/**隐藏Loading中
 *
 */
class CollectingHideLoadingTask implements Runnable {

    final CollectingDataActivity activity;

    CollectingHideLoadingTask(CollectingDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DialogHelper.dismiss();
    }
}
