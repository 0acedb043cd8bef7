package com.talviren.design.molecules.playablestation

import androidx.annotation.ColorInt
import com.talviren.design.atoms.progressbutton.DynamicProgressCircleProperty
import com.talviren.design.utils.ClickAction
import progressbar.AutoTimeProgressBarDto

/**
 * What a [PlayableStationCardView] shows: the station's image (round for a circular card, with its
 * cover), the brand logo on the brand colour, the programme's thumbnail, title, label and stamp,
 * the play button, the live progress and the locale button; with the share link and the actions of
 * the play button and the locale button.
 */
data class PlayableStationData(
    val imageUrl: String?,
    val isCircular: Boolean,
    val brandLogoUrl: String?,
    @ColorInt val backgroundColor: Int,
    val thumbnailUrl: String?,
    val title: String?,
    val maxLines: Int,
    val subLabel: String?,
    val stamp: String?,
    val progressCircleProperty: DynamicProgressCircleProperty?,
    val playContentDescription: String?,
    val progressBarState: AutoTimeProgressBarDto?,
    val localeLabel: String?,
    val localeAction: ClickAction?,
    val shareUrl: String?,
    val contentDescription: String?,
    val playingContentDescription: String?,
    val fabClickAction: ClickAction,
    val fabStateChangeAction: ClickAction,
)
