package com.talviren.design.molecules.playablecard

import androidx.annotation.ColorInt
import com.talviren.design.atoms.progressbutton.DynamicProgressCircleProperty
import com.talviren.design.utils.ClickAction
import progressbar.AutoTimeProgressBarDto

/**
 * What a [PlayableCardView] shows: the image (with its size when known), the station icon on the
 * brand colour, title and subtitle, the play button and the live progress; the card click and the
 * play button's actions.
 */
data class PlayableCardData(
    val image: String?,
    val imageWidth: Int?,
    val imageHeight: Int?,
    val stationIcon: String?,
    @ColorInt val backgroundColor: Int,
    val title: String?,
    val subtitle: String?,
    val progressCircleProperty: DynamicProgressCircleProperty?,
    val progressBarProperty: AutoTimeProgressBarDto?,
    val defaultContentDescription: String?,
    val playingContentDescription: String?,
    val clickAction: ClickAction,
    val playerAction: ClickAction,
    val bufferingAction: ClickAction,
)
