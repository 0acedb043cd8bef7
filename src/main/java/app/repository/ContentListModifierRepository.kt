/*
 * Suspending edits of typed content lists: add or remove an id with a string context map, plus
 * synchronize and modify.
 */
package app.repository

import app.builder.ContentListType

interface ContentListModifierRepository {
    suspend fun synchronize()

    suspend fun modify()

    suspend fun add(type: ContentListType, id: String, context: Map<String, String>)

    suspend fun remove(type: ContentListType, id: String, context: Map<String, String>)
}
