/*
 * Holds one shared string constant, the key for the native ad tracking view.
 */
package com.soltebex.nativead

object CrossPlatformConstants {
    const val TRACKING_VIEW_KEY: String = "NATIVE_AD_TRACKING_VIEW"
}
