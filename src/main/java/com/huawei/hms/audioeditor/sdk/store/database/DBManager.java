/*
 * Wraps one greenDAO session over a writable SQLite database and offers generic insert, update,
 * delete and query calls that reach each entity's DAO through its class. The session is built once
 * in the constructor, and every later call relies on that. Failures are caught and logged rather
 * than thrown: delete, deleteAll and update give no signal, the insert methods return -1, queryAll
 * returns an empty list and the two condition queries return null.
 */
package com.huawei.hms.audioeditor.sdk.store.database;

import query.ConditionBuilder;
import query.QueryNode;
import query.SqlCondition;
import query.WhereCondition;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;
import com.huawei.hms.audioeditor.sdk.text.SqlTextHelper;
import com.huawei.hms.audioeditor.sdk.store.database.dao.DaoMaster;
import com.huawei.hms.audioeditor.sdk.store.database.dao.DaoSession;
import com.huawei.hms.audioeditor.sdk.store.database.util.MyOpenHelper;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Database manager class.
 *
 */
@KeepOriginal
public class DBManager {
    private static final String TAG = "BaseDBManager";

    private static final String DATABASE_NAME = "audio_mediacreative.db";

    /**
     * Set once by initGreenDao and read by every operation. Only queryAll checks it for null; the
     * other methods use it inside their try blocks, so a null session shows up there only as a
     * logged failure.
     */
    private volatile DaoSession daoSession;

    public DBManager() {
        initGreenDao();
    }

    /**
     * Get instance manager.
     *
     * @return DBManager
     */
    public static DBManager getInstance() {
        return SingletonHolder.getSingleton();
    }

    private void initGreenDao() {
        MyOpenHelper helper = new MyOpenHelper(HAEEditorLibraryApplication.getContext(), DATABASE_NAME, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        // The master registers both DAO classes, and newDaoSession uses the Session identity scope
        // type, so entities loaded through this manager are cached by key within this one session.
        daoSession = daoMaster.newDaoSession();
    }

    /**
     * Delete database type.
     *
     */
    public <T> void delete(T obj) {
        try {
            daoSession.delete(obj);
        } catch (Exception e) {
            Log.e(TAG, SqlTextHelper.createBuilder("deleteDbBean fail：").append(e.getMessage()).toString());
        }
    }

    /**
     * Delete database all type.
     *
     * @param obj object
     */
    public <T> void deleteAll(T obj) {
        try {
            // Only obj's runtime class is used, and every row of that entity's table is removed
            // whatever obj holds. A null obj fails at getClass and is logged like any other
            // failure.
            daoSession.deleteAll(obj.getClass());
        } catch (Exception e) {
            Log.e(TAG, SqlTextHelper.createBuilder("deleteAllDbBean fail：").append(e.getMessage()).toString());
        }
    }

    /**
     * Update database type.
     *
     */
    public <T> void update(T obj) {
        try {
            daoSession.update(obj);
        } catch (Exception e) {
            Log.e(TAG, SqlTextHelper.createBuilder("updateDbBean fail：").append(e.getMessage()).toString());
        }
    }

    /**
     * Insert database type.
     *
     * @param obj object
     * @return Long
     */
    public <T> Long insert(T obj) {
        // Returns the row id greenDAO reports, or -1 if the insert throws, for example on a
        // duplicate or null primary key.
        long result = -1;
        try {
            result = daoSession.insert(obj);
        } catch (Exception e) {
            Log.e(TAG, SqlTextHelper.createBuilder("insertDbBean fail：").append(e.getMessage()).toString());
            result = -1;
        }
        return result;
    }

    /**
     * InsertOrReplace database type's.
     *
     * @param obj object
     * @return Long
     */
    public <T> Long insertOrReplace(T obj) {
        long result = -1;
        try {
            // A row with the same primary key is replaced instead of failing, so an existing
            // HaeProjectBean id is overwritten in full.
            result = daoSession.insertOrReplace(obj);
        } catch (Exception e) {
            Log.e(TAG, SqlTextHelper.createBuilder("insertOrReplaceDbBean fail：").append(e.getMessage()).toString());
            result = -1;
        }
        return result;
    }

    /**
     * Query database type.
     *
     * @return List
     */
    public <T> List<T> queryAll(Class<T> cls) {
        if (daoSession == null) {
            return Collections.emptyList();
        }
        List<T> result = new ArrayList<>();
        try {
            // getDao finds the DAO registered for cls in DaoSession, and an unregistered class
            // throws, which leaves the list empty. Unlike the other methods, this failure is
            // logged at debug level.
            result.addAll((Collection<? extends T>) daoSession.getDao(cls).loadAll());
        } catch (Exception e) {
            Log.d(TAG, SqlTextHelper.createBuilder("queryAll fail：").append(e.getMessage()).toString());
        }
        return result;
    }

    /**
     * QueryByCondition database type's.
     *
     * @return List
     */
    public <T> List<T> queryByCondition(Class<T> cls, List<WhereCondition> list) {
        QueryNode<T> session = null;
        List<T> res = null;
        try {
            session = daoSession.queryBuilder(cls);
            // A null list adds no conditions. Each condition is passed to prepareCondition and
            // then appended to the builder's list, the same two steps querySqlCondition takes.
            if (list != null) {
                for (WhereCondition cnd : list) {
                    session.conditionBuilder.prepareCondition(cnd);
                    session.conditionBuilder.conditions.add(cnd);
                }
            }
            res = session.build().list();
        } catch (Exception e) {
            Log.e(TAG, SqlTextHelper.createBuilder("queryConditionAll fail：").append(e.getMessage()).toString());
        }
        // Stays null if building or running the query throws, so callers must check for null, not
        // for an empty list.
        return res;
    }

    /**
     * QuerySqlCondition database type.
     *
     * @return List
     */
    public <T> List<T> querySqlCondition(Class<T> cls, String sql) {
        QueryNode<T> session = null;
        List<T> res = null;
        try {
            SqlCondition cnd = new SqlCondition(sql);
            session = daoSession.queryBuilder(cls);
            session.conditionBuilder.prepareCondition(cnd);
            session.conditionBuilder.conditions.add(cnd);
            res = session.build().list();
        } catch (Exception e) {
            Log.e(TAG, SqlTextHelper.createBuilder("queryConditionAll fail：").append(e.getMessage()).toString());
        }
        return res;
    }

    /**
     * The type Singleton holder.
     *
     */
    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, which under Java class-initialization
         * rules happens once, on the first getSingleton call; opening the database happens at that
         * moment.
         */
        private static final DBManager INSTANCE = new DBManager();

        /**
         * Gets singleton.
         *
         * @return the singleton
         */
        public static DBManager getSingleton() {
            return INSTANCE;
        }
    }
}
