/*
 * Stand-in for the IM SDK's TIMConversationType: one-to-one, group, or system conversations.
 */
package com.tencent;

public enum TIMConversationType {
    /**
     * This stub has only C2C, Group and System, unlike the IM SDK's enum, which also has Invalid.
     */
    C2C, Group, System
}
