/*
 * Declares a Room database over eleven entity tables and exposes eight DAOs; Room generates the
 * subclass that implements each abstract accessor on this database. Changing any entity's columns
 * needs a higher version number and a migration, otherwise Room refuses to open a database created
 * with the old schema.
 */
package com.talviren.data.access.local.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.talviren.data.echoes.brand.BrandDao
import com.talviren.data.echoes.brand.model.BrandDto
import com.talviren.data.echoes.expression.ExpressionDao
import com.talviren.data.echoes.expression.model.ExpressionDto
import com.talviren.data.echoes.history.DiffusionHistoryDao
import com.talviren.data.echoes.history.model.DiffusionHistoryDto
import com.talviren.data.echoes.playlist.PlaylistDao2
import com.talviren.data.echoes.playlist.model.PlaylistDto
import com.talviren.data.echoes.show.ShowDao
import com.talviren.data.echoes.show.model.ConceptDto
import com.talviren.data.echoes.station.StationDao
import com.talviren.data.echoes.station.model.StationDto
import com.talviren.data.echoes.track.TrackDao
import com.talviren.data.echoes.track.model.TrackDto
import com.talviren.data.echoes.userprofil.UserProfileDao
import com.talviren.data.echoes.userprofil.model.UserProfileBrandWeightDto
import com.talviren.data.echoes.userprofil.model.UserProfileConsumeTypeWeightDto
import com.talviren.data.echoes.userprofil.model.UserProfileLocalePrefDto
import com.talviren.data.echoes.userprofil.model.UserProfileStationWeightDto

/**
 * The older app's Room database (schema version 49, the eleven tables AppDatabase_Impl creates).
 */
@Database(
    entities = [
        BrandDto::class,
        UserProfileLocalePrefDto::class,
        UserProfileBrandWeightDto::class,
        UserProfileStationWeightDto::class,
        UserProfileConsumeTypeWeightDto::class,
        DiffusionHistoryDto::class,
        ConceptDto::class,
        ExpressionDto::class,
        PlaylistDto::class,
        StationDto::class,
        TrackDto::class,
    ],
    version = 49,
)
/**
 * Registering DatabaseConverters here lets Room's generated code call it for converted columns, as
 * BrandDaoImpl does for the brand type and the id lists.
 */
@TypeConverters(DatabaseConverters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun brandDao(): BrandDao

    abstract fun userProfileDao(): UserProfileDao

    abstract fun expressionDao(): ExpressionDao

    abstract fun diffusionHistoryDao(): DiffusionHistoryDao

    abstract fun stationDao(): StationDao

    abstract fun showDao(): ShowDao

    abstract fun trackDao(): TrackDao

    abstract fun playlistDao(): PlaylistDao2
}
