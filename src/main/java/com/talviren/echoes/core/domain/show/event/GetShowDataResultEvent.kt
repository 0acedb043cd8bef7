/*
 * Reports the outcome of a show data request in one of two forms. The success constructor takes a
 * non-null show and leaves no error. The failure constructor takes an exception, sets hasError,
 * and leaves showDto null with isFavourite false.
 */
package com.talviren.echoes.core.domain.show.event

import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.exception.DomainException
import com.talviren.echoes.core.domain.show.model.ShowDto

class GetShowDataResultEvent {

    val callerUid: Int

    val showId: String

    val showArtId: String?

    val showDto: ShowDto?

    val refStation: RefStation

    val isFavourite: Boolean

    val hasError: Boolean

    val exception: DomainException?

    constructor(
        callerUid: Int,
        showId: String,
        showArtId: String?,
        showDto: ShowDto?,
        refStation: RefStation,
        isFavourite: Boolean,
        hasError: Boolean,
        exception: DomainException?
    ) {
        this.callerUid = callerUid
        this.showId = showId
        this.showArtId = showArtId
        this.showDto = showDto
        this.refStation = refStation
        this.isFavourite = isFavourite
        this.hasError = hasError
        this.exception = exception
    }

    /**
     * isFavourite is copied from showDto.isFavourite, so a success event cannot disagree with its
     * show.
     */
    constructor(
        callerUid: Int,
        showId: String,
        showArtId: String?,
        showDto: ShowDto,
        refStation: RefStation
    ) : this(callerUid, showId, showArtId, showDto, refStation, showDto.isFavourite, false, null)

    /**
     * The exception is non-null here, so a failure event always carries its cause.
     */
    constructor(
        callerUid: Int,
        showId: String,
        showArtId: String?,
        refStation: RefStation,
        exception: DomainException
    ) : this(callerUid, showId, showArtId, null, refStation, false, true, exception)
}
