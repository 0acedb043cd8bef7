/*
 * Pairs each element constant with the fixed string kept in wireName; the two need not match, as
 * INTER_HIGHLIGHT carries "inter_alaune".
 */
package com.talviren.android.kirbytracker.model

enum class ElementId(val wireName: String) {
    INTER_HIGHLIGHT("inter_alaune"),
    INTER_FOCUS("inter_focus"),
    INTER_ZOOM("inter_zoom"),
    INTER_RECO("inter_reco"),
    MUSIQUE_RECO("musique_reco"),
    BLEU_RECO("bleu_reco"),
    BLEU_HOME_RECO("bleu_home_reco"),
    CULTURE_HIGHLIGHT("culture_alaune"),
    CULTURE_RECO("culture_reco"),
    TALVIREN_RECO("app_rf_user_reco_concept");

    companion object
}
