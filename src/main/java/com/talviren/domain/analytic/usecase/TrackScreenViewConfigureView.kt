/*
 * Configures the AT Internet search results view, named as the Firebase event minus its "v:"
 * prefix.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.atinternet.dsl.ATInternetViewScope

internal object TrackScreenViewConfigureView {
    fun configureView(sendView: ATInternetViewScope) {
        sendView.level2(1)
        sendView.name("ecran_recherche_resultats")
    }
}
