/*
 * Returns preferencesRepository.getFavoriteShowOrderAsFlow() as it stands, with no mapping or
 * caching; each invoke makes a new call to the repository.
 */
package com.talviren.domain.favorite.usecase

import com.talviren.domain.preferences.PreferencesRepository
import com.talviren.domain.settings.model.UserPreferenceEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The order the user chose for his favorite shows, emitted again whenever he changes it.
 */
class GetFavoriteShowOrderUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
) {
    operator fun invoke(): Flow<UserPreferenceEntity.SortOrder> =
        preferencesRepository.getFavoriteShowOrderAsFlow()
}
