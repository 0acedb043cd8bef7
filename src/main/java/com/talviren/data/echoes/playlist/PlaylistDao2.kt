package com.talviren.data.echoes.playlist

import androidx.room.Dao

/**
 * The playlists table's DAO, as AppDatabase names it. No caller that builds reads it yet.
 */
@Dao
interface PlaylistDao2
