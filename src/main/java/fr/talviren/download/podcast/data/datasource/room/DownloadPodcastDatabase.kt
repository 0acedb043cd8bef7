/*
 * Defines the Room database for downloaded podcast entries and the schema migrations that move an
 * installed copy from version 1 up to version 5. Room picks the chain of migrations that starts at
 * the stored version and runs each one in order. Each migration's migrate method runs statements
 * on the open SupportSQLiteDatabase, and Room wraps it in a transaction. Migrations 1→2 and 4→5
 * rebuild the table: they create download_podcast_new, copy the rows over, drop the old table and
 * rename the new one. Migrations 2→3 and 3→4 only append nullable columns. The companion getters
 * expose the private Migration objects so that the database builder can register them.
 */
package fr.talviren.download.podcast.data.datasource.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The version must equal the end version of the last migration, 5 here, or Room finds no path to
 * open an older file. exportSchema makes Room write each version's schema as JSON, provided a
 * schema location is set in the build.
 */
@Database(
    entities = [DownloadPodcastEntity::class],
    version = 5,
    exportSchema = true,
)
/**
 * Holds only download_podcast. Every migration below ends with that table matching
 * DownloadPodcastEntity, which Room checks after migrating.
 */
internal abstract class DownloadPodcastDatabase : RoomDatabase() {
    /**
     * Room generates the body of this method, and it is the only way to reach the table.
     */
    abstract fun downloadPodcastDao(): DownloadPodcastDao

    companion object {
        /**
         * The table is rebuilt because showId is NOT NULL with no default, and SQLite's ADD COLUMN
         * cannot add such a column to a table that already has rows.
         */
        private val Migration_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The column list and constraints must match what Room expects for
                // DownloadPodcastEntity at version 2, or Room's schema check fails once the
                // migration ends.
                db.execSQL("""CREATE TABLE IF NOT EXISTS download_podcast_new (`id` TEXT NOT NULL, `diffusionTitle` TEXT, `diffusionDate` INTEGER, `diffusionDescription` TEXT, `showId` TEXT NOT NULL, `showTitle` TEXT, `showArtId` TEXT, `showArtPath` TEXT, `manifestationUrl` TEXT NOT NULL, `manifestationDuration` INTEGER NOT NULL, `refStationName` TEXT, `status` TEXT NOT NULL, `downloadedBytes` INTEGER NOT NULL, `totalBytes` INTEGER NOT NULL, `creationTime` INTEGER NOT NULL, `downloadedTime` INTEGER NOT NULL, `filePath` TEXT, PRIMARY KEY(`id`))""")
                // Each copied row gets an empty text literal as its showId so that the NOT NULL
                // constraint holds. Every other value is copied by position, so the order of the
                // SELECT list must line up with the INSERT column list.
                db.execSQL("INSERT INTO download_podcast_new (id, diffusionTitle, diffusionDate, diffusionDescription, showId, showTitle, showArtId, showArtPath, manifestationUrl, manifestationDuration, refStationName, status, downloadedBytes, totalBytes, creationTime, downloadedTime, filePath) SELECT id, diffusionTitle, diffusionDate, diffusionDescription, '', showTitle, showArtId, showArtPath, manifestationUrl, manifestationDuration, refStationName, status, downloadedBytes, totalBytes, creationTime, downloadedTime, filePath FROM download_podcast")
                // The old table is dropped only after the copy, so every row is already in
                // download_podcast_new.
                db.execSQL("DROP TABLE download_podcast")
                // The rebuilt table takes the table name that the entity and the DAO use.
                db.execSQL("ALTER TABLE download_podcast_new RENAME TO download_podcast")
            }
        }

        /**
         * Both columns are nullable and are added without a default, so every existing row reads
         * NULL for serieId and serieTitle. ADD COLUMN appends them at the end of the table. Room
         * compares columns by name, so their position does not matter.
         */
        private val Migration_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "ALTER TABLE download_podcast ADD COLUMN serieId TEXT",
                )
                db.execSQL(
                    "ALTER TABLE download_podcast ADD COLUMN serieTitle TEXT",
                )
            }
        }

        /**
         * Like the 2→3 step, this appends one nullable column, and existing rows get NULL.
         */
        private val Migration_3_4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "ALTER TABLE download_podcast ADD COLUMN showKind TEXT",
                )
            }
        }

        /**
         * The rebuild renames refStationName to stationId and places showKind, serieId and
         * serieTitle after showTitle. ALTER TABLE ADD COLUMN can only append columns, so it cannot
         * give this layout.
         */
        private val Migration_4_5 = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // This declaration must match DownloadPodcastEntity at version 5 column for
                // column, with the same types and nullability.
                db.execSQL("""CREATE TABLE IF NOT EXISTS download_podcast_new (`id` TEXT NOT NULL, `diffusionTitle` TEXT, `diffusionDate` INTEGER, `diffusionDescription` TEXT, `showId` TEXT NOT NULL, `showTitle` TEXT, `showKind` TEXT, `serieId` TEXT, `serieTitle` TEXT,  `showArtId` TEXT, `showArtPath` TEXT, `manifestationUrl` TEXT NOT NULL, `manifestationDuration` INTEGER NOT NULL, `stationId` TEXT, `status` TEXT NOT NULL, `downloadedBytes` INTEGER NOT NULL, `totalBytes` INTEGER NOT NULL, `creationTime` INTEGER NOT NULL, `downloadedTime` INTEGER NOT NULL, `filePath` TEXT, PRIMARY KEY(`id`))""")
                // The old refStationName value lands in stationId because both sit in the same
                // position of their lists. Right after this copy, stationId still holds the former
                // station names, which the UPDATEs below rewrite.
                db.execSQL("INSERT INTO download_podcast_new (id, diffusionTitle, diffusionDate, diffusionDescription, showId, showTitle, showKind, serieId, serieTitle, showArtId, showArtPath, manifestationUrl, manifestationDuration, stationId, status, downloadedBytes, totalBytes, creationTime, downloadedTime, filePath) SELECT id, diffusionTitle, diffusionDate, diffusionDescription, showId, showTitle, showKind, serieId, serieTitle, showArtId, showArtPath, manifestationUrl, manifestationDuration, refStationName, status, downloadedBytes, totalBytes, creationTime, downloadedTime, filePath FROM download_podcast")

                // Replace the former station names with their numeric station ids
                db.execSQL("UPDATE download_podcast_new SET stationId = '-1' WHERE stationId = 'UNKNOWN'")
                // Each UPDATE rewrites only the rows whose stationId equals that exact name. A row
                // copied with 'RFI' ends as '2000', and a row with 'CULTURE' ends as '5'. Names
                // missing from this list, and NULL values, are left as they were. The ids are
                // stored as TEXT, matching the column's type.
                db.execSQL("UPDATE download_podcast_new SET stationId = '2000' WHERE stationId = 'RFI'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '2001' WHERE stationId = 'ARTE'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '2002' WHERE stationId = 'INA'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '2003' WHERE stationId= 'FRANCE_TV'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '0' WHERE stationId= 'RADIO_FRANCE'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '1' WHERE stationId= 'INTER'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '2' WHERE stationId= 'INFO'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '4' WHERE stationId= 'MUSIQUE' ")
                db.execSQL("UPDATE download_podcast_new SET stationId = '401' WHERE stationId= 'MUSIQUE_CLASSIQUE_EASY'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '402' WHERE stationId= 'MUSIQUE_CLASSIQUE_PLUS'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '403' WHERE stationId= 'MUSIQUE_CONCERTS_RADIO_FRANCE'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '404' WHERE stationId= 'MUSIQUE_OCORA_MUSIQUES_DU_MONDE'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '405' WHERE stationId= 'MUSIQUE_LA_JAZZ'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '406' WHERE stationId= 'MUSIQUE_LA_CONTEMPORAINE'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '407' WHERE stationId= 'MUSIQUE_L_EVENEMENTIELLE'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '408' WHERE stationId= 'MUSIQUE_BAROQUE'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '409' WHERE stationId= 'MUSIQUE_OPERA'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '5' WHERE stationId= 'CULTURE'")
                // The regional entries follow the same one-name-to-one-id pattern. Their ids are
                // not in name order, so each pair has to be read on its own line.
                db.execSQL("UPDATE download_podcast_new SET stationId = '56' WHERE stationId= 'BLEU_NATIONAL'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '12' WHERE stationId= 'BLEU_ALSACE'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '13' WHERE stationId= 'BLEU_ARMORIQUE'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '14' WHERE stationId= 'BLEU_AUXERRE'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '49' WHERE stationId= 'BLEU_AZUR'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '15' WHERE stationId= 'BLEU_BEARN'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '16' WHERE stationId= 'BLEU_BELFORT_MONTBELIARD'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '17' WHERE stationId= 'BLEU_BERRY'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '18' WHERE stationId= 'BLEU_BESANCON'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '19' WHERE stationId= 'BLEU_BOURGOGNE'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '20' WHERE stationId= 'BLEU_BREIZH_IZEL'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '21' WHERE stationId= 'BLEU_CHAMPAGNE_ARDENNE'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '22' WHERE stationId= 'BLEU_COTENTIN'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '23' WHERE stationId= 'BLEU_CREUSE'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '24' WHERE stationId= 'BLEU_DROME_ARDECHE'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '90' WHERE stationId= 'BLEU_ELSASS'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '25' WHERE stationId= 'BLEU_GARD_LOZERE' ")
                db.execSQL("UPDATE download_podcast_new SET stationId = '26' WHERE stationId= 'BLEU_GASCOGNE'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '27' WHERE stationId= 'BLEU_GIRONDE'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '28' WHERE stationId= 'BLEU_HERAULT'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '29' WHERE stationId= 'BLEU_ISERE'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '30' WHERE stationId= 'BLEU_LA_ROCHELLE'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '31' WHERE stationId= 'BLEU_LIMOUSIN'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '32' WHERE stationId= 'BLEU_LOIRE_OCEAN'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '50' WHERE stationId= 'BLEU_LORRAINE_NORD'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '91' WHERE stationId= 'BLEU_MAINE'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '34' WHERE stationId= 'BLEU_MAYENNE'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '36' WHERE stationId= 'BLEU_NORD'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '37' WHERE stationId= 'BLEU_NORMANDIE_CALVADOS_ORNE'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '38' WHERE stationId= 'BLEU_NORMANDIE_SEINE_MARITIME_EURE'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '39' WHERE stationId= 'BLEU_ORLEANS'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '68' WHERE stationId= 'BLEU_PARIS_REGION'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '40' WHERE stationId= 'BLEU_PAYS_D_AUVERGNE'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '41' WHERE stationId= 'BLEU_PAYS_BASQUE'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '42' WHERE stationId= 'BLEU_PAYS_DE_SAVOIE'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '43' WHERE stationId= 'BLEU_PERIGORD'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '44' WHERE stationId= 'BLEU_PICARDIE'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '54' WHERE stationId= 'BLEU_POITOU'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '45' WHERE stationId= 'BLEU_PROVENCE'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '11' WHERE stationId= 'BLEU_RCFM'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '46' WHERE stationId= 'BLEU_ROUSSILLON'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '93' WHERE stationId= 'BLEU_SAINT_ETIENNE_LOIRE'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '33' WHERE stationId= 'BLEU_SUD_LORRAINE'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '92' WHERE stationId= 'BLEU_TOULOUSE'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '47' WHERE stationId= 'BLEU_TOURAINE'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '48' WHERE stationId= 'BLEU_VAUCLUSE'")

                // This group of names is mapped the same way, and because each name appears in
                // only one UPDATE, the order of these statements does not change the result.
                db.execSQL("UPDATE download_podcast_new SET stationId = '6' WHERE stationId= 'MOUV'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '601' WHERE stationId= 'MOUV_CLASSICS'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '602' WHERE stationId= 'MOUV_DANCEHALL'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '603' WHERE stationId= 'MOUV_RNB'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '604' WHERE stationId= 'MOUV_RAP_US'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '605' WHERE stationId= 'MOUV_RAP_FR'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '606' WHERE stationId= 'MOUV_KIDS_N_FAMILY'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '75' WHERE stationId= 'MOUV_100_MIX'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '7' WHERE stationId= 'FIP'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '64' WHERE stationId= 'FIP_AUTOUR_DU_ROCK'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '65' WHERE stationId= 'FIP_AUTOUR_DU_JAZZ'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '66' WHERE stationId= 'FIP_AUTOUR_DU_GROOVE'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '69' WHERE stationId= 'FIP_AUTOUR_DU_MONDE'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '71' WHERE stationId= 'FIP_AUTOUR_DU_REGGAE'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '74' WHERE stationId= 'FIP_AUTOUR_DE_L_ELECTRO'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '78' WHERE stationId= 'FIP_POP'")
                db.execSQL("UPDATE download_podcast_new SET stationId = '70' WHERE stationId= 'FIP_TOUT_NOUVEAU_FIP'")


                // The old table is dropped only after every rewrite has run on the new table. If
                // any statement fails, the transaction Room opened rolls back, and the old table
                // stays in place.
                db.execSQL("DROP TABLE download_podcast")
                // After the rename, Room checks the table against the entity before it opens the
                // database.
                db.execSQL("ALTER TABLE download_podcast_new RENAME TO download_podcast")
            }
        }

        /**
         * This getter, like the three below it, is meant to be passed to the builder's
         * addMigrations. All four together let a database at version 2 go through 2→3, 3→4 and 4→5
         * in sequence.
         */
        internal fun getMigration1To2() = Migration_1_2

        internal fun getMigration2To3() = Migration_2_3

        internal fun getMigration3To4() = Migration_3_4

        internal fun getMigration4To5() = Migration_4_5
    }
}
