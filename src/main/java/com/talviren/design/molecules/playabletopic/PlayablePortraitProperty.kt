package com.talviren.design.molecules.playabletopic

import android.content.res.ColorStateList
import com.talviren.design.atoms.progressbutton.DynamicProgressCircleProperty
import com.talviren.design.utils.ClickAction

/**
 * What a [PlayableTopicCardView] shows: the image (loaded at [bitmapSize] px), overtitle, title,
 * call to action, progress (null hides the bar) and the play button (null hides it).
 */
data class PlayablePortraitProperty(
    val imageUrl: String?,
    val bitmapSize: Int,
    val overtitle: String?,
    val subtitleBgColor: ColorStateList?,
    val title: String?,
    val ctaWording: String?,
    val progress: Int?,
    val progressCircleProperty: DynamicProgressCircleProperty?,
    val contentDescription: String?,
    val clickAction: ClickAction,
    val metadataClickAction: ClickAction,
)
