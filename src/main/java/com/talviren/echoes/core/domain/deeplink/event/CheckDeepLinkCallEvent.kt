/*
 * Holds the intent whose deep link is to be checked.
 */
package com.talviren.echoes.core.domain.deeplink.event

import android.content.Intent

class CheckDeepLinkCallEvent(
    val intent: Intent
)
