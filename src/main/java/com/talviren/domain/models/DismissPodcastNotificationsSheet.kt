/*
 * Carries analytics, local data and accessibility data as a BaseAction with no other payload, and
 * tag is fixed to null in the body.
 */
package com.talviren.domain.models

import unnamed.AccessibilityData
import com.talviren.domain.models.Analytics
import unnamed.BaseAction
import unnamed.LocalData

data class DismissPodcastNotificationsSheet(
    override val analytics: Analytics?,
    override val localData: LocalData?,
    override val accessibility: AccessibilityData,
) : BaseAction {
    override val tag: String? = null
}
