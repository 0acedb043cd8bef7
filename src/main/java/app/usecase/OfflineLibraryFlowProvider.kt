/*
 * Exposes the local offline library as a flow and wraps each emitted section, null included, in a
 * successful Result; an upstream exception is not wrapped.
 */
package app.usecase

import app.builder.ContentSection
import app.repository.LocalOfflineLibraryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class OfflineLibraryFlowProvider(
    private val localOfflineLibraryRepository: LocalOfflineLibraryRepository,
) {

    fun getOfflineLibraryFlow(): Flow<Result<ContentSection?>> {
        return localOfflineLibraryRepository.getOfflineLibrary().map { Result.success(it) }
    }
}
