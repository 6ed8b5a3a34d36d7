/*
 * Other screens open a page through start or open, which put the title, the URL or preload params,
 * and an optional right-hand text into the intent under the EXTRA keys. onCreate reads these back,
 * sets up the toolbar and the WebView, and chooses the source. With params, PatientStudyPreLoader
 * prepares the page and reports to WebViewLoadCallback; without them the URL loads directly. The
 * system back key steps through the WebView history before it closes the screen.
 */
package com.calrovia.lsdoctor.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.webview.IWebViewPreLoadParams;
import com.calrovia.lsdoctor.manager.webview.patientstudy.PatientStudyPreLoader;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.util.CookieSynchronizer;

/**
 * Shows a web page under a title. The page is either a URL or, with preload params, a local file
 * the preloader writes first. The back icon walks back through the page history; an optional
 * right-hand button (such as "send") ends the screen with RESULT_OK.
 */
public class WebViewActivity extends BaseActivity {
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_URL = "url";
    static final String EXTRA_PARAMS = "preload_params";
    static final String EXTRA_RIGHT_TEXT = "right_text";

    WebView webView;

    public static void start(Activity activity, String title, String url) {
        activity.startActivity(new Intent(activity, WebViewActivity.class)
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_URL, url));
    }

    public static void start(Activity activity, IWebViewPreLoadParams params, String title) {
        activity.startActivity(new Intent(activity, WebViewActivity.class)
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_PARAMS, params));
    }

    /** Opens the preloaded page with a right-hand button that returns RESULT_OK for requestCode. */
    public static void start(Activity activity, IWebViewPreLoadParams params, String title, String rightText,
                             int requestCode) {
        activity.startActivityForResult(new Intent(activity, WebViewActivity.class)
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_PARAMS, params)
                .putExtra(EXTRA_RIGHT_TEXT, rightText), requestCode);
    }

    /** Opens a link from any context; outside an activity it starts in a new task. */
    public static void open(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class)
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_URL, url);
        // Starting an activity from a non-Activity context, such as a service or the application,
        // requires FLAG_ACTIVITY_NEW_TASK. An activity context keeps the page in the caller's
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra(EXTRA_TITLE));
        setLeftIcon(R.drawable.topbar_back_normal);
        setLeftIconListener(new WebViewBackListener(this));

        String rightText = intent.getStringExtra(EXTRA_RIGHT_TEXT);
        TextView rightView = (TextView) findViewById(R.id.tv_toolbar_right);
        // The button appears only when a right-hand text was passed and the layout contains the
        // view. Otherwise it stays as the layout defines it.
        if (!TextUtils.isEmpty(rightText) && rightView != null) {
            rightView.setVisibility(View.VISIBLE);
            rightView.setText(rightText);
            rightView.setOnClickListener(new WebViewCloseListener(this));
        }

        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // passing it to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        // This runs before either load below, so it takes effect before the first request.
        CookieSynchronizer.syncCookiesToWebView();

        IWebViewPreLoadParams params = intent.getParcelableExtra(EXTRA_PARAMS);
        if (params != null) {
            // Loading is left to the preloader and WebViewLoadCallback, so nothing is loaded here
            // in this case.
            new PatientStudyPreLoader().loadPatientStudy(new WebViewLoadCallback(this), params);
        } else {
            webView.loadUrl(intent.getStringExtra(EXTRA_URL));
        }
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press before webView is assigned.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            closeActivity();
        }
    }
}
