/*
 * Exposes night mode as a synchronous Boolean check rather than as a stream.
 */
package com.talviren.domain.nightmode

/**
 * Tells whether the app is shown in night mode; brand colours are picked from it.
 */
interface NightModeProvider {
    fun isNightMode(): Boolean
}
