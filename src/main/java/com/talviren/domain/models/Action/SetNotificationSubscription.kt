/*
 * Models notification subscription changes as an action with three variants: a specific podcast,
 * new episodes, and a selection. Each variant supplies only its subscribed state, and the
 * interface derives accessibility from that state.
 */
package com.talviren.domain.models.Action

import unnamed.AccessibilityData
import unnamed.AnalyticsData
import unnamed.BaseAction
import unnamed.LocalData
import unnamed.SubscribedAccessibility
import unnamed.UnsubscribedAccessibility

sealed interface SetNotificationSubscription : BaseAction {

    /**
     * This drives the accessibility getter below, so no variant stores accessibility itself.
     */
    val isSubscribed: Boolean

    data class Podcast(
        val podcastId: String,
        val withNewEpisodes: Boolean,
        override val analytics: AnalyticsData?,
        override val localData: LocalData? = null,
        override val tag: String? = null,
        override val isSubscribed: Boolean,
    ) : SetNotificationSubscription

    data class NewEpisode(
        override val analytics: AnalyticsData?,
        override val localData: LocalData?,
        override val tag: String? = null,
        override val isSubscribed: Boolean,
    ) : SetNotificationSubscription

    data class Selection(
        override val analytics: AnalyticsData?,
        override val localData: LocalData? = null,
        override val tag: String? = null,
        override val isSubscribed: Boolean,
    ) : SetNotificationSubscription

    /**
     * This is computed on every access, so copying a variant with isSubscribed flipped also
     * switches its accessibility, with no second field to keep in sync.
     */
    override val accessibility: AccessibilityData
        get() = if (isSubscribed) SubscribedAccessibility else UnsubscribedAccessibility
}
