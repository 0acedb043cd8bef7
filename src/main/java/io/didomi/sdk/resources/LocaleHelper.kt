package io.didomi.sdk.resources

import io.didomi.sdk.resources.extension.toLocaleCode
import io.didomi.sdk.utils.RegEx
import io.didomi.sdk.utils.TextHelper
import java.util.Locale

object LocaleHelper {

    /**
     * Each set entry is compared with the whole language part of the locale. Example: {"fr",
     * "en-US"} with "fr-CA" gives "fr", while "en" gives null because "en-US" is not a bare
     * language.
     */
    @JvmStatic
    private fun findMatchingLocale(locales: Set<String>, locale: String) =
        locales.firstOrNull { it.equals(locale.split(RegEx.LOCALE_SEPARATOR)[0], ignoreCase = true) }

    /**
     * Returns true if this set contains any element that matches the requested locale
     */
    @JvmStatic
    fun any(locales: Set<String>?, locale: String?): Boolean =
        locales != null && locales.isNotEmpty() && locale != null && locale.isNotBlank() && locales.any {
            matches(it, locale)
        }

    /**
     * Returns the default locale if it matches. Otherwise, we try to match the language parts between the universe of locales and the default one.
     */
    @JvmStatic
    fun anyMatch(locales: Set<String>?, defaultCountries: Map<String, String>?, defaultLocale: Locale?): String? {
        // Returns null for empty locales or a null locale, so callers check the result with
        // TextHelper.isLocaleString.
        if (locales.isNullOrEmpty() || defaultLocale == null) {
            return null
        }
        // An exact match wins and returns the set's own entry with its own casing.
        if (locales.any { matches(it, defaultLocale.toLocaleCode()) }) {
            // We have a direct match like en-US, we keep it
            return locales.firstOrNull { matches(it, defaultLocale.toLocaleCode()) }
        }
        return if (defaultCountries.isNullOrEmpty()) {
            val language = defaultLocale.language
            findMatchingLocale(locales, language)
        } else {
            val language = defaultLocale.language
            // Otherwise find a country default for that language
            val country = defaultCountries[language]
            // The returned string is built as language-country, not taken from the set.
            if (!country.isNullOrBlank() && any(locales, "$language-$country")) {
                "$language-$country"
            } else {
                findMatchingLocale(locales, defaultLocale.language)
            }
        }
    }

    /**
     * True only when both values are non-blank and they are equal ignoring case, either as given
     * or after every separator is replaced with "-".
     */
    @JvmStatic
    fun matches(locale1: String?, locale2: String?) =
        locale1 != null && locale1.isNotBlank() && locale2 != null && locale2.isNotBlank() && (
            locale1.equals(locale2, ignoreCase = true) ||
                locale1.replace(RegEx.LOCALE_SEPARATOR, "-").equals(locale2.replace(RegEx.LOCALE_SEPARATOR, "-"), ignoreCase = true)
            )

    /**
     * Builds a Locale based on a language codeQualifier
     * In case we have an invalid locale string, it will default to
     * the default system language
     */
    fun buildLocale(language: String?): Locale = language?.takeIf {
        TextHelper.isLocaleString(it)
    }?.let { lang ->
        if (lang.contains(RegEx.LOCALE_SEPARATOR)) {
            lang.split(RegEx.LOCALE_SEPARATOR)
                .let {
                    // Locale.ENGLISH keeps case mapping independent of the device locale. Only the
                    // first two parts are used.
                    Locale(
                        it[0].lowercase(Locale.ENGLISH),
                        it[1].uppercase(Locale.ENGLISH)
                    )
                }
        } else {
            // A bare language is passed through without case normalization.
            Locale(lang)
        }
    } ?: Locale.getDefault()
}
