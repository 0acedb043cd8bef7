/*
 * Reads stations rows through Room in three styles. count and getById block the caller and release
 * their pooled statement in finally. getAll and getByIds build their statement and hand it to
 * query, which runs it as a cancellable coroutine call and releases it after the single run.
 * observeAll returns a Flow that re-runs one statement whenever the stations table is invalidated
 * and releases it only when its Callable is finalized. Every path that returns rows maps them
 * through readAll.
 */
package com.talviren.data.echoes.station;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.talviren.data.echoes.station.model.StationDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of StationDao over the stations table.
 */
public final class StationDaoImpl implements StationDao {
    private final RoomDatabase __db;

    public StationDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public int count() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM stations", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // COUNT(*) returns one row; the moveToFirst check still yields 0 if the cursor is
            // empty.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flow<List<StationDto>> observeAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM stations", 0);
        // Any write to stations re-runs the query and emits the full table again.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"stations"}, new Callable<List<StationDto>>() {
            @Override
            public List<StationDto> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return readAll(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            // The statement is released here, not after each call, because every re-query reuses
            // it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object getAll(Continuation<? super List<StationDto>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM stations", 0);
        return query(_statement, continuation);
    }

    @Override
    public StationDto getById(String id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM stations WHERE id = ?", 1);
        _statement.bindString(1, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<StationDto> _result = readAll(_cursor);
            // id is the primary key, so at most one row comes back; no match returns null.
            return _result.isEmpty() ? null : _result.get(0);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Object getByIds(List<String> ids, Continuation<? super List<StationDto>> continuation) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM stations WHERE id IN (");
        // Adds one placeholder per id: three ids give IN (?,?,?) and three bind slots. An empty
        // list gives zero placeholders and zero bound arguments.
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), ids.size());
        // SQLite bind indexes start at 1, so the ids are bound in list order to slots 1 to n.
        // Duplicate ids still match each row only once.
        int _argIndex = 1;
        for (String _item : ids) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        return query(_statement, continuation);
    }

    private Object query(final RoomSQLiteQuery _statement, Continuation<? super List<StationDto>> continuation) {
        // false runs the query outside a transaction. The cancellation signal lets Room cancel the
        // query when the calling coroutine is cancelled, and the result is resumed into the
        // continuation.
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<StationDto>>() {
            @Override
            public List<StationDto> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return readAll(_cursor);
                } finally {
                    _cursor.close();
                    // Unlike the Flow's statement, each statement here serves a single run, so it
                    // is released as soon as the cursor is closed.
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Column indexes are found once per cursor, and a missing column throws; liveRule and
     * hasTimeshift are matched by those exact column names. hasTimeshift reads any non-zero
     * integer as true. primary_color stays null when the column is null, while audience_id is read
     * as a plain int.
     */
    private static List<StationDto> readAll(Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brand_id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfShortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "short_title");
        final int _cursorIndexOfBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "baseline");
        final int _cursorIndexOfSquareImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "square_image_url");
        final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfLiveRule = CursorUtil.getColumnIndexOrThrow(_cursor, "liveRule");
        final int _cursorIndexOfHasTimeshift = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTimeshift");
        final int _cursorIndexOfProgramGridWebsiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "program_grid_website_url");
        final int _cursorIndexOfTrackingName = CursorUtil.getColumnIndexOrThrow(_cursor, "tracking_name");
        final int _cursorIndexOfAudienceId = CursorUtil.getColumnIndexOrThrow(_cursor, "audience_id");
        final int _cursorIndexOfPrimaryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_color");
        // Pre-sized to the row count; no rows give an empty list, which getById turns into null.
        final List<StationDto> _result = new ArrayList<StationDto>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            _result.add(new StationDto(
                _cursor.getString(_cursorIndexOfId),
                _cursor.getString(_cursorIndexOfBrandId),
                _cursor.getString(_cursorIndexOfTitle),
                _cursor.getString(_cursorIndexOfShortTitle),
                _cursor.isNull(_cursorIndexOfBaseline) ? null : _cursor.getString(_cursorIndexOfBaseline),
                _cursor.isNull(_cursorIndexOfSquareImageUrl) ? null : _cursor.getString(_cursorIndexOfSquareImageUrl),
                _cursor.isNull(_cursorIndexOfStreamUrl) ? null : _cursor.getString(_cursorIndexOfStreamUrl),
                _cursor.getString(_cursorIndexOfType),
                _cursor.isNull(_cursorIndexOfLiveRule) ? null : _cursor.getString(_cursorIndexOfLiveRule),
                _cursor.getInt(_cursorIndexOfHasTimeshift) != 0,
                _cursor.isNull(_cursorIndexOfProgramGridWebsiteUrl) ? null : _cursor.getString(_cursorIndexOfProgramGridWebsiteUrl),
                _cursor.getString(_cursorIndexOfTrackingName),
                _cursor.getInt(_cursorIndexOfAudienceId),
                _cursor.isNull(_cursorIndexOfPrimaryColor) ? null : _cursor.getInt(_cursorIndexOfPrimaryColor)));
        }
        return _result;
    }

    /**
     * Reports no type converters, since every column maps to a string, int or boolean.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
