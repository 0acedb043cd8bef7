package stationentity

import com.talviren.domain.station.Station

/** The station's square image, else its brand's square logo; null when it has neither. */
fun Station.imageUrl(): String? = squareImageUrl ?: brand.logoSquareUrl
