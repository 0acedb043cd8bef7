package com.talviren.domain.models

import unnamed.AccessibilityData
import unnamed.AnalyticsData
import ids.AppLocale
import unnamed.BaseAction
import unnamed.DefaultAccessibility
import unnamed.LayoutRequest
import unnamed.LocalData
import unnamed.MessageText
import unnamed.ReadUnreadAction
import unnamed.SerieData

public sealed interface Action {
    public data class ReadUnread(
        val contentId: String,
        val readUnreadAction: ReadUnreadAction,
        override val analytics: AnalyticsData?,
        override val tag: String? = null,
        override val accessibility: AccessibilityData,
        override val localData: LocalData?,
        val contentDuration: Long,
    ) : BaseAction

    public sealed interface RecentSearch : BaseAction {
        public data class SelectItem(
            val query: String,
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : RecentSearch

        public data class Add(
            val id: String,
            val query: String,
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : RecentSearch

        public data class Clear(
            val id: String,
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : RecentSearch
    }

    public data class SelectLocale(
        val id: AppLocale,
        override val analytics: AnalyticsData?,
        override val accessibility: AccessibilityData,
        override val localData: LocalData?,
        override val tag: String? = null,
    ) : BaseAction

    public data class ReloadLayout(
        val layoutRequest: LayoutRequest,
        override val analytics: AnalyticsData?,
        override val tag: String? = null,
        override val accessibility: AccessibilityData,
        override val localData: LocalData?,
    ) : BaseAction

    public data class SetAppStartLayout(
        val layoutRequest: com.talviren.domain.models.LayoutRequest.Remote,
        val title: String,
        override val analytics: AnalyticsData?,
        override val tag: String? = null,
        override val accessibility: AccessibilityData,
        override val localData: LocalData?,
    ) : BaseAction

    public data class ResetLiveOrder(
        val id: String,
        override val analytics: AnalyticsData?,
        override val tag: String? = null,
        override val accessibility: AccessibilityData,
        override val localData: LocalData?,
    ) : BaseAction

    public class RequestStreamingPlatformCode : BaseAction {
        override val analytics: AnalyticsData? get() = null
        override val accessibility: AccessibilityData? get() = null
        override val tag: String? get() = TODO()
        override val localData: LocalData? get() = TODO()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is RequestStreamingPlatformCode) TODO()
            return false
        }

        override fun hashCode(): Int = TODO()

        override fun toString(): String = TODO()
    }

    public data class RequestNotificationPermission(
        val grantedMessage: MessageText,
        override val analytics: AnalyticsData? = null,
        override val tag: String? = null,
        override val accessibility: AccessibilityData = DefaultAccessibility.instance,
        override val localData: LocalData? = null,
    ) : BaseAction

    public data class ResumeSerie(
        val mediaId: String,
        val playAod: Play,
        val serieData: SerieData,
        override val analytics: AnalyticsData?,
        override val tag: String? = null,
        override val accessibility: AccessibilityData,
        override val localData: LocalData?,
    ) : BaseAction
}
