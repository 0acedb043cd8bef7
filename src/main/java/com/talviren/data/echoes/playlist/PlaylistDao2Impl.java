/*
 * Holds the database for the playlists DAO, which declares no queries, so this class only
 * satisfies the interface and reports no type converters.
 */
package com.talviren.data.echoes.playlist;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Room implementation of PlaylistDao2 over the playlists table.
 */
public final class PlaylistDao2Impl implements PlaylistDao2 {
    private final RoomDatabase __db;

    public PlaylistDao2Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
