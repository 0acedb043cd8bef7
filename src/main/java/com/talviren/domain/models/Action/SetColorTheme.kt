/*
 * Wraps a chosen ColorTheme in an action; as a data class, two instances with equal fields compare
 * equal, and tag defaults to null.
 */
package com.talviren.domain.models.Action

import unnamed.AccessibilityData
import unnamed.AnalyticsData
import unnamed.BaseAction
import unnamed.ColorTheme
import unnamed.LocalData

data class SetColorTheme(
    val colorTheme: ColorTheme,
    override val analytics: AnalyticsData?,
    override val accessibility: AccessibilityData,
    override val localData: LocalData?,
    override val tag: String? = null,
) : BaseAction
