/*
 * Implements the three brand reads on one RoomDatabase: each acquires a pooled query, runs it
 * through DBUtil and maps rows with the shared readAll, closing the cursor in a finally so it is
 * released even when mapping throws. observeAll reruns its query on every change to the brands
 * table, getAll runs once on Room's executor, and getById blocks the calling thread.
 */
package com.talviren.data.echoes.brand;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.talviren.data.access.local.database.DatabaseConverters;
import com.talviren.data.echoes.brand.model.BrandDto;
import com.talviren.domain.brand.model.BrandType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of BrandDao over the brands table. The id lists and the type go through
 * DatabaseConverters.
 */
public final class BrandDaoImpl implements BrandDao {
    /**
     * The database every query runs on and, for observeAll, the one whose brands table changes are
     * watched.
     */
    private final RoomDatabase __db;

    public BrandDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public Flow<List<BrandDto>> observeAll() {
        // Acquired once per Flow, not per emission: the callable below reruns it on every
        // invalidation.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM brands", 0);
        // The false means no transaction wraps the read; the table list tells Room which writes
        // trigger a new emission.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"brands"}, new Callable<List<BrandDto>>() {
            @Override
            public List<BrandDto> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return readAll(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            // The statement is released only when the callable is garbage collected, because it
            // must stay usable for every rerun while the Flow lives; releasing it in call would
            // hand it back to the pool while still needed.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object getAll(Continuation<? super List<BrandDto>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM brands", 0);
        // Runs on Room's query dispatcher; the cancellation signal lets a cancelled coroutine stop
        // the running query.
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<BrandDto>>() {
            @Override
            public List<BrandDto> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return readAll(_cursor);
                } finally {
                    _cursor.close();
                    // Released right after the single run, unlike in observeAll, because this
                    // statement is never reused.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public BrandDto getById(String id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM brands WHERE id = ?", 1);
        // Binds the id to the single placeholder at index 1; arguments are one-based.
        _statement.bindString(1, id);
        // Room check that throws if this blocking read is made from a suspending transaction's
        // coroutine context while off that transaction's thread.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<BrandDto> _result = readAll(_cursor);
            // All matching rows are mapped, then the first is returned; no match gives null.
            return _result.isEmpty() ? null : _result.get(0);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Column indices are looked up once by name before the loop, so column order in the table does
     * not matter, but a missing column throws IllegalArgumentException before any row is read.
     */
    private static List<BrandDto> readAll(Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfMainStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "main_station_id");
        final int _cursorIndexOfLocalStationIds = CursorUtil.getColumnIndexOrThrow(_cursor, "local_station_ids");
        final int _cursorIndexOfWebRadioIds = CursorUtil.getColumnIndexOrThrow(_cursor, "web_radio_ids");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfShortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "short_title");
        final int _cursorIndexOfBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "baseline");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfWebsiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "website_url");
        final int _cursorIndexOfTrackingName = CursorUtil.getColumnIndexOrThrow(_cursor, "tracking_name");
        final int _cursorIndexOfAdjustPlayToken = CursorUtil.getColumnIndexOrThrow(_cursor, "adjust_play_token");
        final int _cursorIndexOfShowSquareFallbackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "show_square_fallback_url");
        final int _cursorIndexOfMainFallbackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "main_fallback_url");
        final int _cursorIndexOfMainImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "main_image_url");
        final int _cursorIndexOfLogoCenteredTransparentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_centered_transparent_url");
        final int _cursorIndexOfLogoSquareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_square_url");
        final int _cursorIndexOfPrimaryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_color");
        final int _cursorIndexOfPrimaryColor200 = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_color200");
        final int _cursorIndexOfPrimaryColor500 = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_color500");
        final int _cursorIndexOfPrimaryColor900 = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_color900");
        final int _cursorIndexOfSecondaryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_color");
        // Sized to the row count up front; an empty cursor yields an empty list, not null.
        final List<BrandDto> _result = new ArrayList<BrandDto>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            // The type is converted before the row is built: if any row's type converts to null,
            // the method throws IllegalStateException and the caller gets no brands at all, not
            // just one row fewer.
            final String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
            final BrandType _tmpBrandType = DatabaseConverters.toBrandType(_tmpType);
            if (_tmpBrandType == null) {
                throw new IllegalStateException("Expected NON-NULL 'com.talviren.domain.brand.model.BrandType', but it was NULL.");
            }
            // Arguments are positional and must follow BrandDto's constructor order; id, title,
            // short_title and tracking_name are read without a null check, and the five colors as
            // plain ints. A NULL id-list column reaches DatabaseConverters.fromString as null.
            _result.add(new BrandDto(
                _cursor.getString(_cursorIndexOfId),
                _cursor.isNull(_cursorIndexOfMainStationId) ? null : _cursor.getString(_cursorIndexOfMainStationId),
                DatabaseConverters.INSTANCE.fromString(_cursor.isNull(_cursorIndexOfLocalStationIds) ? null : _cursor.getString(_cursorIndexOfLocalStationIds)),
                DatabaseConverters.INSTANCE.fromString(_cursor.isNull(_cursorIndexOfWebRadioIds) ? null : _cursor.getString(_cursorIndexOfWebRadioIds)),
                _cursor.getString(_cursorIndexOfTitle),
                _cursor.getString(_cursorIndexOfShortTitle),
                _cursor.isNull(_cursorIndexOfBaseline) ? null : _cursor.getString(_cursorIndexOfBaseline),
                _tmpBrandType,
                _cursor.isNull(_cursorIndexOfWebsiteUrl) ? null : _cursor.getString(_cursorIndexOfWebsiteUrl),
                _cursor.getString(_cursorIndexOfTrackingName),
                _cursor.isNull(_cursorIndexOfAdjustPlayToken) ? null : _cursor.getString(_cursorIndexOfAdjustPlayToken),
                _cursor.isNull(_cursorIndexOfShowSquareFallbackUrl) ? null : _cursor.getString(_cursorIndexOfShowSquareFallbackUrl),
                _cursor.isNull(_cursorIndexOfMainFallbackUrl) ? null : _cursor.getString(_cursorIndexOfMainFallbackUrl),
                _cursor.isNull(_cursorIndexOfMainImageUrl) ? null : _cursor.getString(_cursorIndexOfMainImageUrl),
                _cursor.isNull(_cursorIndexOfLogoCenteredTransparentUrl) ? null : _cursor.getString(_cursorIndexOfLogoCenteredTransparentUrl),
                _cursor.isNull(_cursorIndexOfLogoSquareUrl) ? null : _cursor.getString(_cursorIndexOfLogoSquareUrl),
                _cursor.getInt(_cursorIndexOfPrimaryColor),
                _cursor.getInt(_cursorIndexOfPrimaryColor200),
                _cursor.getInt(_cursorIndexOfPrimaryColor500),
                _cursor.getInt(_cursorIndexOfPrimaryColor900),
                _cursor.getInt(_cursorIndexOfSecondaryColor)));
        }
        return _result;
    }

    /**
     * Empty because DatabaseConverters is called statically above, so no converter instance has to
     * be supplied to the database.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
