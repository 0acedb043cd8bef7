/*
 * Holds an icon, a color and a playlist id with analytics, accessibility and local data as a
 * BaseAction, and tag and localData default to null.
 */
package com.talviren.domain.models

import unnamed.AccessibilityData
import com.talviren.domain.models.Analytics
import unnamed.BaseAction
import unnamed.LocalData

data class EditPlaylistImage(
    val icon: String,
    val color: String,
    val playlistId: String,
    override val analytics: Analytics?,
    override val tag: String? = null,
    override val accessibility: AccessibilityData,
    override val localData: LocalData? = null,
) : BaseAction
