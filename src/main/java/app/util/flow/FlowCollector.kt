/*
 * Reads every row of an SQLDelight query into a list. It executes the query with a cursor-reading
 * step that handles both synchronous and asynchronous drivers, then awaits the result that step
 * returns.
 */
package app.util.flow

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

suspend fun <T : Any> ExecutableQuery<T>.collectToList(): List<T> =
    execute(CollectStep(this)).await()

private class CollectStep<T : Any>(
    private val flow: ExecutableQuery<T>,
) : (SqlCursor) -> QueryResult<List<T>> {

    // An async cursor is read inside the deferred result; a synchronous one is read right away.
    override fun invoke(cursor: SqlCursor): QueryResult<List<T>> {
        // This first advance also reveals whether the driver is asynchronous or synchronous, which
        // picks the branch below.
        val first = cursor.next()
        val buffer = ArrayList<T>()
        return when (first) {
            is QueryResult.AsyncValue ->
                QueryResult.AsyncValue {
                    // Each row is mapped only after its advance has completed, and the loop stops
                    // when next reports false.
                    var nextResult = first.await()
                    while (nextResult) {
                        val value = flow.mapper.invoke(cursor)
                        buffer += value
                        nextResult = cursor.next().await()
                    }
                    buffer
                }

            is QueryResult.Value -> {
                // An empty result gives an empty list.
                if (!first.value) {
                    QueryResult.Value(buffer)
                } else {
                    // The cursor already sits on the first row, so that row is mapped before the
                    // loop advances again.
                    buffer += flow.mapper.invoke(cursor)
                    while (cursor.next().value) {
                        val value = flow.mapper.invoke(cursor)
                        buffer += value
                    }
                    QueryResult.Value(buffer)
                }
            }
        }
    }
}
