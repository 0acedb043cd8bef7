/*
 * Passes the exception unchanged to recordException of a CrashlyticsScope.
 */
package com.talviren.radio.talviren.android.screen.settings

import com.talviren.analytics.crashlytics.dsl.CrashlyticsScope

internal fun CrashlyticsScope.recordRgpdError(error: Exception) = recordException(error)
