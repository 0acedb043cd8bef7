/*
 * Loads a single track by id on the io dispatcher from the injected provider, then resumes in the
 * caller's context; unlike the other lookups, failures are thrown, not wrapped in a Result.
 */
package com.talviren.domain.track.usecase

import com.talviren.domain.utils.CoroutineDispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext
import com.talviren.domain.track.TrackRepository

class GetTrackByIdUseCase @Inject constructor(
    private val trackRepository: TrackRepository,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
) {

    suspend operator fun invoke(id: String) = withContext(coroutineDispatcherProvider.io) {
        trackRepository.getTrack(id)
    }
}
