// Stand-in for the push SDK's stored registration (cn.jiguang.core.storage). The device is never
// registered with the push server here, so there is no uid and nothing may be reported.
package cn.jiguang.core.storage;

public final class StoredConfig {
    private StoredConfig() {
    }

    public static long getUid() {
        return 0L;
    }

    public static boolean canReport() {
        return getUid() > 0;
    }
}
