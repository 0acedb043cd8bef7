package com.talviren.domain.download.usecase

import com.talviren.echoes.core.domain.download.usecase.GetDownloadPodcastsCountUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class HasDownloadAvailableUseCase @Inject constructor(
    private val getDownloadPodcastsCountUseCase: GetDownloadPodcastsCountUseCase,
) {
    operator fun invoke(): Flow<Boolean> {
        // True only while the count is above zero.
        return getDownloadPodcastsCountUseCase.observeDownloadPodcastsCount().map { it > 0 }
    }
}
