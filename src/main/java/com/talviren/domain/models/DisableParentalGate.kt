/*
 * A single-instance BaseAction with no payload: tag, analytics and local data are null, and
 * accessibility is NoAccessibilityData.
 */
package com.talviren.domain.models

import unnamed.AccessibilityData
import com.talviren.domain.models.Analytics
import unnamed.BaseAction
import unnamed.LocalData
import unnamed.NoAccessibilityData

data object DisableParentalGate : BaseAction {

    override val tag: String? = null
    override val analytics: Analytics? = null
    override val accessibility: AccessibilityData = NoAccessibilityData
    override val localData: LocalData? = null

    override fun toString(): String = "DisableParentalGate"
}
