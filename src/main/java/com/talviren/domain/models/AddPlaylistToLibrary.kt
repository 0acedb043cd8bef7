/*
 * Holds a share token with analytics, accessibility and local data as a BaseAction, and only tag
 * has a default value (null).
 */
package com.talviren.domain.models

import unnamed.AccessibilityData
import com.talviren.domain.models.Analytics
import unnamed.BaseAction
import unnamed.LocalData

data class AddPlaylistToLibrary(
    val shareToken: String,
    override val analytics: Analytics?,
    override val accessibility: AccessibilityData,
    override val localData: LocalData?,
    override val tag: String? = null,
) : BaseAction
