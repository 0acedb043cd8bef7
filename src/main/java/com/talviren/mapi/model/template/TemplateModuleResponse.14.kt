package com.talviren.mapi.model.template

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The JSON field "format" selects the subclass to decode into. Each subclass's SerialName, such as
 * "PRODUIT_GRID_CATEGORY", is the value that field must hold.
 */
@Serializable
@JsonClassDiscriminator("format")
public sealed class TemplateModuleResponse {

    /**
     * Every concrete module overrides these shared members, so callers can read them without
     * knowing the exact format.
     */
    public sealed class ModuleContent : TemplateModuleResponse() {
        public abstract val moduleId: String
        public abstract val items: List<ModuleItem>
        public abstract val analytics: Analytics
        public abstract val title: String?
        public abstract val nextRefresh: Long?

        @Serializable
        @SerialName("PRODUIT_GRID_CATEGORY")
        public data class ProductGridCategory(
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
