// Stand-in for the Didomi SDK's shared patterns (io.didomi.sdk.utils.RegEx).
package io.didomi.sdk.utils

object RegEx {
    /** Between language and country in a locale code: "fr-CA" or "fr_CA". */
    val LOCALE_SEPARATOR = Regex("[-_]")
}
