/*
 * Returns a constant Analytics value for the signed-out library page.
 */
package app.repository

import app.builder.Analytics
import app.builder.Builder

/**
 * The page view of the signed-out library page, in the form the server's pages carry it.
 */
class SignedOutLibraryAnalyticsRepository : LocalAnalyticsRepository {
    /**
     * A fresh Analytics is built on every call. Only the kirby event map is set, and batch and
     * adjust stay null.
     */
    override fun getAnalytics(): Analytics = Analytics(
        type = Builder.Simple,
        kirby = mapOf(
            "nom_evenement" to "ecran_defaut",
            "type_evenement" to "page_vue",
            "nom_page" to "ecran_bibliotheque_non_connecte",
        ),
        batch = null,
        adjust = null,
    )
}
