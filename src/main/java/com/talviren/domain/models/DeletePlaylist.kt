/*
 * Wraps a playlist id as a BaseAction, and its remaining members are constants set in the body.
 */
package com.talviren.domain.models

import unnamed.AccessibilityData
import com.talviren.domain.models.Analytics
import unnamed.BaseAction
import unnamed.LocalData
import unnamed.NoAccessibilityData

data class DeletePlaylist(
    val playlistId: String,
) : BaseAction {

    /**
     * As body properties these are left out of equals, hashCode and copy, so two instances are
     * equal exactly when their playlistId matches.
     */
    override val tag: String? = null
    override val analytics: Analytics? = null
    override val accessibility: AccessibilityData = NoAccessibilityData
    override val localData: LocalData? = null
}
