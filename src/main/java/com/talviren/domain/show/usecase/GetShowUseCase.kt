/*
 * Wraps a repository flow of one show into Resource values: a present show becomes Success and a
 * missing one becomes Empty.
 */
package com.talviren.domain.show.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import resource.Resource
import com.talviren.domain.show.ShowRepository
import xe.Show

class GetShowUseCase @Inject constructor(
    private val showRepository: ShowRepository,
) {
    operator fun invoke(showId: String): Flow<Resource<Show>> {
        // Equal consecutive values, including repeated nulls, are dropped before mapping.
        return showRepository.observeShow(showId)
            .distinctUntilChanged()
            .map { if (it != null) Resource.Success(it) else Resource.Empty }
    }
}
