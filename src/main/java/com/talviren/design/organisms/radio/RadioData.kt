package com.talviren.design.organisms.radio

import slider.SliderData

/** A brand's radio block: its title over the slider of its stations' cards. */
data class RadioData(
    val title: String?,
    val stations: SliderData.SimpleSliderData,
)
