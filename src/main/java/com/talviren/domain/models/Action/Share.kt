/*
 * Wraps an id in a share action; tag comes before accessibility here, so calls that pass arguments
 * by position must follow this order.
 */
package com.talviren.domain.models.Action

import unnamed.AccessibilityData
import unnamed.AnalyticsData
import unnamed.BaseAction
import unnamed.LocalData

data class Share(
    val id: String,
    override val analytics: AnalyticsData?,
    override val tag: String? = null,
    override val accessibility: AccessibilityData,
    override val localData: LocalData?,
) : BaseAction
