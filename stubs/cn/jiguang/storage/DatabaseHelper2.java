// Stand-in for the push SDK's database helper (cn.jiguang.storage): opens the SDK's record
// database. Its table is named in the SDK's encoded string tables, which stay encoded, so this
// helper creates no table of its own.
package cn.jiguang.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DatabaseHelper2 extends SQLiteOpenHelper {
    private static final String NAME = "jpush_records.db";
    private static final int VERSION = 1;

    DatabaseHelper2(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
