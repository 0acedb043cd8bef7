/*
 * A plain class, not a data class, whose four BaseAction members are getters that each return
 * null, so separate instances are never equal to each other.
 */
package com.talviren.domain.models

import unnamed.AccessibilityData
import com.talviren.domain.models.Analytics
import unnamed.BaseAction
import unnamed.LocalData

class DeleteStreamingPlatformAccount : BaseAction {

    override val tag: String?
        get() = null

    override val analytics: Analytics?
        get() = null

    override val accessibility: AccessibilityData?
        get() = null

    override val localData: LocalData?
        get() = null
}
