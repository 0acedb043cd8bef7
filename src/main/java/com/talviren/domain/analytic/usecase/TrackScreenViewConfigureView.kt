package com.talviren.domain.analytic.usecase

import com.talviren.analytics.atinternet.dsl.ATInternetViewScope

internal object TrackScreenViewConfigureView {
    fun configureView(sendView: ATInternetViewScope) {
        sendView.pageType(1)
        // Matches the Firebase event name, minus its "v:" prefix.
        sendView.pageName("ecran_recherche_resultats")
    }
}
