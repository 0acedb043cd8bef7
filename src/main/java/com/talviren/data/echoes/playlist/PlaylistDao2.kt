package com.talviren.data.echoes.playlist

import androidx.room.Dao

/**
 * The playlists table's DAO; AppDatabase exposes it as playlistDao().
 */
@Dao
interface PlaylistDao2
