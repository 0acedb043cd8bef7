/*
 * Lists the sources used in play tracking; each constant has a fixed trackingTitle string to
 * report.
 */
package com.talviren.echoes.core.domain.analytic.enums

enum class PublisherAdvertiser(
    val trackingTitle: String
) {
    PUBLISHER_ADVERTISER_RECENT("les_plus_recents"),
    PUBLISHER_ADVERTISER_HIGHLIGHT("notre_selection"),
    PUBLISHER_ADVERTISER_BEST_OF("le_meilleur_de"),
    PUBLISHER_ADVERTISER_DOWNLOADS("episodes_telecharges")
}
