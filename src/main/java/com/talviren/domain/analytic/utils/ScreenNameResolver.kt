/*
 * resolve always returns showTitle and ignores serieTitle, while resolveName returns serieTitle:
 * ("Show", null) gives "Show" and null.
 */
package com.talviren.domain.analytic.utils

/**
 * Names the podcast of a played item for tracking: the show is the podcast, and its serie, when
 * there is one, the child podcast (as AmplitudePlayerStateTracker sends them).
 */
object ScreenNameResolver {
    fun resolve(showTitle: String, serieTitle: String?): String = showTitle

    fun resolveName(showTitle: String, serieTitle: String?): String? = serieTitle
}
