package com.talviren.design.molecules.infothread

import com.talviren.design.molecules.playablestation.PlayableStationData

/** An info thread (the station's news in brief) shows as its station's playable card. */
data class InfoThreadData(
    val station: PlayableStationData,
)
