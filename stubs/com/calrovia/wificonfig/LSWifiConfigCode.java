package com.calrovia.wificonfig;

/**
 * Stand-in for the WiFi provisioning library's result codes (the real library talks to a device
 * over the air). Success is the one the app checks for; any other code is a failure whose name
 * the app shows.
 */
public enum LSWifiConfigCode {
    Success,
    InvalidParam,
    Timeout,
    Failure
}
