/*
 * Maps HaeProjectBean objects to the HAE_PROJECT_BEAN table, whose primary key is the string
 * column ID. createTable and dropTable build the DDL. bindValues writes an entity into a statement
 * as parameters 1 to 8, and both readEntity methods read the same eight columns back from a
 * cursor, starting at a given offset. The table's column order, the bind indexes, the cursor
 * offsets and the Properties ordinals follow one sequence, so adding or moving a field means
 * changing all four.
 */
package com.huawei.hms.audioeditor.sdk.store.database.dao;

import format.LogFormat;

import config.DaoConfig;
import database.BindTarget;
import database.DatabaseHandle;
import database.SqliteDatabaseWrapper;
import database.StatementWrapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.huawei.hms.audioeditor.sdk.text.SqlTextHelper;
import com.huawei.hms.audioeditor.sdk.store.database.bean.project.HaeProjectBean;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * Data operation class
 *
 */
@KeepOriginal
public class HaeProjectBeanDao extends AbstractDao<HaeProjectBean, String> {
    public static final String TABLENAME = "HAE_PROJECT_BEAN";

    /**
     * Data operation class
     */
    public HaeProjectBeanDao(DaoConfig config,DaoSession defaultSession) {
        super(config, defaultSession);
    }

    public HaeProjectBeanDao(DaoConfig config) {
        super(config, null);
    }

    /**
     * @param sqliteDatabase database
     * @param ifNotExists ifNotExists
     */
    public static void createTable(DatabaseHandle sqliteDatabase, boolean ifNotExists) {
        // The flag only decides whether IF NOT EXISTS is included; with it, SQLite leaves an
        // existing table alone instead of failing.
        String logFormatStr = ifNotExists ? "IF NOT EXISTS " : "";
        String createClause = "CREATE TABLE ";
        // The four long fields are NOT NULL INTEGER columns, while name, cover URL and project URL
        // are nullable TEXT.
        String tableDefinition = "\"HAE_PROJECT_BEAN\" (" +
                        "\"ID\" TEXT PRIMARY KEY NOT NULL ," +
                        "\"CREATE_TIME\" INTEGER NOT NULL ," +
                        "\"UPDATE_TIME\" INTEGER NOT NULL ," +
                        "\"DURATION\" INTEGER NOT NULL ," +
                        "\"STORAGE_SIZE\" INTEGER NOT NULL ," +
                        "\"NAME\" TEXT," +
                        "\"COVER_URL\" TEXT," +
                        "\"PROJECT_URL\" TEXT);";
        ((SqliteDatabaseWrapper) sqliteDatabase).execSql(
                LogFormat.concat3Strings(createClause, logFormatStr, tableDefinition));
    }

    /**
     * @param db db
     * @param ifExists ifExists
     */
    public static void dropTable(DatabaseHandle db, boolean ifExists) {
        // As in createTable, the handle is cast to SqliteDatabaseWrapper, so any other
        // DatabaseHandle type throws ClassCastException. Setting ifExists avoids an error when the
        // table is already gone.
        String ifExistsClause = ifExists ? "IF EXISTS " : "";
        String sql = LogFormat.appendStrings(SqlTextHelper.createBuilder("DROP TABLE "), ifExistsClause, "\"HAE_PROJECT_BEAN\"");
        ((SqliteDatabaseWrapper) db).execSql(sql);
    }

    @Override
    public final void bindValues(BindTarget target, HaeProjectBean obj) {
        StatementWrapper stmt = (StatementWrapper) target;
        // Clearing comes first because a null field is simply left unbound, and it must read as
        // SQL NULL, not as a value left from an earlier use of the statement. A null id therefore
        // puts NULL into the NOT NULL primary key, and the write fails.
        stmt.statement.clearBindings();

        String id = obj.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, obj.getCreateTime());
        stmt.bindLong(3, obj.getUpdateTime());
        stmt.bindLong(4, obj.getDuration());
        stmt.bindLong(5, obj.getStorageSize());

        String name = obj.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }

        String coverUrl = obj.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(7, coverUrl);
        }

        String projectUrl = obj.getProjectUrl();
        if (projectUrl != null) {
            stmt.bindString(8, projectUrl);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, HaeProjectBean obj) {
        // Does the same binding as the BindTarget version for a raw SQLiteStatement, and the two
        // must stay in step.
        stmt.clearBindings();

        String id = obj.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, obj.getCreateTime());
        stmt.bindLong(3, obj.getUpdateTime());
        stmt.bindLong(4, obj.getDuration());
        stmt.bindLong(5, obj.getStorageSize());

        String name = obj.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }

        String coverUrl = obj.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(7, coverUrl);
        }

        String projectUrl = obj.getProjectUrl();
        if (projectUrl != null) {
            stmt.bindString(8, projectUrl);
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Lets greenDAO refresh and update existing instances; a refresh fills them through the
        // three-argument readEntity.
        return true;
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin. With offset 3, for
        // example, the key comes from column 3 and projectUrl from column 10.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public HaeProjectBean readEntity(Cursor cursor, int offset) {
        // Only the text columns are null-checked, because the long columns are NOT NULL and are
        // read directly with getLong.
        HaeProjectBean entity = new HaeProjectBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.getLong(offset + 1), // createTime
                cursor.getLong(offset + 2), // updateTime
                cursor.getLong(offset + 3), // duration
                cursor.getLong(offset + 4), // storageSize
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // coverUrl
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // projectUrl
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HaeProjectBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreateTime(cursor.getLong(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
        entity.setDuration(cursor.getLong(offset + 3));
        entity.setStorageSize(cursor.getLong(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCoverUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProjectUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    public final String updateKeyAfterInsert(HaeProjectBean entity, long rowId) {
        // The key is a string, so the row id is not used
        return entity.getId();
    }

    @Override
    public String getKey(HaeProjectBean entity) {
        // Returns null for a null entity, while hasKey below dereferences the entity and so needs
        // a non-null one.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(HaeProjectBean entity) {
        return entity.getId() != null;
    }

    @KeepOriginal
    public static class Properties {
        /**
         * Each ordinal equals the column's position in the table, and only ID has the primary-key
         * flag set.
         */
        public static final Property ID = new Property(0, String.class, "id", true, "ID");
        public static final Property CREATE_TIME = new Property(1, long.class, "createTime", false, "CREATE_TIME");
        public static final Property UPDATE_TIME = new Property(2, long.class, "updateTime", false, "UPDATE_TIME");
        public static final Property DURATION = new Property(3, long.class, "duration", false, "DURATION");
        public static final Property STORAGE_SIZE = new Property(4, long.class, "storageSize", false, "STORAGE_SIZE");
        public static final Property NAME = new Property(5, String.class, "name", false, "NAME");
        public static final Property COVER_URL = new Property(6, String.class, "coverUrl", false, "COVER_URL");
        public static final Property PROJECT_URL = new Property(7, String.class, "projectUrl", false, "PROJECT_URL");
    }
}
