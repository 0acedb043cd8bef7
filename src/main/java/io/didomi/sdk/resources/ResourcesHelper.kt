/*
 * Serves strings and screen density from an Android Resources object built for a requested
 * language. The init block builds the first one from the context configuration with a null
 * language. getStringResourceByName rebuilds it whenever the requested language does not match
 * currentLanguage, then looks up a string whose name carries a "didomi_" prefix. applyLocale
 * replaces the resources field and currentLanguage together, so they always describe the same
 * locale.
 */
package io.didomi.sdk.resources

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import io.didomi.sdk.testing.OpenForTesting
import javax.inject.Inject

@OpenForTesting
open class ResourcesHelper @Inject constructor(
    private val context: Context
) {
    private lateinit var resources: Resources
    private var currentLanguage: String? = null

    init {
        applyLocale(currentLanguage)
    }

    private fun applyLocale(language: String?) {
        // The context configuration is copied so that every other setting is kept and only the
        // locale changes; the context's own resources are left as they were.
        val configuration = Configuration(context.resources.configuration)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(LocaleHelper.buildLocale(language))
        } else {
            @Suppress("DEPRECATION")
            configuration.locale = LocaleHelper.buildLocale(language)
        }

        this.resources = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            context.createConfigurationContext(configuration).resources
        } else {
            @Suppress("DEPRECATION")
            Resources(context.resources.assets, context.resources.displayMetrics, configuration)
        }

        // currentLanguage is read back from the built configuration rather than from the argument,
        // so it holds the tag of the locale actually applied; before Lollipop the tag is assembled
        // by hand, e.g. language "fr" and country "CA" give "fr-CA", and a blank country gives
        // just "fr".
        this.currentLanguage = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> configuration.locales[0].toLanguageTag()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> configuration.locale.toLanguageTag()
            else -> if (configuration.locale.country.isNullOrBlank()) {
                configuration.locale.language
            } else {
                "${configuration.locale.language}-${configuration.locale.country}"
            }
        }
    }

    fun getDensity() : Float {
        return resources.displayMetrics.density
    }

    fun getStringResourceByName(resourceName: String, language: String?): String? {
        // Resources are rebuilt only when LocaleHelper.matches reports that the language differs,
        // so repeated lookups in one language reuse the same object.
        if (!LocaleHelper.matches(language, currentLanguage)) {
            applyLocale(language)
        }

        // For example, resourceName "title" looks up "didomi_title" in this package; getIdentifier
        // returns 0 when no such string exists, and that case returns null.
        val resourceId: Int = resources.getIdentifier(String.format("didomi_%s", resourceName), "string", context.packageName)
        return if (resourceId != 0) {
            resources.getString(resourceId)
        } else {
            null
        }
    }

    companion object
}
