package com.huawei.hms.audioeditor.sdk.store.database.dao;

import database.DatabaseHandle;
import database.OpenHelperBase;
import database.SqliteDatabaseWrapper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Database management class.
 *
 */
@KeepOriginal
public class DaoMaster extends AbstractDaoMaster {
    /**
     * SCHEMA_VERSION
     */
    public static final int SCHEMA_VERSION = 3;

    /** Creates all tables of the schema. */
    public static void createAllTables(DatabaseHandle db, boolean ifNotExists) {
        // Both tables are created in one call. With ifNotExists false, an existing table makes the
        // create statement throw.
        MaterialsCutContentBeanDao.createTable(db, ifNotExists);
        HaeProjectBeanDao.createTable(db, ifNotExists);
    }

    /** Drops all tables of the schema. */
    public static void dropAllTables(DatabaseHandle db, boolean ifExists) {
        MaterialsCutContentBeanDao.dropTable(db, ifExists);
        HaeProjectBeanDao.dropTable(db, ifExists);
    }

    /** Creates a session on a database that drops all tables on upgrade. */
    public static DaoSession newDevSession(Context context, String name) {
        // This session's helper drops every table when the schema version changes, so all stored
        // rows are lost.
        DatabaseHandle db = new UpgradeOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newDaoSession();
    }

    /**
     * Wraps the given SQLite database.
     *
     * @param sqliteDb sqlite db
     */
    public DaoMaster(SQLiteDatabase sqliteDb) {
        // Wraps the raw database so both constructors share the DAO registration below.
        this(new SqliteDatabaseWrapper(sqliteDb));
    }

    /**
     * Construction method.
     *
     * @param db db
     */
    public DaoMaster(DatabaseHandle db) {
        super(db);
        // Each DAO must be registered here so that daoConfigMap has its entry. DaoSession looks up
        // both DAOs by class in that map.
        registerDaoClass(MaterialsCutContentBeanDao.class);
        registerDaoClass(HaeProjectBeanDao.class);
    }

    /**
     * Creates a session with the session identity scope.
     *
     * @return AbstractDaoSession
     */
    public AbstractDaoSession newSession() {
        return newDaoSession();
    }

    /**
     * IdentityScopeType session.
     *
     * @param type IdentityScopeType
     * @return AbstractDaoSession
     */
    public AbstractDaoSession newSession(IdentityScopeType type) {
        return newDaoSessionWithType(type);
    }

    /**
     * DaoSession.
     *
     * @return DaoSession
     */
    public DaoSession newDaoSession() {
        // The Session identity scope means entities loaded by key within one session are shared
        // rather than rebuilt.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * DaoSession With Type.
     *
     * @param type IdentityScopeType
     * @return DaoSession
     */
    public DaoSession newDaoSessionWithType(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Open helper that creates all tables of the schema.
     *
     */
    public static abstract class CreateTablesOpenHelper extends OpenHelperBase {
        /**
         * Construction method.
         *
         * @param context context
         * @param name database name
         * @param factory factory
         */
        public CreateTablesOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * onCreate.
         *
         * @param db DatabaseHandle
         */
        @Override
        public void onCreate(DatabaseHandle db) {
            SmartLog.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Tables are created without IF NOT EXISTS, which assumes a freshly created file.
            createAllTables(db, false);
        }

        public CreateTablesOpenHelper(Context context, String name) {
            super(context, name, null);
        }
    }

    /**
     * Open helper.
     * WARNING: drops all tables on upgrade.
     *
     */
    public static class UpgradeOpenHelper extends CreateTablesOpenHelper {
        /**
         * UpgradeOpenHelper
         *
         * @param context context
         * @param name database name
         */
        public UpgradeOpenHelper(Context context, String name) {
            super(context, name);
        }

        public UpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * onUpgrade
         *
         * @param db database
         * @param oldVersion oldVersion code
         * @param newVersion newVersion code
         */
        @Override
        public void onUpgrade(DatabaseHandle db, int oldVersion, int newVersion) {
            SmartLog.i("greenDAO",
                    "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drop runs before create: createAllTables uses ifNotExists false and would fail on
            // tables that still exist. IF EXISTS lets the drop pass when a table is missing.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
