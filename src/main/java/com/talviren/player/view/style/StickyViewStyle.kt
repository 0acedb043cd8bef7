/*
 * Describes how a sticky player view is drawn: its height in pixels, a two-value layout choice,
 * colors, and title and subtitle text appearance resource IDs. The only way to get an instance is
 * the nested Builder. The Builder sets a default for every value when it is created, lets callers
 * override any of them through chained setters, and copies the current values into a new style in
 * build().
 */
package com.talviren.player.view.style

import android.content.Context
import android.graphics.Color
import android.support.annotation.ColorInt
import android.support.annotation.StyleRes
import android.util.TypedValue
import com.talviren.player.view.R

/**
 * The constructor is private, so instances come only from Builder.build(). Every property is a
 * var, so a built style can still be changed afterwards.
 */
class StickyViewStyle private constructor(
    var height: Int,
    var theme: Theme,
    @ColorInt var backgroundColor: Int,
    @StyleRes var titleTextAppearance: Int,
    @StyleRes var subtitleTextAppearance: Int,
    @ColorInt var playPauseStopButtonBackgroundColorNormal: Int,
    @ColorInt var playPauseStopButtonBackgroundColorDuringLoading: Int,
    @ColorInt var playPauseStopButtonImageTintColor: Int,
    @ColorInt var playPauseStopButtonLoadingColor: Int,
    @ColorInt var progressBackgroundColor: Int,
    @ColorInt var progressColor: Int
) {

    /**
     * The context is used only in init, to turn the default height from dp into pixels. The
     * Builder does not keep it.
     */
    class Builder(context: Context) {
        companion object {
            /**
             * This is in dp, not pixels. It is converted once in init.
             */
            private const val DEFAULT_HEIGHT_DP = 64f
        }

        /**
         * This holds pixels after init. setHeight stores its argument as given, with no dp
         * conversion.
         */
        private var height: Int
        private var theme: Theme
        @ColorInt
        private var backgroundColor: Int
        @StyleRes
        private var titleTextAppearance: Int
        @StyleRes
        private var subtitleTextAppearance: Int
        @ColorInt
        private var playPauseStopButtonBackgroundColorNormal: Int
        @ColorInt
        private var playPauseStopButtonBackgroundColorDuringLoading: Int
        @ColorInt
        private var playPauseStopButtonImageTintColor: Int
        @ColorInt
        private var playPauseStopButtonLoadingColor: Int
        @ColorInt
        private var progressBackgroundColor: Int
        @ColorInt
        private var progressColor: Int

        init {
            val res = context.resources
            // applyDimension multiplies by the display density, and toInt then truncates. For
            // example, 64 dp at density 2.0 gives 128, and at density 1.33 gives 85.12, which
            // becomes 85.
            height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_HEIGHT_DP, res.displayMetrics).toInt()
            theme = Theme.TWO_LINES_TITLE
            backgroundColor = Color.WHITE
            titleTextAppearance = R.style.StickyStyle_Title
            subtitleTextAppearance = R.style.StickyStyle_Subtitle
            playPauseStopButtonBackgroundColorNormal = Color.WHITE
            playPauseStopButtonBackgroundColorDuringLoading = Color.WHITE
            playPauseStopButtonImageTintColor = Color.BLACK
            playPauseStopButtonLoadingColor = Color.BLACK
            progressBackgroundColor = Color.LTGRAY
            progressColor = Color.DKGRAY
        }

        /**
         * Each setter assigns through apply and returns the same Builder, so calls chain. No value
         * is checked, so zero, negative or invalid resource IDs pass through to build().
         */
        fun setHeight(height: Int): Builder = apply { this.height = height }

        fun setTheme(theme: Theme): Builder = apply { this.theme = theme }

        fun setBackgroundColor(@ColorInt backgroundColor: Int): Builder = apply { this.backgroundColor = backgroundColor }

        fun setTitleTextAppearance(@StyleRes titleTextAppearance: Int): Builder = apply { this.titleTextAppearance = titleTextAppearance }

        fun setSubtitleTextAppearance(@StyleRes subtitleTextAppearance: Int): Builder = apply { this.subtitleTextAppearance = subtitleTextAppearance }

        fun setPlayPauseStopButtonBackgroundColorNormal(@ColorInt playPauseStopButtonBackgroundColorNormal: Int): Builder = apply { this.playPauseStopButtonBackgroundColorNormal = playPauseStopButtonBackgroundColorNormal }

        fun setPlayPauseStopButtonBackgroundColorDuringLoading(@ColorInt playPauseStopButtonBackgroundColorDuringLoading: Int): Builder = apply { this.playPauseStopButtonBackgroundColorDuringLoading = playPauseStopButtonBackgroundColorDuringLoading }

        fun setPlayPauseStopButtonImageTintColor(@ColorInt playPauseStopButtonImageTintColor: Int): Builder = apply { this.playPauseStopButtonImageTintColor = playPauseStopButtonImageTintColor }

        fun setPlayPauseStopButtonLoadingColor(@ColorInt playPauseStopButtonLoadingColor: Int): Builder = apply { this.playPauseStopButtonLoadingColor = playPauseStopButtonLoadingColor }

        fun setProgressBackgroundColor(@ColorInt progressBackgroundColor: Int): Builder = apply { this.progressBackgroundColor = progressBackgroundColor }

        fun setProgressColor(@ColorInt progressColor: Int): Builder = apply { this.progressColor = progressColor }

        /**
         * The style gets a snapshot of the current values. The Builder can be reused, and later
         * setter calls do not change styles already built.
         */
        fun build(): StickyViewStyle = StickyViewStyle(
            height = height,
            theme = theme,
            backgroundColor = backgroundColor,
            titleTextAppearance = titleTextAppearance,
            subtitleTextAppearance = subtitleTextAppearance,
            playPauseStopButtonBackgroundColorNormal = playPauseStopButtonBackgroundColorNormal,
            playPauseStopButtonBackgroundColorDuringLoading = playPauseStopButtonBackgroundColorDuringLoading,
            playPauseStopButtonImageTintColor = playPauseStopButtonImageTintColor,
            playPauseStopButtonLoadingColor = playPauseStopButtonLoadingColor,
            progressBackgroundColor = progressBackgroundColor,
            progressColor = progressColor
        )
    }

    /**
     * There are two layout variants. TWO_LINES_TITLE is the Builder's default.
     */
    enum class Theme {
        TWO_LINES_TITLE,
        TWO_LINES_SUBTITLE
    }
}
