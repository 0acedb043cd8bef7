/*
 * Holds a possibly null intent whose deep link is to be resolved.
 */
package com.talviren.echoes.core.domain.deeplink.event

import android.content.Intent

class ManageIntentCallEvent(
    val intent: Intent?
)
