/*
 * Turns a failed navigation into a NavigatorException that analytics has already recorded.
 */
package com.talviren.radio.talviren.android.screen.base.navigator

import androidx.fragment.app.FragmentManager
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.utils.extension.trackNonFatalException

/**
 * Builds the error thrown when no navigation action leads from the current screen to the target.
 */
object NavigationExceptions {

    /**
     * The error names the destination id and the fragments on screen, and is recorded as a non
     * fatal before it is returned to be thrown.
     */
    fun create(
        fragmentManager: FragmentManager,
        position: Int?,
        analyticManager: AnalyticManager,
    ): NavigatorException {
        // joinToString separates names with ", "; an empty manager gives an empty list, and a null
        // position prints as "null".
        val fragments = fragmentManager.fragments.joinToString { it.javaClass.simpleName }
        val exception = NavigatorException("Cannot find appropriate nav controller from destination $position (fragments: $fragments)")
        // Reporting happens here, so callers only throw the result; building a NavigatorException
        // directly would skip the report.
        analyticManager.trackNonFatalException(exception)
        return exception
    }
}
