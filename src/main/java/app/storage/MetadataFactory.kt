package app.storage

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import db.metadata.MetadataDatabase
import kotlin.reflect.KClass

/**
 * Extensions on the MetadataDatabase class let callers get the schema and instance without naming
 * the internal implementation.
 */
public fun KClass<MetadataDatabase>.getSchema(): SqlSchema<QueryResult.Value<Unit>> = MetadataDatabaseImpl.MetadataSchema

public fun KClass<MetadataDatabase>.createDatabase(driver: SqlDriver): MetadataDatabase = MetadataDatabaseImpl(driver)
