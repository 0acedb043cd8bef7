/*
 * Runs the tracks-table reads against the given Room database and turns cursor rows into TrackDto
 * objects. Both getTrack and the favourites Flow map rows through readAll. readAll hands the two
 * favourite_ columns to readFavoriteState, which rebuilds the embedded state. getTrack runs once
 * and frees its statement at once, while the Flow keeps its statement for every rerun.
 */
package com.talviren.data.echoes.track;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.talviren.data.echoes.track.model.TrackDto;
import com.talviren.data.echoes.show.model.ConceptEntityTimestamp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of TrackDao over the tracks table.
 */
public final class TrackDaoImpl implements TrackDao {
    private final RoomDatabase __db;

    public TrackDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public TrackDto getTrack(String id) {
        // The statement is taken from Room's pool with one argument slot and must be released
        // exactly once, which the finally block does after closing the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tracks WHERE track_id = ?", 1);
        _statement.bindString(1, id);
        // Room throws here if the caller is inside a suspending transaction, which this blocking
        // read must not be mixed with.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<TrackDto> _result = readAll(_cursor);
            // No match gives an empty list and so null; track_id is the primary key, so there is
            // never a second row to drop.
            return _result.isEmpty() ? null : _result.get(0);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flow<List<TrackDto>> getFavoriteTracks() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tracks WHERE favourite_is_active = 1", 0);
        // The false flag runs each query outside a transaction, and the table array names what
        // Room watches: any write to tracks reruns the callable and emits the whole list again.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"tracks"}, new Callable<List<TrackDto>>() {
            @Override
            public List<TrackDto> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return readAll(_cursor);
                } finally {
                    // Only the cursor is closed per run, because the same statement serves every
                    // rerun of this callable.
                    _cursor.close();
                }
            }

            // The pooled statement goes back to Room only when the callable itself is collected,
            // since no single run knows it is the last.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    private static List<TrackDto> readAll(Cursor _cursor) {
        // Columns are found by name once, before the loop, and a missing one throws, so these
        // names must match the ColumnInfo names of TrackDto.
        final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "track_id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "station_id");
        final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
        final int _cursorIndexOfMainArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "main_artist");
        final int _cursorIndexOfReleaseCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "release_cover_url");
        final int _cursorIndexOfReleaseTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "release_title");
        final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "release_date");
        final int _cursorIndexOfSpotifyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "spotify_url");
        final int _cursorIndexOfItunesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "itunes_url");
        final int _cursorIndexOfDeezerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "deezer_url");
        final int _cursorIndexOfYoutubeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "youtube_url");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite_is_active");
        final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite_update_time");
        final List<TrackDto> _result = new ArrayList<TrackDto>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            // Arguments follow the TrackDto constructor order. getLong returns a primitive, so
            // without the isNull check a NULL release_date would come back as a number rather than
            // null. track_id and title are read directly as non-null.
            _result.add(new TrackDto(
                _cursor.getString(_cursorIndexOfSongId),
                _cursor.getString(_cursorIndexOfTitle),
                _cursor.isNull(_cursorIndexOfStationId) ? null : _cursor.getString(_cursorIndexOfStationId),
                _cursor.isNull(_cursorIndexOfLabel) ? null : _cursor.getString(_cursorIndexOfLabel),
                _cursor.isNull(_cursorIndexOfMainArtist) ? null : _cursor.getString(_cursorIndexOfMainArtist),
                _cursor.isNull(_cursorIndexOfReleaseCoverUrl) ? null : _cursor.getString(_cursorIndexOfReleaseCoverUrl),
                _cursor.isNull(_cursorIndexOfReleaseTitle) ? null : _cursor.getString(_cursorIndexOfReleaseTitle),
                _cursor.isNull(_cursorIndexOfReleaseDate) ? null : _cursor.getLong(_cursorIndexOfReleaseDate),
                _cursor.isNull(_cursorIndexOfSpotifyUrl) ? null : _cursor.getString(_cursorIndexOfSpotifyUrl),
                _cursor.isNull(_cursorIndexOfItunesUrl) ? null : _cursor.getString(_cursorIndexOfItunesUrl),
                _cursor.isNull(_cursorIndexOfDeezerUrl) ? null : _cursor.getString(_cursorIndexOfDeezerUrl),
                _cursor.isNull(_cursorIndexOfYoutubeUrl) ? null : _cursor.getString(_cursorIndexOfYoutubeUrl),
                _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription),
                readFavoriteState(_cursor, _cursorIndexOfIsActive, _cursorIndexOfUpdateTime)));
        }
        return _result;
    }

    /**
     * The embedded favourite state is null when both of its columns are null, as Room reads a
     * nullable @Embedded.
     */
    private static ConceptEntityTimestamp readFavoriteState(Cursor _cursor, int _indexOfIsActive, int _indexOfUpdateTime) {
        if (_cursor.isNull(_indexOfIsActive) && _cursor.isNull(_indexOfUpdateTime)) {
            return null;
        }
        // Any non-zero favourite_is_active counts as active, so 1 gives true and 0 gives false.
        return new ConceptEntityTimestamp(
            _cursor.getInt(_indexOfIsActive) != 0,
            _cursor.getLong(_indexOfUpdateTime));
    }

    /**
     * Room asks each DAO for the type converters it needs; every column read here is a plain
     * string or number, so the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
