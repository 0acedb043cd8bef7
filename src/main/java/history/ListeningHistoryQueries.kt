package history

import T3.g_2
import app.cash.sqldelight.db.SqlDriver

public class ListeningHistoryQueries(
  driver: SqlDriver,
) : g_2(driver) {
  /**
   * Cursor indexes 0 to 2 follow the SELECT column order. The !! calls assume no column is null.
   */
  public fun <T : Any> getHistory(mapper: (
    contentId: String,
    updateTimeEpochMs: Long,
    progressInSec: Long,
  ) -> T): T3.c_2<T> = T3.d_2.a(1_801_905_565, arrayOf("ListeningHistory"),
      c(), "ListeningHistory.sq", "getHistory",
      "SELECT ListeningHistory.contentId, ListeningHistory.updateTimeEpochMs, ListeningHistory.progressInSec FROM ListeningHistory") {
    cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!
    )
  }

  public fun getHistory(): T3.c_2<ListeningHistory> = getHistory { contentId, updateTimeEpochMs,
      progressInSec ->
    ListeningHistory(
      contentId,
      updateTimeEpochMs,
      progressInSec
    )
  }

  public fun <T : Any> getListening(contentId: String, mapper: (
    contentId: String,
    updateTimeEpochMs: Long,
    progressInSec: Long,
  ) -> T): T3.c_2<T> = GetListeningQuery(contentId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!
    )
  }

  /**
   * The name contentId_ keeps the lambda parameter from shadowing this function's contentId.
   */
  public fun getListening(contentId: String): T3.c_2<ListeningHistory> = getListening(contentId) {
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
    // OR REPLACE replaces the conflicting row instead of failing on a unique-key conflict. The 3
    // matches the three placeholders.
    c().W0(-207_296_477,
        """
        |INSERT OR REPLACE INTO ListeningHistory(contentId, updateTimeEpochMs, progressInSec)
        |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
          // Binding indexes 0 to 2 follow the column list order.
          k(0, contentId)
          l(1, updateTimeEpochMs)
          l(2, progressInSec)
        }
    // Reports ListeningHistory as changed, under the same identifier as the statement above.
    d(-207_296_477) { emit -> emit("ListeningHistory") }
  }

  public fun deleteAll() {
    // Removes every row. The 0 means there are no parameters to bind.
    c().W0(1_136_398_026, """DELETE FROM ListeningHistory""", 0)
    d(1_136_398_026) { emit -> emit("ListeningHistory") }
  }

  public fun deleteByContentId(contentId: String) {
    c().W0(-1_787_406_991,
        """
        |DELETE FROM ListeningHistory
        |WHERE contentId = ?
        """.trimMargin(), 1) {
          k(0, contentId)
        }
    d(-1_787_406_991) { emit -> emit("ListeningHistory") }
  }

  /**
   * Both listener hooks watch the whole ListeningHistory table, not just the row for contentId.
   */
  private inner class GetListeningQuery<out T : Any>(
    public val contentId: String,
    mapper: (app.cash.sqldelight.db.SqlCursor) -> T,
  ) : T3.c_2<T>(mapper) {
    override fun f(listener: T3.c_2.a_2) {
      this@ListeningHistoryQueries.c().L1(arrayOf("ListeningHistory"), listener)
    }

    override fun g(listener: T3.c_2.a_2) {
      this@ListeningHistoryQueries.c().q(arrayOf("ListeningHistory"), listener)
    }

    /**
     * The single placeholder is bound to contentId at index 0 each time this runs.
     */
    override fun <R> a(mapper: (app.cash.sqldelight.db.SqlCursor) -> app.cash.sqldelight.db.QueryResult<R>): app.cash.sqldelight.db.QueryResult<R> = this@ListeningHistoryQueries.c().y1(2_110_178_180,
        """
        |SELECT ListeningHistory.contentId, ListeningHistory.updateTimeEpochMs, ListeningHistory.progressInSec FROM ListeningHistory
        |WHERE contentId = ?
        """.trimMargin(), mapper, 1) {
      k(0, contentId)
    }

    override fun toString(): String = "ListeningHistory.sq:getListening"
  }
}
