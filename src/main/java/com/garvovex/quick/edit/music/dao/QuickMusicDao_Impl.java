/*
 * Stores, reads and pages MediaItemInfo rows in one ten-column MediaItemInfo table of a Room
 * database. The constructor builds three statement adapters once: insert-or-replace, delete by id,
 * and update by id. Each public write method wraps one of these adapters in its own transaction.
 * Reads either run a SupportSQLiteQuery supplied by the caller and map its rows through a shared
 * converter that tolerates missing columns, or run a fixed newest-first query that requires every
 * column. Every method except findList first asserts that it is not being called inside a
 * suspending transaction.
 */
package com.garvovex.quick.edit.music.dao;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garvovex.quick.edit.music.bean.MediaItemInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuickMusicDao_Impl extends QuickMusicDao {
  // The one database that all queries, transactions and adapters here run against.
  private final RoomDatabase __db;

  // Pairs the insert SQL with a bind method that fills its ten placeholders from one entity; Room
  // runs it once for each entity it is given.
  private final EntityInsertionAdapter<MediaItemInfo> __insertionAdapterOfMediaItemInfo;

  private final EntityDeletionOrUpdateAdapter<MediaItemInfo> __deletionAdapterOfMediaItemInfo;

  private final EntityDeletionOrUpdateAdapter<MediaItemInfo> __updateAdapterOfMediaItemInfo;

  public QuickMusicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each adapter's SQL placeholders are numbered from 1, and its bind method must fill exactly
    // those indices in the same column order.
    this.__insertionAdapterOfMediaItemInfo = new EntityInsertionAdapter<MediaItemInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a clash on a unique or primary-key column replace the existing row
        // rather than fail, so inserting an entity whose id already exists overwrites that row.
        return "INSERT OR REPLACE INTO `MediaItemInfo` (`id`,`title`,`url`,`poster`,`singer`,`listen`,`freeType`,`createTime`,`localFile`,`embeddedPicture`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaItemInfo value) {
        // Each nullable field is bound as SQL NULL rather than skipped, so placeholder numbers
        // stay fixed whatever is null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getPoster() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPoster());
        }
        if (value.getSinger() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSinger());
        }
        if (value.getListen() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getListen());
        }
        if (value.getFreeType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFreeType());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCreateTime());
        }
        // The Boolean is stored as an integer: true becomes 1, false becomes 0, and null stays
        // NULL. This keeps three states distinct in the column.
        final Integer _tmp;
        if (value.getLocalFile() == null) {
          _tmp = null;
        } else {
          _tmp = value.getLocalFile() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        if (value.getEmbeddedPicture() == null) {
          stmt.bindNull(10);
        } else {
          // The picture bytes go in as a BLOB in column 10, with no size check here.
          stmt.bindBlob(10, value.getEmbeddedPicture());
        }
      }
    };
    // Deletion matches on id alone, and every other field of the entity is ignored. A null id
    // binds NULL, and `id = NULL` is never true in SQL, so such an entity deletes nothing.
    this.__deletionAdapterOfMediaItemInfo = new EntityDeletionOrUpdateAdapter<MediaItemInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MediaItemInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaItemInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfMediaItemInfo = new EntityDeletionOrUpdateAdapter<MediaItemInfo>(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders: 1 to 10 set every column, and 11 is the id in the WHERE clause. OR
        // ABORT makes a constraint clash abort this statement and raise an error.
        return "UPDATE OR ABORT `MediaItemInfo` SET `id` = ?,`title` = ?,`url` = ?,`poster` = ?,`singer` = ?,`listen` = ?,`freeType` = ?,`createTime` = ?,`localFile` = ?,`embeddedPicture` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaItemInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getPoster() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPoster());
        }
        if (value.getSinger() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSinger());
        }
        if (value.getListen() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getListen());
        }
        if (value.getFreeType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFreeType());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCreateTime());
        }
        final Integer _tmp;
        if (value.getLocalFile() == null) {
          _tmp = null;
        } else {
          _tmp = value.getLocalFile() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        if (value.getEmbeddedPicture() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindBlob(10, value.getEmbeddedPicture());
        }
        // Placeholder 11 reads the same getter as placeholder 1, so an update can only rewrite the
        // row whose id the entity already carries. It cannot move the entity to a different id.
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getId());
        }
      }
    };
  }

  // Builds one entity from the cursor's current row; doFind, doFindAll, doQueryByLimit and
  // doQueryByOrder use it. Columns are looked up by name on every call. A column missing from the
  // query's result (index -1) yields null instead of throwing, so a caller's SQL may select only
  // some columns.
  private MediaItemInfo __entityCursorConverter_comGarvovexQuickEditMusicBeanMediaItemInfo(
      final Cursor cursor) {
    final MediaItemInfo entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(cursor, "title");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(cursor, "url");
    final int _cursorIndexOfPoster = CursorUtil.getColumnIndex(cursor, "poster");
    final int _cursorIndexOfSinger = CursorUtil.getColumnIndex(cursor, "singer");
    final int _cursorIndexOfListen = CursorUtil.getColumnIndex(cursor, "listen");
    final int _cursorIndexOfFreeType = CursorUtil.getColumnIndex(cursor, "freeType");
    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex(cursor, "createTime");
    final int _cursorIndexOfLocalFile = CursorUtil.getColumnIndex(cursor, "localFile");
    final int _cursorIndexOfEmbeddedPicture = CursorUtil.getColumnIndex(cursor, "embeddedPicture");
    final Long _tmpId;
    // Both an absent column and a NULL value give a null field, so a caller cannot tell the two
    // cases apart from the entity.
    if (_cursorIndexOfId == -1 || cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getLong(_cursorIndexOfId);
    }
    final String _tmpTitle;
    if (_cursorIndexOfTitle == -1 || cursor.isNull(_cursorIndexOfTitle)) {
      _tmpTitle = null;
    } else {
      _tmpTitle = cursor.getString(_cursorIndexOfTitle);
    }
    final String _tmpUrl;
    if (_cursorIndexOfUrl == -1 || cursor.isNull(_cursorIndexOfUrl)) {
      _tmpUrl = null;
    } else {
      _tmpUrl = cursor.getString(_cursorIndexOfUrl);
    }
    final String _tmpPoster;
    if (_cursorIndexOfPoster == -1 || cursor.isNull(_cursorIndexOfPoster)) {
      _tmpPoster = null;
    } else {
      _tmpPoster = cursor.getString(_cursorIndexOfPoster);
    }
    final String _tmpSinger;
    if (_cursorIndexOfSinger == -1 || cursor.isNull(_cursorIndexOfSinger)) {
      _tmpSinger = null;
    } else {
      _tmpSinger = cursor.getString(_cursorIndexOfSinger);
    }
    final String _tmpListen;
    if (_cursorIndexOfListen == -1 || cursor.isNull(_cursorIndexOfListen)) {
      _tmpListen = null;
    } else {
      _tmpListen = cursor.getString(_cursorIndexOfListen);
    }
    final String _tmpFreeType;
    if (_cursorIndexOfFreeType == -1 || cursor.isNull(_cursorIndexOfFreeType)) {
      _tmpFreeType = null;
    } else {
      _tmpFreeType = cursor.getString(_cursorIndexOfFreeType);
    }
    final Long _tmpCreateTime;
    if (_cursorIndexOfCreateTime == -1 || cursor.isNull(_cursorIndexOfCreateTime)) {
      _tmpCreateTime = null;
    } else {
      _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
    }
    final Boolean _tmpLocalFile;
    // An absent column gives null, and NULL stays null. Otherwise 0 maps to false and any other
    // integer maps to true; for example, 2 gives true.
    if (_cursorIndexOfLocalFile == -1) {
      _tmpLocalFile = null;
    } else {
      final Integer _tmp;
      if (cursor.isNull(_cursorIndexOfLocalFile)) {
        _tmp = null;
      } else {
        _tmp = cursor.getInt(_cursorIndexOfLocalFile);
      }
      _tmpLocalFile = _tmp == null ? null : _tmp != 0;
    }
    final byte[] _tmpEmbeddedPicture;
    if (_cursorIndexOfEmbeddedPicture == -1 || cursor.isNull(_cursorIndexOfEmbeddedPicture)) {
      _tmpEmbeddedPicture = null;
    } else {
      _tmpEmbeddedPicture = cursor.getBlob(_cursorIndexOfEmbeddedPicture);
    }
    // The arguments are positional and must follow the order of the MediaItemInfo constructor
    // parameters.
    entity = new MediaItemInfo(_tmpId,_tmpTitle,_tmpUrl,_tmpPoster,_tmpSinger,_tmpListen,_tmpFreeType,_tmpCreateTime,_tmpLocalFile,_tmpEmbeddedPicture);
    return entity;
  }

  // An empty list means no type converters are registered. Each field maps straight to an SQLite
  // integer, text or blob.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public int doDeleteAll(SupportSQLiteQuery sql) {
    // Throws if a blocking call is made from inside a coroutine transaction that belongs to
    // another thread.
    __db.assertNotSuspendingTransaction();
    // The false flag means the cursor is not copied into memory first, and null means no
    // cancellation signal.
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
      // Closing in finally releases the cursor even when reading column 0 throws.
      _cursor.close();
    }
  }

  @Override
  public int doDeleteByParams(SupportSQLiteQuery sql) {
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
  public List<MediaItemInfo> doFindAll(SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      final List<MediaItemInfo> _result = new ArrayList<MediaItemInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MediaItemInfo _item;
        _item = __entityCursorConverter_comGarvovexQuickEditMusicBeanMediaItemInfo(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<MediaItemInfo> doQueryByLimit(SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      final List<MediaItemInfo> _result = new ArrayList<MediaItemInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MediaItemInfo _item;
        _item = __entityCursorConverter_comGarvovexQuickEditMusicBeanMediaItemInfo(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<MediaItemInfo> doQueryByOrder(SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      final List<MediaItemInfo> _result = new ArrayList<MediaItemInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MediaItemInfo _item;
        _item = __entityCursorConverter_comGarvovexQuickEditMusicBeanMediaItemInfo(_cursor);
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
  public PagingSource<Integer, MediaItemInfo> findList() {
    final String _sql = "select * from MediaItemInfo order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new LimitOffsetPagingSource<MediaItemInfo>(_statement, __db, "MediaItemInfo") {
      @Override
      protected List<MediaItemInfo> convertRows(Cursor cursor) {
        // Unlike the shared converter, this throws IllegalArgumentException when a column is
        // missing, because select * always returns all ten.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
        final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(cursor, "poster");
        final int _cursorIndexOfSinger = CursorUtil.getColumnIndexOrThrow(cursor, "singer");
        final int _cursorIndexOfListen = CursorUtil.getColumnIndexOrThrow(cursor, "listen");
        final int _cursorIndexOfFreeType = CursorUtil.getColumnIndexOrThrow(cursor, "freeType");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
        final int _cursorIndexOfLocalFile = CursorUtil.getColumnIndexOrThrow(cursor, "localFile");
        final int _cursorIndexOfEmbeddedPicture = CursorUtil.getColumnIndexOrThrow(cursor, "embeddedPicture");
        // Called once for each loaded page. The cursor holds only that page's rows, starting
        // before the first.
        final List<MediaItemInfo> _result = new ArrayList<MediaItemInfo>(cursor.getCount());
        while (cursor.moveToNext()) {
          final MediaItemInfo _item;
          final Long _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getLong(_cursorIndexOfId);
          }
          final String _tmpTitle;
          if (cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpUrl;
          if (cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = cursor.getString(_cursorIndexOfUrl);
          }
          final String _tmpPoster;
          if (cursor.isNull(_cursorIndexOfPoster)) {
            _tmpPoster = null;
          } else {
            _tmpPoster = cursor.getString(_cursorIndexOfPoster);
          }
          final String _tmpSinger;
          if (cursor.isNull(_cursorIndexOfSinger)) {
            _tmpSinger = null;
          } else {
            _tmpSinger = cursor.getString(_cursorIndexOfSinger);
          }
          final String _tmpListen;
          if (cursor.isNull(_cursorIndexOfListen)) {
            _tmpListen = null;
          } else {
            _tmpListen = cursor.getString(_cursorIndexOfListen);
          }
          final String _tmpFreeType;
          if (cursor.isNull(_cursorIndexOfFreeType)) {
            _tmpFreeType = null;
          } else {
            _tmpFreeType = cursor.getString(_cursorIndexOfFreeType);
          }
          final Long _tmpCreateTime;
          if (cursor.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
          }
          final Boolean _tmpLocalFile;
          final Integer _tmp;
          if (cursor.isNull(_cursorIndexOfLocalFile)) {
            _tmp = null;
          } else {
            _tmp = cursor.getInt(_cursorIndexOfLocalFile);
          }
          // Null stays null, 0 becomes false, and any other stored integer becomes true.
          _tmpLocalFile = _tmp == null ? null : _tmp != 0;
          final byte[] _tmpEmbeddedPicture;
          if (cursor.isNull(_cursorIndexOfEmbeddedPicture)) {
            _tmpEmbeddedPicture = null;
          } else {
            _tmpEmbeddedPicture = cursor.getBlob(_cursorIndexOfEmbeddedPicture);
          }
          _item = new MediaItemInfo(_tmpId,_tmpTitle,_tmpUrl,_tmpPoster,_tmpSinger,_tmpListen,_tmpFreeType,_tmpCreateTime,_tmpLocalFile,_tmpEmbeddedPicture);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public List<MediaItemInfo> findOrdByList() {
    final String _sql = "select * from MediaItemInfo order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved once, before the loop, and reused for every row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
      final int _cursorIndexOfSinger = CursorUtil.getColumnIndexOrThrow(_cursor, "singer");
      final int _cursorIndexOfListen = CursorUtil.getColumnIndexOrThrow(_cursor, "listen");
      final int _cursorIndexOfFreeType = CursorUtil.getColumnIndexOrThrow(_cursor, "freeType");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfLocalFile = CursorUtil.getColumnIndexOrThrow(_cursor, "localFile");
      final int _cursorIndexOfEmbeddedPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "embeddedPicture");
      final List<MediaItemInfo> _result = new ArrayList<MediaItemInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MediaItemInfo _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpPoster;
        if (_cursor.isNull(_cursorIndexOfPoster)) {
          _tmpPoster = null;
        } else {
          _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
        }
        final String _tmpSinger;
        if (_cursor.isNull(_cursorIndexOfSinger)) {
          _tmpSinger = null;
        } else {
          _tmpSinger = _cursor.getString(_cursorIndexOfSinger);
        }
        final String _tmpListen;
        if (_cursor.isNull(_cursorIndexOfListen)) {
          _tmpListen = null;
        } else {
          _tmpListen = _cursor.getString(_cursorIndexOfListen);
        }
        final String _tmpFreeType;
        if (_cursor.isNull(_cursorIndexOfFreeType)) {
          _tmpFreeType = null;
        } else {
          _tmpFreeType = _cursor.getString(_cursorIndexOfFreeType);
        }
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final Boolean _tmpLocalFile;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfLocalFile)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfLocalFile);
        }
        _tmpLocalFile = _tmp == null ? null : _tmp != 0;
        final byte[] _tmpEmbeddedPicture;
        if (_cursor.isNull(_cursorIndexOfEmbeddedPicture)) {
          _tmpEmbeddedPicture = null;
        } else {
          _tmpEmbeddedPicture = _cursor.getBlob(_cursorIndexOfEmbeddedPicture);
        }
        _item = new MediaItemInfo(_tmpId,_tmpTitle,_tmpUrl,_tmpPoster,_tmpSinger,_tmpListen,_tmpFreeType,_tmpCreateTime,_tmpLocalFile,_tmpEmbeddedPicture);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releases the statement only after the cursor is closed. Both happen in finally, so this
      // also runs when mapping a row throws.
      _statement.release();
    }
  }

  @Override
  public MediaItemInfo doFind(SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      final MediaItemInfo _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comGarvovexQuickEditMusicBeanMediaItemInfo(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public int update(final MediaItemInfo... item) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfMediaItemInfo.handleMultiple(item);
      // Marking success must come after all the work. endTransaction commits only if this ran; an
      // exception skips it, and endTransaction then rolls back.
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MediaItemInfo item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMediaItemInfo.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final MediaItemInfo item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfMediaItemInfo.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends MediaItemInfo> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMediaItemInfo.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final MediaItemInfo... item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfMediaItemInfo.insertAndReturnIdsArray(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MediaItemInfo... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMediaItemInfo.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends MediaItemInfo> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfMediaItemInfo.insertAndReturnIdsList(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
