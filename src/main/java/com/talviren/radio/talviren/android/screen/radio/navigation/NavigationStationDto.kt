/*
 * Holds the values passed as a NavigationDto for station navigation: a required RefStation plus
 * nullable labels, content title and image fields.
 */
package com.talviren.radio.talviren.android.screen.radio.navigation

import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationDto

/**
 * Callers can omit imageUrl and transitionName, which default to null, but must pass the other
 * nullable fields, even if only as null.
 */
class NavigationStationDto(
    val refStation: RefStation,
    val stationTitleLabel: String?,
    val stationSubtitleLabel: String?,
    val contentTitle: String?,
    val imageId: String?,
    val imageUrl: String? = null,
    val transitionName: String? = null,
) : NavigationDto()
