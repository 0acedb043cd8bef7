/*
 * Reads diffusion_history rows through Room and maps each one to a DiffusionHistoryDto in readAll.
 * getByExpressionId binds its argument against diffusion_id, runs once on the caller's thread and
 * releases its pooled statement in finally. observeAll returns a Flow that re-runs one statement
 * each time diffusion_history is invalidated, and it releases that statement only when the
 * Callable is finalized.
 */
package com.talviren.data.echoes.history;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.talviren.data.echoes.history.model.DiffusionHistoryDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of DiffusionHistoryDao over the diffusion_history table.
 */
public final class DiffusionHistoryDaoImpl implements DiffusionHistoryDao {
    private final RoomDatabase __db;

    public DiffusionHistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public DiffusionHistoryDto getByExpressionId(String expressionId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM diffusion_history WHERE diffusion_id = ?", 1);
        // The argument is matched against diffusion_id, the table's primary key, so at most one
        // row comes back.
        _statement.bindString(1, expressionId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<DiffusionHistoryDto> _result = readAll(_cursor);
            // No matching row gives null rather than an exception.
            return _result.isEmpty() ? null : _result.get(0);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flow<List<DiffusionHistoryDto>> observeAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM diffusion_history", 0);
        // Writes to diffusion_history re-run the query, so the Flow emits the whole table again
        // after each change.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"diffusion_history"}, new Callable<List<DiffusionHistoryDto>>() {
            @Override
            public List<DiffusionHistoryDto> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return readAll(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            // The statement is released here, not in call, because every re-query reuses it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Every column is read as non-null. The three flags are stored as integers, and any non-zero
     * value reads as true; for example, is_finished = 2 gives true.
     */
    private static List<DiffusionHistoryDto> readAll(Cursor _cursor) {
        final int _cursorIndexOfDiffusionId = CursorUtil.getColumnIndexOrThrow(_cursor, "diffusion_id");
        final int _cursorIndexOfDurationMs = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_ms");
        final int _cursorIndexOfProgressPositionMs = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_position_ms");
        final int _cursorIndexOfUpdatedTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_time_ms");
        final int _cursorIndexOfIsStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_started");
        final int _cursorIndexOfIsFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_finished");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "is_removed_from_started_screen");
        // An empty table yields an empty list, not null.
        final List<DiffusionHistoryDto> _result = new ArrayList<DiffusionHistoryDto>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            _result.add(new DiffusionHistoryDto(
                _cursor.getString(_cursorIndexOfDiffusionId),
                _cursor.getLong(_cursorIndexOfDurationMs),
                _cursor.getLong(_cursorIndexOfProgressPositionMs),
                _cursor.getLong(_cursorIndexOfUpdatedTimeMs),
                _cursor.getInt(_cursorIndexOfIsStarted) != 0,
                _cursor.getInt(_cursorIndexOfIsFinished) != 0,
                _cursor.getInt(_cursorIndexOfIsRemoved) != 0));
        }
        return _result;
    }

    /**
     * Reports no type converters, since every column maps to a string, long or boolean.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
