package com.talviren.design.molecules.sharpcard

import com.talviren.design.atoms.progressbutton.DynamicProgressCircleProperty
import com.talviren.design.atoms.stamp.RfStamp
import com.talviren.design.utils.ClickAction

/** What a [SharpCardView] shows: image, overline, description, stamp, badge and progress button. */
data class SharpCardData(
    val imageUrl: String?,
    val overline: String?,
    val description: String?,
    val type: RfStamp.Type?,
    val stampText: String?,
    val appLabelLockedBadgeImageUrl: String?,
    val progressCircleProperty: DynamicProgressCircleProperty?,
    val contentDescription: String?,
    val clickAction: ClickAction,
    val progressClickAction: ClickAction?,
)
