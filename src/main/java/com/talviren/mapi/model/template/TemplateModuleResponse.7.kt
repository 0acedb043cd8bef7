package com.talviren.mapi.model.template

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("format")
sealed class TemplateModuleResponse {
    /**
     * Its subclasses are also decoded through the outer "format" discriminator.
     */
    sealed class ModuleContent : TemplateModuleResponse() {

        /**
         * Carrousel des édito
         */
        @Serializable
        @SerialName("EDITO_SLIDER_CONCEPT_SQUARE_IMAGE_RECO")
        data class EditoSliderConceptSquareImageReco(
            override val moduleId: String,
            override val items: List<Item.Content>,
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

    abstract val moduleId: String
    /**
     * Subclasses may narrow this to a list of an Item subtype, as the edito slider does with
     * Item.Content.
     */
    abstract val items: List<Item>
    abstract val analytics: Analytics
    abstract val title: String?
    abstract val nextRefresh: Long?
}
