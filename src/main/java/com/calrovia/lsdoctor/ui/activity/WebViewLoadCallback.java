/*
 * Receives the preload result and reposts it through runOnUiThread to a LoadUrlRunnable, so the
 * WebView and the toast are touched only on the UI thread.
 */
package com.calrovia.lsdoctor.ui.activity;

import com.calrovia.lsdoctor.manager.webview.PreLoadResultCallback;

class WebViewLoadCallback implements PreLoadResultCallback {

        final WebViewActivity activity;

        WebViewLoadCallback(WebViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(final boolean success, final String filePath) {
            activity.runOnUiThread(new LoadUrlRunnable(this, success, filePath));
        }
    }
