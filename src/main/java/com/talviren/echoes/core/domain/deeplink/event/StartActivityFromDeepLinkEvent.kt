/*
 * Holds the activity intent that a deep link asks to start.
 */
package com.talviren.echoes.core.domain.deeplink.event

import android.content.Intent

class StartActivityFromDeepLinkEvent(
    val intent: Intent
)
