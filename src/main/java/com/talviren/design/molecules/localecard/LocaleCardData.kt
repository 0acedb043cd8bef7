package com.talviren.design.molecules.localecard

import com.talviren.design.molecules.playablestation.PlayableStationData

/**
 * The card of a brand with local stations: the selected local station's playable card, whose
 * locale button opens the choice of station.
 */
data class LocaleCardData(
    val station: PlayableStationData,
)
