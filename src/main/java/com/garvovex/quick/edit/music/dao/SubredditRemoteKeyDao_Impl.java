/*
 * Stores and reads SubredditRemoteKey rows, each a subreddit string and a next-page key string, in
 * the remote_keys table through one RoomDatabase. The constructor builds three statement adapters:
 * insert-or-replace, delete matched on subreddit, and update matched on subreddit. It also builds
 * one reusable delete statement. The blocking write methods wrap each adapter call in its own
 * transaction, and the do* query methods run a caller-built SupportSQLiteQuery on the calling
 * thread. deleteBySubreddit and remoteKeyByPost instead run their work through
 * CoroutinesRoom.execute and hand back the result via the supplied Continuation.
 */
package com.garvovex.quick.edit.music.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garvovex.quick.edit.music.bean.SubredditRemoteKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SubredditRemoteKeyDao_Impl extends SubredditRemoteKeyDao {
  /**
   * Database that every adapter, statement and query in this class runs against.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SubredditRemoteKey> __insertionAdapterOfSubredditRemoteKey;

  private final EntityDeletionOrUpdateAdapter<SubredditRemoteKey> __deletionAdapterOfSubredditRemoteKey;

  private final EntityDeletionOrUpdateAdapter<SubredditRemoteKey> __updateAdapterOfSubredditRemoteKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBySubreddit;

  public SubredditRemoteKeyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Because of OR REPLACE, a row that clashes with an existing row on a unique constraint
    // replaces that row instead of failing. A null field is bound as SQL NULL.
    this.__insertionAdapterOfSubredditRemoteKey = new EntityInsertionAdapter<SubredditRemoteKey>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `remote_keys` (`subreddit`,`nextPageKey`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubredditRemoteKey value) {
        if (value.getSubreddit() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubreddit());
        }
        if (value.getNextPageKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNextPageKey());
        }
      }
    };
    // Matches on subreddit alone, so the nextPageKey of the object passed in plays no part in
    // choosing which row is deleted.
    this.__deletionAdapterOfSubredditRemoteKey = new EntityDeletionOrUpdateAdapter<SubredditRemoteKey>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `remote_keys` WHERE `subreddit` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubredditRemoteKey value) {
        if (value.getSubreddit() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubreddit());
        }
      }
    };
    // The WHERE clause takes the object's own subreddit, so an update can change nextPageKey but
    // cannot move a row to another subreddit. For example, ("music","k2") rewrites the row whose
    // subreddit is "music". OR ABORT makes a constraint violation abort the statement.
    this.__updateAdapterOfSubredditRemoteKey = new EntityDeletionOrUpdateAdapter<SubredditRemoteKey>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `remote_keys` SET `subreddit` = ?,`nextPageKey` = ? WHERE `subreddit` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubredditRemoteKey value) {
        if (value.getSubreddit() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubreddit());
        }
        if (value.getNextPageKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNextPageKey());
        }
        // The third parameter repeats the subreddit so it can be used as the WHERE key.
        if (value.getSubreddit() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubreddit());
        }
      }
    };
    // One compiled statement shared between calls. Each user must acquire it and release it again
    // before the next use.
    this.__preparedStmtOfDeleteBySubreddit = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM remote_keys WHERE subreddit = ?";
        return _query;
      }
    };
  }

  /**
   * Maps the current cursor row to an entity and tolerates absent columns. getColumnIndex returns
   * -1 for a missing column, and that field becomes null instead of the call throwing. This lets
   * the caller-supplied queries below select only some columns.
   */
  private SubredditRemoteKey __entityCursorConverter_comGarvovexQuickEditMusicBeanSubredditRemoteKey(
      Cursor cursor) {
    final int _cursorIndexOfSubreddit = CursorUtil.getColumnIndex(cursor, "subreddit");
    final int _cursorIndexOfNextPageKey = CursorUtil.getColumnIndex(cursor, "nextPageKey");
    final String _tmpSubreddit;
    if (_cursorIndexOfSubreddit == -1) {
      _tmpSubreddit = null;
    } else {
      if (cursor.isNull(_cursorIndexOfSubreddit)) {
        _tmpSubreddit = null;
      } else {
        _tmpSubreddit = cursor.getString(_cursorIndexOfSubreddit);
      }
    }
    final String _tmpNextPageKey;
    if (_cursorIndexOfNextPageKey == -1) {
      _tmpNextPageKey = null;
    } else {
      if (cursor.isNull(_cursorIndexOfNextPageKey)) {
        _tmpNextPageKey = null;
      } else {
        _tmpNextPageKey = cursor.getString(_cursorIndexOfNextPageKey);
      }
    }
    final SubredditRemoteKey _result = new SubredditRemoteKey(_tmpSubreddit,_tmpNextPageKey);
    return _result;
  }

  /**
   * This entity needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object deleteBySubreddit(final String subreddit, Continuation<? super Unit> continuation) {
    // The second argument, true, asks for the callable to run as a transactional write. The result
    // is delivered through the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySubreddit.acquire();
        // Binding happens before the transaction begins. A null subreddit is bound as NULL, and `=
        // NULL` matches no row in SQL.
        int _argIndex = 1;
        if (subreddit == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, subreddit);
        }
        __db.beginTransaction();
        try {
          // The affected-row count is discarded, so callers only learn that the delete finished.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The transaction ends first, then the shared statement is released so later calls can
          // acquire it again.
          __db.endTransaction();
          __preparedStmtOfDeleteBySubreddit.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public int doDeleteAll(SupportSQLiteQuery query) {
    // Fails fast if this blocking call is made while a coroutine-held transaction is active.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      // The result is the first column of the first row read as an int, or 0 when the query
      // returns no rows. It is whatever the caller's query selects, not a count this method
      // computes.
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
  public int doDeleteByParams(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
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
  public List<SubredditRemoteKey> doFindAll(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Capacity is preset from getCount. The loop starts before the first row, so an empty cursor
      // gives an empty list.
      final List<SubredditRemoteKey> _result = new ArrayList<SubredditRemoteKey>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SubredditRemoteKey _item;
        _item = __entityCursorConverter_comGarvovexQuickEditMusicBeanSubredditRemoteKey(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<SubredditRemoteKey> doQueryByLimit(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Same row mapping as doFindAll; the limit comes entirely from the caller's query.
      final List<SubredditRemoteKey> _result = new ArrayList<SubredditRemoteKey>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SubredditRemoteKey _item;
        _item = __entityCursorConverter_comGarvovexQuickEditMusicBeanSubredditRemoteKey(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<SubredditRemoteKey> doQueryByOrder(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Same row mapping as doFindAll; the ordering comes entirely from the caller's query.
      final List<SubredditRemoteKey> _result = new ArrayList<SubredditRemoteKey>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SubredditRemoteKey _item;
        _item = __entityCursorConverter_comGarvovexQuickEditMusicBeanSubredditRemoteKey(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public int doUpdateOneColumn(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      // As in doDeleteAll, the value is the first column of the first row, or 0 when there are no
      // rows.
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
  public Object remoteKeyByPost(final String subreddit, Continuation<? super SubredditRemoteKey> continuation) {
    final String _sql = "SELECT * FROM remote_keys WHERE subreddit = ?";
    // Takes a pooled query with one argument slot. It must be released after use, which the
    // finally block inside the callable does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (subreddit == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subreddit);
    }
    // Lets cancellation of the waiting coroutine stop the query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs this read outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SubredditRemoteKey>() {
      @Override
      public SubredditRemoteKey call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Unlike the shared converter, this path throws if SELECT * lacks either column.
          final int _cursorIndexOfSubreddit = CursorUtil.getColumnIndexOrThrow(_cursor, "subreddit");
          final int _cursorIndexOfNextPageKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPageKey");
          final SubredditRemoteKey _result;
          // Only the first matching row is read; when nothing matches, the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpSubreddit;
            if (_cursor.isNull(_cursorIndexOfSubreddit)) {
              _tmpSubreddit = null;
            } else {
              _tmpSubreddit = _cursor.getString(_cursorIndexOfSubreddit);
            }
            final String _tmpNextPageKey;
            if (_cursor.isNull(_cursorIndexOfNextPageKey)) {
              _tmpNextPageKey = null;
            } else {
              _tmpNextPageKey = _cursor.getString(_cursorIndexOfNextPageKey);
            }
            _result = new SubredditRemoteKey(_tmpSubreddit,_tmpNextPageKey);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public SubredditRemoteKey doFind(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final SubredditRemoteKey _result;
      // Uses the converter that tolerates missing columns, and returns null on an empty result.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comGarvovexQuickEditMusicBeanSubredditRemoteKey(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public int update(SubredditRemoteKey... remoteKey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple adds up the rows affected by each entity. Example: update(a, b) where only
      // a's subreddit exists returns 1.
      int _result = __updateAdapterOfSubredditRemoteKey.handleMultiple(remoteKey);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SubredditRemoteKey remoteKey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the delete
      // back.
      __deletionAdapterOfSubredditRemoteKey.handle(remoteKey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(SubredditRemoteKey remoteKey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted or replacing row.
      long _result = __insertionAdapterOfSubredditRemoteKey.insertAndReturnId(remoteKey);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<? extends SubredditRemoteKey> remoteKeys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity in the list is deleted inside one transaction, so a failure partway through
      // rolls back the earlier deletes too.
      __deletionAdapterOfSubredditRemoteKey.handleMultiple(remoteKeys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(SubredditRemoteKey... remoteKeys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Row ids come back in the same order as the arguments, all committed together in one
      // transaction.
      long[] _result = __insertionAdapterOfSubredditRemoteKey.insertAndReturnIdsArray(remoteKeys);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SubredditRemoteKey... remoteKeys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Varargs form of the list delete above, with the same single-transaction rule.
      __deletionAdapterOfSubredditRemoteKey.handleMultiple(remoteKeys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(List<? extends SubredditRemoteKey> remoteKeys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as the array form, but the row ids are returned as a List.
      List<Long> _result = __insertionAdapterOfSubredditRemoteKey.insertAndReturnIdsList(remoteKeys);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
