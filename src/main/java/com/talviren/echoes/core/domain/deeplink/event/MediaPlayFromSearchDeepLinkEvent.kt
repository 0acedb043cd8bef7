/*
 * Holds the extras Bundle of a media play from search request.
 */
package com.talviren.echoes.core.domain.deeplink.event

import android.os.Bundle

class MediaPlayFromSearchDeepLinkEvent(
    val searchParams: Bundle
)
