/*
 * Builds display text from author names and turns an author list into one stored string, and back,
 * using the "[--]" marker.
 */
package com.talviren.domain.utils

import android.content.res.Resources
import android.text.TextUtils
import com.talviren.R

object FormatAuthorsUtils {

    fun formatAuthors(resources: Resources, authors: MutableList<String>): String {
        return if (authors.size == 1) {
            // Trimming with `<= ' '` strips spaces and control characters from both ends.
            authors.first().trim { it <= ' ' }
        } else {
            // removeAt changes the caller's list. With ["A", "B", "C"], "C" is taken off and "A"
            // and "B" are joined by the localized separator plus a space.
            val lastAuthor = authors.removeAt(authors.size - 1)
            val authorsJoinSeparator =
                "${resources.getString(R.string.by_authors_separator)} "

            resources.getString(
                R.string.by_authors,
                TextUtils.join(authorsJoinSeparator, authors),
                lastAuthor
            )
        }
    }

    fun splitAuthors(stringList: String?) =
        if (stringList.isNullOrEmpty()) {
            listOf()
        } else {
            // Kotlin's split(String) treats "[--]" as literal text, not a regex, so it reverses
            // generateAuthorsToStringList.
            stringList.split("[--]")
        }

    fun generateAuthorsToStringList(authors: List<String>?) =
        if (authors.isNullOrEmpty()) "" else authors.joinToString(separator = "[--]") { it }
}
