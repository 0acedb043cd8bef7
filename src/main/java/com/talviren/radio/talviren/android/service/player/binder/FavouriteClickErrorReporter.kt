/*
 * Reports a captured throwable to Crashlytics when it is applied to an AnalyticBuilder.
 */
package com.talviren.radio.talviren.android.service.player.binder

import com.talviren.analytics.AnalyticBuilder
import com.talviren.analytics.crashlytics.dsl.crashlytics

class FavouriteClickErrorReporter(private val exception: Throwable) :
    Function1<AnalyticBuilder, Unit> {
    override operator fun invoke(p1: AnalyticBuilder) {
        p1.crashlytics {
            // Exception(exception) keeps the throwable as its cause, so errors that are not
            // Exceptions are accepted too.
            recordException(Exception(exception))
        }
    }
}
