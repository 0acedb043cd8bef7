/*
 * Wraps one HighlightAppendInfo as a BaseAction whose other members are fixed constants.
 */
package com.talviren.domain.models

import unnamed.AccessibilityData
import com.talviren.domain.models.Analytics
import unnamed.BaseAction
import unnamed.HighlightAppendInfo
import unnamed.LocalData
import unnamed.NoAccessibilityData

data class AppendHighlight(
    val highlightAppendInfo: HighlightAppendInfo,
) : BaseAction {

    /**
     * These are body properties, so equality and copies depend only on highlightAppendInfo, and
     * accessibility is NoAccessibilityData rather than null.
     */
    override val tag: String? = null
    override val analytics: Analytics? = null
    override val accessibility: AccessibilityData = NoAccessibilityData
    override val localData: LocalData? = null
}
