/*
 * Holds an optional map of nullable strings, a title, an icon and a color as a BaseAction with
 * required analytics.
 */
package com.talviren.domain.models

import unnamed.AccessibilityData
import com.talviren.domain.models.Analytics
import unnamed.BaseAction
import unnamed.LocalData

/**
 * Analytics is non-nullable here, while tag and localData default to null.
 */
data class CreatePlaylist(
    val item: Map<String, String?>?,
    val title: String,
    val icon: String,
    val color: String,
    override val analytics: Analytics,
    override val tag: String? = null,
    override val accessibility: AccessibilityData,
    override val localData: LocalData? = null,
) : BaseAction
