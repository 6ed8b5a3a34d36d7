// Stand-in for the push SDK's core globals (cn.jiguang.core): the application context, set by
// JPushInterface.init.
package cn.jiguang.core;

import android.content.Context;

public final class CoreGlobals {
    public static Context appContext;

    private CoreGlobals() {
    }
}
