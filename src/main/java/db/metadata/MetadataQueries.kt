package db.metadata

import W3.d_2
import W3.f_2
import app.storage.createDatabase
import app.storage.getSchema

interface MetadataQueries {
    fun metadataQueries(): MetadataQueriesImpl

    companion object Factory {
        /**
         * Exposes the schema for this database interface, for callers that need it apart from a
         * live driver.
         */
        fun schema(): f_2<*> = MetadataQueries::class.getSchema()

        // Creates the database backed by the given driver.
        fun newInstance(driver: d_2): MetadataQueries =
            MetadataQueries::class.createDatabase(driver)
    }
}
