package com.talviren.mapi.model.template

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The JSON field "format" selects the subclass by its SerialName, so "EDITO_LIST_CARD_LANDSCAPE"
 * decodes as ArticleCategory.
 */
@Serializable
@JsonClassDiscriminator("format")
sealed class TemplateModuleResponse {

    abstract val moduleId: String
    abstract val title: String?
    abstract val nextRefresh: Long?

    sealed class ModuleContent : TemplateModuleResponse() {
        abstract val items: List<ModuleItem>
        // Nullable here, but ArticleCategory declares it non-null, so an article category payload
        // without analytics fails to decode.
        abstract val analytics: Analytics?

        // Article Category Module
        @OptIn(ExperimentalSerializationApi::class)
        @Serializable
        @SerialName("EDITO_LIST_CARD_LANDSCAPE")
        data class ArticleCategory(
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
