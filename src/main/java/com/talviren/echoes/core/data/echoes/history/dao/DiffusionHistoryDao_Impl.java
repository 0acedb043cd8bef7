/*
 * Implements DiffusionHistoryDao over a Room database, storing records in the diffusion_history
 * table, each keyed by a diffusion id with a duration, a progress position, a creation time and a
 * completed flag. The constructor prepares one insert-or-replace adapter, and
 * insertDiffusionHistory runs it for a whole batch inside a transaction. Both reads bind their ids
 * into a pooled RoomSQLiteQuery, map rows back by column name, and close the cursor and release
 * the query in finally. The completed flag is stored as 1 or 0 and read back as true for any
 * non-zero value.
 */
package com.talviren.echoes.core.data.echoes.history.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.talviren.echoes.core.data.echoes.history.entity.DiffusionHistory;

import java.util.ArrayList;
import java.util.List;

public class DiffusionHistoryDao_Impl implements DiffusionHistoryDao {
  private final RoomDatabase __db;

  /**
   * The insertion adapter built in the constructor, shared by every insertDiffusionHistory call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDiffusionHistory;

  public DiffusionHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDiffusionHistory = new EntityInsertionAdapter<DiffusionHistory>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes on a unique or primary key constraint is replaced, so writing a
        // record for the same key again overwrites the earlier values rather than failing.
        return "INSERT OR REPLACE INTO `diffusion_history`(`diffusion_id`,`duration_ms`,`progress_position_ms`,`creation_time`,`has_been_completed`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiffusionHistory value) {
        if (value.getDiffusionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDiffusionId());
        }
        // Duration, progress position and creation time are primitive longs, bound directly with
        // no null branch.
        stmt.bindLong(2, value.getDurationInMillis());
        stmt.bindLong(3, value.getProgressPositionInMillis());
        stmt.bindLong(4, value.getCreationTime());
        final int _tmp;
        // SQLite has no boolean type, so the completed flag is stored as 1 for true and 0 for
        // false.
        _tmp = value.getHasBeenCompleted() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
  }

  @Override
  public void insertDiffusionHistory(DiffusionHistory... diffusionHistories) {
    // All records passed in one call commit together; an exception in any insert skips
    // setTransactionSuccessful, so endTransaction rolls them all back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDiffusionHistory.insert(diffusionHistories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DiffusionHistory getDiffusionHistory(String diffusionId) {
    // LIMIT 1 returns at most one row, even if several rows carried the same id.
    final String _sql = "SELECT * FROM diffusion_history WHERE diffusion_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (diffusionId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, diffusionId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDiffusionId = _cursor.getColumnIndexOrThrow("diffusion_id");
      final int _cursorIndexOfDurationInMillis = _cursor.getColumnIndexOrThrow("duration_ms");
      final int _cursorIndexOfProgressPositionInMillis = _cursor.getColumnIndexOrThrow("progress_position_ms");
      final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creation_time");
      final int _cursorIndexOfHasBeenCompleted = _cursor.getColumnIndexOrThrow("has_been_completed");
      final DiffusionHistory _result;
      // No row, or a null id that = ? cannot match, yields null.
      if(_cursor.moveToFirst()) {
        final String _tmpDiffusionId;
        _tmpDiffusionId = _cursor.getString(_cursorIndexOfDiffusionId);
        final long _tmpDurationInMillis;
        _tmpDurationInMillis = _cursor.getLong(_cursorIndexOfDurationInMillis);
        final long _tmpProgressPositionInMillis;
        _tmpProgressPositionInMillis = _cursor.getLong(_cursorIndexOfProgressPositionInMillis);
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        final boolean _tmpHasBeenCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasBeenCompleted);
        // Any non-zero stored value reads as completed, not only 1.
        _tmpHasBeenCompleted = _tmp != 0;
        _result = new DiffusionHistory(_tmpDiffusionId,_tmpDurationInMillis,_tmpProgressPositionInMillis,_tmpCreationTime,_tmpHasBeenCompleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DiffusionHistory> getDiffusionHistoryList(List<String> diffusionIds) {
    // One placeholder is appended per id: a list of two ids gives in (?,?), with the ids bound at
    // positions 1 and 2.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM diffusion_history WHERE diffusion_id in (");
    final int _inputSize = diffusionIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null id binds SQL NULL, which IN never matches, but the index still advances so later ids
    // land on the right placeholders.
    for (String _item : diffusionIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDiffusionId = _cursor.getColumnIndexOrThrow("diffusion_id");
      final int _cursorIndexOfDurationInMillis = _cursor.getColumnIndexOrThrow("duration_ms");
      final int _cursorIndexOfProgressPositionInMillis = _cursor.getColumnIndexOrThrow("progress_position_ms");
      final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creation_time");
      final int _cursorIndexOfHasBeenCompleted = _cursor.getColumnIndexOrThrow("has_been_completed");
      // Rows follow database order, not the order of diffusionIds; ids without a record are
      // absent, and the list is empty rather than null when nothing matches.
      final List<DiffusionHistory> _result = new ArrayList<DiffusionHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DiffusionHistory _item_1;
        final String _tmpDiffusionId;
        _tmpDiffusionId = _cursor.getString(_cursorIndexOfDiffusionId);
        final long _tmpDurationInMillis;
        _tmpDurationInMillis = _cursor.getLong(_cursorIndexOfDurationInMillis);
        final long _tmpProgressPositionInMillis;
        _tmpProgressPositionInMillis = _cursor.getLong(_cursorIndexOfProgressPositionInMillis);
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        final boolean _tmpHasBeenCompleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasBeenCompleted);
        _tmpHasBeenCompleted = _tmp != 0;
        _item_1 = new DiffusionHistory(_tmpDiffusionId,_tmpDurationInMillis,_tmpProgressPositionInMillis,_tmpCreationTime,_tmpHasBeenCompleted);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Cleanup runs in finally, so the cursor closes and the pooled query is returned even if
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
