/*
 * Adds a column to an existing table only when it is not already there. Both addColumn overloads
 * first ask isColumnExist, which reads the table's column names from an empty query, then build an
 * ALTER TABLE statement. When the Database object is also an SQLiteDatabase, the statement runs
 * through the NBS instrumentation helper instead of execSQL. Errors are logged and swallowed, so
 * callers get no failure signal.
 */
package com.calrovia.foundation.sqliteaccess.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.calrovia.foundation.sqliteaccess.database.Database;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

/**
 * Helpers for adding columns to existing tables.
 */
public class DatabaseUtils {

    /**
     * Adds the column.
     *
     * @param database the database
     * @param tableName the table name
     * @param columnName the column name
     */
    public static void addColumn(Database database, String tableName, String columnName){
    	if(database == null){
    		return;
    	}
    	
    	// Returning early lets callers repeat this safely, since SQLite rejects adding a column
    	// that already exists.
    	if(isColumnExist(database,tableName,columnName)){
    		return;
    	}
    	
    	try {
    		final String ALTER_TABLE = "ALTER TABLE ";
    		String ADD_COLUMN = " ADD COLUMN ";
    		String sql = ALTER_TABLE + tableName + ADD_COLUMN + columnName ;
    		// The cast through Object lets the compiler accept a check between types it cannot
    		// relate statically.
    		if(!((Object) database instanceof SQLiteDatabase)){
    			database.execSQL(sql);
    		}else{
    			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, sql);
    		}

    	} catch(Exception e){
    		Log.i("ABEN", "DatabaseUtil addColumn e = "+ e);
    		e.printStackTrace();
    	}
    }

    /**
     *  Add new column to database table, if default value exists, adding with it.
     */
    public static void addColumn(Database database, String tableName, String columnName, Class<?> columnType, Object dv){
    	if(!isColumnExist(database,tableName,columnName)){
    		String columnTypeStr = columnType.getSimpleName();
    		try{
        		final String ALTER_TABLE = "ALTER TABLE ";
        		String ADD_COLUMN = " ADD COLUMN ";

    			String sql = null;
    			// Only String columns get a quoted default: with dv "x" the clause is "String
    			// DEFAULT 'x'", while Integer and 5 give "Integer DEFAULT 5".
    			if(String.class.getSimpleName().equals(columnTypeStr)){
    				sql = ALTER_TABLE + tableName + ADD_COLUMN + columnName + " " + columnTypeStr + " DEFAULT " + "'" + dv + "'";
    				if(!((Object) database instanceof SQLiteDatabase)){
    	    			database.execSQL(sql);
    	    		}else{
    	    			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, sql);
    	    		}

    			}else{
    				sql = ALTER_TABLE + tableName + ADD_COLUMN + columnName + " " + columnTypeStr + " DEFAULT " + dv;
    				if(!((Object) database instanceof SQLiteDatabase)){
    	    			database.execSQL(sql);
    	    		}else{
    	    			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, sql);
    	    		}
    			}
    		}catch(Exception e){
    			Log.i("ABEN", "DatabaseUtil addColumn default e = "+ e);
    			e.printStackTrace();
    		}
    	}
    }

    /**
     * Checks if is column exist.
     *
     * @param database the database
     * @param tableName the table name
     * @param columnName the column name
     * @return true, if is column exist
     */
    public static boolean isColumnExist(Database database, String tableName, String columnName){
    	boolean res = false;
    	if(database == null){
    		return res;
    	}
    	Cursor c = null;
        try {
            // LIMIT 0 returns no rows, but the cursor still carries every column name, so
            // getColumnIndex can test for the column without reading any data.
            String command = "SELECT * FROM " + tableName + " LIMIT 0";           
            c = database.rawQuery(command, null);
            if(c != null && c.getColumnIndex(columnName) != -1){
            	res = true;
            }
        } catch (Exception e) {
        	// Any failure, such as a missing table, is reported as the column not existing.
        	res = false;
        } finally {
            if(c != null && !c.isClosed()){
                c.close();
            }
        }
        return res;
    }
}
