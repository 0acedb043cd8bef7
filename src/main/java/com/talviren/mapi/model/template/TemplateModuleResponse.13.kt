package com.talviren.mapi.model.template

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The JSON "format" field, not the default "type", selects the subclass by its SerialName. A value
 * with no matching subclass fails decoding.
 */
@Serializable
@JsonClassDiscriminator("format")
sealed class TemplateModuleResponse {
    abstract val moduleId: String
    abstract val items: List<ModuleItem>
    abstract val analytics: Analytics
    abstract val title: String?
    abstract val nextRefresh: Long?

    sealed class ModuleContent : TemplateModuleResponse() {

        // Chosen when "format" is "PRODUIT_CARD_NEWS". No field has a default, so nullable ones
        // still need their keys.
        @Serializable
        @SerialName("PRODUIT_CARD_NEWS")
        data class ProductCardNews(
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
