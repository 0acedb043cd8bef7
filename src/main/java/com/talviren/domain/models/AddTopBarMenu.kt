/*
 * Holds a list of MenuRadioItem buttons with analytics, accessibility and local data as a
 * BaseAction.
 */
package com.talviren.domain.models

import unnamed.AccessibilityData
import com.talviren.domain.models.Analytics
import unnamed.BaseAction
import unnamed.LocalData

/**
 * Tag has a default but sits between required parameters, so a positional call cannot skip it;
 * callers must name the later arguments.
 */
data class AddTopBarMenu(
    val buttons: List<MenuRadioItem>,
    override val analytics: Analytics?,
    override val tag: String? = null,
    override val accessibility: AccessibilityData,
    override val localData: LocalData?,
) : BaseAction
