package com.talviren.domain.library.usecase

import com.talviren.domain.show.ShowRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class HasAtLeastOneFavoriteUseCase @Inject constructor(
    private val showRepository: ShowRepository,
) {
    operator fun invoke(): Flow<Boolean> {
        // Any favourite emits true and none emits false, re-emitting on each change of the favourite ids.
        return showRepository.observeFavoriteIds().map { ids -> ids.size > 0 }
    }
}
