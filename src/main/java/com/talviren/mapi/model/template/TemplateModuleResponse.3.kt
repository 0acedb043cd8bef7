package com.talviren.mapi.model.template

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("format")
sealed class TemplateModuleResponse {
    abstract val moduleId: String

    sealed class ModuleContent : TemplateModuleResponse() {
        abstract val nextRefresh: Long?
        abstract val title: String
        abstract val items: List<*>
        abstract val analytics: Analytics
    }

    sealed class Live : TemplateModuleResponse() {

        sealed class GridStation : Live() {

            /**
             * This class and LiveSliderStation declare identical fields, so only the "format"
             * value decides which one a payload becomes.
             */
            @Serializable
            @SerialName("LIVE_MONO_AND_WEBRADIOS")
            data class LiveMonoAndWebRadios(
                override val moduleId: String,
                val title: String,
                val showLogos: Boolean?,
                val liveDataMono: LiveDataMonoItem?,
                val footerLink: Link?,
                val nextRefresh: Long?,
                val liveData: List<LiveDataMonoItem>,
            ) : GridStation()

            @Serializable
            @SerialName("LIVE_SLIDER_STATION")
            data class LiveSliderStation(
                override val moduleId: String,
                val title: String,
                val showLogos: Boolean?,
                val liveDataMono: LiveDataMonoItem?,
                val footerLink: Link?,
                val nextRefresh: Long?,
                val liveData: List<LiveDataMonoItem>,
            ) : GridStation()
        }
    }

}
