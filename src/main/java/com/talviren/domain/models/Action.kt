package com.talviren.domain.models

import unnamed.AccessibilityData
import unnamed.AnalyticsData
import unnamed.BaseAction
import com.talviren.domain.models.DateValue
import unnamed.DefaultAccessibility
import unnamed.FilterPolicy
import unnamed.LocalData

/**
 * Namespace of action types; its members implement BaseAction rather than Action, so a `when` over
 * Action does not cover them and matching must be done on BaseAction or the concrete types.
 */
sealed interface Action {

    /**
     * Every field has a default, so `None()` builds a no-op action with default accessibility and
     * no analytics, tag or local data.
     */
    data class None(
        override val analytics: AnalyticsData? = null,
        override val tag: String? = null,
        override val accessibility: AccessibilityData = DefaultAccessibility,
        override val localData: LocalData? = null
    ) : BaseAction
    /**
     * Singleton with no payload; equality is identity, so any two Exit values compare equal.
     */
    data object Exit : BaseAction {
        override val accessibility = DefaultAccessibility
        /**
         * Typed from `null`, so this override narrows the property to `Nothing?` and it can never
         * hold analytics.
         */
        override val analytics = null
        override val tag = null
        override val localData: LocalData? = null
    }

    data object EnableParentalGate : BaseAction {
        override val accessibility = DefaultAccessibility
        override val analytics = null
        override val tag = null
        override val localData: LocalData? = null
    }

    data class LogOut(
        override val analytics: AnalyticsData?,
        override val tag: String? = null,
        override val accessibility: AccessibilityData,
        override val localData: LocalData?
    ) : BaseAction

    data class GrantVendorPermission(
        val id: String,
        override val analytics: AnalyticsData?,
        override val tag: String? = null,
        override val accessibility: AccessibilityData,
        override val localData: LocalData?
    ) : BaseAction

    /**
     * params is an untyped map; keys and values are not checked here.
     */
    data class Filter(
        val id: String,
        val policy: FilterPolicy,
        val params: Map<*, *>,
        override val analytics: AnalyticsData?,
        override val tag: String? = null,
        override val accessibility: AccessibilityData,
        override val localData: LocalData?,
    ) : BaseAction

    /**
     * Edition members are also BaseAction, so they can be handled either as Edition or as plain
     * actions.
     */
    sealed interface Edition : BaseAction {
        data class ExecuteSelection(
            override val analytics: AnalyticsData?,
            override val localData: LocalData?,
            override val tag: String? = null,
            override val accessibility: AccessibilityData
        ) : Edition

        /**
         * Wraps another action to be dispatched later; the wrapped action keeps its own analytics,
         * separate from this wrapper's.
         */
        data class DeferredAction(
                override val analytics: AnalyticsData?,
                override val localData: LocalData? = null,
                override val tag: String? = null,
                override val accessibility: AccessibilityData,
                val deferredAction: BaseAction
        ) : Edition
    }

    data class EditPlaylistTitle(
            val name: String,
            val playlistId: String,
            override val analytics: AnalyticsData?,
            override val tag: String? = null,
            override val accessibility: AccessibilityData,
            override val localData: LocalData? = null
    ) : BaseAction

    /**
     * Actions for the programme guide; only FetchDate exists, carrying the requested date.
     */
    sealed interface Epg : BaseAction {
        data class FetchDate(
            val date: DateValue,
            override val analytics: AnalyticsData?,
            override val accessibility: AccessibilityData,
            override val localData: LocalData?,
            override val tag: String? = null,
        ) : Epg

    }

    data class FollowOnBoardingStep(
        override val analytics: AnalyticsData?,
        override val tag: String? = null,
        override val accessibility: AccessibilityData,
        override val localData: LocalData?
    ) : BaseAction
}
