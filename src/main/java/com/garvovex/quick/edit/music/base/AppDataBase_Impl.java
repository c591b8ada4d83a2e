/*
 * The class supplies AppDataBase with what Room needs at runtime. createOpenHelper wraps a
 * RoomOpenHelper delegate in the configured SQLite open helper factory. When the file opens, the
 * delegate creates, drops, migrates or validates the tables according to the stored version, and
 * on every open it hands the connection to the invalidation tracker, which watches the same five
 * tables. The DAO getters each build their DAO once per database object and pass it this database.
 * The table list must agree across createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables; a table missing from one of them is left
 * unchecked, undropped, unobserved or uncleared.
 */
package com.garvovex.quick.edit.music.base;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.garvovex.quick.edit.music.dao.AIVoiceTemplateDao;
import com.garvovex.quick.edit.music.dao.AIVoiceTemplateDao_Impl;
import com.garvovex.quick.edit.music.dao.ComposeBeatDao;
import com.garvovex.quick.edit.music.dao.ComposeBeatDao_Impl;
import com.garvovex.quick.edit.music.dao.LocalMusicDao;
import com.garvovex.quick.edit.music.dao.LocalMusicDao_Impl;
import com.garvovex.quick.edit.music.dao.QuickMusicDao;
import com.garvovex.quick.edit.music.dao.QuickMusicDao_Impl;
import com.garvovex.quick.edit.music.dao.SubredditRemoteKeyDao;
import com.garvovex.quick.edit.music.dao.SubredditRemoteKeyDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation of AppDataBase in the form Room's compiler generates it (the build runs no
 * annotation processor): the schema of the five entity tables, version 2, the 1 to 2 automatic
 * migration, the invalidation tracker over the tables, and one instance of each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // One slot per DAO, filled at most once by its getter. volatile lets the getter's unlocked first
  // read see an instance that another thread has fully built.
  private volatile AIVoiceTemplateDao _aIVoiceTemplateDao;
  private volatile SubredditRemoteKeyDao _subredditRemoteKeyDao;
  private volatile LocalMusicDao _localMusicDao;
  private volatile ComposeBeatDao _composeBeatDao;
  private volatile QuickMusicDao _quickMusicDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // The 2 is the schema version. RoomOpenHelper compares it with the file's stored version: a
    // new file goes through createAllTables and then onCreate, and a version 1 file goes through
    // the registered migrations, here the 1 to 2 auto migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // Keyed by createTime, a nullable INTEGER. ttsContent is created here directly, while
        // version 1 files get it from the 1 to 2 migration.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AIVoiceTemplateInfo` (`createTime` INTEGER, `language` TEXT, `style` TEXT, `volume` REAL, `speed` REAL, `name` TEXT, `type` INTEGER, `ttsContent` TEXT, PRIMARY KEY(`createTime`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MediaItemInfo` (`id` INTEGER, `title` TEXT, `url` TEXT, `poster` TEXT, `singer` TEXT, `listen` TEXT, `freeType` TEXT, `createTime` INTEGER, `localFile` INTEGER, `embeddedPicture` BLOB, PRIMARY KEY(`id`))");
        // COLLATE NOCASE on the key makes "Music" and "music" the same row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `remote_keys` (`subreddit` TEXT NOT NULL COLLATE NOCASE, `nextPageKey` TEXT, PRIMARY KEY(`subreddit`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ComposeBeatInfo` (`createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `list` TEXT, `fileName` TEXT, `draftId` TEXT, `draftDuration` INTEGER NOT NULL, PRIMARY KEY(`createTime`))");
        // Keyed by createTime rather than by path or id, so two files recorded with the same
        // createTime clash on insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MusicInfo` (`path` TEXT, `size` INTEGER, `duration` INTEGER, `thumbPath` TEXT, `filename` TEXT, `singer` TEXT, `type` TEXT, `albumId` INTEGER, `id` INTEGER, `md5` TEXT, `fileSize` TEXT, `cache` INTEGER, `fileType` TEXT, `embeddedPicture` BLOB, `albumName` TEXT, `createTime` INTEGER NOT NULL, PRIMARY KEY(`createTime`))");
        // The identity hash is stored under the fixed row id 42. On open, RoomOpenHelper compares
        // it with the hash passed after the delegate, so the literals here and in the constructor
        // call must stay equal.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '85acde90de07dbd4f9a36d25dcc2fd65')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        // Only the five entity tables are dropped; room_master_table stays.
        db.execSQL("DROP TABLE IF EXISTS `AIVoiceTemplateInfo`");
        db.execSQL("DROP TABLE IF EXISTS `MediaItemInfo`");
        db.execSQL("DROP TABLE IF EXISTS `remote_keys`");
        db.execSQL("DROP TABLE IF EXISTS `ComposeBeatInfo`");
        db.execSQL("DROP TABLE IF EXISTS `MusicInfo`");
        // mCallbacks holds the callbacks added on the database builder and is null when none were
        // added; its size is read once before the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
        // The tables already exist from createAllTables; this step only notifies the builder's
        // callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // mDatabase and the tracker are set up before the callbacks' onOpen runs, so those
        // callbacks already work with a tracked database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
        // Runs before any migration step.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing is needed after a migration, since validation follows in onValidateSchema.
      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        // Each table is checked in turn: the expected TableInfo is built from the entity's columns
        // and compared with TableInfo.read of the file, and the first mismatch returns a failed
        // result with both descriptions. The Column arguments are name, type, NOT NULL, position
        // in the primary key (0 when not part of it, 1 for the first key column), default value,
        // and where the column came from. The map capacity matches the column count, 8 here.
        final HashMap<String, TableInfo.Column> _columnsAIVoiceTemplateInfo = new HashMap<String, TableInfo.Column>(8);
        _columnsAIVoiceTemplateInfo.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIVoiceTemplateInfo.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIVoiceTemplateInfo.put("style", new TableInfo.Column("style", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIVoiceTemplateInfo.put("volume", new TableInfo.Column("volume", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIVoiceTemplateInfo.put("speed", new TableInfo.Column("speed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIVoiceTemplateInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIVoiceTemplateInfo.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAIVoiceTemplateInfo.put("ttsContent", new TableInfo.Column("ttsContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoAIVoiceTemplateInfo = new TableInfo("AIVoiceTemplateInfo", _columnsAIVoiceTemplateInfo, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingAIVoiceTemplateInfo = TableInfo.read(db, "AIVoiceTemplateInfo");
        // The table name, columns, foreign keys and indices all take part in this equals, so any
        // one differing from createAllTables or the migration fails validation.
        if (!_infoAIVoiceTemplateInfo.equals(_existingAIVoiceTemplateInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "AIVoiceTemplateInfo(" + "AIVoiceTemplateInfo" + ").\n Expected:\n" + _infoAIVoiceTemplateInfo + "\n Found:\n" + _existingAIVoiceTemplateInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsMediaItemInfo = new HashMap<String, TableInfo.Column>(10);
        _columnsMediaItemInfo.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaItemInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaItemInfo.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaItemInfo.put("poster", new TableInfo.Column("poster", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaItemInfo.put("singer", new TableInfo.Column("singer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaItemInfo.put("listen", new TableInfo.Column("listen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaItemInfo.put("freeType", new TableInfo.Column("freeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaItemInfo.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaItemInfo.put("localFile", new TableInfo.Column("localFile", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaItemInfo.put("embeddedPicture", new TableInfo.Column("embeddedPicture", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoMediaItemInfo = new TableInfo("MediaItemInfo", _columnsMediaItemInfo, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingMediaItemInfo = TableInfo.read(db, "MediaItemInfo");
        if (!_infoMediaItemInfo.equals(_existingMediaItemInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "MediaItemInfo(" + "MediaItemInfo" + ").\n Expected:\n" + _infoMediaItemInfo + "\n Found:\n" + _existingMediaItemInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsremotekeys = new HashMap<String, TableInfo.Column>(2);
        // subreddit is NOT NULL and is key column 1, matching its declaration in createAllTables.
        _columnsremotekeys.put("subreddit", new TableInfo.Column("subreddit", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsremotekeys.put("nextPageKey", new TableInfo.Column("nextPageKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _inforemotekeys = new TableInfo("remote_keys", _columnsremotekeys, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingremotekeys = TableInfo.read(db, "remote_keys");
        if (!_inforemotekeys.equals(_existingremotekeys)) {
          return new RoomOpenHelper.ValidationResult(false, "remote_keys(" + "remote_keys" + ").\n Expected:\n" + _inforemotekeys + "\n Found:\n" + _existingremotekeys);
        }
        final HashMap<String, TableInfo.Column> _columnsComposeBeatInfo = new HashMap<String, TableInfo.Column>(6);
        // The true flags on createTime, updateTime and draftDuration mirror the NOT NULL in
        // createAllTables; changing one side without the other fails validation.
        _columnsComposeBeatInfo.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComposeBeatInfo.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComposeBeatInfo.put("list", new TableInfo.Column("list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComposeBeatInfo.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComposeBeatInfo.put("draftId", new TableInfo.Column("draftId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComposeBeatInfo.put("draftDuration", new TableInfo.Column("draftDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoComposeBeatInfo = new TableInfo("ComposeBeatInfo", _columnsComposeBeatInfo, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingComposeBeatInfo = TableInfo.read(db, "ComposeBeatInfo");
        if (!_infoComposeBeatInfo.equals(_existingComposeBeatInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "ComposeBeatInfo(" + "ComposeBeatInfo" + ").\n Expected:\n" + _infoComposeBeatInfo + "\n Found:\n" + _existingComposeBeatInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsMusicInfo = new HashMap<String, TableInfo.Column>(16);
        _columnsMusicInfo.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicInfo.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicInfo.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicInfo.put("thumbPath", new TableInfo.Column("thumbPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicInfo.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicInfo.put("singer", new TableInfo.Column("singer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicInfo.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicInfo.put("albumId", new TableInfo.Column("albumId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicInfo.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicInfo.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicInfo.put("fileSize", new TableInfo.Column("fileSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicInfo.put("cache", new TableInfo.Column("cache", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicInfo.put("fileType", new TableInfo.Column("fileType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicInfo.put("embeddedPicture", new TableInfo.Column("embeddedPicture", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicInfo.put("albumName", new TableInfo.Column("albumName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // createTime is put last but is key column 1; the HashMap keeps no order, so only each
        // column's own values matter.
        _columnsMusicInfo.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoMusicInfo = new TableInfo("MusicInfo", _columnsMusicInfo, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingMusicInfo = TableInfo.read(db, "MusicInfo");
        if (!_infoMusicInfo.equals(_existingMusicInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "MusicInfo(" + "MusicInfo" + ").\n Expected:\n" + _infoMusicInfo + "\n Found:\n" + _existingMusicInfo);
        }
        // Reached only when all five tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "85acde90de07dbd4f9a36d25dcc2fd65", "85acde90de07dbd4f9a36d25dcc2fd65");
    // The builder's context and database name go into the SQLite configuration, together with the
    // RoomOpenHelper callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name).callback(_openCallback).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty; the names that follow
    // are the tables whose writes notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AIVoiceTemplateInfo","MediaItemInfo","remote_keys","ComposeBeatInfo","MusicInfo");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes run in one transaction, so either all tables are emptied or none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AIVoiceTemplateInfo`");
      _db.execSQL("DELETE FROM `MediaItemInfo`");
      _db.execSQL("DELETE FROM `remote_keys`");
      _db.execSQL("DELETE FROM `ComposeBeatInfo`");
      _db.execSQL("DELETE FROM `MusicInfo`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is closed even when a delete throws.
      super.endTransaction();
      // The cursor is closed at once because it is needed only to run the FULL checkpoint, which
      // writes the WAL contents back into the database file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when clearAllTables runs within an outer
      // transaction the space is not reclaimed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation says it needs, so Room
    // can match them against the converters given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AIVoiceTemplateDao.class, AIVoiceTemplateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SubredditRemoteKeyDao.class, SubredditRemoteKeyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocalMusicDao.class, LocalMusicDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ComposeBeatDao.class, ComposeBeatDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuickMusicDao.class, QuickMusicDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because the only auto migration, 1 to 2, takes no spec.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The only migration path: a version 1 file reaches version 2 through this single ALTER TABLE.
    return Arrays.<Migration>asList(new AppDataBase_AutoMigration_1_2_Impl());
  }

  @Override
  public AIVoiceTemplateDao getAIVoiceTemplateDao() {
    // The fast path reads the volatile field without locking. Under the lock the field is checked
    // again, so two threads that both saw null still create only one DAO.
    if (_aIVoiceTemplateDao != null) {
      return _aIVoiceTemplateDao;
    } else {
      // Every getter locks on this database object, so creating one DAO briefly blocks the first
      // creation of the others.
      synchronized(this) {
        if (_aIVoiceTemplateDao == null) {
          _aIVoiceTemplateDao = new AIVoiceTemplateDao_Impl(this);
        }
        return _aIVoiceTemplateDao;
      }
    }
  }

  // The same single creation as getAIVoiceTemplateDao, for the remote key DAO.
  @Override
  public SubredditRemoteKeyDao remoteKeys() {
    if (_subredditRemoteKeyDao != null) {
      return _subredditRemoteKeyDao;
    } else {
      synchronized(this) {
        if (_subredditRemoteKeyDao == null) {
          _subredditRemoteKeyDao = new SubredditRemoteKeyDao_Impl(this);
        }
        return _subredditRemoteKeyDao;
      }
    }
  }

  @Override
  public LocalMusicDao getLocalMusicDao() {
    if (_localMusicDao != null) {
      return _localMusicDao;
    } else {
      synchronized(this) {
        if (_localMusicDao == null) {
          _localMusicDao = new LocalMusicDao_Impl(this);
        }
        return _localMusicDao;
      }
    }
  }

  @Override
  public ComposeBeatDao getComposeBeatDao() {
    if (_composeBeatDao != null) {
      return _composeBeatDao;
    } else {
      synchronized(this) {
        if (_composeBeatDao == null) {
          _composeBeatDao = new ComposeBeatDao_Impl(this);
        }
        return _composeBeatDao;
      }
    }
  }

  // The same single creation again; every DAO receives this database, so its queries run through
  // the open helper built in createOpenHelper.
  @Override
  public QuickMusicDao getQuickMusicDao() {
    if (_quickMusicDao != null) {
      return _quickMusicDao;
    } else {
      synchronized(this) {
        if (_quickMusicDao == null) {
          _quickMusicDao = new QuickMusicDao_Impl(this);
        }
        return _quickMusicDao;
      }
    }
  }
}
