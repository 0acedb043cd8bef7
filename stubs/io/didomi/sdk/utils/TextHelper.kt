// Stand-in for the Didomi SDK's text checks (io.didomi.sdk.utils.TextHelper).
package io.didomi.sdk.utils

object TextHelper {
    private val LOCALE = Regex("^[a-zA-Z]{2}([-_][a-zA-Z]{2})?$")

    /** A two-letter language, optionally with a two-letter country: "fr", "fr-CA", "pt_BR". */
    fun isLocaleString(value: String?): Boolean = value != null && LOCALE.matches(value)
}
