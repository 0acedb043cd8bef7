/*
 * Reports an exception through the crashlytics block of an AnalyticBuilder, using recordRgpdError.
 */
package com.talviren.radio.talviren.android.screen.settings

import com.talviren.analytics.AnalyticBuilder
import com.talviren.analytics.crashlytics.dsl.crashlytics

internal fun AnalyticBuilder.reportRgpdError(error: Exception) = crashlytics { recordRgpdError(error) }
