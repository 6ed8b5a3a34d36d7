package com.calrovia.wificonfig;

/**
 * Stand-in for the WiFi provisioning library. The real one broadcasts the network name and
 * password to a device over the air and waits for the device to answer; there is no device here.
 * This one reports, on a background thread after a short wait, the outcome the simulated device
 * gives: an empty network name is an InvalidParam, otherwise the outcome set with
 * {@link #setDeviceOutcome} (Success unless set). stopConfig cancels a pending report.
 */
public class LSWifiConfig {

    private static final LSWifiConfig SHARED = new LSWifiConfig();
    private static volatile LSWifiConfigCode deviceOutcome = LSWifiConfigCode.Success;
    private static volatile long reportDelayMs = 1000;

    private volatile LSWifiConfigDelegate delegate;
    private Thread pending;

    public static LSWifiConfig shared() {
        return SHARED;
    }

    public static String version() {
        return "standin-1.0";
    }

    /**
     * What the simulated device answers to the next configurations.
     */
    public static void setDeviceOutcome(LSWifiConfigCode code) {
        deviceOutcome = code;
    }

    public static void setReportDelayMs(long delayMs) {
        reportDelayMs = delayMs;
    }

    public void setDelegate(LSWifiConfigDelegate delegate) {
        this.delegate = delegate;
    }

    public synchronized void startConfig(String ssid, String password) {
        stopConfig();
        final LSWifiConfigCode code = ssid == null || ssid.isEmpty() ? LSWifiConfigCode.InvalidParam : deviceOutcome;
        final long delay = reportDelayMs;
        pending = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    return;
                }
                LSWifiConfigDelegate d = delegate;
                if (!Thread.currentThread().isInterrupted() && d != null) {
                    d.wifiConfigCallBack(LSWifiConfig.this, code);
                }
            }
        }, "LSWifiConfig");
        pending.setDaemon(true);
        pending.start();
    }

    public synchronized void stopConfig() {
        if (pending != null) {
            pending.interrupt();
            pending = null;
        }
    }
}
