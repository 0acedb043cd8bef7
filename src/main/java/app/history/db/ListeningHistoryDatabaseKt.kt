package app.history.db

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.history.db.ListeningHistoryDatabase
import kotlin.reflect.KClass

/**
 * Lets callers reach the schema from the interface's class reference without naming the internal
 * implementation.
 */
public fun KClass<ListeningHistoryDatabase>.schema(): SqlSchema<QueryResult.Value<Unit>> =
    ListeningHistoryDatabaseImpl.Schema

/**
 * Each call builds a new database over the given driver; the driver is not copied.
 */
public fun KClass<ListeningHistoryDatabase>.invoke(driver: SqlDriver): ListeningHistoryDatabase =
    ListeningHistoryDatabaseImpl(driver)
