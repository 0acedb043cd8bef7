package com.talviren.mapi.model.template

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Base class representing a template module response, polymorphic on the "format" field.
 */
@Serializable
@JsonClassDiscriminator("format")
public sealed class TemplateModuleResponse {
    /**
     * Non-null with no default, so every variant's JSON must carry moduleId or decoding fails.
     */
    public abstract val moduleId: String

    public sealed class ModuleVariant : TemplateModuleResponse() {
        // Header modules
        @Serializable
        @SerialName("HEADER_HEADLINE_NO_CONTENT")
        public data class HeaderHeadlineNoContent(
            override val moduleId: String,
            public val backgroundColor: String,
            public val title: String?,
            public val mainImageUrl: String?,
            public val squareImageUrl: String?,
        ) : ModuleVariant()

        /**
         * Same fields as the other header variants; only the "format" value tells them apart.
         */
        @Serializable
        @SerialName("HEADER_SMALL_IMAGE_SQUARE_ON_BACKGROUND")
        public data class HeaderSmallImageSquareOnBackground(
            override val moduleId: String,
            public val backgroundColor: String,
            public val title: String?,
            public val mainImageUrl: String?,
            public val squareImageUrl: String?,
        ) : ModuleVariant()

        @Serializable
        @SerialName("HEADER_SMALL_TITLE_ON_BACKGROUND")
        public data class HeaderSmallTitleOnBackground(
            override val moduleId: String,
            public val backgroundColor: String,
            public val title: String?,
            public val mainImageUrl: String?,
            public val squareImageUrl: String?,
        ) : ModuleVariant()

    }
}
