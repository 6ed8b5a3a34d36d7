/*
 * Keeps received push messages in a local table. New entries are inserted one at a time, and all
 * entries are read back newest first by row id. Entries up to a given id can be removed with one
 * raw SQL statement run on the DAO's database.
 */
package com.calrovia.lsdoctor.database.helper;

import android.database.sqlite.SQLiteDatabase;

import com.calrovia.foundation.sqliteaccess.database.Database;
import com.calrovia.lsdoctor.database.DatabaseManager;
import com.calrovia.lsdoctor.database.entity.PushMessageEntry;
import com.calrovia.lsdoctor.database.entity.PushMessageEntryDao;
import com.calrovia.lsdoctor.log.LogHelper;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.List;

public class PushMessageEntityHelper extends DatabaseHelper<PushMessageEntry,PushMessageEntryDao>
{
	public static final int MAX_SAVE_COUNT =60;
	private PushMessageEntityHelper(PushMessageEntryDao dao)
	{
		super(dao);
	}

	/**
	 * Unlike the other helpers, this returns null when the DAO session is not available yet, so
	 * callers must check the result.
	 */
	public static final PushMessageEntityHelper getInstance()
	{
		DatabaseManager manager = DatabaseManager.getManager();
		PushMessageEntityHelper helper = manager.getHelper(PushMessageEntityHelper.class);
		if (helper == null)
		{
			synchronized (PatientEntityHelper.class)
			{
				helper = manager.getHelper(PushMessageEntityHelper.class);
				if (helper == null && manager.getDaoSession() != null)
				{
					helper = new PushMessageEntityHelper(manager.getDaoSession().getPushMessageEntryDao());
					manager.putHelper(helper);
				}
			}
		}
		return helper;
	}



	/**
	 * 获取全部推送，按 id 倒序
	 * @return
	 */
	public List<PushMessageEntry> loadAllPushMessages()
	{

		// Every row with a positive id matches, and the descending sort returns the highest id
		// first.
		String where = "where _id > ? order by _id DESC";

		return queryData(where,"0");

	}

	/**
	 * 保存到数据库
	 * @param pushMessageEntry
	 * @return
	 */
	public long addOnePushMessageEntity(PushMessageEntry pushMessageEntry)
	{

		// Insert-or-replace returns the row id of the written entry.
		return saveData(pushMessageEntry);

	}

	/**
	 * 删除 id 不大于给定值的推送
	 * @param id
	 */
	public void deleteOlderPushMessageEntity(long id)
	{
		if (dbDao != null)
		{
			try
			{
				// id is a long, so the concatenation adds only a numeric literal; for id 120 the
				// statement removes every row with _id up to and including 120.
				String deleteStatementString = "delete from PUSH_MESSAGE_ENTRY where _id <= " + id;
				Database db = dbDao.getDatabase();
				// When the database is the platform SQLiteDatabase, the statement runs through the
				// instrumentation wrapper; otherwise it runs directly. The cast through Object
				// lets the type check compile.
				if ((Object) db instanceof SQLiteDatabase)
				{
					NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, deleteStatementString);
				} else
				{
					db.execSQL(deleteStatementString);
				}
				LogHelper.logError("lsdoctor_db","PushMessageEntityHelper deleteOlderPushMessageEntity() id : " +id);
			} catch (Exception e)
			{
				// Failures are logged and swallowed, so the caller is not told that the delete
				// failed.
				LogHelper.logVerbose("lsdoctor_db","PushMessageEntityHelper deleteOlderPushMessageEntity() e: "  + e.getMessage());
			}

		}
	}
}
