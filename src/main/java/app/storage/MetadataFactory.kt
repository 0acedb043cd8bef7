package app.storage

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import db.metadata.MetadataQueries
import kotlin.reflect.KClass

/**
 * Extensions on the MetadataQueries (database) class let callers get the schema and instance without naming
 * the internal implementation.
 */
public fun KClass<MetadataQueries>.getSchema(): SqlSchema<QueryResult.Value<Unit>> = MetadataDatabaseImpl.MetadataSchema

public fun KClass<MetadataQueries>.createDatabase(driver: SqlDriver): MetadataQueries = MetadataDatabaseImpl(driver)
