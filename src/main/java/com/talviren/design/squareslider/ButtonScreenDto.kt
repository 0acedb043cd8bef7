package com.talviren.design.squareslider

import com.talviren.design.utils.ClickAction

/** A text button at the head or foot of a slider: hidden without a [label]. */
data class ButtonScreenDto(
    val label: String?,
    val clickAction: ClickAction?,
)
