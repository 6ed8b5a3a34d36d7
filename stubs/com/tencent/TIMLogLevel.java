/*
 * Stand-in for the IM SDK's TIMLogLevel. The stand-in writes no log, so the level changes nothing.
 */
package com.tencent;

public enum TIMLogLevel {
    /**
     * This stub has only OFF, unlike the IM SDK's enum, which also has ERROR, WARN, INFO and
     * DEBUG.
     */
    OFF
}
