/*
 * Extension functions on the HistoryDatabase class reference return the Schema or build a database
 * over a driver, so callers never name the internal class.
 */
package app.history.db

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import history.HistoryDatabase
import kotlin.reflect.KClass

public fun KClass<HistoryDatabase>.schema(): SqlSchema<QueryResult.Value<Unit>> =
    ListeningHistoryDatabaseImpl.Schema

public fun KClass<HistoryDatabase>.invoke(driver: SqlDriver): HistoryDatabase =
    ListeningHistoryDatabaseImpl(driver)
