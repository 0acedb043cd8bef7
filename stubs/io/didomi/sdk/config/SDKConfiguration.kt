// Stand-in for the Didomi SDK's built-in configuration (io.didomi.sdk.config.SDKConfiguration):
// languages, purposes and GDPR countries, as the in-tree helpers read them.
package io.didomi.sdk.config

import com.google.gson.annotations.SerializedName
import io.didomi.sdk.Purpose

data class SDKConfiguration(
    @SerializedName("languages")
    val languages: Languages = Languages(),
    @SerializedName("purposes")
    val purposes: List<Purpose> = emptyList(),
    @SerializedName("gdprCountryCodes")
    val gdprCountryCodes: Set<String> = emptySet()
) {
    // Filled once by config/extension/SDKConfiguration.kt
    @Transient
    val iabPurposeIdsToDidomi = mutableMapOf<String, String>()
    @Transient
    val didomiPurposeIdsToIab = mutableMapOf<String, String>()

    data class Languages(
        @SerializedName("available")
        val available: Set<String> = setOf("en"),
        @SerializedName("defaultLanguage")
        val defaultLanguage: String? = "en",
        @SerializedName("defaultCountries")
        val defaultCountries: Map<String, String> = emptyMap()
    )
}
