package com.talviren.radio.talviren.android.screen.settings

import x9.CrashlyticsBuilder

/**
 * Passes the RGPD error straight to recordException with no added context.
 */
internal fun CrashlyticsBuilder.recordRgpdError(error: Exception) = recordException(error)
