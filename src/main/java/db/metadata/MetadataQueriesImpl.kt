/*
 * Runs the reads and writes on the Metadata table through one SqlDriver. Reads return SQLDelight
 * Query objects whose mapper turns each row's three columns into a type the caller chooses, with
 * Metadata as the default. Writes run their statement and then notify listeners registered under
 * the "Metadata" key, so live queries over that table run again after an insert or delete.
 */
package db.metadata

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

class MetadataQueriesImpl(
    driver: SqlDriver,
) : TransacterImpl(driver) {

    fun selectAll(): Query<Metadata> = selectAllMapped(::Metadata)

    /**
     * Reads columns 0 to 2 in the SELECT order id, playerMetadata, appMetadata; each !! throws if
     * that column comes back null.
     */
    fun <T : Any> selectAllMapped(mapper: (String, String, String) -> T): Query<T> =
        Query(772205480, arrayOf("Metadata"),
            driver, "Metadata.sq", "getAllMedia", "SELECT Metadata.id, Metadata.playerMetadata, Metadata.appMetadata\nFROM Metadata") { cursor ->
            mapper(
                cursor.getString(0)!!,
                cursor.getString(1)!!,
                cursor.getString(2)!!
            )
        }

    fun selectById(id: String): Query<Metadata> = selectByIdMapped(id, ::Metadata)

    fun <T : Any> selectByIdMapped(id: String, mapper: (String, String, String) -> T):
            Query<T> = MetadataByIdQuery(id)
    { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!
        )
    }

    /**
     * Listeners are added and removed under the same "Metadata" key that insertMetadata and
     * deleteMetadata notify, which is what makes a live by-id query refresh after a write.
     */
    private inner class MetadataByIdQuery<out T : Any>(
        private val id: String,
        mapper: (app.cash.sqldelight.db.SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun <R> execute(mapper: (app.cash.sqldelight.db.SqlCursor) -> app.cash.sqldelight.db.QueryResult<R>): app.cash.sqldelight.db.QueryResult<R> =
            this@MetadataQueriesImpl.driver.executeQuery(433166623,
                """
                |SELECT Metadata.id, Metadata.playerMetadata, Metadata.appMetadata
                |FROM Metadata
                |WHERE id = ?
                """.trimMargin(), mapper, 1) {
                    // Binds the id to the single ? placeholder at index 0, matching the parameter
                    // count of 1 passed above.
                    bindString(0, id)
                }

        override fun addListener(listener: Query.Listener) {
            this@MetadataQueriesImpl.driver.addListener("Metadata", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            this@MetadataQueriesImpl.driver.removeListener("Metadata", listener = listener)
        }

        override fun toString(): String = "Metadata.sq:getMedia"
    }

    /**
     * Binds the three arguments to the placeholders in column order; listeners are notified only
     * after the statement has run.
     */
    fun insertMetadata(id: String, playerMetadata: String, appMetadata: String) {
        driver.execute(1087853594, """
        |INSERT INTO Metadata(id, playerMetadata, appMetadata)
        |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
            bindString(0, id)
            bindString(1, playerMetadata)
            bindString(2, appMetadata)
        }
        // Notifies the queries that read the Metadata table.
        notifyQueries(1087853594) { emit ->
            emit("Metadata")
        }
    }

    /**
     * Deleting an id that has no row still notifies the Metadata listeners, because notifyQueries
     * runs after execute with no check of the result.
     */
    fun deleteMetadata(id: String) {
        driver.execute(69179496, """
        |DELETE FROM Metadata
        |WHERE id = ?
        """.trimMargin(), 1) {
            bindString(0, id)
        }
        notifyQueries(69179496) { emit ->
            emit("Metadata")
        }
    }


}
