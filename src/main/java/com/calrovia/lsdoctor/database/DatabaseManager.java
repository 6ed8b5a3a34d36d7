/*
 * Lazily opens one database per doctor and hands out a single shared DaoSession for it. The file
 * name is the current doctor id plus ".db", and the database is opened writable through
 * UpgradeHelper. resetDataBase closes the database and clears the session, the cached id and the
 * helper map, so the next getDaoSession call reopens for whatever id AccountManager then reports.
 */
package com.calrovia.lsdoctor.database;

import android.text.TextUtils;

import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.database.entity.DaoMaster;
import com.calrovia.lsdoctor.database.entity.DaoSession;
import com.calrovia.lsdoctor.database.helper.DatabaseHelper;
import com.calrovia.lsdoctor.database.upgrade.UpgradeHelper;
import com.calrovia.lsdoctor.manager.account.AccountManager;
import com.calrovia.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class DatabaseManager {
    private static volatile DatabaseManager singleton;
    private volatile DaoMaster daoMaster;
    private volatile DaoSession daoSession;
    private volatile Map<Class<? extends DatabaseHelper>, DatabaseHelper> helperMap = new HashMap<>();
    private String doctorId;

    private DatabaseManager(){ }

    public static DatabaseManager getManager(){
        if (null == singleton){
            synchronized (DatabaseManager.class){
                if(null == singleton){ singleton = new DatabaseManager(); }
            }
        }
        return singleton;
    }

    private DaoMaster getDaoMaster(){
        if (null == daoMaster){
            // Example: doctor id "42" opens "42.db". The only caller shown is getDaoSession, which
            // calls this inside its synchronized block.
            DaoMaster.OpenHelper helper = new UpgradeHelper(AppContext.getContext(),getDoctorId()+".db", null);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return  daoMaster;
    }

    public DaoSession getDaoSession(){
        if (null == daoSession){
        	// With no doctor id, no database is opened and callers get null, so they must check
        	// the result.
        	if (StringUtils.isBlank(getDoctorId())) { return null; }
            synchronized (this){
                if (null == daoSession){
                    daoSession = getDaoMaster().newSession();
                }
            }
        }

        return daoSession;
    }

    /**
     * The database is closed before the references are dropped. Clearing doctorId makes
     * getDoctorId ask AccountManager again on the next use.
     */
    public void resetDataBase(){
        if (null != daoMaster){
            daoMaster.getDatabase().close();
        }
        daoSession = null;
        daoMaster = null;
        doctorId = null;
        helperMap.clear();
    }



    private String getDoctorId() {
        // Only a non-empty id is kept. An empty or null answer is asked for again on every call.
        if(TextUtils.isEmpty(doctorId)){ doctorId = AccountManager.getManager().getDoctorId();}
        return doctorId;
    }



    /**
     * putHelper keys entries by the helper's runtime class, so the exact concrete class must be
     * passed here. Any other class, or one never registered, returns null.
     */
    public <T extends DatabaseHelper> T getHelper(Class<T> type){
        return (T) helperMap.get(type);
    }

    public <T extends DatabaseHelper> void  putHelper(T helper){
        helperMap.put(helper.getClass(), helper);
    }
}
