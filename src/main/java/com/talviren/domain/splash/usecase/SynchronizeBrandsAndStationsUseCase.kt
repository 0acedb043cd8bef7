package com.talviren.domain.splash.usecase

import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.util.ErrorLogger
import com.talviren.domain.utils.extension.launchOnApp
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive
import com.talviren.domain.station.repository.StationRepository
import okhttp3.Cache
import com.talviren.domain.brand.BrandRepository
import com.talviren.domain.userprofile.UserProfileRepository

class SynchronizeBrandsAndStationsUseCase @Inject constructor(
    private val brandRepository: BrandRepository,
    private val stationRepository: StationRepository,
    private val userProfileRepository: UserProfileRepository,
    private val cache: Cache,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
) {
    suspend operator fun invoke(): Boolean {
        // Drops cached responses whose URL contains "/mapi/" in any case, so the synchronization
        // below has to go to the network for them.
        clearRetrofitCache()

        // With local data present, returns true at once and does not wait for the background brand
        // synchronization.
        return if (brandRepository.hasLocalBrands() && !stationRepository.isEmpty()) {
            launchOnApp(coroutineDispatcherProvider) {
                // There are stations and brands in local database.
                // We can start the app immediately.
                // Brands and stations are synchronized in the background.
                brandRepository.syncBrandsAndStationsIfNeeded()
            }
            true
        } else {
            // There are no stations / brands in local database
            // User must wait for a complete synchronization.
            (brandRepository.syncBrandsAndStationsIfNeeded()).also {
                userProfileRepository.initTidyLists()
            }
        }
    }

    private suspend fun clearRetrofitCache() {
        val iterator = cache.urls()
        // Stops early if the coroutine is cancelled, leaving the remaining entries in the cache.
        while (iterator.hasNext() && coroutineContext.isActive) {
            val url: String = iterator.next()
            if (url.contains("/mapi/", ignoreCase = true)) {
                iterator.remove()
                ErrorLogger.log("Retrofit cache is deleted for URL = $url")
            }
        }
    }
}
