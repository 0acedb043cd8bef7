// Stand-in for the Didomi SDK's app configuration (the console's didomi_config.json): the sections
// the in-tree helpers read. Texts are maps of language code to text.
package io.didomi.sdk.config.app

import com.google.gson.annotations.SerializedName
import io.didomi.sdk.Vendor
import io.didomi.sdk.purpose.PurposeCategory

data class AppConfiguration(
    @SerializedName("app")
    val app: App = App(),
    @SerializedName("languages")
    val languages: Languages = Languages(),
    @SerializedName("notice")
    val notice: Notice = Notice(),
    @SerializedName("preferences")
    val preferences: Preferences = Preferences(),
    @SerializedName("texts")
    val textsConfiguration: Map<String, Map<String, String>> = emptyMap(),
    @SerializedName("sync")
    val sync: SyncConfiguration = SyncConfiguration(),
    @SerializedName("theme")
    val theme: Theme = Theme()
) {
    data class Theme(
        @SerializedName("color")
        val color: String = "#05687B"
    )

    data class App(
        @SerializedName("name")
        val name: String = "",
        @SerializedName("privacyPolicyURL")
        val privacyPolicyURL: String = "",
        @SerializedName("gdprAppliesGlobally")
        val gdprAppliesGlobally: Boolean = true,
        @SerializedName("essentialPurposes")
        val essentialPurposes: List<String> = emptyList(),
        @SerializedName("vendors")
        val vendors: Vendors = Vendors()
    )

    /** The app's own vendor list; the IAB global vendor list can't be had. */
    data class Vendors(
        @SerializedName("iab")
        val iab: Iab = Iab(),
        @SerializedName("custom")
        val custom: List<Vendor> = emptyList()
    )

    data class Iab(
        @SerializedName("enabled")
        val isEnabled: Boolean = true,
        @SerializedName("version")
        val version: Int = 2
    ) {
        fun shouldUseVersion(version: Int): Boolean = this.version == version
    }

    data class Languages(
        @SerializedName("enabled")
        val enabled: Set<String> = emptySet(),
        @SerializedName("default")
        val defaultLanguage: String? = null
    )

    data class Notice(
        @SerializedName("content")
        val content: Content = Content()
    ) {
        data class Content(
            @SerializedName("notice")
            val noticeText: Map<String, String>? = null,
            @SerializedName("dismiss")
            val agreeButtonLabel: Map<String, String>? = null,
            @SerializedName("learnMore")
            val learnMoreButtonLabel: Map<String, String>? = null
        )
    }

    data class Preferences(
        @SerializedName("content")
        val content: Content = Content(),
        @SerializedName("categories")
        val categories: List<PurposeCategory> = emptyList()
    ) {
        data class Content(
            @SerializedName("agreeToAll")
            val agreeToAll: Map<String, String>? = null,
            @SerializedName("disagreeToAll")
            val disagreeToAll: Map<String, String>? = null,
            @SerializedName("save")
            val save: Map<String, String>? = null,
            @SerializedName("text")
            val text: Map<String, String>? = null,
            @SerializedName("title")
            val title: Map<String, String>? = null,
            @SerializedName("textVendors")
            val textVendors: Map<String, String>? = null,
            @SerializedName("subTextVendors")
            val subTextVendors: Map<String, String>? = null
        )
    }
}
