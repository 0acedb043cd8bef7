/*
 * A single result type covers both outcomes of a new-releases fetch, with nullable fields; the
 * secondary constructors set hasError to match which fields are filled.
 */
package com.talviren.echoes.core.domain.diffusion.event

import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto
import com.talviren.echoes.core.domain.exception.DomainException

class GetDiffusionsNewReleasesResultEvent(
    val callerUid: Int,
    val diffusions: List<DiffusionDto>?,
    val favouriteShowIds: List<String>?,
    val hasError: Boolean,
    val exception: DomainException?
) {
    /**
     * Success form: both lists non-null, hasError false, exception null.
     */
    constructor(
        callerUid: Int,
        diffusions: List<DiffusionDto>,
        favouriteShowIds: List<String>
    ) : this(callerUid, diffusions, favouriteShowIds, false, null)

    /**
     * Failure form: both lists null, hasError true, so consumers should check hasError before
     * reading the lists.
     */
    constructor(callerUid: Int, exception: DomainException) : this(
        callerUid, null, null, true, exception
    )
}
