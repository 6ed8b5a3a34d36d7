/*
 * Stand-in for WCDB: a platform cursor from android.database.sqlite seen as a com.tencent.wcdb.Cursor.
 */
package com.tencent.wcdb.database;

import android.database.CursorWrapper;

import com.tencent.wcdb.Cursor;

public class SQLiteCursor extends CursorWrapper implements Cursor {
    public SQLiteCursor(android.database.Cursor cursor) {
        super(cursor);
    }
}
