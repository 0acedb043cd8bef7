package com.talviren.mapi.model.template

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The JSON "format" field selects the subclass, so each subclass's SerialName must match one of
 * its values exactly.
 */
@Serializable
@JsonClassDiscriminator("format")
internal sealed class TemplateModuleResponse {
    abstract val moduleId: String
    abstract val analytics: Analytics
    abstract val items: List<ModuleItem>
    abstract val nextRefresh: Long?
    abstract val title: String?

    sealed class ModuleContent : TemplateModuleResponse() {
        // Renaming this SerialName stops payloads whose "format" is "HEADER_HEADLINE_STATION" from
        // decoding into this class.
        @Serializable
        @SerialName("HEADER_HEADLINE_STATION")
        data class HeaderHeadlineStation(
            override val moduleId: String,
            override val items: List<ModuleItem>,
            override val analytics: Analytics,
            override val title: String?,
            val description: String?,
            val station: Long?,
            val backgroundColor: String?,
            val badgeImageUrl: String?,
            val moduleImage: String?,
            val headerLink: Link?,
            val footerLink: Link?,
            override val nextRefresh: Long?,
        ) : ModuleContent()
    }
}
