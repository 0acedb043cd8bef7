/*
 * Represents moving to the next or previous story as a closed pair of actions, so a when over
 * StoryNavigation can be exhaustive. Both variants give every field a default, so Next() and
 * Previous() need no arguments and use DefaultAccessibility.
 */
package com.talviren.domain.models.Action

import unnamed.AccessibilityData
import unnamed.AnalyticsData
import unnamed.BaseAction
import unnamed.DefaultAccessibility
import unnamed.LocalData

sealed interface StoryNavigation : BaseAction {
    data class Next(
        override val analytics: AnalyticsData? = null,
        override val accessibility: AccessibilityData = DefaultAccessibility,
        override val localData: LocalData? = null,
        override val tag: String? = null,
    ) : StoryNavigation

    data class Previous(
        override val analytics: AnalyticsData? = null,
        override val accessibility: AccessibilityData = DefaultAccessibility,
        override val localData: LocalData? = null,
        override val tag: String? = null,
    ) : StoryNavigation
}
