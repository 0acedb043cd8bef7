/*
 * Models the four states of a pie progress indicator, each with an alpha defaulting to 1f; Done
 * and Error always report a full pie, while Loading and Paused take whatever PieStrokeStyle the
 * caller passes. StateIcons and PieColors hold the per-state icon and colour, and downloadIcon
 * fills StateIcons with this module's download drawables, leaving loading without an icon.
 */
package com.talviren.design.compose.widgets.progress

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import com.talviren.design.R

/**
 * The state a StatePieProgressIndicator shows: how much of the pie is drawn ([progressValue]), the
 * alpha its colours are drawn with, and which of [StateIcons] sits in the middle.
 */
sealed interface ProgressState {
    val progressValue: PieStrokeStyle
    val alpha: Float

    data class Done(override val alpha: Float = 1f) : ProgressState {
        /**
         * A getter rather than a constructor property, so it takes no part in equals or copy; each
         * read builds a new Determinate(1f), which still equals any other Determinate(1f).
         */
        override val progressValue: PieStrokeStyle get() = PieStrokeStyle.Determinate(1f)
    }

    data class Loading(
        override val progressValue: PieStrokeStyle,
        override val alpha: Float = 1f,
    ) : ProgressState

    data class Paused(
        override val progressValue: PieStrokeStyle,
        override val alpha: Float = 1f,
    ) : ProgressState

    data class Error(override val alpha: Float = 1f) : ProgressState {
        override val progressValue: PieStrokeStyle get() = PieStrokeStyle.Determinate(1f)
    }
}

/** The icon drawn for each [ProgressState]; null draws none. */
data class StateIcons(
    @DrawableRes val done: Int?,
    @DrawableRes val loading: Int?,
    @DrawableRes val paused: Int?,
    @DrawableRes val error: Int?,
)

/** One colour per kind of [ProgressState] (Loading and Paused share [loading]). */
data class PieColors(
    val done: Color,
    val loading: Color,
    val error: Color,
)

/** The icons of a download: downloaded, and the arrow to start or resume it, or the error mark. */
fun downloadIcon(): StateIcons = StateIcons(
    done = R.drawable.ic_downloaded,
    loading = null,
    paused = R.drawable.ic_download,
    error = R.drawable.ic_download_error,
)
