/*
 * Runs the SQL for the ListeningHistory table through a SqlDriver. Reads return Query objects that
 * map cursor rows to a caller's type or to ListeningHistory, while writes execute at once. Every
 * write calls notifyQueries with the table name, so listeners registered on "ListeningHistory",
 * including those added by GetListeningQuery, are told to re-run. Each statement carries a fixed
 * integer identifier that the driver can use to cache its prepared form.
 */
package history

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

public class ListeningHistoryQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  public fun <T : Any> getHistory(mapper: (
    contentId: String,
    updateTimeEpochMs: Long,
    progressInSec: Long,
  ) -> T): Query<T> = Query(1_801_905_565, arrayOf("ListeningHistory"),
      driver, "ListeningHistory.sq", "getHistory",
      "SELECT ListeningHistory.contentId, ListeningHistory.updateTimeEpochMs, ListeningHistory.progressInSec FROM ListeningHistory") {
    // Columns are read by position in SELECT order, and each !! throws if that column holds NULL.
    cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!
    )
  }

  public fun getHistory(): Query<ListeningHistory> = getHistory { contentId, updateTimeEpochMs,
      progressInSec ->
    ListeningHistory(
      contentId,
      updateTimeEpochMs,
      progressInSec
    )
  }

  /**
   * This query needs a bound argument, so it goes through GetListeningQuery, which keeps contentId
   * and binds it again on every execution.
   */
  public fun <T : Any> getListening(contentId: String, mapper: (
    contentId: String,
    updateTimeEpochMs: Long,
    progressInSec: Long,
  ) -> T): Query<T> = GetListeningQuery(contentId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!
    )
  }

  public fun getListening(contentId: String): Query<ListeningHistory> = getListening(contentId) {
      // contentId_ avoids shadowing the outer contentId, and both hold the same value because the
      // WHERE clause matches on it.
      contentId_, updateTimeEpochMs, progressInSec ->
    ListeningHistory(
      contentId_,
      updateTimeEpochMs,
      progressInSec
    )
  }

  public fun insertHistory(
    contentId: String,
    updateTimeEpochMs: Long,
    progressInSec: Long,
  ) {
    // If contentId is a unique or primary key, a second insert for the same id replaces the
    // existing row instead of failing. The 3 is the parameter count, bound in order at indexes 0
    // to 2.
    driver.execute(-207_296_477,
        """
        |INSERT OR REPLACE INTO ListeningHistory(contentId, updateTimeEpochMs, progressInSec)
        |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
          bindString(0, contentId)
          bindLong(1, updateTimeEpochMs)
          bindLong(2, progressInSec)
        }
    notifyQueries(-207_296_477) { emit -> emit("ListeningHistory") }
  }

  public fun deleteAll() {
    // Deletes every row, and with 0 parameters no binder block is passed.
    driver.execute(1_136_398_026, """DELETE FROM ListeningHistory""", 0)
    notifyQueries(1_136_398_026) { emit -> emit("ListeningHistory") }
  }

  public fun deleteByContentId(contentId: String) {
    driver.execute(-1_787_406_991,
        """
        |DELETE FROM ListeningHistory
        |WHERE contentId = ?
        """.trimMargin(), 1) {
          bindString(0, contentId)
        }
    notifyQueries(-1_787_406_991) { emit -> emit("ListeningHistory") }
  }

  /**
   * Listeners attach under the same "ListeningHistory" key that the writes notify, so any insert
   * or delete makes an observed getListening query re-run with its stored id.
   */
  private inner class GetListeningQuery<out T : Any>(
    public val contentId: String,
    mapper: (app.cash.sqldelight.db.SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ListeningHistory", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ListeningHistory", listener = listener)
    }

    override fun <R> execute(mapper: (app.cash.sqldelight.db.SqlCursor) -> app.cash.sqldelight.db.QueryResult<R>): app.cash.sqldelight.db.QueryResult<R> = driver.executeQuery(2_110_178_180,
        """
        |SELECT ListeningHistory.contentId, ListeningHistory.updateTimeEpochMs, ListeningHistory.progressInSec FROM ListeningHistory
        |WHERE contentId = ?
        """.trimMargin(), mapper, 1) {
      bindString(0, contentId)
    }

    override fun toString(): String = "ListeningHistory.sq:getListening"
  }
}
