// Stand-in for the hotfix patch loader (com.taobao.hotfix), a service that fetched patches from the
// vendor's server. Here no patch is ever found: initialize tells the status listener so.
package com.taobao.hotfix;

import android.content.Context;

public final class HotFixManager {
    /** Result code given to the listener when there is no patch to load. */
    public static final int CODE_NO_PATCH = 0;
    public static final int MODE_QUERY = 0;

    private static final HotFixManager INSTANCE = new HotFixManager();

    private Context context;
    private String appVersion;
    private String appId;
    private String aesKey;
    private boolean supportHotpatch;
    private boolean enableDebug;
    private a_2 statusListener;

    private HotFixManager() {
    }

    public static HotFixManager getInstance() {
        return INSTANCE;
    }

    public HotFixManager setContext(Context context) {
        this.context = context;
        return this;
    }

    public HotFixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public HotFixManager setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public HotFixManager setAesKey(String aesKey) {
        this.aesKey = aesKey;
        return this;
    }

    public HotFixManager setSupportHotpatch(boolean supportHotpatch) {
        this.supportHotpatch = supportHotpatch;
        return this;
    }

    public HotFixManager setEnableDebug(boolean enableDebug) {
        this.enableDebug = enableDebug;
        return this;
    }

    public HotFixManager setPatchLoadStatusStub(a_2 statusListener) {
        this.statusListener = statusListener;
        return this;
    }

    public void initialize() {
        if (statusListener != null) {
            statusListener.a(MODE_QUERY, CODE_NO_PATCH, "no patch for version " + appVersion, 0);
        }
    }

    /** There are never any patches to clean. */
    public void cleanPatches(boolean killProcess) {
    }
}
