/*
 * Reads, synchronously, the ids held in the content list of a given type.
 */
package app.repository

import app.builder.ContentListType

interface ContentListRepository {
    fun getContentList(type: ContentListType): List<String>
}
