/*
 * Stores and reads ComposeBeatInfo rows in the ComposeBeatInfo table of a Room database, as the
 * concrete ComposeBeatDao. The constructor builds three statement adapters that bind an entity's
 * six columns for insert, update and delete. One shared ComposeBeatConvertString turns the list
 * field into a string on write and back on read. Read methods run a caller-supplied
 * SupportSQLiteQuery and map each row through one cursor converter. Each write method wraps its
 * adapter call in a transaction that commits only if the adapter returns normally, and update and
 * delete match rows by createTime alone.
 */
package com.garvovex.quick.edit.music.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garvovex.quick.edit.music.bean.ComposeBeatInfo;
import com.garvovex.quick.edit.music.bean.ComposeMusicInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ComposeBeatDao_Impl extends ComposeBeatDao {
  /**
   * The database every method runs on; the three adapters are built on it, so their statements
   * share its connection and transaction state.
   */
  private final RoomDatabase __db;

  /**
   * Binds all six columns into INSERT OR REPLACE, so a row that clashes with an existing one on a
   * unique constraint replaces it instead of failing.
   */
  private final EntityInsertionAdapter<ComposeBeatInfo> __insertionAdapterOfComposeBeatInfo;

  /**
   * Deletes by createTime only; every other field of the passed entity is ignored, so any entity
   * carrying the right createTime removes that row.
   */
  private final EntityDeletionOrUpdateAdapter<ComposeBeatInfo> __deletionAdapterOfComposeBeatInfo;

  /**
   * Rewrites every column of the row whose createTime equals the entity's; UPDATE OR ABORT makes a
   * constraint violation fail the statement.
   */
  private final EntityDeletionOrUpdateAdapter<ComposeBeatInfo> __updateAdapterOfComposeBeatInfo;

  /**
   * One instance serves both bind methods and the cursor reader, so the list column is written and
   * read with the same converter.
   */
  private final ComposeBeatConvertString __composeBeatConvertString = new ComposeBeatConvertString();

  public ComposeBeatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfComposeBeatInfo = new EntityInsertionAdapter<ComposeBeatInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ComposeBeatInfo` (`createTime`,`updateTime`,`list`,`fileName`,`draftId`,`draftDuration`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ComposeBeatInfo value) {
        stmt.bindLong(1, value.getCreateTime());
        stmt.bindLong(2, value.getUpdateTime());
        // The converter may return null, and null must go through bindNull rather than bindString.
        final String _tmp = __composeBeatConvertString.convertToDatabaseValue(value.getList());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getFileName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileName());
        }
        if (value.getDraftId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDraftId());
        }
        // The two times and draftDuration are bound with bindLong and no null check, unlike the
        // string columns above.
        stmt.bindLong(6, value.getDraftDuration());
      }
    };
    this.__deletionAdapterOfComposeBeatInfo = new EntityDeletionOrUpdateAdapter<ComposeBeatInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ComposeBeatInfo` WHERE `createTime` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ComposeBeatInfo value) {
        stmt.bindLong(1, value.getCreateTime());
      }
    };
    this.__updateAdapterOfComposeBeatInfo = new EntityDeletionOrUpdateAdapter<ComposeBeatInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ComposeBeatInfo` SET `createTime` = ?,`updateTime` = ?,`list` = ?,`fileName` = ?,`draftId` = ?,`draftDuration` = ? WHERE `createTime` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ComposeBeatInfo value) {
        stmt.bindLong(1, value.getCreateTime());
        stmt.bindLong(2, value.getUpdateTime());
        final String _tmp = __composeBeatConvertString.convertToDatabaseValue(value.getList());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getFileName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileName());
        }
        if (value.getDraftId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDraftId());
        }
        stmt.bindLong(6, value.getDraftDuration());
        // The seventh placeholder is the WHERE key; because it gets the same createTime as
        // position 1, an update never moves a row to a new createTime.
        stmt.bindLong(7, value.getCreateTime());
      }
    };
  }

  /**
   * Builds one entity from the cursor's current row, finding columns by name on every call, so a
   * query that selects fewer columns still maps. A missing column gives 0 for numbers and null for
   * the strings and the list; for example, a query selecting only createTime and fileName yields
   * updateTime 0, list null, draftId null and draftDuration 0.
   */
  private ComposeBeatInfo __entityCursorConverter_comGarvovexQuickEditMusicBeanComposeBeatInfo(
      @NonNull final Cursor cursor) {
    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex(cursor, "createTime");
    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex(cursor, "updateTime");
    final int _cursorIndexOfList = CursorUtil.getColumnIndex(cursor, "list");
    final int _cursorIndexOfFileName = CursorUtil.getColumnIndex(cursor, "fileName");
    final int _cursorIndexOfDraftId = CursorUtil.getColumnIndex(cursor, "draftId");
    final int _cursorIndexOfDraftDuration = CursorUtil.getColumnIndex(cursor, "draftDuration");
        final long _result_CreateTime;
        if (_cursorIndexOfCreateTime == -1) {
          _result_CreateTime = 0;
        } else {
          _result_CreateTime = cursor.getLong(_cursorIndexOfCreateTime);
        }
        final long _result_UpdateTime;
        if (_cursorIndexOfUpdateTime == -1) {
          _result_UpdateTime = 0;
        } else {
          _result_UpdateTime = cursor.getLong(_cursorIndexOfUpdateTime);
        }
        final List<ComposeMusicInfo> _result_List;
        if (_cursorIndexOfList == -1) {
          _result_List = null;
        } else {
          final String _tmpData;
          // A column that is present but NULL still goes through the converter with null as input,
          // so the converter decides the field; only a missing column skips it.
          if (cursor.isNull(_cursorIndexOfList)) {
            _tmpData = null;
          } else {
            _tmpData = cursor.getString(_cursorIndexOfList);
          }
          _result_List = __composeBeatConvertString.convertToEntityProperty(_tmpData);
        }
        final String _result_FileName;
        if (_cursorIndexOfFileName == -1) {
          _result_FileName = null;
        } else {
          if (cursor.isNull(_cursorIndexOfFileName)) {
            _result_FileName = null;
          } else {
            _result_FileName = cursor.getString(_cursorIndexOfFileName);
          }
        }
        final String _result_DraftId;
        if (_cursorIndexOfDraftId == -1) {
          _result_DraftId = null;
        } else {
          if (cursor.isNull(_cursorIndexOfDraftId)) {
            _result_DraftId = null;
          } else {
            _result_DraftId = cursor.getString(_cursorIndexOfDraftId);
          }
        }
        final long _result_DraftDuration;
        if (_cursorIndexOfDraftDuration == -1) {
          _result_DraftDuration = 0;
        } else {
          _result_DraftDuration = cursor.getLong(_cursorIndexOfDraftDuration);
        }
        return new ComposeBeatInfo(_result_CreateTime, _result_UpdateTime, _result_List, _result_FileName, _result_DraftId, _result_DraftDuration);
  }

  /**
   * Returns an empty list because the one converter used here is created directly as a field
   * rather than supplied by the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<ComposeBeatInfo> doFindAll(@NonNull final SupportSQLiteQuery query) {
    // Room's check that this blocking call is not made inside a suspending transaction; it runs
    // before the query opens any cursor.
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      // Presized to the cursor's row count, so the loop adds without growing the list.
      final ArrayList<ComposeBeatInfo> result = new ArrayList<ComposeBeatInfo>(cursor.getCount());
      while(cursor.moveToNext()) {
        final ComposeBeatInfo _item = __entityCursorConverter_comGarvovexQuickEditMusicBeanComposeBeatInfo(cursor);
        result.add(_item);
      }
      return result;
    } finally {
      // Closing in finally releases the cursor even when mapping a row throws.
      cursor.close();
    }
  }

  @Override
  public ComposeBeatInfo doFind(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      final ComposeBeatInfo _result;
      if(cursor.moveToFirst()) {
        _result = __entityCursorConverter_comGarvovexQuickEditMusicBeanComposeBeatInfo(cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      cursor.close();
    }
  }

  @Override
  public List<ComposeBeatInfo> doQueryByLimit(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      final ArrayList<ComposeBeatInfo> result = new ArrayList<ComposeBeatInfo>(cursor.getCount());
      while(cursor.moveToNext()) {
        final ComposeBeatInfo _item = __entityCursorConverter_comGarvovexQuickEditMusicBeanComposeBeatInfo(cursor);
        result.add(_item);
      }
      return result;
    } finally {
      cursor.close();
    }
  }

  @Override
  public List<ComposeBeatInfo> doQueryByOrder(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      final ArrayList<ComposeBeatInfo> result = new ArrayList<ComposeBeatInfo>(cursor.getCount());
      while(cursor.moveToNext()) {
        final ComposeBeatInfo _item = __entityCursorConverter_comGarvovexQuickEditMusicBeanComposeBeatInfo(cursor);
        result.add(_item);
      }
      return result;
    } finally {
      cursor.close();
    }
  }

  @Override
  public int doDeleteAll(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      if(cursor.moveToFirst()) {
        _result = cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      cursor.close();
    }
  }

  @Override
  public int doDeleteByParams(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      if(cursor.moveToFirst()) {
        _result = cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      cursor.close();
    }
  }

  @Override
  public int doUpdateOneColumn(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      if(cursor.moveToFirst()) {
        _result = cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      cursor.close();
    }
  }

  @Override
  public long insert(final ComposeBeatInfo data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfComposeBeatInfo.insertAndReturnId(data);
      // Reached only if the insert returned normally; if it threw, endTransaction in finally rolls
      // the transaction back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ComposeBeatInfo data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfComposeBeatInfo.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ComposeBeatInfo... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total +=__updateAdapterOfComposeBeatInfo.handleMultiple(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends ComposeBeatInfo> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfComposeBeatInfo.insertAndReturnIdsList(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final ComposeBeatInfo... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfComposeBeatInfo.insertAndReturnIdsArray(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends ComposeBeatInfo> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfComposeBeatInfo.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ComposeBeatInfo... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfComposeBeatInfo.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
