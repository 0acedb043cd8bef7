/*
 * Wraps a preference write in a cold flow of DataResult states, and sorts failures into domain
 * exceptions and all other exceptions.
 */
package favoriteorder

import com.talviren.domain.exception.DomainException
import com.talviren.domain.preferences.PreferencesRepository
import com.talviren.domain.settings.model.UserPreferenceEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.DataResult

/**
 * Stores the order the user chose for his favorite shows. Emits Loading, then Success once the
 * order is stored; a missing order or a failing store ends in Error / Failure instead.
 */
class SaveFavoriteShowOrderUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
) {
    /**
     * Nothing runs until the flow is collected, and each collection repeats the write.
     */
    operator fun invoke(sortOrder: UserPreferenceEntity.SortOrder?): Flow<DataResult<Unit>> = flow {
        emit(DataResult.Loading)
        // A null order ends the flow after Loading and Error, without touching the repository.
        if (sortOrder == null) {
            emit(DataResult.Error(IllegalArgumentException("Unknown favorite show order")))
            return@flow
        }
        val result = try {
            preferencesRepository.setFavoriteShowOrder(sortOrder)
            DataResult.Success(Unit)
        } catch (e: DomainException) {
            DataResult.Failure(e)
        } catch (e: Exception) {
            DataResult.Error(e)
        }
        emit(result)
    }
}
