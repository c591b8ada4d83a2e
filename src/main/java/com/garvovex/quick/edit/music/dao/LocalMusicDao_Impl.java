/*
 * Implements the Room data access methods for the MusicInfo table on top of a RoomDatabase.
 * Inserts, updates and deletes go through three prepared-statement adapters built in the
 * constructor, which copy an entity's fields into positional SQL parameters. Updates and deletes
 * find their row by the createTime column. Raw queries arrive as SupportSQLiteQuery objects;
 * row-returning ones are turned into MusicInfo objects by one shared cursor converter, and the
 * others return the integer in the first column of the first row. Each write runs inside its own
 * transaction, so a failure partway through a batch rolls back the whole batch.
 */
package com.garvovex.quick.edit.music.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garvovex.quick.edit.music.bean.MusicInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocalMusicDao_Impl extends LocalMusicDao {
  /**
   * Shared by every method: it supplies the transactions, the query execution and the
   * blocking-call check that each method performs.
   */
  private final RoomDatabase __db;

  /**
   * Caches its compiled INSERT statement and reuses it for each entity passed to the insert
   * overloads.
   */
  private final EntityInsertionAdapter<MusicInfo> __insertionAdapterOfMusicInfo;

  /**
   * Removes rows whose createTime equals the given entity's createTime; no other field is
   * compared.
   */
  private final EntityDeletionOrUpdateAdapter<MusicInfo> __deletionAdapterOfMusicInfo;

  /**
   * Overwrites every column of the row whose createTime matches, including createTime itself,
   * which is set to the same value.
   */
  private final EntityDeletionOrUpdateAdapter<MusicInfo> __updateAdapterOfMusicInfo;

  public LocalMusicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMusicInfo = new EntityInsertionAdapter<MusicInfo>(__db) {
      @Override
      public String createQuery() {
        // On a constraint conflict the existing row is replaced instead of the insert failing. The
        // column order here fixes the parameter indexes bound below, so both must change together.
        return "INSERT OR REPLACE INTO `MusicInfo` (`path`,`size`,`duration`,`thumbPath`,`filename`,`singer`,`type`,`albumId`,`id`,`md5`,`fileSize`,`cache`,`fileType`,`embeddedPicture`,`albumName`,`createTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MusicInfo value) {
        // Statement parameters are 1-based. Each nullable wrapper field binds SQL NULL when it is
        // null, so a null Long never reaches bindLong and unboxing cannot throw.
        if (value.getPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPath());
        }
        if (value.getSize() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSize());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDuration());
        }
        if (value.getThumbPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThumbPath());
        }
        if (value.getFilename() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFilename());
        }
        if (value.getSinger() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSinger());
        }
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
        if (value.getAlbumId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getAlbumId());
        }
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getId());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMd5());
        }
        if (value.getFileSize() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFileSize());
        }
        final Integer _tmp;
        if (value.getCache() == null) {
          _tmp = null;
        } else {
          // The Boolean is stored as an integer: true becomes 1, false becomes 0, and null stays
          // NULL instead of defaulting to false.
          _tmp = value.getCache() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp);
        }
        if (value.getFileType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFileType());
        }
        if (value.getEmbeddedPicture() == null) {
          stmt.bindNull(14);
        } else {
          // The byte array is bound as a BLOB. A null picture is stored as NULL, and an empty
          // array is still bound as a blob.
          stmt.bindBlob(14, value.getEmbeddedPicture());
        }
        if (value.getAlbumName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAlbumName());
        }
        // createTime has no null check because its getter returns a primitive long; every insert
        // therefore writes a value, 0 included.
        stmt.bindLong(16, value.getCreateTime());
      }
    };
    this.__deletionAdapterOfMusicInfo = new EntityDeletionOrUpdateAdapter<MusicInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MusicInfo` WHERE `createTime` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MusicInfo value) {
        // Only parameter 1 is bound, so two entities with the same createTime delete the same
        // rows.
        stmt.bindLong(1, value.getCreateTime());
      }
    };
    this.__updateAdapterOfMusicInfo = new EntityDeletionOrUpdateAdapter<MusicInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement, and the surrounding
        // transaction in update() then rolls back the whole batch.
        return "UPDATE OR ABORT `MusicInfo` SET `path` = ?,`size` = ?,`duration` = ?,`thumbPath` = ?,`filename` = ?,`singer` = ?,`type` = ?,`albumId` = ?,`id` = ?,`md5` = ?,`fileSize` = ?,`cache` = ?,`fileType` = ?,`embeddedPicture` = ?,`albumName` = ?,`createTime` = ? WHERE `createTime` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MusicInfo value) {
        if (value.getPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPath());
        }
        if (value.getSize() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSize());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDuration());
        }
        if (value.getThumbPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThumbPath());
        }
        if (value.getFilename() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFilename());
        }
        if (value.getSinger() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSinger());
        }
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
        if (value.getAlbumId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getAlbumId());
        }
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getId());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMd5());
        }
        if (value.getFileSize() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFileSize());
        }
        final Integer _tmp;
        if (value.getCache() == null) {
          _tmp = null;
        } else {
          _tmp = value.getCache() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp);
        }
        if (value.getFileType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFileType());
        }
        if (value.getEmbeddedPicture() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindBlob(14, value.getEmbeddedPicture());
        }
        if (value.getAlbumName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAlbumName());
        }
        // Parameters 16 and 17 both receive createTime. The SET leaves the key unchanged, and the
        // WHERE picks the row: an entity with createTime 5000 overwrites the row stored with
        // createTime 5000, and affects no row if none has it.
        stmt.bindLong(16, value.getCreateTime());
        stmt.bindLong(17, value.getCreateTime());
      }
    };
  }

  /**
   * Columns are looked up by name, not by position, so a raw query may select the columns in any
   * order or select only a subset of them.
   */
  private MusicInfo __entityCursorConverter_comGarvovexQuickEditMusicBeanMusicInfo(final Cursor cursor) {
    // CursorUtil.getColumnIndex yields -1 for a column the query did not select, and every field
    // below treats -1 as a null value.
    final int _cursorIndexOfPath = CursorUtil.getColumnIndex(cursor, "path");
    final int _cursorIndexOfSize = CursorUtil.getColumnIndex(cursor, "size");
    final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(cursor, "duration");
    final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndex(cursor, "thumbPath");
    final int _cursorIndexOfFilename = CursorUtil.getColumnIndex(cursor, "filename");
    final int _cursorIndexOfSinger = CursorUtil.getColumnIndex(cursor, "singer");
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "type");
    final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndex(cursor, "albumId");
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfMd5 = CursorUtil.getColumnIndex(cursor, "md5");
    final int _cursorIndexOfFileSize = CursorUtil.getColumnIndex(cursor, "fileSize");
    final int _cursorIndexOfCache = CursorUtil.getColumnIndex(cursor, "cache");
    final int _cursorIndexOfFileType = CursorUtil.getColumnIndex(cursor, "fileType");
    final int _cursorIndexOfEmbeddedPicture = CursorUtil.getColumnIndex(cursor, "embeddedPicture");
    final int _cursorIndexOfAlbumName = CursorUtil.getColumnIndex(cursor, "albumName");
    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex(cursor, "createTime");
    final String _tmpPath;
    // The -1 test comes first, so isNull is never called with an invalid index.
    if (_cursorIndexOfPath == -1 || cursor.isNull(_cursorIndexOfPath)) {
      _tmpPath = null;
    } else {
      _tmpPath = cursor.getString(_cursorIndexOfPath);
    }
    final Long _tmpSize;
    if (_cursorIndexOfSize == -1 || cursor.isNull(_cursorIndexOfSize)) {
      _tmpSize = null;
    } else {
      _tmpSize = cursor.getLong(_cursorIndexOfSize);
    }
    final Long _tmpDuration;
    if (_cursorIndexOfDuration == -1 || cursor.isNull(_cursorIndexOfDuration)) {
      _tmpDuration = null;
    } else {
      _tmpDuration = cursor.getLong(_cursorIndexOfDuration);
    }
    final String _tmpThumbPath;
    if (_cursorIndexOfThumbPath == -1 || cursor.isNull(_cursorIndexOfThumbPath)) {
      _tmpThumbPath = null;
    } else {
      _tmpThumbPath = cursor.getString(_cursorIndexOfThumbPath);
    }
    final String _tmpFilename;
    if (_cursorIndexOfFilename == -1 || cursor.isNull(_cursorIndexOfFilename)) {
      _tmpFilename = null;
    } else {
      _tmpFilename = cursor.getString(_cursorIndexOfFilename);
    }
    final String _tmpSinger;
    if (_cursorIndexOfSinger == -1 || cursor.isNull(_cursorIndexOfSinger)) {
      _tmpSinger = null;
    } else {
      _tmpSinger = cursor.getString(_cursorIndexOfSinger);
    }
    final String _tmpType;
    if (_cursorIndexOfType == -1 || cursor.isNull(_cursorIndexOfType)) {
      _tmpType = null;
    } else {
      _tmpType = cursor.getString(_cursorIndexOfType);
    }
    final Long _tmpAlbumId;
    if (_cursorIndexOfAlbumId == -1 || cursor.isNull(_cursorIndexOfAlbumId)) {
      _tmpAlbumId = null;
    } else {
      _tmpAlbumId = cursor.getLong(_cursorIndexOfAlbumId);
    }
    final Long _tmpId;
    if (_cursorIndexOfId == -1 || cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getLong(_cursorIndexOfId);
    }
    final String _tmpMd5;
    if (_cursorIndexOfMd5 == -1 || cursor.isNull(_cursorIndexOfMd5)) {
      _tmpMd5 = null;
    } else {
      _tmpMd5 = cursor.getString(_cursorIndexOfMd5);
    }
    final String _tmpFileSize;
    if (_cursorIndexOfFileSize == -1 || cursor.isNull(_cursorIndexOfFileSize)) {
      _tmpFileSize = null;
    } else {
      _tmpFileSize = cursor.getString(_cursorIndexOfFileSize);
    }
    final Boolean _tmpCache;
    // The cache column is read in two steps: absent or NULL gives null, and any other integer
    // counts as true when it is non-zero. Stored 1 reads as true, 0 as false, and 2 also as true.
    if (_cursorIndexOfCache == -1) {
      _tmpCache = null;
    } else {
      final Integer _tmp;
      if (cursor.isNull(_cursorIndexOfCache)) {
        _tmp = null;
      } else {
        _tmp = cursor.getInt(_cursorIndexOfCache);
      }
      _tmpCache = _tmp == null ? null : _tmp != 0;
    }
    final String _tmpFileType;
    if (_cursorIndexOfFileType == -1 || cursor.isNull(_cursorIndexOfFileType)) {
      _tmpFileType = null;
    } else {
      _tmpFileType = cursor.getString(_cursorIndexOfFileType);
    }
    final byte[] _tmpEmbeddedPicture;
    if (_cursorIndexOfEmbeddedPicture == -1 || cursor.isNull(_cursorIndexOfEmbeddedPicture)) {
      _tmpEmbeddedPicture = null;
    } else {
      _tmpEmbeddedPicture = cursor.getBlob(_cursorIndexOfEmbeddedPicture);
    }
    final String _tmpAlbumName;
    if (_cursorIndexOfAlbumName == -1 || cursor.isNull(_cursorIndexOfAlbumName)) {
      _tmpAlbumName = null;
    } else {
      _tmpAlbumName = cursor.getString(_cursorIndexOfAlbumName);
    }
    // Fifteen of the sixteen columns go through the constructor; createTime is applied afterwards
    // through its setter.
    final MusicInfo _result = new MusicInfo(_tmpPath,_tmpSize,_tmpDuration,_tmpThumbPath,_tmpFilename,_tmpSinger,_tmpType,_tmpAlbumId,_tmpId,_tmpMd5,_tmpFileSize,_tmpCache,_tmpFileType,_tmpEmbeddedPicture,_tmpAlbumName);
    // When the query did not select createTime, the setter is skipped and the object keeps
    // whatever createTime its constructor leaves.
    if (_cursorIndexOfCreateTime != -1) {
      final long _tmpCreateTime;
      _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
      _result.setCreateTime(_tmpCreateTime);
    }
    return _result;
  }

  /**
   * Returns an empty list because every column maps directly to a supported SQLite type, so no
   * type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public int doDeleteAll(SupportSQLiteQuery sql) {
    // Throws when called from within a suspending (coroutine) transaction, because this method
    // runs the query synchronously on the caller's thread.
    __db.assertNotSuspendingTransaction();
    // Runs the caller-built raw query. false means the cursor is not copied into memory first, and
    // null means no cancellation signal, so the cursor must be closed in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      final int _result;
      // Takes the integer in column 0 of the first row, so the query must put the wanted number
      // first. An empty result gives 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public int doDeleteByParams(SupportSQLiteQuery sql) {
    // Same steps as doDeleteAll: the result is the first column of the first row, or 0 when the
    // query returns no rows.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<MusicInfo> doFindAll(SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      // The list is presized to the row count; an empty result returns an empty list, never null.
      final List<MusicInfo> _result = new ArrayList<MusicInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MusicInfo _item;
        // Each row goes through the name-based converter, so columns missing from the query leave
        // the matching fields null.
        _item = __entityCursorConverter_comGarvovexQuickEditMusicBeanMusicInfo(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<MusicInfo> doQueryByLimit(SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      // Same row mapping as doFindAll. Any LIMIT must be part of the query passed in, because this
      // method adds no clause of its own.
      final List<MusicInfo> _result = new ArrayList<MusicInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MusicInfo _item;
        _item = __entityCursorConverter_comGarvovexQuickEditMusicBeanMusicInfo(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<MusicInfo> doQueryByOrder(SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      // Row order is whatever the ORDER BY in the passed query produces; the list keeps that
      // order.
      final List<MusicInfo> _result = new ArrayList<MusicInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MusicInfo _item;
        _item = __entityCursorConverter_comGarvovexQuickEditMusicBeanMusicInfo(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public int doUpdateOneColumn(SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // Returns the first column of the first row as an int, or 0 when the statement produces no
        // rows.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public MusicInfo doFind(SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      final MusicInfo _result;
      // Only the first row is converted; further rows are ignored, and an empty result returns
      // null.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comGarvovexQuickEditMusicBeanMusicInfo(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public int update(MusicInfo... musicInfo) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    // All entities are updated in one transaction, so a failure on any of them undoes the earlier
    // ones.
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of rows changed across all entities. An entity whose
      // createTime matches no row adds 0.
      _total +=__updateAdapterOfMusicInfo.handleMultiple(musicInfo);
      // Must come before endTransaction in finally; if an exception skips this call,
      // endTransaction rolls the changes back.
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(MusicInfo musicInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count returned by the adapter is discarded, so callers cannot tell
      // whether a row matched.
      __deletionAdapterOfMusicInfo.handle(musicInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(MusicInfo musicInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the inserted row. Under INSERT OR REPLACE, a conflicting row
      // is deleted first and the new one receives this id.
      long _result = __insertionAdapterOfMusicInfo.insertAndReturnId(musicInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<? extends MusicInfo> musicInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each list element inside one transaction; an empty list executes nothing and still
      // commits.
      __deletionAdapterOfMusicInfo.handleMultiple(musicInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(MusicInfo... musicInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned ids follow the order of the varargs array, one per entity.
      long[] _result = __insertionAdapterOfMusicInfo.insertAndReturnIdsArray(musicInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(MusicInfo... musicInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The varargs form of the list delete, with the same createTime matching and all-or-nothing
      // transaction.
      __deletionAdapterOfMusicInfo.handleMultiple(musicInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(List<? extends MusicInfo> musicInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one rowid per list element, in the list's order; if any insert throws, none of the
      // rows stay inserted.
      List<Long> _result = __insertionAdapterOfMusicInfo.insertAndReturnIdsList(musicInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
