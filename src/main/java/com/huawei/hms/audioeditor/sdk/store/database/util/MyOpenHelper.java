/*
 * Opens the SDK's database through DaoMaster's open helper. On a schema upgrade it hands the
 * migration of both the HaeProjectBean and MaterialsCutContentBean tables to DBMigrationHelper.
 */
package com.huawei.hms.audioeditor.sdk.store.database.util;

import dbwrapper.SqlDatabase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.hms.audioeditor.sdk.store.database.dao.DaoMaster;
import com.huawei.hms.audioeditor.sdk.store.database.dao.HaeProjectBeanDao;
import com.huawei.hms.audioeditor.sdk.store.database.dao.MaterialsCutContentBeanDao;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

/**
 * OpenHelper implementation
 */
@KeepOriginal
public class MyOpenHelper extends DaoMaster.DatabaseOpenHelper {

    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SqlDatabase db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are not used, so the same migration runs for every upgrade.
        DBMigrationHelper.getInstance().migrate(db, HaeProjectBeanDao.class, MaterialsCutContentBeanDao.class);
    }

}
