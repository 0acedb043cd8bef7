/*
 * Formats a locale as its language, or as language-country, and gives an empty string when the
 * language is blank.
 */
package io.didomi.sdk.resources.extension

import java.util.Locale

@Suppress("DEPRECATION")
fun Locale.toLocaleCode() = when {
    this.language.isBlank() -> ""
    this.country.isBlank() -> this.language
    else -> "${this.language}-${this.country}"
}
