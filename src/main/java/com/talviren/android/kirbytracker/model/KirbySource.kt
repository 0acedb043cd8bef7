/*
 * Fixed set of nine source identifiers with no attached values, known only by their names.
 */
package com.talviren.android.kirbytracker.model

internal enum class KirbySource {
    FRANCE_BLEU_ANDROID,
    FRANCE_INTER_ANDROID,
    FRANCE_CULTURE_ANDROID,
    FRANCE_MUSIQUE_ANDROID,
    FRANCE_INFO_ANDROID,
    MOUV_ANDROID,
    FIP_ANDROID,
    RADIO_FRANCE_ANDROID,
    RF_PODCAST_ANDROID;

    companion object
}
