/*
 * Keeps one process-wide SQLite store of per-message records. Field names and SQL texts are
 * decoded into strings when the class loads, and a column projection is built into columns.
 * Callers get the singleton, call openDatabase to set the shared database field, then insert,
 * update, count, check or query rows. Each of these methods is synchronized on the instance and
 * swallows exceptions, returning 0, false or null instead. Query methods return a cursor already
 * on its first row, which parseRecord turns into a CacheRecord, and the caller closes that cursor.
 */
package cn.jiguang.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import cn.jiguang.log.Logger;

public final class RecordDatabase {
	/**
	 * Index 3 is the table argument of insert, update and query. Indices 12 and 14 are
	 * where-clause prefixes completed with a ? placeholder, indices 13, 17 and 18 to 20 are SQL
	 * texts, and index 15 is the log tag.
	 */
	private static final String[] strings;
	/**
	 * Projection used by queryByKey; parseRecord reads its positions in this order.
	 */
	public static final String[] columns;
	private static RecordDatabase instance;
	private Context context;
	private DatabaseHelper2 dbHelper;
	private SQLiteDatabase database;
	/**
	 * Guards only the lazy creation in getInstance; the other methods lock on the instance itself.
	 */
	private static Object lock;
	static {
		String[] strings1 = new String[0x17];
		String[] strings2 = new String[0xc];
		String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "" };

		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			int pos = 0;
			// XOR each character with a five-value rolling key
			do {
				int key = switch (pos % 0x5) {
					case 0x0 -> 0x16;
					case 0x1 -> 0x79;
					case 0x2 -> 0x13;
					case 0x3 -> 0x6f;
					default -> 0x2c;
				};
				chars[pos] = (char) (chars[pos] ^ key);
				pos++;
			} while (pos < chars.length);
			String s3 = new String(chars).intern();
			if (index < 0x17) {
				strings1[index] = s3;
			} else {
				// the last entry is a column name used only in the column list
				strings2[0x1] = s3;
			}
		}

		strings = strings1;
		// Resulting order: 0 is the msgId key (strings[9]), 1 is the extra decoded text, 2 appKey,
		// 3 sdkId, 4 channel, 5 devId, 6 the netType/ispCode value, 7 status, 8 and 9 bytes sent
		// and received, 10 time and 11 fail count. This matches the ContentValues keys used by
		// insert and update. parseRecord reads by these positions and skips 1, so reordering here
		// shifts every field it fills.
		strings2[0x0] = strings1[0x9];
		strings2[0x2] = strings1[0x0];
		strings2[0x3] = strings1[0x7];
		strings2[0x4] = strings1[0x5];
		strings2[0x5] = strings1[0x8];
		strings2[0x6] = strings1[0xb];
		strings2[0x7] = strings1[0x6];
		strings2[0x8] = strings1[0x2];
		strings2[0x9] = strings1[0x4];
		strings2[0xa] = strings1[0xa];
		strings2[0xb] = strings1[0x1];
		columns = strings2;
		lock = new Object();
	}


	private RecordDatabase(Context context) {
		this.context = context;
		this.dbHelper = new DatabaseHelper2(context);
	}

	/**
	 * The Context from the first call is kept for the life of the process, and later Contexts are
	 * ignored. The helper is built here but not opened.
	 */
	public static RecordDatabase getInstance(Context context) {
		synchronized (lock) {
			if (instance == null) {
				instance = new RecordDatabase(context);
			}
		}

		return instance;
	}

	/**
	 * Replaces the shared database field. On failure the previous value stays in place and false
	 * is returned after a fatal log.
	 */
	private synchronized boolean openWritableDatabase() {
		boolean result = false;

		try {
			database = dbHelper.getWritableDatabase();
			result = true;
		} catch (Exception e) {
			Logger.fatal(strings[15], strings[22] + e.getMessage());
		}

		return result;
	}

	private synchronized boolean openReadableDatabase() {
		boolean result = false;

		try {
			database = dbHelper.getReadableDatabase();
			result = true;
		} catch (Exception e) {
			Logger.fatal(strings[15], strings[16] + e.getMessage());
		}

		return result;
	}

	/**
	 * true opens for writing and false for reading. This must succeed before any query or write
	 * method, since they all use the field it sets.
	 */
	public synchronized boolean openDatabase(boolean flag) {
		return flag ? openWritableDatabase() : openReadableDatabase();
	}

	public synchronized void close() {
		if (database != null) {
			database.close();
		}
	}

	public synchronized void dropTable() {
		String sql = strings[13];
		try {
			// If no database was opened, the instanceof test fails and the direct call throws,
			// which the catch absorbs.
			if (database instanceof SQLiteDatabase) {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) database, sql);
			} else {
				database.execSQL(sql);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the count SQL from strings[18], a column name and strings[19]. true picks the status
	 * column that insert sets to 1 (strings[6]), and false picks the netType column (strings[11]).
	 * It reads the first column of the first row and returns 0 when the cursor is empty or any
	 * exception occurs.
	 */
	public synchronized int countRecords(boolean status) {
		Cursor cursor = null;
		int count = 0;

		String name = strings[11];
		if (status) {
			name = strings[6];
		}
		String sql = strings[18] + name + strings[19];

		try {
			if (database instanceof SQLiteDatabase) {
				cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) database, sql, null);
			} else {
				cursor = database.rawQuery(sql, null);
			}

			if (cursor != null) {
				cursor.moveToFirst();
				count = cursor.getInt(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return count;
	}

	/**
	 * Binds msgId as the single ? argument and treats any nonzero first column as present.
	 */
	public synchronized boolean exists(String msgId) {
		Cursor cursor = null;
		boolean exists = false;

		String sql = strings[14] + "?";
		String[] args = new String[] { msgId };
		try {
			if (database instanceof SQLiteDatabase) {
				cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) database, sql, args);
			} else {
				cursor = database.rawQuery(sql, args);
			}

			if (cursor != null) {
				cursor.moveToFirst();
				exists = cursor.getInt(0) != 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return exists;
	}

	/**
	 * A new row always starts with its status column at 1 and its fail-count column at 0. Returns
	 * the row id from insert, which is -1 when SQLite rejects the row, or 0 if an exception was
	 * caught.
	 */
	public synchronized long insertRecord(String msgId, String appKey, String sdkId, String channel, String devId,
			int netType, int urlLen, int bytesSent, int bytesReceived, int timeCost, int count) {
		ContentValues cv = new ContentValues();
		cv.put(strings[9], msgId);
		cv.put(strings[0], appKey);
		cv.put(strings[7], sdkId);
		cv.put(strings[5], channel);
		cv.put(strings[8], devId);
		cv.put(strings[11], netType);
		cv.put(strings[6], 0x1);
		cv.put(strings[2], bytesSent);
		cv.put(strings[4], bytesReceived);
		cv.put(strings[10], timeCost);
		cv.put(strings[1], 0x0);

		long rowId = 0;
		try {
			if (database instanceof SQLiteDatabase) {
				rowId = NBSSQLiteInstrumentation.insert((SQLiteDatabase) database, strings[3], null, cv);
			} else {
				rowId = database.insert(strings[3], null, cv);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return rowId;
	}

	/**
	 * Overwrites every field of the rows whose key column matches msgId. Returns true only when at
	 * least one row changed, so an unknown msgId yields false and inserts nothing.
	 */
	public synchronized boolean updateRecord(String msgId, String appKey, String sdkId, String channel, String devId,
			int ispCode, int status, int bytesSent, int bytesReceived, int execTime, int failCount) {
		String whereClause = strings[12] + "?";
		String[] whereArgs = new String[] { msgId };

		ContentValues cv = new ContentValues();
		cv.put(strings[9], msgId);
		cv.put(strings[0], appKey);
		cv.put(strings[7], sdkId);
		cv.put(strings[5], channel);
		cv.put(strings[8], devId);
		cv.put(strings[11], ispCode);
		cv.put(strings[6], status);

		cv.put(strings[2], bytesSent);
		cv.put(strings[4], bytesReceived);
		cv.put(strings[10], execTime);
		cv.put(strings[1], failCount);

		boolean updated = false;
		try {
			int affected;
			if (database instanceof SQLiteDatabase) {
				affected = NBSSQLiteInstrumentation.update((SQLiteDatabase) database, strings[3], cv, whereClause,
						whereArgs);
			} else {
				affected = database.update(strings[3], cv, whereClause, whereArgs);
			}
			updated = affected > 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return updated;
	}

	/**
	 * Reads the cursor's current row by position, so it expects a cursor laid out like columns and
	 * already on a row, as queryByKey returns. A null or empty cursor is logged and yields null.
	 * If a getter throws, the partly filled record is still returned.
	 */
	public synchronized CacheRecord parseRecord(Cursor cursor) {
		CacheRecord record = null;
		if (cursor == null || cursor.getCount() == 0) {
			Logger.debug(strings[15], strings[21]);
		} else {
			record = new CacheRecord();
			try {
				record.setMsgId(cursor.getString(0));
				record.setAppKey(cursor.getString(2));
				record.setSdkId(cursor.getString(3));
				record.setChannel(cursor.getString(4));
				record.setDevId(cursor.getString(5));
				record.setIspCode(cursor.getInt(6));
				record.setStatus(cursor.getInt(7));
				record.setBytesSent(cursor.getInt(8));
				record.setBytesReceived(cursor.getInt(9));
				record.setExecTime(cursor.getInt(10));
				record.setFailCount(cursor.getInt(11));
			} catch (Exception e) {
				e.printStackTrace();
			}

			Logger.info(strings[15], record.toString());
		}
		return record;
	}

	/**
	 * Runs strings[17] and returns the cursor on its first row, or null on an exception; the
	 * caller must close it.
	 */
	public synchronized Cursor queryAll() {
		String sql = strings[17];
		Cursor cursor = null;

		try {
			if (database instanceof SQLiteDatabase) {
				cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) database, sql, null);
			} else {
				cursor = database.rawQuery(sql, null);
			}

			if (cursor != null) {
				cursor.moveToFirst();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}

	/**
	 * Works like queryAll but runs strings[20].
	 */
	public synchronized Cursor queryLatest() {
		String sql = strings[20];
		Cursor cursor = null;

		try {
			if (database instanceof SQLiteDatabase) {
				cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) database, sql, null);
			} else {
				cursor = database.rawQuery(sql, null);
			}

			if (cursor != null) {
				cursor.moveToFirst();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}

	/**
	 * Distinct query on the table using the columns projection, with key bound to the ?
	 * placeholder, so the rows fit parseRecord.
	 */
	public synchronized Cursor queryByKey(String key) {
		Cursor cursor = null;
		String selection = strings[12] + "?";
		String[] selectionArgs = new String[] { key };

		try {
			if (database instanceof SQLiteDatabase) {
				cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) database, true,
						strings[3], columns, selection, selectionArgs, null, null, null, null);
			} else {
				cursor = database.query(true, strings[3], columns, selection, selectionArgs, null, null, null, null);
			}

			if (cursor != null) {
				cursor.moveToFirst();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}
}
