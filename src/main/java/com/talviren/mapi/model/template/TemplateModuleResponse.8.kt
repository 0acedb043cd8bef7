package com.talviren.mapi.model.template

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The base class of all possible Template Modules model.
 *
 * Each possible module is described in one of sub class.
 */
@Serializable
@JsonClassDiscriminator("format")
public sealed class TemplateModuleResponse {

    /**
     * A Module that has a list of contents.
     */
    public sealed class ModuleContent : TemplateModuleResponse() {
        public abstract val moduleId: String

        public abstract val title: String?

        public abstract val items: List<ModuleItem>

        /**
         * Non-null with no default, so decoding fails when a module's JSON lacks it.
         */
        public abstract val analytics: Analytics

        /**
         * Nullable, so callers must handle modules without a refresh value.
         */
        public abstract val nextRefresh: Long?
        /**
         * A slider module of the EDITO_SLIDER_CONCEPT_TOPIC_SQUARE_IMAGE format.
         */
        @Serializable
        @SerialName("EDITO_SLIDER_CONCEPT_TOPIC_SQUARE_IMAGE")
        public data class EditoSliderConceptTopicSquareImage(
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
