/*
 * Resolves replay data for a diffusion from listening history and from locally stored AOD records.
 * The resume position and progress are read from the DiffusionHistoryDomain. getAodDto reads the
 * AOD store first. When nothing is stored, it fetches the diffusion, saves it as an AOD with its
 * square banner image id, and then reads it back from the store. A DataException during that
 * fallback ends as DataNotFoundDomainException, and any other exception is rethrown unchanged.
 */
package com.talviren.echoes.core.domain.aod

import com.talviren.echoes.core.data.echoes.aod.AodDatastore
import com.talviren.echoes.core.data.echoes.diffusion.DiffusionDatastore
import com.talviren.echoes.core.data.exception.DataException
import com.talviren.echoes.core.domain.aod.model.AodDto
import com.talviren.echoes.core.domain.aod.model.AodProgressDto
import com.talviren.echoes.core.domain.exception.DataNotFoundDomainException
import com.talviren.echoes.core.domain.exception.DomainException
import com.talviren.echoes.core.domain.history.DiffusionHistoryDomain
import com.talviren.echoes.core.domain.history.model.DiffusionHistoryDto
import com.talviren.echoes.core.domain.history.model.isListened
import com.talviren.echoes.core.domain.history.model.isStarted
import com.talviren.echoes.core.domain.utils.ImageIdUtils

class AodDomain(
    private val aodDatastore: AodDatastore,
    private val diffusionHistoryDomain: DiffusionHistoryDomain,
    private val diffusionDatastore: DiffusionDatastore,
) {
    /**
     * The mapper is created only on first use.
     */
    private val diffusionHistoryDtoMapper by lazy { DiffusionHistoryDto.Mapper() }

    /**
     * Returns where playback should resume. The result is 0 when there is no history, when the
     * diffusion was fully listened to, or when it was never started; otherwise it is the saved
     * progress. For example, a started but unfinished entry at 90000 ms returns 90000.
     */
    fun getAodStartTimeInMillis(diffusionId: String): Long {
        val local = diffusionHistoryDomain.getDiffusionHistory(diffusionId)

        if (local == null) {
            return 0
        } else {
            // The entity is mapped to a DTO so the isListened and isStarted checks can be applied.
            return local
                .let { diffusionHistoryDtoMapper.fromEntity(local) }
                .takeIf { diffusionHistory -> !diffusionHistory.isListened() && diffusionHistory.isStarted() }
                ?.progressPositionInMillis
                ?: 0
        }
    }

    /**
     * Returns null only when no history exists; unlike the resume position, the progress is still
     * returned for finished diffusions.
     */
    fun getAodProgressDto(diffusionId: String): AodProgressDto? {
        return diffusionHistoryDomain.getDiffusionHistory(diffusionId)
            ?.let { diffusionHistory ->
                AodProgressDto(
                    durationInMillis = diffusionHistory.durationInMillis,
                    currentProgressInMillis = diffusionHistory.progressPositionInMillis,
                )
            }
    }

    /**
     * @throws DomainException
     */
    @Throws(DomainException::class)
    fun getAodDto(diffusionId: String): AodDto {
        // A stored record with an empty diffusionId throws here instead of falling back to a
        // fetch.
        val aod = aodDatastore.getAodDto(diffusionId)?.also {
            if (it.diffusionId.isEmpty()) {
                throw DomainException("AodDto.diffusionId is empty: ${it.diffusionId}")
            }
        }

        return aod
            ?: kotlin
                .runCatching {
                    // If the server returns no diffusion, the chain stays null, nothing is saved,
                    // and the not-found exception is thrown.
                    diffusionDatastore.getDiffusionById(diffusionId, null)?.also { diffusion ->
                        aodDatastore.saveAod(
                            ImageIdUtils.extractSquareBannerImageId(diffusion.show?.visuals),
                            diffusion,
                        )
                    }?.let {
                        // The record is read back from the store, so the returned DTO has the same
                        // shape as one stored earlier.
                        aodDatastore.getAodDto(diffusionId)
                    }
                }
                .onFailure { exception ->
                    if (exception !is DataException) {
                        // Only DataException is swallowed, which turns the result into null; any
                        // other failure escapes getAodDto.
                        throw exception
                    }
                }
                .getOrNull()
            ?: throw DataNotFoundDomainException(
                "No available diffusion from server found for this diffusion: $diffusionId",
            )
    }
}
