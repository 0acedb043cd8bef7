/*
 * Implements HistoryDatabase over a SqlDelight driver. The same driver backs both the transaction
 * support and the listening-history queries. The nested Schema reports version 1 and creates the
 * single ListeningHistory table.
 */
package app.history.db

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import history.HistoryDatabase
import history.ListeningHistoryQueries

internal class ListeningHistoryDatabaseImpl(
  driver: SqlDriver
) : TransacterImpl(driver), HistoryDatabase {
  override val listeningHistoryQueries: ListeningHistoryQueries = ListeningHistoryQueries(driver)

  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    public override val version: Long
      get() = 1

    public override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // contentId is the primary key, so each content item holds at most one row, with its update
      // time in epoch milliseconds and its progress in seconds.
      driver.execute(null, """
          |CREATE TABLE ListeningHistory(
          |    contentId TEXT PRIMARY KEY NOT NULL,
          |    updateTimeEpochMs INTEGER NOT NULL,
          |    progressInSec INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      return QueryResult.Unit
    }

    // Runs no statements and ignores the given callbacks, returning Unit for any version pair.
    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
