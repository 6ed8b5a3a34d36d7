package com.calrovia.wificonfig;

/**
 * Stand-in for the WiFi provisioning library's result listener.
 */
public interface LSWifiConfigDelegate {
    void wifiConfigCallBack(LSWifiConfig wifiConfig, LSWifiConfigCode code);
}
