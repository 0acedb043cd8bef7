/*
 * Backs the metadata database with a SQL driver: the constructor builds the query object that
 * metadataQueries() returns, and the nested schema creates the single Metadata table at version 1.
 */
package app.storage

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import db.metadata.MetadataQueries
import db.metadata.MetadataQueriesImpl

internal class MetadataDatabaseImpl : TransacterImpl, MetadataQueries {
  public val queries: MetadataQueriesImpl

  public constructor(driver: SqlDriver) : super(driver) {
    queries = MetadataQueriesImpl(driver)
  }

  public override fun metadataQueries(): MetadataQueriesImpl = queries

  public object MetadataSchema : SqlSchema<QueryResult.Value<Unit>> {
    public override val version: Long
      public get() = 1

    public override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // The table has three required text columns, with id as the primary key so each id appears
      // once, plus player and app metadata.
      driver.execute(null, """
          |CREATE TABLE Metadata(
          |    id TEXT PRIMARY KEY NOT NULL,
          |    playerMetadata TEXT NOT NULL,
          |    appMetadata TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      return QueryResult.Unit
    }

    /**
     * Migration runs no statements and ignores the callbacks, returning Unit.
     */
    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
