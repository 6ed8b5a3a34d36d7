/*
 * Close button for WebViewActivity. It ignores the WebView's page history, sets RESULT_OK with no
 * data intent, and ends the screen by calling finish() directly rather than going through
 * closeActivity.
 */
package com.calrovia.lsdoctor.ui.activity;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class WebViewCloseListener implements View.OnClickListener {

            final WebViewActivity activity;

            WebViewCloseListener(WebViewActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        }
