/*
 * Produces viewability settings for display or video ads. Both public entry points call
 * createSettings, which fills a fresh settings object with the same size, percent and alpha. The
 * two kinds differ only in the period: display uses DISPLAY_DEFAULT_PERIOD and video uses
 * VIDEO_DEFAULT_PERIOD.
 */
package com.soltebex.sdk.perf.viewability

import com.soltebex.sdk.perf.viewability.MAdvertiseViewability.MAdvertiseViewabilitySettings

internal class ViewabilitySettingsFactory {
    companion object {
        fun createSettings(isVideo: Boolean): MAdvertiseViewabilitySettings {
            // Each call returns a new instance, so changing one ad's settings never touches
            // another's.
            val settings = MAdvertiseViewabilitySettings()

            // Set size (default)
            settings.setSize(DEFAULT_SIZE)

            // Set percent to view (default)
            settings.setPercent(DEFAULT_PERCENT)

            // Set the measurement period based on ad type
            val period = if (isVideo) VIDEO_DEFAULT_PERIOD else DISPLAY_DEFAULT_PERIOD
            settings.setPeriod(period)

            // Set alpha (default)
            settings.setAlpha(DEFAULT_ALPHA)

            return settings
        }

        @JvmStatic
        fun createForDisplay(): MAdvertiseViewabilitySettings = createSettings(isVideo = false)

        @JvmStatic
        fun createForVideo(): MAdvertiseViewabilitySettings = createSettings(isVideo = true)

        /**
         * Every value is passed as text, so the setters receive these strings rather than numbers.
         */
        private const val DEFAULT_SIZE = "30x30"
        private const val DEFAULT_PERCENT = "50"
        private const val DISPLAY_DEFAULT_PERIOD =
            "1"
        private const val VIDEO_DEFAULT_PERIOD =
            "2"
        private const val DEFAULT_ALPHA = "0.6"
    }
}
