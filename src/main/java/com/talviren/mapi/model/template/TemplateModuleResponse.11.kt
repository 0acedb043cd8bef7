package com.talviren.mapi.model.template

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Parent class of the modules returned by MAPI.
 * Implementations are told apart by the `format` JSON field.
 *
 * @property moduleId the id of the module.
 * @property title the title of the module.
 * @property analytics the [Analytics] of the module.
 * @property items a list of [ModuleItem].
 * @property nextRefresh when the module should be refreshed, or null.
 */
@Serializable
@JsonClassDiscriminator("format")
sealed class TemplateModuleResponse {
    /**
     * Abstract, so the parent adds no JSON field of its own; each subclass overrides it as a
     * constructor property, which is what gets decoded.
     */
    abstract val items: List<ModuleItem>
    /**
     * Non-null in every subclass; the header module gives no default, so its JSON must carry
     * analytics to decode.
     */
    abstract val analytics: Analytics
    abstract val title: String?
    abstract val moduleId: String
    /**
     * Null when no refresh time is given.
     */
    abstract val nextRefresh: Long?

    sealed class ModuleContent : TemplateModuleResponse() {

        /** Header module serialized under the `HEADER_HEADLINE_EXPRESSION` format. */
        @Serializable
        @SerialName("HEADER_HEADLINE_EXPRESSION")
        data class HeaderHeadlineExpression(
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
