package com.calrovia.lsdoctor.ui.activity;

import android.net.Uri;
import android.text.TextUtils;

import com.calrovia.lsdoctor.R;

import java.io.File;

class LoadUrlRunnable implements Runnable {

            final WebViewLoadCallback owner;
            final boolean success;
            final String filePath;

            LoadUrlRunnable(WebViewLoadCallback owner, boolean success, String filePath) {
                this.owner = owner;
                this.success = success;
                this.filePath = filePath;
            }

            @Override
            public void run() {
                if (success && !TextUtils.isEmpty(filePath)) {
                    String url = Uri.fromFile(new File(filePath)).toString();
                    owner.activity.webView.loadUrl(url);
                } else {
                    owner.activity.showToastRes(R.string.loadurl_fail);
                    // A failed or empty result ends the screen with a plain finish() rather than
                    // closeActivity.
                    owner.activity.finish();
                }
            }
        }
