/*
 * Stand-in for WCDB's com.tencent.wcdb.Cursor (the served WCDB AAR holds only native Android
 * libraries). It is the platform Cursor under WCDB's name; rows come from android.database.sqlite.
 */
package com.tencent.wcdb;

public interface Cursor extends android.database.Cursor {
}
