/*
 * Wraps an auto-play on/off flag in an action that also carries the fields every BaseAction
 * exposes.
 */
package com.talviren.domain.models.Action

import unnamed.AccessibilityData
import unnamed.AnalyticsData
import unnamed.BaseAction
import unnamed.LocalData

data class SetAutoPlay(
    val autoPlay: Boolean,
    override val analytics: AnalyticsData?,
    override val accessibility: AccessibilityData,
    override val localData: LocalData?,
    override val tag: String? = null,
) : BaseAction
