package com.talviren.mapi.model.template

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The JSON "format" field, instead of the default "type" field, picks the subclass by its
 * SerialName; for example, "PRODUIT_SLIDER_BRAND" decodes to ProductSliderBrand.
 */
@Serializable
@JsonClassDiscriminator("format")
sealed class TemplateModuleResponse {
    sealed class ModuleContent : TemplateModuleResponse() {
        abstract val moduleId: String
        /**
         * Because List is covariant, subclasses can narrow this to one item kind, as
         * ProductSliderBrand does with MusicCategoryBrand.
         */
        abstract val items: List<ModuleItem>
        abstract val analytics: Analytics
        abstract val title: String?
        abstract val nextRefresh: Long?

        @Serializable
        @SerialName("PRODUIT_SLIDER_BRAND")
        data class ProductSliderBrand(
            override val moduleId: String,
            override val items: List<ModuleItem.MusicCategoryBrand>,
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
