/*
 * Maps each origin used for the publisher_advertiser analytics field to a fixed string value, set
 * by the constructor and returned by getAnalyticName.
 */
package com.talviren.domain.analytic.enums;

/**
 * List of potential value for publisher_advertiser.
 */
public enum PublisherAdvertiser {
    PUBLISHER_ADVERTISER_DIFFUSION("diffusion"),
    PUBLISHER_ADVERTISER_NEW_RELEASES("vos_nouveaux_episodes"),
    PUBLISHER_ADVERTISER_MAIN_HIGHLIGHT("une"),
    PUBLISHER_ADVERTISER_SCHEDULE_GRID("grille_programmes"),
    PUBLISHER_ADVERTISER_DOWNLOADS("episodes_telecharges"),
    PUBLISHER_ADVERTISER_STARTED_DIFFUSIONS("episodes_commences"),
    PUBLISHER_ADVERTISER_SHOW_SEARCH("recherche_podcast"),
    PUBLISHER_ADVERTISER_SHOW("emission"),
    PUBLISHER_ADVERTISER_BOOKMARKS("a_ecouter_plus_tard");

    /**
     * All values are lower-case words joined by underscores; changing one changes what is reported
     * for that origin.
     */
    private final String analyticName;

    PublisherAdvertiser(String analyticName) {
        this.analyticName = analyticName;
    }

    public String getAnalyticName() {
        return analyticName;
    }
}
