/*
 * Wraps a PlaylistTransform in an action, together with the analytics, accessibility, optional
 * local data and tag that BaseAction requires.
 */
package com.talviren.domain.models.Action

import unnamed.AccessibilityData
import unnamed.AnalyticsData
import unnamed.BaseAction
import unnamed.LocalData
import unnamed.PlaylistTransform

data class SetPlaylistPreference(
    val playlistTransform: PlaylistTransform,
    override val analytics: AnalyticsData?,
    override val accessibility: AccessibilityData,
    override val localData: LocalData?,
    override val tag: String? = null,
) : BaseAction
