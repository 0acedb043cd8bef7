/*
 * Gives each analytics screen three fixed strings, a screen name, a page name and a share event
 * name, all set by the constructor and read back through getters.
 */
package com.talviren.domain.analytic.model;

/**
 * List of supported analytic screens.
 */
public enum ScreenAnalytic {
    /**
     * Empty strings fill the unused slots: only DOWNLOAD and the last three screens have a page
     * name, and only DIFFUSION and ACTION_SHEET have a share event. Those last three screen names
     * are their page name prefixed with "v:".
     */
    PLAYER_EXTENDED("player_agrandi", "", ""),
    DIFFUSION("fiche_diffusion", "", "rf_diffusion_screen_share_click"),
    DOWNLOAD("telechargements", "ecran_telechargements", ""),
    PODCAST("page_podcast", "", ""),
    ACTION_SHEET("fiche_actions", "", "rf_fiche_actions_share_click"),
    LISTENING_HISTORY("v:ecran_historique_d_ecoute", "ecran_historique_d_ecoute", ""),
    BOOKMARK("v:ecran_bookmark", "ecran_bookmark", ""),
    NEW_EPISODES("v:ecran_nouveaux_episodes", "ecran_nouveaux_episodes", "");

    private final String screenName;
    private final String pageName;
    private final String shareEvent;

    ScreenAnalytic(String screenName, String pageName, String shareEvent) {
        this.screenName = screenName;
        this.pageName = pageName;
        this.shareEvent = shareEvent;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getPageName() {
        return pageName;
    }

    public String getShareEvent() {
        return shareEvent;
    }
}
