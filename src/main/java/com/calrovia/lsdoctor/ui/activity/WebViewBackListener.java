/*
 * Back button for WebViewActivity. It steps back through the WebView's page history and closes the
 * activity only when there is no earlier page, using closeActivity so the keyboard is hidden and
 * the close transition is applied.
 */
package com.calrovia.lsdoctor.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class WebViewBackListener implements View.OnClickListener {

            final WebViewActivity activity;

            WebViewBackListener(WebViewActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (activity.webView.canGoBack()) {
                    activity.webView.goBack();
                } else {
                    activity.closeActivity();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        }
