/*
 * Joins the names of a list of personalities into one authors string, using the core formatting
 * helper.
 */
package com.talviren.radio.talviren.android.screen.show.utils

import android.content.res.Resources

import com.talviren.android.cruiserapi.model.Personality
import com.talviren.echoes.core.domain.utils.FormatAuthorsUtils

object AuthorUtils {

    /**
     * A null or empty list gives null, and otherwise the names are passed in list order.
     */
    fun extractAuthorsFromPersonalities(
        resources: Resources,
        personalities: List<Personality>?
    ): String? =
        if (personalities.isNullOrEmpty()) null else FormatAuthorsUtils.generateAuthorsText(
            resources,
            personalities.map { it.name }.toMutableList()
        )
}
