package com.talviren.mapi.model.template

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The JSON "format" field picks the subclass by its SerialName, such as
 * "EDITO_SLIDER_CONCEPT_SQUARE_IMAGE". The discriminator annotation is experimental, so it needs
 * this opt-in.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("format")
sealed class TemplateModuleResponse {
    /**
     * Every concrete module overrides these, so callers can read them without matching on the
     * format.
     */
    abstract val moduleId: String
    abstract val analytics: Analytics
    abstract val items: List<ModuleItem>

    abstract val nextRefresh: Long?

    abstract class ModuleContent : TemplateModuleResponse() {

        abstract val title: String?

        @Serializable
        @SerialName("EDITO_SLIDER_CONCEPT_SQUARE_IMAGE")
        data class EditoSliderConceptSquareImage(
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
