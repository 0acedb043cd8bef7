/*
 * Walks every ReqSort in declaration order and returns the first whose value equals the string; a
 * string matching none throws NoSuchElementException.
 */
package md

import com.talviren.android.cruiserapi.publicapi.model.request.ReqSort

/** The cruiser sort whose query value is the given string (as ReqSort.getValue() gives it). */
object ReqSortParser {
    fun parse(sort: String): ReqSort = ReqSort.values().first { it.value == sort }
}
