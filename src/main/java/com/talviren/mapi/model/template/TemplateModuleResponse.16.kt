package com.talviren.mapi.model.template

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The JSON "format" field picks the subclass by its serial name; "PRODUIT_SLIDER_CATEGORY" decodes
 * to ProductSliderCategory.
 */
@Serializable
@JsonClassDiscriminator("format")
sealed class TemplateModuleResponse {
    abstract val moduleId: String

    sealed class ModuleContent : TemplateModuleResponse() {
        /**
         * Members are nullable here so a subclass may narrow them to non-null, as
         * ProductSliderCategory does for items and analytics.
         */
        abstract val analytics: Analytics?
        abstract val items: List<ModuleItem>?
        abstract val nextRefresh: Long?
        abstract val title: String?

        @Serializable
        @SerialName("PRODUIT_SLIDER_CATEGORY")
        data class ProductSliderCategory(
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

    @Serializable
    data class Unsupported(
        override val moduleId: String,
        val format: String,
    ) : TemplateModuleResponse()
}
