package com.talviren.domain.analytic.usecase

import com.talviren.analytics.atinternet.dsl.ATInternetViewScope

// AT Internet view configuration for the downloads screen.
internal val TrackDownloadPodcastsScreenSendView: ATInternetViewScope.() -> Unit = {
    level2(1)
    name("ecran_telechargements")
}
