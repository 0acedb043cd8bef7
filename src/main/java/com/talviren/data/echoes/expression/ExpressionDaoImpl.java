/*
 * Reads expressions rows through Room. Each public method acquires a pooled statement, binds its
 * arguments, runs it and hands the cursor to readAll, which maps every row to an ExpressionDto,
 * including the embedded favourite state. getExpression runs once on the caller's thread and
 * releases its statement straight away. getFavoriteExpressions returns a Flow that re-runs the
 * same statement whenever the expressions table is invalidated, so that statement stays alive
 * until its Callable is finalized. The database handle is the only shared state.
 */
package com.talviren.data.echoes.expression;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.talviren.data.echoes.expression.model.ExpressionDto;
import com.talviren.data.echoes.show.model.ConceptEntityTimestamp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of ExpressionDao over the expressions table.
 */
public final class ExpressionDaoImpl implements ExpressionDao {
    /**
     * Database handle used for every query and for the Flow's table invalidation tracking.
     */
    private final RoomDatabase __db;

    public ExpressionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public ExpressionDto getExpression(String id) {
        // Pooled statement with one bind slot; it must be released to go back to the pool, which
        // the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM expressions WHERE id = ?", 1);
        _statement.bindString(1, id);
        // Fails fast when called inside a suspending transaction, where a blocking read like this
        // one is not allowed.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<ExpressionDto> _result = readAll(_cursor);
            // id is the primary key, so readAll yields zero or one rows; no match returns null.
            return _result.isEmpty() ? null : _result.get(0);
        } finally {
            // The cursor is closed before the statement is released, and both happen even when
            // mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flow<List<ExpressionDto>> getFavoriteExpressions() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM expressions WHERE favourite_is_active = 1", 0);
        // false means the query runs outside a transaction. The table list is what Room watches,
        // so any write to expressions makes the Flow re-query and emit a fresh list.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"expressions"}, new Callable<List<ExpressionDto>>() {
            @Override
            public List<ExpressionDto> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return readAll(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Column indexes are looked up once per cursor, and a missing column throws. Nullable columns
     * are checked with isNull before they are read.
     */
    private static List<ExpressionDto> readAll(Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "station_id");
        final int _cursorIndexOfConceptId = CursorUtil.getColumnIndexOrThrow(_cursor, "concept_id");
        final int _cursorIndexOfConceptTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "concept_title");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
        final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url");
        final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
        final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
        final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _cursorIndexOfWebsiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "website_url");
        final int _cursorIndexOfMainImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "main_image_url");
        final int _cursorIndexOfSquareImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "square_image_url");
        final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite_is_active");
        final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite_update_time");
        // Pre-sized to the row count; the list is empty, never null, when nothing matches.
        final List<ExpressionDto> _result = new ArrayList<ExpressionDto>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            _result.add(new ExpressionDto(
                _cursor.getString(_cursorIndexOfId),
                _cursor.getString(_cursorIndexOfStationId),
                _cursor.getString(_cursorIndexOfConceptId),
                _cursor.isNull(_cursorIndexOfConceptTitle) ? null : _cursor.getString(_cursorIndexOfConceptTitle),
                _cursor.getString(_cursorIndexOfTitle),
                _cursor.isNull(_cursorIndexOfSummary) ? null : _cursor.getString(_cursorIndexOfSummary),
                _cursor.isNull(_cursorIndexOfStreamUrl) ? null : _cursor.getString(_cursorIndexOfStreamUrl),
                _cursor.isNull(_cursorIndexOfDownloadUrl) ? null : _cursor.getString(_cursorIndexOfDownloadUrl),
                _cursor.getLong(_cursorIndexOfStartTime),
                _cursor.getLong(_cursorIndexOfEndTime),
                _cursor.getLong(_cursorIndexOfDuration),
                _cursor.isNull(_cursorIndexOfWebsiteUrl) ? null : _cursor.getString(_cursorIndexOfWebsiteUrl),
                _cursor.isNull(_cursorIndexOfMainImageUrl) ? null : _cursor.getString(_cursorIndexOfMainImageUrl),
                _cursor.isNull(_cursorIndexOfSquareImageUrl) ? null : _cursor.getString(_cursorIndexOfSquareImageUrl),
                readFavoriteState(_cursor, _cursorIndexOfIsActive, _cursorIndexOfUpdateTime)));
        }
        return _result;
    }

    /**
     * The embedded favourite state is null when both of its columns are null, as Room reads a
     * nullable @Embedded.
     */
    private static ConceptEntityTimestamp readFavoriteState(Cursor _cursor, int _indexOfIsActive, int _indexOfUpdateTime) {
        // Only both-null means no favourite state; if just one column is null, the object is still
        // built from both columns.
        if (_cursor.isNull(_indexOfIsActive) && _cursor.isNull(_indexOfUpdateTime)) {
            return null;
        }
        return new ConceptEntityTimestamp(
            _cursor.getInt(_indexOfIsActive) != 0,
            _cursor.getLong(_indexOfUpdateTime));
    }

    /**
     * Reports no type converters, since every column here is read as a plain string, long or int.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
