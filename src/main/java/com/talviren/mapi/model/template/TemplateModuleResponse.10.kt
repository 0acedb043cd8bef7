package com.talviren.mapi.model.template

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("format")
public sealed class TemplateModuleResponse {
    /** Module's unique technical identifier */
    public abstract val moduleId: String

    public abstract val items: List<ModuleItem>

    public abstract val analytics: Analytics

    public abstract val title: String?

    public abstract val nextRefresh: Long?

    public sealed class ModuleContent : TemplateModuleResponse() {
        /**
         * Module content of the "HEADER_HEADLINE_CONCEPT" type.
         */
        @Serializable
        @SerialName("HEADER_HEADLINE_CONCEPT")
        public data class HeaderHeadlineConcept(
            override val moduleId: String,
            override val items: List<ModuleItem>,
            override val analytics: Analytics,
            override val title: String?,
            public val description: String?,
            public val station: Long?,
            public val backgroundColor: String?,
            public val badgeImageUrl: String?,
            public val moduleImage: String?,
            public val headerLink: Link?,
            public val footerLink: Link?,
            override val nextRefresh: Long?,
        ) : ModuleContent()
    }
}
