package com.talviren.domain.analytic.formatter

import com.talviren.echoes.core.domain.analytic.utils.TagUtils

/**
 * Turns values into the text the trackers send.
 */
object TextFormatter {
    /** AT Internet page and chapter names: slugified with "_", e.g. "Été Jazz" gives "ete_jazz". */
    fun format(text: String?): String = TagUtils.slugify(text, "_")

    /** Boolean user properties and event properties go out as "true" or "false". */
    fun convert(value: Boolean): String = value.toString()

    /** Like [convert], with "" when there is no value. */
    fun formatOrEmpty(value: Boolean?): String = value?.let { convert(it) }.orEmpty()
}
