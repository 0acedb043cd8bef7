package com.talviren.domain.library.usecase

import com.talviren.domain.show.ShowRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class HasAtLeastOneFavoriteUseCase @Inject constructor(
    private val showRepository: ShowRepository,
) {
    operator fun invoke(): Flow<Boolean> {
        // Any positive count emits true and zero emits false, re-emitting on each count change.
        return showRepository.favoriteShowsCount().map { count -> count.toInt() > 0 }
    }
}
