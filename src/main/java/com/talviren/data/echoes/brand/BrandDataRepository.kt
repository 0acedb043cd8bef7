/*
 * Serves brand entities from the local brand store and keeps that store in step with the remote
 * one. Each read maps the stored DTO through the mapper together with the current night-mode flag.
 * syncBrandsAndStationsIfNeeded fetches remote data once. It then passes the local and remote
 * brand lists to the brand synchronizer, and after that the station lists to the station
 * synchronizer.
 */
package com.talviren.data.echoes.brand

import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.utils.extension.trackNonFatalException
import com.talviren.domain.brand.model.BrandEntity
import javax.inject.Inject
import kotlin.collections.toList
import com.talviren.domain.brand.BrandRepository
import com.talviren.data.echoes.brand.LocalBrandDataStore
import yb.RemoteBrandDataStore
import com.talviren.data.echoes.station.LocalStationDatastore
import com.talviren.domain.nightmode.NightModeProvider
import com.talviren.domain.brand.model.BrandDto
import bc.BrandSynchronizer
import bc.StationSynchronizer
import com.talviren.util.ErrorLogger

class BrandDataRepository @Inject constructor(
    private val localBrandDataStore: LocalBrandDataStore,
    private val remoteBrandDataStore: RemoteBrandDataStore,
    private val localStationDatastore: LocalStationDatastore,
    private val analyticManager: AnalyticManager,
    private val nightModeProvider: NightModeProvider,
    private val brandDtoMapper: BrandDto.Mapper,
    private val brandSynchronizer: BrandSynchronizer,
    private val stationSynchronizer: StationSynchronizer,
) : BrandRepository {

    /**
     * Night mode is read on every call, so the entity reflects the theme at the time of the call.
     * The result is null when no brand has this id.
     */
    override fun getBrandById(brandId: String): BrandEntity? {
        return localBrandDataStore.getBrand(brandId)?.let {
            brandDtoMapper.map(
                it,
                nightModeProvider.isNightMode(),
            )
        }
    }

    override fun getBrandsByIds(brandIds: List<String>): List<BrandEntity> {
        // Read once per call, so every brand in the returned list is mapped with the same flag.
        val isNightMode = nightModeProvider.isNightMode()
        return localBrandDataStore.getBrands(brandIds).map { brandDtoMapper.map(it, isNightMode) }
    }

    override fun getBrandByMainStationId(mainStationId: String): BrandEntity? =
        localBrandDataStore.getBrandByMainStationId(mainStationId)?.let {
            brandDtoMapper.map(
                it,
                nightModeProvider.isNightMode(),
            )
        }

    override fun hasLocalBrands(): Boolean = !localBrandDataStore.isEmpty()

    /**
     * Returns false only when the remote fetch throws; the error is logged and tracked as
     * non-fatal. Exceptions from the synchronizers are not caught and reach the caller.
     */
    override suspend fun syncBrandsAndStationsIfNeeded(): Boolean {
        val remoteDataResult = try {
            remoteBrandDataStore.fetch()
        } catch (e: Exception) {
            ErrorLogger.debug("syncBrandsAndStationsIfNeeded: failed on error $e")
            analyticManager.trackNonFatalException(e)
            return false
        }
        // Brands are synced before stations, and both use the single fetched result.
        brandSynchronizer.sync(localBrandDataStore.getAll(), remoteDataResult.brands)
        stationSynchronizer.sync(
            localStationDatastore.getAll().toList(),
            remoteDataResult.stations.toList(),
        )
        return true
    }
}
