package com.soltebex.listener

import android.view.View

/**
 * Supplies the view that holds the ad's media content.
 */
interface NativeAdViewProvider {
    /**
     * Provides the view used as the ad's media.
     */
    fun mediaView(): View
}
