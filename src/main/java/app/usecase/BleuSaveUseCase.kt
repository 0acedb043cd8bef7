/*
 * Stores the locale code through the local repository; any thrown exception comes back as a failed
 * Result.
 */
package app.usecase

import ids.AppLocale
import app.repository.LocalBleuRepository

class BleuSaveUseCase(private val localBleuRepository: LocalBleuRepository){

    suspend fun saveBleu(appLocale: AppLocale): Result<Unit> =
        runCatching { localBleuRepository.saveValue(appLocale.code) }
}
