package com.talviren.mapi.model.template

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The JSON "format" field picks the subclass to decode, and the opt-in is required because the
 * discriminator annotation is experimental.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("format")
sealed class TemplateModuleResponse {

    sealed class Module : TemplateModuleResponse() {

        /**
         * This subclass is decoded when "format" equals this serial name, so renaming the class
         * leaves the wire format unchanged.
         */
        @Serializable
        @SerialName("EDITO_SLIDER_EXPRESSION_PORTRAIT")
        data class EditoSliderExpressionPortrait(
            override val moduleId: String,
            override val items: List<ModuleItem.ExpressionPortrait>,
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
        ) : Module()
    }
}
