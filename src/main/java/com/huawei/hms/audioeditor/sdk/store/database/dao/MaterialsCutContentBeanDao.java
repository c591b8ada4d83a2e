/*
 * Maps MaterialsCutContentBean objects to rows of a ten-column SQLite table keyed by a text
 * content id, on top of greenDAO's AbstractDao. Properties gives each column an ordinal, a field
 * name and a column name. The CREATE TABLE text, the cursor readers (offset + ordinal) and both
 * binders (ordinal + 1) all use that same 0 to 9 order. Any change to a column has to be made in
 * all of these places together. createTable must have run on a database before rows can be read
 * from or written to it.
 */
package com.huawei.hms.audioeditor.sdk.store.database.dao;

import dbwrapper.SqlDatabase;
import dbwrapper.SqlStatement;
import dbwrapper.SqliteDatabaseWrapper;
import dbwrapper.SqliteStatementWrapper;

import daoconfig.DaoConfiguration;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import textutil.StringHelper;

import com.huawei.hms.audioeditor.sdk.helper.SqlTextHelper;
import com.huawei.hms.audioeditor.sdk.store.database.bean.materials.MaterialsCutContentBean;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * MATERIALS_CUT_CONTENT_BEAN表的操作类
 */
@KeepOriginal
public class MaterialsCutContentBeanDao extends AbstractDao<MaterialsCutContentBean, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "MATERIALS_CUT_CONTENT_BEAN";

    /**
     * Properties of entity MaterialsCutContentBean.<br/>
     * Can be used for referencing column names.
     */
    @KeepOriginal
    public static class Properties {
        /**
         * Only this property has the primary-key flag set to true, which matches the TEXT PRIMARY
         * KEY NOT NULL column; its ordinal 0 is cursor column offset + 0 and bind parameter 1.
         */
        public final static Property CONTENT_ID = new Property(0, String.class, "contentId", true, "CONTENT_ID");
        public final static Property CONTENT_NAME = new Property(1, String.class, "contentName", false, "CONTENT_NAME");
        /**
         * TYPE and DURATION are boxed Long so a NULL INTEGER column can round-trip as null rather
         * than 0.
         */
        public final static Property TYPE = new Property(2, Long.class, "type", false, "TYPE");
        public final static Property DURATION = new Property(3, Long.class, "duration", false, "DURATION");
        public final static Property PREVIEW_URL = new Property(4, String.class, "previewUrl", false, "PREVIEW_URL");
        public final static Property DOWNLOAD_URL = new Property(5, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        public final static Property LOCAL_ZIP_PATH = new Property(6, String.class, "localZipPath", false, "LOCAL_ZIP_PATH");
        public final static Property LOCAL_UNZIP_PATH = new Property(7, String.class, "localUnzipPath", false, "LOCAL_UNZIP_PATH");
        public final static Property SDK_VERSION = new Property(8, String.class, "sdkVersion", false, "SDK_VERSION");
        public final static Property CHECK_SUM = new Property(9, String.class, "checkSum", false, "CHECK_SUM");
    }


    /**
     * Passes a null session to the superclass, unlike the two-argument constructor below.
     */
    public MaterialsCutContentBeanDao(DaoConfiguration config) {
        super(config, null);
    }

    public MaterialsCutContentBeanDao(DaoConfiguration config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SqlDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this again on an existing table does nothing; with false,
        // SQLite reports an error if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here follows the Property ordinals, because the readers and binders below
        // address columns by position, not by name.
        String sql = StringHelper.concat("CREATE TABLE ", constraint, "\"MATERIALS_CUT_CONTENT_BEAN\" (" +
                "\"CONTENT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: contentId
                "\"CONTENT_NAME\" TEXT," + // 1: contentName
                "\"TYPE\" INTEGER," + // 2: type
                "\"DURATION\" INTEGER," + // 3: duration
                "\"PREVIEW_URL\" TEXT," + // 4: previewUrl
                "\"DOWNLOAD_URL\" TEXT," + // 5: downloadUrl
                "\"LOCAL_ZIP_PATH\" TEXT," + // 6: localZipPath
                "\"LOCAL_UNZIP_PATH\" TEXT," + // 7: localUnzipPath
                "\"SDK_VERSION\" TEXT," + // 8: sdkVersion
                "\"CHECK_SUM\" TEXT);"); // 9: checkSum
        ((SqliteDatabaseWrapper) db).execSQL(sql);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SqlDatabase db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so dropping a table that is not there is not an error.
        String sql = StringHelper.join(SqlTextHelper.build("DROP TABLE "), ifExists ? "IF EXISTS " : "",
                "\"MATERIALS_CUT_CONTENT_BEAN\"");
        ((SqliteDatabaseWrapper) db).execSQL(sql);
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that stored entities of this type may be updated.
        return true;
    }


    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the row at offset; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public MaterialsCutContentBean readEntity(Cursor cursor, int offset) {
        // offset lets the row start part-way through a wider cursor: with offset 3, contentId is
        // read from column 3 and checkSum from column 12. Each NULL column becomes null, including
        // the two Long fields, so no default 0 appears.
        MaterialsCutContentBean entity = new MaterialsCutContentBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // contentId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // contentName
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // type
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // duration
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // previewUrl
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // downloadUrl
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // localZipPath
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // localUnzipPath
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sdkVersion
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // checkSum
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MaterialsCutContentBean entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same column mapping
        // as the constructor-based reader above; a NULL column clears the field to null.
        entity.setContentId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContentName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDuration(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPreviewUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDownloadUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocalZipPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLocalUnzipPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSdkVersion(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCheckSum(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(MaterialsCutContentBean entity, long rowId) {
        // rowId is not used, because the key is the text contentId already held by the entity
        // rather than a number generated by SQLite.
        return entity.getContentId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(MaterialsCutContentBean entity) {
        // Returns null for a null entity instead of throwing; hasKey below has no such check.
        if(entity != null) {
            return entity.getContentId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MaterialsCutContentBean entity) {
        // An entity whose contentId is null counts as having no key.
        return entity.getContentId() != null;
    }

    @Override
    public final void bindValues(SqlStatement stmt, MaterialsCutContentBean entity) {
        // Assumes stmt is a SqliteStatementWrapper; any other SqlStatement implementation fails
        // here with a ClassCastException.
        SqliteStatementWrapper wrapper = (SqliteStatementWrapper) stmt;
        // Clearing first matters because null fields are skipped rather than bound. Without it, a
        // reused statement would keep the previous entity's value for that parameter instead of
        // NULL.
        wrapper.statement.clearBindings();

        String contentId = entity.getContentId();
        if (contentId != null) {
            // Bind parameters are 1-based, so each index is the Property ordinal plus one:
            // contentId (ordinal 0) binds to 1 and checkSum (ordinal 9) binds to 10.
            wrapper.bindString(1, contentId);
        }

        String contentName = entity.getContentName();
        if (contentName != null) {
            wrapper.bindString(2, contentName);
        }

        Long type = entity.getType();
        if (type != null) {
            // The Long is unboxed only after the null check, so a null type is never unboxed.
            wrapper.bindLong(3, type);
        }

        Long duration = entity.getDuration();
        if (duration != null) {
            wrapper.bindLong(4, duration);
        }

        String previewUrl = entity.getPreviewUrl();
        if (previewUrl != null) {
            wrapper.bindString(5, previewUrl);
        }

        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            wrapper.bindString(6, downloadUrl);
        }

        String localZipPath = entity.getLocalZipPath();
        if (localZipPath != null) {
            wrapper.bindString(7, localZipPath);
        }

        String localUnzipPath = entity.getLocalUnzipPath();
        if (localUnzipPath != null) {
            wrapper.bindString(8, localUnzipPath);
        }

        String sdkVersion = entity.getSdkVersion();
        if (sdkVersion != null) {
            wrapper.bindString(9, sdkVersion);
        }

        String checkSum = entity.getCheckSum();
        if (checkSum != null) {
            wrapper.bindString(10, checkSum);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MaterialsCutContentBean entity) {
        // Same mapping as the SqlStatement overload above, but applied to a raw Android
        // SQLiteStatement; the two overloads must stay identical in order and null handling.
        stmt.clearBindings();

        String contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindString(1, contentId);
        }

        String contentName = entity.getContentName();
        if (contentName != null) {
            stmt.bindString(2, contentName);
        }

        Long type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }

        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(4, duration);
        }

        String previewUrl = entity.getPreviewUrl();
        if (previewUrl != null) {
            stmt.bindString(5, previewUrl);
        }

        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(6, downloadUrl);
        }

        String localZipPath = entity.getLocalZipPath();
        if (localZipPath != null) {
            stmt.bindString(7, localZipPath);
        }

        String localUnzipPath = entity.getLocalUnzipPath();
        if (localUnzipPath != null) {
            stmt.bindString(8, localUnzipPath);
        }

        String sdkVersion = entity.getSdkVersion();
        if (sdkVersion != null) {
            stmt.bindString(9, sdkVersion);
        }

        String checkSum = entity.getCheckSum();
        if (checkSum != null) {
            stmt.bindString(10, checkSum);
        }
    }

}
