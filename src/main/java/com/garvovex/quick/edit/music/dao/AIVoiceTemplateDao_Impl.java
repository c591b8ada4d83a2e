/*
 * Implements the AIVoiceTemplateDao operations over a Room database for AIVoiceTemplateInfo rows.
 * The constructor builds three statement adapters once: insert (INSERT OR REPLACE), plus delete
 * and update, both matched on createTime. The typed write methods use these adapters. The do*
 * methods instead run a caller-supplied SupportSQLiteQuery, and then either read one int or map
 * rows through a single cursor converter. Each write opens a transaction and marks it successful
 * only after the adapter returns. It ends the transaction in finally, so an exception rolls the
 * write back. Each data method first asserts that it is not inside a suspending transaction.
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

import com.garvovex.quick.edit.music.bean.AIVoiceTemplateInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AIVoiceTemplateDao_Impl extends AIVoiceTemplateDao {
  /**
   * The one database that all adapters and queries in this class run against.
   */
  private final RoomDatabase __db;

  /**
   * Holds the compiled insert statement, built once and reused for single, array and list inserts.
   */
  private final EntityInsertionAdapter<AIVoiceTemplateInfo> __insertionAdapterOfAIVoiceTemplateInfo;

  /**
   * Deletes by createTime alone, so two objects with the same createTime delete the same row.
   */
  private final EntityDeletionOrUpdateAdapter<AIVoiceTemplateInfo> __deletionAdapterOfAIVoiceTemplateInfo;

  /**
   * Rewrites all eight columns of the row whose createTime matches.
   */
  private final EntityDeletionOrUpdateAdapter<AIVoiceTemplateInfo> __updateAdapterOfAIVoiceTemplateInfo;

  public AIVoiceTemplateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With OR REPLACE, an insert that hits a unique constraint replaces the existing row instead
    // of throwing.
    this.__insertionAdapterOfAIVoiceTemplateInfo = new EntityInsertionAdapter<AIVoiceTemplateInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AIVoiceTemplateInfo` (`createTime`,`language`,`style`,`volume`,`speed`,`name`,`type`,`ttsContent`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          AIVoiceTemplateInfo value) {
        // Bind indexes 1 to 8 follow the column order in the INSERT text, so reordering columns
        // means renumbering here. A null field is stored as SQL NULL.
        if (value.getCreateTime() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCreateTime());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLanguage());
        }
        if (value.getStyle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStyle());
        }
        if (value.getVolume() == null) {
          stmt.bindNull(4);
        } else {
          // The Float is widened to double before binding; for example, 0.1f is stored as
          // 0.10000000149011612, not as 0.1.
          stmt.bindDouble(4, value.getVolume());
        }
        if (value.getSpeed() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getSpeed());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getType());
        }
        if (value.getTtsContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTtsContent());
        }
      }
    };
    // Only the key column is bound, so the other fields of the passed object play no part in which
    // row is removed.
    this.__deletionAdapterOfAIVoiceTemplateInfo = new EntityDeletionOrUpdateAdapter<AIVoiceTemplateInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AIVoiceTemplateInfo` WHERE `createTime` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          AIVoiceTemplateInfo value) {
        // A null createTime binds NULL, and in SQL `createTime = NULL` is never true, so that
        // delete removes no row.
        if (value.getCreateTime() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCreateTime());
        }
      }
    };
    this.__updateAdapterOfAIVoiceTemplateInfo = new EntityDeletionOrUpdateAdapter<AIVoiceTemplateInfo>(__db) {
      @Override
      public String createQuery() {
        // Parameter 9 is the WHERE key. OR ABORT makes a constraint conflict fail the statement
        // and roll back the whole batch.
        return "UPDATE OR ABORT `AIVoiceTemplateInfo` SET `createTime` = ?,`language` = ?,`style` = ?,`volume` = ?,`speed` = ?,`name` = ?,`type` = ?,`ttsContent` = ? WHERE `createTime` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          AIVoiceTemplateInfo value) {
        // Binds SET values 1 to 8 in the same order as the insert adapter.
        if (value.getCreateTime() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCreateTime());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLanguage());
        }
        if (value.getStyle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStyle());
        }
        if (value.getVolume() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getVolume());
        }
        if (value.getSpeed() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getSpeed());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getType());
        }
        if (value.getTtsContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTtsContent());
        }
        // Parameter 9 takes the same createTime as SET parameter 1. The WHERE therefore finds the
        // row by the value being written, and this adapter cannot move a row to a new createTime.
        if (value.getCreateTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getCreateTime());
        }
      }
    };
  }

  /**
   * Looks up column indexes by name on each call rather than by position, so queries with any
   * column order or a subset of columns still map. CursorUtil gives -1 for an absent column, and
   * that field becomes null.
   */
  private AIVoiceTemplateInfo __entityCursorConverter_comGarvovexQuickEditMusicBeanAIVoiceTemplateInfo(
      Cursor cursor) {
    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex(cursor, "createTime");
    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndex(cursor, "language");
    final int _cursorIndexOfStyle = CursorUtil.getColumnIndex(cursor, "style");
    final int _cursorIndexOfVolume = CursorUtil.getColumnIndex(cursor, "volume");
    final int _cursorIndexOfSpeed = CursorUtil.getColumnIndex(cursor, "speed");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "type");
    final int _cursorIndexOfTtsContent = CursorUtil.getColumnIndex(cursor, "ttsContent");
    final Long _tmpCreateTime;
    // A missing column and a SQL NULL are both mapped to null, so the boxed Long cannot tell them
    // apart.
    if (_cursorIndexOfCreateTime == -1 || cursor.isNull(_cursorIndexOfCreateTime)) {
      _tmpCreateTime = null;
    } else {
      _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
    }
    final String _tmpLanguage;
    if (_cursorIndexOfLanguage == -1 || cursor.isNull(_cursorIndexOfLanguage)) {
      _tmpLanguage = null;
    } else {
      _tmpLanguage = cursor.getString(_cursorIndexOfLanguage);
    }
    final String _tmpStyle;
    if (_cursorIndexOfStyle == -1 || cursor.isNull(_cursorIndexOfStyle)) {
      _tmpStyle = null;
    } else {
      _tmpStyle = cursor.getString(_cursorIndexOfStyle);
    }
    final Float _tmpVolume;
    if (_cursorIndexOfVolume == -1 || cursor.isNull(_cursorIndexOfVolume)) {
      _tmpVolume = null;
    } else {
      // Read back as float, so a value stored from a Float comes back as that same Float.
      _tmpVolume = cursor.getFloat(_cursorIndexOfVolume);
    }
    final Float _tmpSpeed;
    if (_cursorIndexOfSpeed == -1 || cursor.isNull(_cursorIndexOfSpeed)) {
      _tmpSpeed = null;
    } else {
      _tmpSpeed = cursor.getFloat(_cursorIndexOfSpeed);
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1 || cursor.isNull(_cursorIndexOfName)) {
      _tmpName = null;
    } else {
      _tmpName = cursor.getString(_cursorIndexOfName);
    }
    final Integer _tmpType;
    if (_cursorIndexOfType == -1 || cursor.isNull(_cursorIndexOfType)) {
      _tmpType = null;
    } else {
      _tmpType = cursor.getInt(_cursorIndexOfType);
    }
    final String _tmpTtsContent;
    if (_cursorIndexOfTtsContent == -1 || cursor.isNull(_cursorIndexOfTtsContent)) {
      _tmpTtsContent = null;
    } else {
      _tmpTtsContent = cursor.getString(_cursorIndexOfTtsContent);
    }
    // The arguments follow the constructor's parameter order, which must stay in step with
    // AIVoiceTemplateInfo.
    return new AIVoiceTemplateInfo(_tmpCreateTime,_tmpLanguage,_tmpStyle,_tmpVolume,_tmpSpeed,_tmpName,_tmpType,_tmpTtsContent);
  }

  /**
   * Reports that this DAO needs no type converters; the empty list is immutable.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns the int in the first column of the first row the query produces, or 0 when it produces
   * no row. The count therefore comes only from what the caller's query selects.
   */
  @Override
  public int doDeleteAll(SupportSQLiteQuery sqLiteQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sqLiteQuery, false, null);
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

  /**
   * Same pattern as doDeleteAll: first cell as int, or 0 when there are no rows.
   */
  @Override
  public int doDeleteByParams(SupportSQLiteQuery sqLiteQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sqLiteQuery, false, null);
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

  /**
   * The list is presized to the cursor's row count. moveToNext starts before the first row, so it
   * visits each row once. An empty result gives an empty list, not null.
   */
  @Override
  public List<AIVoiceTemplateInfo> doFindAll(SupportSQLiteQuery sqLiteQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sqLiteQuery, false, null);
    try {
      final List<AIVoiceTemplateInfo> _result = new ArrayList<AIVoiceTemplateInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AIVoiceTemplateInfo _item;
        _item = __entityCursorConverter_comGarvovexQuickEditMusicBeanAIVoiceTemplateInfo(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Mapping is the same as doFindAll; any limit must be written into the passed query.
   */
  @Override
  public List<AIVoiceTemplateInfo> doQueryByLimit(SupportSQLiteQuery sqLiteQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sqLiteQuery, false, null);
    try {
      final List<AIVoiceTemplateInfo> _result = new ArrayList<AIVoiceTemplateInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AIVoiceTemplateInfo _item;
        _item = __entityCursorConverter_comGarvovexQuickEditMusicBeanAIVoiceTemplateInfo(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Rows are added in cursor order, so the ordering comes entirely from the passed query.
   */
  @Override
  public List<AIVoiceTemplateInfo> doQueryByOrder(SupportSQLiteQuery sqLiteQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sqLiteQuery, false, null);
    try {
      final List<AIVoiceTemplateInfo> _result = new ArrayList<AIVoiceTemplateInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AIVoiceTemplateInfo _item;
        _item = __entityCursorConverter_comGarvovexQuickEditMusicBeanAIVoiceTemplateInfo(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns the first cell of the first row, or 0, the same as the delete helpers.
   */
  @Override
  public int doUpdateOneColumn(SupportSQLiteQuery sqLiteQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sqLiteQuery, false, null);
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

  /**
   * Maps only the first row, ignoring any others, and returns null when the query finds nothing.
   */
  @Override
  public AIVoiceTemplateInfo doFind(SupportSQLiteQuery sqLiteQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sqLiteQuery, false, null);
    try {
      final AIVoiceTemplateInfo _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comGarvovexQuickEditMusicBeanAIVoiceTemplateInfo(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Sums the rows changed across all passed objects in one transaction. A failure on any object
   * rolls back the earlier updates too, and an empty argument returns 0.
   */
  @Override
  public int update(final AIVoiceTemplateInfo... aIVoiceTemplateInfo) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    // The order is begin, write, mark successful, then end in finally. Skipping
    // setTransactionSuccessful would make endTransaction discard the write.
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfAIVoiceTemplateInfo.handleMultiple(aIVoiceTemplateInfo);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row keyed by this object's createTime, inside its own transaction.
   */
  @Override
  public void delete(final AIVoiceTemplateInfo aIVoiceTemplateInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAIVoiceTemplateInfo.handle(aIVoiceTemplateInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row id that insertAndReturnId gives for the inserted row.
   */
  @Override
  public long insert(final AIVoiceTemplateInfo aVoiceTemplateInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAIVoiceTemplateInfo.insertAndReturnId(aVoiceTemplateInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every listed object in one transaction, so either all the deletes apply or none do.
   */
  @Override
  public void delete(final List<? extends AIVoiceTemplateInfo> aIVoiceTemplateInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAIVoiceTemplateInfo.handleMultiple(aIVoiceTemplateInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The ids come back in the same order as the passed objects, one id per object.
   */
  @Override
  public long[] insert(final AIVoiceTemplateInfo... aIVoiceTemplateInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfAIVoiceTemplateInfo.insertAndReturnIdsArray(aIVoiceTemplateInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same as the list overload, for varargs input.
   */
  @Override
  public void delete(final AIVoiceTemplateInfo... aIVoiceTemplateInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAIVoiceTemplateInfo.handleMultiple(aIVoiceTemplateInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns one id per list element, in list order, inside a single transaction.
   */
  @Override
  public List<Long> insert(final List<? extends AIVoiceTemplateInfo> aIVoiceTemplateInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfAIVoiceTemplateInfo.insertAndReturnIdsList(aIVoiceTemplateInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
