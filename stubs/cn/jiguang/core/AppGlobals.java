// Stand-in for the push SDK's app globals (cn.jiguang.core): the application context, set by
// JPushInterface.init.
package cn.jiguang.core;

import android.content.Context;

public final class AppGlobals {
    public static Context appContext;

    private AppGlobals() {
    }
}
