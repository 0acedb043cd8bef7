/*
 * Checks the Room-backed station DAO against an in-memory SQLite database. StationTestDb_Impl is a
 * hand-written Room implementation with only the brands and stations tables, and Room finds it by
 * the database class name plus _Impl. Rows go in as raw SQL, then the real DAOs, datastores and
 * mappers read them back through StationDataRepository. This checks the column mapping, the brand
 * join, and that unknown ids are skipped.
 */
package com.talviren.data.echoes.station

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.talviren.analytics.AnalyticManager
import com.talviren.data.echoes.brand.BrandDaoImpl
import com.talviren.data.echoes.brand.LocalBrandDataStore
import com.talviren.data.echoes.station.mapper.StationDtoMapper
import com.talviren.data.echoes.station.mapper.StationEntityMapper
import com.talviren.domain.nightmode.NightModeProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A database holding only the brands and stations tables, created as AppDatabase_Impl creates them. */
abstract class StationTestDb : RoomDatabase()

/**
 * The _Impl suffix is the name Room looks up for StationTestDb. The schema version is 1 with no
 * migrations, because the database is built fresh every time.
 */
class StationTestDb_Impl : StationTestDb() {
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    // Column order must match the positional INSERTs in the test: brands has 21
                    // columns and stations has 14.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        db.execSQL("CREATE TABLE IF NOT EXISTS `brands` (`id` TEXT NOT NULL, `main_station_id` TEXT, `local_station_ids` TEXT, `web_radio_ids` TEXT, `title` TEXT NOT NULL, `short_title` TEXT NOT NULL, `baseline` TEXT, `type` TEXT NOT NULL, `website_url` TEXT, `tracking_name` TEXT NOT NULL, `adjust_play_token` TEXT, `show_square_fallback_url` TEXT, `main_fallback_url` TEXT, `main_image_url` TEXT, `logo_centered_transparent_url` TEXT, `logo_square_url` TEXT, `primary_color` INTEGER NOT NULL, `primary_color200` INTEGER NOT NULL, `primary_color500` INTEGER NOT NULL, `primary_color900` INTEGER NOT NULL, `secondary_color` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                        // Each station's brand_id references a brand row, which is why the test
                        // inserts the brand before the station.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `stations` (`id` TEXT NOT NULL, `brand_id` TEXT NOT NULL, `title` TEXT NOT NULL, `short_title` TEXT NOT NULL, `baseline` TEXT, `square_image_url` TEXT, `stream_url` TEXT, `type` TEXT NOT NULL, `liveRule` TEXT, `hasTimeshift` INTEGER NOT NULL, `program_grid_website_url` TEXT, `tracking_name` TEXT NOT NULL, `audience_id` INTEGER NOT NULL, `primary_color` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`brand_id`) REFERENCES `brands`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                    }

                    // Never reached, because the version passed to the callback is always 1.
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                }).build(),
        )

    /**
     * Watches both tables, so observers of either are told about writes.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, "brands", "stations")

    override fun clearAllTables() = Unit
}

@RunWith(RobolectricTestRunner::class)
class StationDaoImplTest {
    @Test
    fun stationRowsAreReadWithTheirBrand() = runBlocking {
        // allowMainThreadQueries is needed because the DAO calls run inside runBlocking on the
        // test thread.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StationTestDb::class.java)
            .allowMainThreadQueries().build()
        val sql = db.openHelper.writableDatabase
        sql.execSQL(
            "INSERT INTO brands VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
            arrayOf("fip", "7", "[\"8\"]", null, "Fip", "Fip", null, "DEFAULT", null, "fip", null, null, null, null, null, null, 1, 2, 3, 4, 5),
        )
        sql.execSQL(
            "INSERT INTO stations VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
            arrayOf("7", "fip", "Fip 7", "Fip", null, null, "https://stream/7.mp3", "ON_AIR", "live", 1, null, "fip", 12, null),
        )
        val repository = StationDataRepository(
            LocalStationDatastore(StationDaoImpl(db)),
            LocalBrandDataStore(BrandDaoImpl(db)),
            StationEntityMapper(StationDtoMapper(), object : NightModeProvider {
                override fun isNightMode() = false
            }),
            AnalyticManager(),
        )

        val station = repository.getById("7")!!
        assertEquals("Fip 7", station.title)
        // The stream_url column surfaces on the station as liveStream.
        assertEquals("https://stream/7.mp3", station.liveStream)
        assertEquals("fip", station.brand.id)
        // Id 9 has no row, so it is silently left out rather than causing an error.
        assertEquals(listOf("7"), repository.getByIds(listOf("7", "9")).map { it.id })
        db.close()
    }
}
