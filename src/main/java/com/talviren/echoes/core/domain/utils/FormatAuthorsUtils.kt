/*
 * Builds a localized author credit string from the by_authors plural resource, passing one trimmed
 * name for a single author, or the earlier names joined by a separator plus the last name.
 */
package com.talviren.echoes.core.domain.utils

import android.content.res.Resources
import android.text.TextUtils

import com.talviren.echoes.core.R

object FormatAuthorsUtils {
    fun generateAuthorsText(resources: Resources?, authors: MutableList<String>?): String? =
        when {
            resources == null || authors.isNullOrEmpty() -> null
            authors.size == 1 -> resources.getQuantityString(
                R.plurals.by_authors,
                1,
                authors.first().trim { it <= ' ' },
            )
            else -> {
                // This empties the last slot of the caller's list, which stays one shorter after
                // the call; e.g. [A, B, C] leaves [A, B].
                val lastAuthor = authors.removeAt(authors.size - 1)
                val separator = "${resources.getString(R.string.by_authors_separator)} "

                // size + 1 restores the original count, so three authors select quantity 3.
                resources.getQuantityString(
                    R.plurals.by_authors,
                    authors.size + 1,
                    TextUtils.join(separator, authors),
                    lastAuthor,
                )
            }
        }
}
