/*
 * Entry point to the metadata database; the Factory companion gets the schema and builds instances
 * from a SqlDriver through the app.storage helpers, and each instance gives out a
 * MetadataQueriesImpl.
 */
package db.metadata

import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.storage.createDatabase
import app.storage.getSchema

interface MetadataQueries {
    fun metadataQueries(): MetadataQueriesImpl

    companion object Factory {
        fun schema(): SqlSchema<*> = MetadataQueries::class.getSchema()

        // Creates the database backed by the given driver.
        fun newInstance(driver: SqlDriver): MetadataQueries =
            MetadataQueries::class.createDatabase(driver)
    }
}
