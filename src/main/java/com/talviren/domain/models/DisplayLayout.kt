/*
 * Pairs a LayoutRequest with analytics, accessibility and local data as a BaseAction, and tag
 * defaults to null but can be passed.
 */
package com.talviren.domain.models

import unnamed.AccessibilityData
import com.talviren.domain.models.Analytics
import unnamed.BaseAction
import unnamed.LayoutRequest
import unnamed.LocalData

data class DisplayLayout(
    val request: LayoutRequest,
    override val analytics: Analytics?,
    override val accessibility: AccessibilityData,
    override val localData: LocalData?,
    override val tag: String? = null,
) : BaseAction
