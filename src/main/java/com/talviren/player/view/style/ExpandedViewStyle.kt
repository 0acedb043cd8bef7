package com.talviren.player.view.style

import android.graphics.Color
import android.support.annotation.ColorInt
import android.support.annotation.ColorRes
import android.support.annotation.StyleRes
import com.talviren.player.view.R

/**
 * Gathers the styling options for the expanded view.
 */
class ExpandedViewStyle private constructor(
      var theme: Theme,
      @param:StyleRes var toolbarTitleTextAppearance: Int,
      @param:StyleRes var toolbarAodDateTextAppearance: Int,
      @param:StyleRes var toolbarLiveLabelTextAppearance: Int,
      @param:ColorInt var toolbarLiveWavesColor: Int,
      @param:StyleRes var firstLineTextAppearance: Int,
      @param:StyleRes var secondLineTextAppearance: Int,
      @param:StyleRes var thirdLineTextAppearance: Int,
      @param:ColorInt var playPauseStopButtonBackgroundColorNormal: Int,
      @param:ColorInt var playPauseStopButtonBackgroundColorDuringLoading: Int,
      @param:ColorInt var playPauseStopButtonImageTintColor: Int,
      @param:ColorInt var playPauseStopButtonLoadingColor: Int,
      @param:ColorInt var progressBackgroundColor: Int,
      @param:ColorInt var progressColor: Int,
      var progressAodTimeFormat: ProgressTimeFormat,
      var progressLiveTimeFormat: ProgressTimeFormat,
      @param:StyleRes var progressStartTimeTextAppearance: Int,
      @param:StyleRes var progressEndTimeTextAppearance: Int) {

    /**
     * Defines the color theme of the views.
     */
    enum class Theme(@ColorRes val overlayColorResId: Int, @ColorRes val closeColorResId: Int) {
        /**
         * Each theme only holds color resource ids, not resolved colors, so they must be resolved
         * against a context when applied. Adding a theme means supplying both an overlay and a
         * close color resource.
         */
        LIGHT(R.color.pv_default_expanded_overlay_light_color, R.color.pv_default_expanded_close_light_color),
        DARK(R.color.pv_default_expanded_overlay_dark_color, R.color.pv_default_expanded_close_dark_color)
    }

    /**
     * Defines the format of the time on progress bar when displaying time field.
     */
    enum class ProgressTimeFormat {
        /**
         * HOURS is the default for live content and NUMERIC the default for AOD content; both
         * enums are shared by the two progress format settings.
         */
        HOURS, NUMERIC
    }

    /**
     * Instantiates a new ExpandedViewStyle.
     */
    class Builder {

        /**
         * These defaults are what a style gets for every option the caller leaves unset, so
         * changing one here changes every player that relies on the defaults.
         */
        private var theme: Theme= Theme.LIGHT
        @StyleRes
        private var toolbarTitleTextAppearance: Int = R.style.ExpandedStyle_Toolbar_Title
        @StyleRes
        private var toolbarAodDateTextAppearance: Int = R.style.ExpandedStyle_Toolbar_Aod_Date
        @StyleRes
        private var toolbarLiveLabelTextAppearance: Int = R.style.ExpandedStyle_Toolbar_Live_Label
        @ColorInt
        private var toolbarLiveWavesColor: Int = Color.BLACK
        @StyleRes
        private var firstLineTextAppearance: Int = R.style.ExpandedStyle_FirstLine
        @StyleRes
        private var secondLineTextAppearance: Int = R.style.ExpandedStyle_SecondLine
        @StyleRes
        private var thirdLineTextAppearance: Int = R.style.ExpandedStyle_ThirdLine
        /**
         * The normal and loading backgrounds both default to white, so the loading state shows no
         * background change unless one of them is set.
         */
        @ColorInt
        private var playPauseStopButtonBackgroundColorNormal: Int = Color.WHITE
        @ColorInt
        private var playPauseStopButtonBackgroundColorDuringLoading: Int = Color.WHITE
        @ColorInt
        private var playPauseStopButtonImageTintColor: Int = Color.BLACK
        /**
         * The loading indicator and the image tint both default to black, matching the default
         * white button background.
         */
        @ColorInt
        private var playPauseStopButtonLoadingColor: Int = Color.BLACK
        @ColorInt
        private var progressBackgroundColor: Int = Color.LTGRAY
        @ColorInt
        private var progressColor: Int = Color.DKGRAY
        /**
         * AOD and live content have separate time formats and opposite defaults, so setting only
         * one of them leaves the other at its own default.
         */
        private var progressAodTimeFormat: ProgressTimeFormat= ProgressTimeFormat.NUMERIC
        private var progressLiveTimeFormat: ProgressTimeFormat = ProgressTimeFormat.HOURS
        @StyleRes
        private var progressStartTimeTextAppearance: Int = R.style.ExpandedStyle_ProgressTime
        @StyleRes
        private var progressEndTimeTextAppearance: Int = R.style.ExpandedStyle_ProgressTime

        /**
         * Sets the expanded view theme.
         *
         * @param theme DARK or LIGHT (default)
         * @return the current builder
         */
        fun setTheme(theme: Theme): Builder {
            // No validation is done on any setter, so an invalid style or color value is only
            // detected when the style is applied to the views.
            this.theme = theme
            return this
        }

        /**
         * Sets the title text appearance.
         *
         * @param toolbarTitleTextAppearance the style resource
         * @return the current builder
         */
        fun setToolbarTitleTextAppearance(@StyleRes toolbarTitleTextAppearance: Int): Builder {
            this.toolbarTitleTextAppearance = toolbarTitleTextAppearance
            return this
        }

        /**
         * Sets the aod date text appearance.
         *
         * @param toolbarAodDateTextAppearance the style resource
         * @return the current builder
         */
        fun setToolbarAodDateTextAppearance(@StyleRes toolbarAodDateTextAppearance: Int): Builder {
            this.toolbarAodDateTextAppearance = toolbarAodDateTextAppearance
            return this
        }

        /**
         * Sets the live label text appearance.
         *
         * @param toolbarLiveLabelTextAppearance the style resource
         * @return the current builder
         */
        fun setToolbarLiveLabelTextAppearance(@StyleRes toolbarLiveLabelTextAppearance: Int): Builder {
            this.toolbarLiveLabelTextAppearance = toolbarLiveLabelTextAppearance
            return this
        }

        /**
         * Sets the live waves color.
         *
         * @param toolbarLiveWavesColor the color value
         * @return the current builder
         */
        fun setToolbarLiveWavesColor(@ColorInt toolbarLiveWavesColor: Int): Builder {
            this.toolbarLiveWavesColor = toolbarLiveWavesColor
            return this
        }

        /**
         * Sets the first line infos text appearance.
         *
         * @param firstLineTextAppearance the style resource
         * @return the current builder
         */
        fun setFirstLineTextAppearance(@StyleRes firstLineTextAppearance: Int): Builder {
            this.firstLineTextAppearance = firstLineTextAppearance
            return this
        }

        /**
         * Sets the text appearance for second line infos.
         *
         * @param secondLineTextAppearance the style resource
         * @return the current builder
         */
        fun setSecondLineTextAppearance(@StyleRes secondLineTextAppearance: Int): Builder {
            this.secondLineTextAppearance = secondLineTextAppearance
            return this
        }

        /**
         * Sets the text appearance for third line infos.
         *
         * @param thirdLineTextAppearance the style resource
         * @return the current builder
         */
        fun setThirdLineTextAppearance(@StyleRes thirdLineTextAppearance: Int): Builder {
            this.thirdLineTextAppearance = thirdLineTextAppearance
            return this
        }

        /**
         * Sets the play pause and stop button background color when they are displayed by default.
         *
         * @param playPauseStopButtonBackgroundColorNormal the color value
         * @return the current builder
         */
        fun setPlayPauseStopButtonBackgroundColorNormal(
            @ColorInt playPauseStopButtonBackgroundColorNormal: Int): Builder {
            // The value is stored as given; the caller supplies the final color, including its
            // alpha channel.
            this.playPauseStopButtonBackgroundColorNormal = playPauseStopButtonBackgroundColorNormal
            return this
        }

        /**
         * Sets the play pause and stop button background color when they are disabled for loading state.
         *
         * @param playPauseStopButtonBackgroundColorDuringLoading the color value
         * @return the current builder
         */
        fun setPlayPauseStopButtonBackgroundColorDuringLoading(
            @ColorInt playPauseStopButtonBackgroundColorDuringLoading: Int): Builder {
            this.playPauseStopButtonBackgroundColorDuringLoading = playPauseStopButtonBackgroundColorDuringLoading
            return this
        }

        /**
         * Sets the play pause and stop button image tint color
         *
         * @param playPauseStopButtonImageTintColor the color value
         * @return the current builder
         */
        fun setPlayPauseStopButtonImageTintColor(
            @ColorInt playPauseStopButtonImageTintColor: Int): Builder {
            this.playPauseStopButtonImageTintColor = playPauseStopButtonImageTintColor
            return this
        }

        /**
         * Sets the play pause and stop button loading color that is displayed when they are disabled for loading state
         *
         * @param playPauseStopButtonLoadingColor the color value
         * @return the current builder
         */
        fun setPlayPauseStopButtonLoadingColor(
            @ColorInt playPauseStopButtonLoadingColor: Int): Builder {
            this.playPauseStopButtonLoadingColor = playPauseStopButtonLoadingColor
            return this
        }

        /**
         * Sets the background color of the progress bar.
         *
         * @param progressBackgroundColor the color value
         * @return the current builder
         */
        fun setProgressBackgroundColor(@ColorInt progressBackgroundColor: Int): Builder {
            this.progressBackgroundColor = progressBackgroundColor
            return this
        }

        /**
         * Sets the color of the progress bar.
         *
         * @param progressColor the color value
         * @return the current builder
         */
        fun setProgressColor(@ColorInt progressColor: Int): Builder {
            this.progressColor = progressColor
            return this
        }

        /**
         * Sets the AOD time format.
         *
         * @param progressAodTimeFormat HOURS or NUMERIC (default)
         * @return the current builder
         */
        fun setProgressAodTimeFormat(progressAodTimeFormat: ProgressTimeFormat): Builder {
            // This only affects AOD content; live content is governed by
            // setProgressLiveTimeFormat.
            this.progressAodTimeFormat = progressAodTimeFormat
            return this
        }

        /**
         * Sets the Live time format.
         *
         * @param progressLiveTimeFormat HOURS (default) or NUMERIC
         * @return the current builder
         */
        fun setProgressLiveTimeFormat(progressLiveTimeFormat: ProgressTimeFormat): Builder {
            // This only affects live content; AOD content is governed by setProgressAodTimeFormat.
            this.progressLiveTimeFormat = progressLiveTimeFormat
            return this
        }

        /**
         * Sets the start time text appearance.
         *
         * @param progressStartTimeTextAppearance the style resource
         * @return the current builder
         */
        fun setProgressStartTimeTextAppearance(@StyleRes progressStartTimeTextAppearance: Int): Builder {
            // Overrides only the start time; the end time keeps its own style unless set
            // separately.
            this.progressStartTimeTextAppearance = progressStartTimeTextAppearance
            return this
        }

        /**
         * Sets the end time text appearance.
         *
         * @param progressEndTimeTextAppearance the style resource
         * @return the current builder
         */
        fun setProgressEndTimeTextAppearance(@StyleRes progressEndTimeTextAppearance: Int): Builder {
            // Overrides only the end time; set both to keep start and end time text visually
            // consistent.
            this.progressEndTimeTextAppearance = progressEndTimeTextAppearance
            return this
        }

        /**
         * Copies the builder's current values into a new style, so later setter calls on the same
         * builder do not change a style already built. The builder can be reused to produce
         * several styles that share most settings. Calling build() with no setters gives the light
         * theme with the packaged default styles and colors.
         */
        fun build(): ExpandedViewStyle {
            // Arguments are passed by position, and many are plain Int style or color values of
            // the same type. Reordering the constructor parameters, or this list, still compiles
            // but silently swaps styles or colors between fields.
            return ExpandedViewStyle(
                theme,
                toolbarTitleTextAppearance,
                toolbarAodDateTextAppearance,
                toolbarLiveLabelTextAppearance,
                toolbarLiveWavesColor,
                firstLineTextAppearance,
                secondLineTextAppearance,
                thirdLineTextAppearance,
                playPauseStopButtonBackgroundColorNormal,
                playPauseStopButtonBackgroundColorDuringLoading,
                playPauseStopButtonImageTintColor,
                playPauseStopButtonLoadingColor,
                progressBackgroundColor,
                progressColor,
                progressAodTimeFormat,
                progressLiveTimeFormat,
                progressStartTimeTextAppearance,
                progressEndTimeTextAppearance
            )
        }
    }

}
