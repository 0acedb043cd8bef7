/*
 * Reads shows rows through Room. getById maps full rows through readAll, which rebuilds the
 * nullable embedded favourite state with readFavoriteState. It runs once on the caller's thread
 * and releases its pooled statement in finally. getConceptIds selects only the id column, filtered
 * on favourite_is_active, and returns a Flow that re-runs the same bound statement whenever the
 * shows table is invalidated; that statement is released only when its Callable is finalized. All
 * methods share the one database handle.
 */
package com.talviren.data.echoes.show;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.talviren.data.echoes.show.model.ConceptDto;
import com.talviren.data.echoes.show.model.ConceptEntityTimestamp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of ShowDao over the shows table.
 */
public final class ShowDaoImpl implements ShowDao {
    private final RoomDatabase __db;

    public ShowDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public ConceptDto getById(String id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM shows WHERE id = ?", 1);
        _statement.bindString(1, id);
        // Fails fast inside a suspending transaction, where this blocking read is not allowed.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<ConceptDto> _result = readAll(_cursor);
            // id is the primary key, so readAll yields zero or one rows; none gives null.
            return _result.isEmpty() ? null : _result.get(0);
        } finally {
            // The cursor is closed first and then the statement goes back to the pool, both even
            // if mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flow<List<String>> getConceptIds(boolean isFavorite) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM shows WHERE favourite_is_active = ?", 1);
        // SQLite has no boolean type, so the flag is bound as 1 or 0. Rows whose
        // favourite_is_active is null match neither value.
        _statement.bindLong(1, isFavorite ? 1 : 0);
        // The table list drives invalidation: any write to shows re-runs the query and emits the
        // new id list.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"shows"}, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // The query selects only id, so column 0 holds that id.
                        _result.add(_cursor.getString(0));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement stays bound for every re-query and is released only when the Callable
            // is finalized.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Column indexes are found once per cursor, and a missing column throws. Only id, title and
     * is_new_release_notification_enabled are read as non-null. has_serie keeps three states:
     * null, false or true, with any non-zero integer reading as true.
     */
    private static List<ConceptDto> readAll(Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
        final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
        final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
        final int _cursorIndexOfMainImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "main_image_id");
        final int _cursorIndexOfBackgroundArtId = CursorUtil.getColumnIndexOrThrow(_cursor, "background_art_id");
        final int _cursorIndexOfArtId = CursorUtil.getColumnIndexOrThrow(_cursor, "art_id");
        final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "station_id");
        final int _cursorIndexOfRelationshipId = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship_id");
        final int _cursorIndexOfHasSerie = CursorUtil.getColumnIndexOrThrow(_cursor, "has_serie");
        final int _cursorIndexOfIsNewReleaseNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_release_notification_enabled");
        final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite_is_active");
        final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite_update_time");
        // Pre-sized to the row count; an empty result is an empty list.
        final List<ConceptDto> _result = new ArrayList<ConceptDto>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            _result.add(new ConceptDto(
                _cursor.getString(_cursorIndexOfId),
                _cursor.getString(_cursorIndexOfTitle),
                _cursor.isNull(_cursorIndexOfKind) ? null : _cursor.getString(_cursorIndexOfKind),
                _cursor.isNull(_cursorIndexOfTheme) ? null : _cursor.getString(_cursorIndexOfTheme),
                _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl),
                _cursor.isNull(_cursorIndexOfSummary) ? null : _cursor.getString(_cursorIndexOfSummary),
                _cursor.isNull(_cursorIndexOfMainImageId) ? null : _cursor.getString(_cursorIndexOfMainImageId),
                _cursor.isNull(_cursorIndexOfBackgroundArtId) ? null : _cursor.getString(_cursorIndexOfBackgroundArtId),
                _cursor.isNull(_cursorIndexOfArtId) ? null : _cursor.getString(_cursorIndexOfArtId),
                _cursor.isNull(_cursorIndexOfStationId) ? null : _cursor.getString(_cursorIndexOfStationId),
                _cursor.isNull(_cursorIndexOfRelationshipId) ? null : _cursor.getString(_cursorIndexOfRelationshipId),
                _cursor.isNull(_cursorIndexOfHasSerie) ? null : _cursor.getInt(_cursorIndexOfHasSerie) != 0,
                _cursor.getInt(_cursorIndexOfIsNewReleaseNotificationEnabled) != 0,
                readFavoriteState(_cursor, _cursorIndexOfIsActive, _cursorIndexOfUpdateTime)));
        }
        return _result;
    }

    /**
     * The embedded favourite state is null when both of its columns are null, as Room reads a
     * nullable @Embedded.
     */
    private static ConceptEntityTimestamp readFavoriteState(Cursor _cursor, int _indexOfIsActive, int _indexOfUpdateTime) {
        // The state is null only when both columns are null. For example, favourite_is_active = 1
        // with a null update time still builds an object from both columns.
        if (_cursor.isNull(_indexOfIsActive) && _cursor.isNull(_indexOfUpdateTime)) {
            return null;
        }
        return new ConceptEntityTimestamp(
            _cursor.getInt(_indexOfIsActive) != 0,
            _cursor.getLong(_indexOfUpdateTime));
    }

    /**
     * Reports no type converters, since every column maps to a string, int or boolean.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
