package com.talviren.domain.models

import unnamed.AccessibilityData
import unnamed.AnalyticsData
import unnamed.BaseAction
import unnamed.CoverImage
import unnamed.ListMembership
import unnamed.LocalData
import unnamed.NoAccessibility
import unnamed.StreamingPlatform

/**
 * Sealed, so every direct subtype must sit in this package and module, and the compiler knows the
 * full set.
 */
sealed interface Action {

    /**
     * accessibility is computed once at construction from isInList; a copy with a changed
     * listMembership recomputes it, but mutating the original membership later does not.
     */
    data class ToggleContentListMembership(
        val listMembership: ListMembership,
        val cover: CoverImage?,
        val params: Map<*, *>,
        override val analytics: AnalyticsData?,
        override val localData: LocalData?,
        override val tag: String? = null,
        val associatedCardId: String?,
    ) : BaseAction {
        // Accessibility of the state matching the current membership; not part of equality
        override val accessibility: AccessibilityData =
            (if (listMembership.isInList) listMembership.states.inListState else listMembership.states.outOfListState).accessibility
    }

    /**
     * Unfollow and unsubscribe a Podcast.
     */
    data class UnfollowAndUnsubscribePodcast(
        override val analytics: AnalyticsData?,
        override val localData: LocalData? = null,
        override val accessibility: AccessibilityData = NoAccessibility,
        val listMembership: ListMembership,
        val params: Map<*, *>,
    ) : BaseAction {
        /**
         * Always null and declared in the class body, so tag takes no part in equals, hashCode,
         * copy or toString, and callers cannot set it.
         */
        override val tag: String? get() = null
    }

    /**
     * isSubscribed is the only field beyond the BaseAction ones, so it is what tells two otherwise
     * equal instances apart.
     */
    data class ToggleStartOnLastPlay(
        override val analytics: AnalyticsData?,
        override val accessibility: AccessibilityData,
        override val localData: LocalData?,
        override val tag: String? = null,
        val isSubscribed: Boolean,
    ) : BaseAction

    /**
     * Sealed, so a when over these six actions can be exhaustive; a new sync step added here makes
     * such a when fail to compile until it is handled.
     */
    sealed interface SyncSongs : BaseAction {

        data class SelectStreamingPlatform(
            val platform: StreamingPlatform,
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : SyncSongs, BaseAction

        data class OpenDelete(
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : SyncSongs, BaseAction

        data class ConfirmDelete(
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : SyncSongs, BaseAction

        data class GoBackToSettings(
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : SyncSongs, BaseAction

        data class Start(
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : SyncSongs, BaseAction

        data class Close(
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : SyncSongs, BaseAction
    }
}
