/*
 * Holds a podcast id plus analytics, local data and accessibility data as a BaseAction value.
 */
package com.talviren.domain.models

import unnamed.AccessibilityData
import com.talviren.domain.models.Analytics
import unnamed.BaseAction
import unnamed.LocalData

data class ActivatePodcastNewEpisodesNotification(
    override val analytics: Analytics?,
    override val localData: LocalData?,
    override val accessibility: AccessibilityData,
    val podcastId: String,
) : BaseAction {

    /**
     * Declared in the body, so equals, hashCode and copy ignore it, and it is always null.
     */
    override val tag: String? = null
}
