package com.talviren.mapi.model.template

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Wrapper for different format of modules items.
 */
@Serializable
@JsonClassDiscriminator("format")
public sealed class TemplateModuleResponse {
    /**
     * A module holding a list of items with its analytics.
     */
    public sealed class ModuleContent : TemplateModuleResponse() {
        /**
         * Every format subclass overrides these members, so callers can read the id, items,
         * analytics and refresh time of any module without checking which subclass the "format"
         * field selected.
         */
        public abstract val moduleId: String
        public abstract val items: List<ModuleItem>
        public abstract val analytics: Analytics
        /**
         * Title and nextRefresh are nullable, so callers must handle modules that have neither.
         */
        public abstract val title: String?
        public abstract val nextRefresh: Long?

        /**
         * Slider module showing portrait images.
         */
        @Serializable
        @SerialName("EDITO_SLIDER_CONCEPT_PORTRAIT_IMAGE")
        public data class EditoSliderConceptPortraitImage(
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
