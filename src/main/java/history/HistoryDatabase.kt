/*
 * Declares the SQLDelight database entry point. Schema and invoke delegate to extension functions
 * on the interface's KClass, which supply the schema and build an instance from a SqlDriver.
 */
package history

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.history.db.invoke
import app.history.db.schema

public interface HistoryDatabase {
    public val listeningHistoryQueries: ListeningHistoryQueries

    public companion object {
        public val Schema: SqlSchema<QueryResult.Value<Unit>>
            get() = HistoryDatabase::class.schema()

        public operator fun invoke(driver: SqlDriver): HistoryDatabase =
            HistoryDatabase::class.invoke(driver)
    }
}
