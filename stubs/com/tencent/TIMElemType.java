/*
 * Stand-in for the IM SDK's TIMElemType: the kind of a message element. The stand-in relay
 * carries Text, Image, Sound and Custom; GroupSystem is the kind the app reads as a system
 * notice.
 */
package com.tencent;

public enum TIMElemType {
    /**
     * This stub's list is short of the IM SDK's, which also has kinds such as File, Location, Face
     * and GroupTips.
     */
    Text, Image, Sound, Custom, GroupSystem
}
