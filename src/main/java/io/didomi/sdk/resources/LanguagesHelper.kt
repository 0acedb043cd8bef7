package io.didomi.sdk.resources

import io.didomi.sdk.Log
import io.didomi.sdk.common.extension.transform
import io.didomi.sdk.config.ConfigurationRepository
import io.didomi.sdk.resources.extension.toLocaleCode
import io.didomi.sdk.testing.OpenForTesting
import io.didomi.sdk.utils.TextHelper
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/**
 * This class contains utility methods to help transform texts from the
 * console in the current language of the device/application
 */
@OpenForTesting
@Singleton
open class LanguagesHelper @Inject constructor(
    private val configurationRepository: ConfigurationRepository,
    private val resourcesHelper: ResourcesHelper
) {

    /**
     * Assigned only by loadTexts(), which init runs, so it is set before any public method can
     * read it.
     */
    private lateinit var distributedTexts: Map<String, Map<String, String>>
    /**
     * Evaluated once and then cached. The app configuration wins over the SDK configuration, and
     * "en" is the last resort.
     */
    private val defaultLanguage: String by lazy {
        configurationRepository.getAppConfiguration()?.languages?.defaultLanguage
            ?: configurationRepository.getSdkConfiguration()?.languages?.defaultLanguage
            ?: "en"
    }

    /**
     * Keeps only the app-enabled languages that LocaleHelper.any matches against the SDK's
     * available list, in the app list's order. It is evaluated once, so later configuration
     * changes are not picked up.
     */
    private val enabledLanguages: Set<String> by lazy {
        val availableLanguages = configurationRepository.getSdkConfiguration()?.languages?.available.orEmpty()
        configurationRepository.getAppConfiguration()?.languages?.enabled.orEmpty()
            .filter { LocaleHelper.any(availableLanguages, it) }
            .toSet()
    }
    private lateinit var textsConfiguration: Map<String, Map<String, String>>
    private lateinit var macros: Map<String, String>

    private lateinit var consolidatedTexts: Map<String, Map<String, String>>

    /**
     * This must stay declared above the init block. Initializers run in source order, so an init
     * placed earlier would have its chosen locale overwritten by Locale.getDefault().
     */
    var selectedLocale: Locale = Locale.getDefault()
        protected set

    init {
        // The locale is chosen before the texts are loaded, so every lookup uses a selectedLocale
        // that has already been resolved.
        selectInitialLocale()
        loadTexts()
    }

    /**
     * Method used to get the text content boxes from the various content parts of the config
     * and make them into simple string to string map files
     */
    private fun buildDistributedTexts(): Map<String, Map<String, String>> {
        val result = mutableMapOf<String, Map<String, String>>()

        // Preferences part
        configurationRepository.getAppConfiguration()?.preferences?.content?.let { content ->
            result.putAll(
                mapOf(
                    "preferences.content.agreeToAll" to content.agreeToAll.orEmpty(),
                    "preferences.content.disagreeToAll" to content.disagreeToAll.orEmpty(),
                    "preferences.content.save" to content.save.orEmpty(),
                    "preferences.content.text" to content.text.orEmpty(),
                    "preferences.content.title" to content.title.orEmpty(),
                    "preferences.content.textVendors" to content.textVendors.orEmpty(),
                    "preferences.content.subTextVendors" to content.subTextVendors.orEmpty()
                )
            )
        }

        // Notice part
        configurationRepository.getAppConfiguration()?.notice?.content?.let { content ->
            result.putAll(
                mapOf(
                    "notice.content.notice" to content.noticeText.orEmpty(),
                    "notice.content.dismiss" to content.agreeButtonLabel.orEmpty(),
                    "notice.content.learnMore" to content.learnMoreButtonLabel.orEmpty()
                )
            )
        }

        return result
    }

    private fun buildMacros(): Map<String, String> {
        val app = configurationRepository.getAppConfiguration()?.app
        return mapOf(
            "{privacyPolicyURL}" to app?.privacyPolicyURL.orEmpty(),
            "{websiteName}" to app?.name.orEmpty(),
            "\"{website_name}\"" to app?.name.orEmpty()
        )
    }

    /**
     * To be called on init and when the selected language changes in order to update
     * the internal texts
     */
    private fun loadTexts() {
        distributedTexts = buildDistributedTexts()
        textsConfiguration = configurationRepository.getAppConfiguration()?.textsConfiguration.orEmpty()

        // On a key collision, putAll replaces the whole language map for that key. Per-language
        // entries are not merged.
        consolidatedTexts = mutableMapOf<String, Map<String, String>>().apply {
            // Let's consolidate all texts in the same dictionary
            this.putAll(distributedTexts) // We use our distributed texts first
            this.putAll(textsConfiguration) // textsConfiguration has precedence
        }
        // Macros are read by mergeWith on every lookup, so they are rebuilt here together with the
        // texts.
        macros = buildMacros()
    }

    /**
     * Selects the initial locale from the enabled languages, the device locale and the configuration
     */
    private fun selectInitialLocale() {
        // First try default country for enabled languages set: this avoids setting unwanted languages
        // coming from the try default setting
        val defaultCountries = configurationRepository.getSdkConfiguration()?.languages?.defaultCountries
        // Precedence: the device locale matched against the enabled languages (exact, then default
        // country, then bare language), then the default language if it is enabled, then the first
        // enabled language, then the SDK default or "en". The final step reads the SDK
        // configuration directly rather than defaultLanguage.
        val hasEnabledLanguageMatchingDefault = LocaleHelper.any(enabledLanguages, defaultLanguage)

        // If we have a match in the enabled languages list, use that
        // First, we check if we have a match with the default country config
        val hasMatchingLocale = LocaleHelper.anyMatch(enabledLanguages, defaultCountries, Locale.getDefault())

        if (TextHelper.isLocaleString(hasMatchingLocale)) {
            selectedLocale = LocaleHelper.buildLocale(hasMatchingLocale)
        } else if (hasEnabledLanguageMatchingDefault) {
            // we check if we have a language in the enabled languages matching the default language as a backup
            selectedLocale = LocaleHelper.buildLocale(defaultLanguage)
        } else if (enabledLanguages.isNotEmpty()) {
            // Otherwise we use the first enabled language, otherwise we use the global default language
            selectedLocale = LocaleHelper.buildLocale(enabledLanguages.first()) // From the enabled languages
        } else {
            // we use the global default language
            selectedLocale = LocaleHelper.buildLocale(
                configurationRepository.getSdkConfiguration()?.languages?.defaultLanguage ?: "en"
            )
        }
    }

    val selectedLanguage: String
        get() = selectedLocale.toLocaleCode()

    /**
     * Returns the translation for a given content that has type
     * Map<String languageCode, String value>
     */
    @JvmOverloads
    fun getCustomTranslation(customContent: Map<String, String?>?, transform: StringTransformation = StringTransformation.NONE): String? =
        customContent?.get(selectedLanguage).transform(transform, selectedLocale)

    /**
     * Returns the translation for a given content that has type
     * Map<String languageCode, String value> but will fallback on a translation based on a key
     * if the input is null
     */
    @JvmOverloads
    fun getCustomTranslationWithDefault(customContent: Map<String, String?>?, key: String, transform: StringTransformation = StringTransformation.NONE): String {
        // Only the base macros are applied here. The key fallback goes through the string
        // resources, not consolidatedTexts.
        return customContent?.get(selectedLanguage)?.applyMacros(macros, transform) ?: getTranslation(key, transform)
    }

    /**
     * Returns the texts by language code for the given key, or null if there are none
     */
    fun getText(key: String): Map<String, String>? {
        return consolidatedTexts[key]
    }

    /**
     * Return a text that has already been transformed for the current language. If this call fails due to a transform or an error with the
     * key, the original key will be returned.
     */
    @JvmOverloads
    fun getTranslatedText(key: String, transform: StringTransformation = StringTransformation.NONE, additionalMacros: Map<String, String>? = null): String {
        // Fallback chain: consolidated text in the selected language, then in the default
        // language, then the string resource in the selected language, then in the default
        // language, and finally the key itself.
        val result = getText(key)?.get(selectedLanguage)?.applyMacros(mergeWith(additionalMacros), transform)
        if (result.isNullOrBlank()) {
            val defaultResult = getText(key)?.get(defaultLanguage)?.applyMacros(mergeWith(additionalMacros), transform)
            if (defaultResult.isNullOrBlank()) {
                // Getting back to old method
                return getTranslation(key, transform, additionalMacros, selectedLanguage).ifBlank {
                    // getTranslation returns the key when no resource exists, so this branch is
                    // reached only when the selected-language resource resolves to blank text.
                    getTranslation(key, transform, additionalMacros, defaultLanguage).ifBlank { key }
                }
            } else {
                return defaultResult
            }
        }
        return result
    }

    /**
     * Return a text that has already been localized and transformed.
     * The item will be searched by key in the string resources.
     * If this call fails due to a transform or an error with the key, the original key will be returned.
     */
    @JvmOverloads
    fun getTranslation(key: String?, transform: StringTransformation = StringTransformation.NONE, additionalMacros: Map<String, String>? = null, language: String = selectedLanguage): String {
        // A null or blank key yields "" rather than the key.
        if (key.isNullOrBlank()) {
            return ""
        } else {
            return resourcesHelper.getStringResourceByName(key, language)?.applyMacros(
                mergeWith(additionalMacros), transform
            ) ?: key
        }
    }

    /**
     * Reset the selected language to the initial one and reload the texts
     */
    fun resetLanguage() {
        selectInitialLocale()
        loadTexts()
    }

    fun updateSelectedLanguage(languageCode: String): Boolean {
        // Malformed codes are rejected before matching, and the current locale and texts stay
        // unchanged.
        if (!TextHelper.isLocaleString(languageCode)) {
            Log.e("Error, language '$languageCode' doesn't fit the requested format")
            return false
        }

        val enabledLanguages = enabledLanguages
        val result = LocaleHelper.anyMatch(
            enabledLanguages,
            configurationRepository.getSdkConfiguration()?.languages?.defaultCountries,
            LocaleHelper.buildLocale(languageCode)
        )

        // Matching uses the cached enabled set and the default countries. Example: "en-US" with
        // enabled {"en-GB"} and defaultCountries {"en":"GB"} resolves to "en-GB".
        if (!TextHelper.isLocaleString(result)) {
            Log.e("Error, language '$languageCode' is not supported or not enabled.")
            return false
        }

        return try {
            selectedLocale = LocaleHelper.buildLocale(result)
            loadTexts()
            true
        } catch (exception: Exception) {
            Log.e("Error, language '$result' is not supported.")
            // Any failure while switching restores the initial locale and texts instead of leaving
            // them half-updated.
            resetLanguage()
            false
        }
    }

    private fun mergeWith(additionalMacros: Map<String, String>?): Map<String, String> {
        // The base map is copied, and additional macros override base ones that share a key
        // without altering the base map.
        val result = macros.toMutableMap()
        if (additionalMacros != null && additionalMacros.isNotEmpty()) {
            result.putAll(additionalMacros)
        }
        return result
    }

    private fun String?.applyMacros(macros: Map<String, String>, transform: StringTransformation): String? {
        if (this == null) {
            return null
        }
        // Blank text short-circuits to "" and skips the transform.
        if (this.isBlank()) {
            return ""
        }
        var contentAfterReplacement: String = this
        macros.forEach {
            // A blank macro value leaves its placeholder in the text untouched.
            if (it.value.isNotBlank()) {
                // we don't want to replace macros by empty strings
                // we want to ignore them and also replace potential macros occurrences like %{website_name}
                contentAfterReplacement = contentAfterReplacement.replace("%${it.key}", it.value).replace(it.key, it.value)
            }
        }
        // The transform uses selectedLocale even when the text came from the default language.
        return contentAfterReplacement.transform(transform, selectedLocale)
    }

    companion object
}
