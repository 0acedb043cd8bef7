/*
 * Lists the tracked screens. Each one maps to a feature number and up to four labels, chapter,
 * chapter2, chapter3 and page, with null meaning the label is unused. Every constant sets feature
 * to 1 and leaves chapter2 null, so the screens differ only in the other three labels, which
 * callers read straight from the public fields.
 */
package com.talviren.echoes.core.domain.analytic.enums;

public enum ViewScreen {
    // PAGE REDACTIONNELLE
    RADIO(1, "page_radio", null, null, null),
    STATION_DETAILS(1, "page_chaine", null, null, null),
    SHOW_DETAILS(1, "page_émission", null, null, null),
    DIFFUSION_DETAILS(1, "page_diffusion", null, null, null),
    // WIDGET
    CHOIX_DECLINAISON_RADIO(1, null, null, "choix_declinaison_radio", null),
    // PAGE ECHOES THEME
    MENU(1, null, null, "menu", null),
    CREDITS(1, "menu", null, "credits", null),
    RECHERCHE(1, "page_recherche", null, "resultats", null),
    REVEIL(1, "menu", null, "reveil", null),
    REVEIL_LOCK(1, null, null, "reveil_lock", null),
    MISE_EN_VEILLE(1, "menu", null, "mise_en_veille", null),
    // PAGE FLUIDE
    PLAYER_AGRANDI(1, "player_agrandi", null, null, null),
    EXPLORER(1, "page_explorer", null, null, null),
    /**
     * BIBLIOTHEQUE and TELECHARGEMENTS share the chapter page_bibliotheque and differ only in
     * page, so page is the label that tells them apart.
     */
    BIBLIOTHEQUE(1, "page_bibliotheque", null, null, "accueil"),
    NOUVEAUTES(1, "new_releases", null, null, null),
    TELECHARGEMENTS(1, "page_bibliotheque", null, null, "episodes_telecharges"),
    CATEGORIE_SHOWS(1, "page_categorie", null, null, "emissions"),
    CATEGORIE_DIFFUSIONS(1, "page_categorie", null, null, "diffusions");

    /**
     * Arguments are stored in declaration order. For example, CATEGORIE_SHOWS yields chapter
     * page_categorie, chapter3 null and page emissions.
     */
    ViewScreen(int feature, String chapter, String chapter2, String chapter3, String page) {
        this.feature = feature;
        this.chapter = chapter;
        this.chapter2 = chapter2;
        this.chapter3 = chapter3;
        this.page = page;
    }

    public final int feature;
    public String chapter;
    public String chapter2;
    public String chapter3;
    public String page;
}
